/*
 * Lays a full-screen FrameLayout over the activity, holding a center-cropped picture decoded from
 * a file path and a skip label at the top end. A main-looper Handler runs a one-second tick that
 * counts secondsLeft down and redraws the label, until the count reaches zero and dismiss(true)
 * runs. Tapping skip calls dismiss(false), and tapping the picture passes jumpLink to the
 * listener. dismiss notifies the listener at most once, and after destroy it does nothing.
 */
package com.tuya.smart.splash.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

/** The full-screen splash ad: its picture, and a skip button counting down its seconds. */
public class AdView {

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String jumpUrl);

        /**
         * fromTimer is true when the countdown ran out and false when the user tapped skip.
         */
        void onSplashViewDismiss(boolean fromTimer);
    }

    private final Activity activity;
    private final String imagePath;
    private final String jumpLink;
    private int secondsLeft;
    private Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout root;
    private TextView skip;
    private OnSplashViewActionListener listener;

    /**
     * Re-posts itself every second while seconds remain, so exactly one pending tick exists at a
     * time.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss(true);
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AdView(Activity activity, int duration, String imagePath, String jumpLink) {
        this.activity = activity;
        // Clamped to at least one second. A duration of 0 becomes 1, so the first tick brings it
        // to 0 and dismisses.
        this.secondsLeft = Math.max(duration, 1);
        this.imagePath = imagePath;
        this.jumpLink = jumpLink;
    }

    /**
     * Must run before any tick, because it creates the skip label that showSeconds writes to.
     */
    public void show(Activity activity, OnSplashViewActionListener listener) {
        this.listener = listener;
        root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // decodeFile gives null for a missing or unreadable file, which leaves the picture empty.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdView.this.listener != null) {
                    AdView.this.listener.onSplashImageClick(jumpLink);
                }
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skip = new TextView(activity);
        skip.setId(R.id.splash_ad_skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Shows the starting count at once; the first tick only comes a second later.
        showSeconds();
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(tick, 1000);
    }

    private void showSeconds() {
        skip.setText(activity.getString(R.string.splash_ad_skip, secondsLeft));
    }

    private void dismiss(boolean fromTimer) {
        // Handler is null only after destroy, so a late skip tap does nothing.
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(tick);
        // The listener is cleared before the call, so a second dismiss, from the timer or the
        // button, does not notify again.
        OnSplashViewActionListener l = listener;
        listener = null;
        if (l != null) {
            l.onSplashViewDismiss(fromTimer);
        }
    }

    public void destroy() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            // Nulling the handler also turns every later dismiss into a no-op.
            handler = null;
        }
        listener = null;
    }
}
