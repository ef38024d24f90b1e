/*
 * Shows a push message as a full-width banner over an activity, and also forwards messages to the
 * system notification path through a shared, throttled PublishSubject. The subject's one
 * subscriber is created when the class loads and passes at most one message per two-second window
 * to NotificationPresenter.showNotification. showPopup emits the messages and posts the banner
 * display to the activity's main looper. It then schedules dismissal after 31 seconds for a type
 * 13 message held by notify, and after 2 seconds otherwise. Releasing a touch on the banner
 * dismisses it and hands the activity to NotificationPresenter.handlePopupClick.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.push.pushmanager.notify.parser.INotify;
import com.tuya.smart.sdk.TuyaSdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class PushPopupWindow extends PopupWindow{
    private TextView titleView;
    private TextView msgView;
    private Activity activity;
    private Handler handler;
    private INotify notify;
    private PushMessage message = null;
    private View contentView;
    /**
     * Static, so the throttle applies across every popup instance and activity, not per window.
     */
    private static PublishSubject messageSubject = PublishSubject.create();

    static {
            // at most one message is shown as a notification every 2 seconds
            messageSubject.throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<PushMessage>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(PushMessage pushMessage) {
                    // Receives only the first message of each two-second window: messages emitted
                    // at 0 s, 1.5 s and 2.5 s arrive here at 0 s and 2.5 s, and the one at 1.5 s
                    // is dropped.
                    showMessage(pushMessage);
                }

                public void showMessage(PushMessage value) {
                    L.d("PopWindow", "Observable:onNext");
                    NotificationPresenter.showNotification(TuyaSdk.getApplication(), false, value);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

    public PushPopupWindow(View contentView, final Activity context, String title, String msg, PushMessage message) {
        // The width fills the parent and the height wraps the banner layout.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.contentView = contentView;
        this.activity = context;
        this.message = message;
        L.d("popdev", "mContext:" + context);
        // Bound to the activity's main looper, so showing and dismissing run on the UI thread even
        // when showPopup is called from another thread.
        handler = new Handler(context.getMainLooper());
        // contentView must contain both tv_push_title and tv_push_msg, or the setText calls below
        // fail on null.
        titleView = (TextView) contentView.findViewById(AppR.IdRes2.tv_push_title);
        msgView = (TextView) contentView.findViewById(AppR.IdRes2.tv_push_msg);
        titleView.setText(title);
        msgView.setText(msg);

        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release dismisses the banner; returning true consumes every event,
                // which keeps the view receiving the gesture through to ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    NotificationPresenter.handlePopupClick(context);
                }
                return true;
            }
        });

        setFocusable(false);  //是否具有获取焦点的能力
        setTouchable(true);  //是否具有接受事递的能力
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(new BitmapDrawable()); //设置背景
        setAnimationStyle(AppR.AnimRes2.take_photo_anim);   //设置动画
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //设置当控件区域覆盖到输入法区域时，软键盘的显示模式
    }

    public void showPopup()  {
        // Both messages may be emitted back to back, and only the first survives within one
        // throttle window, so when notify holds a message the constructor's message is not
        // notified.
        if (notify != null && notify.hasMessage() && notify.getMessageHolder().getMessage() != null && messageSubject != null) {
            messageSubject.onNext(notify.getMessageHolder().getMessage());
        }

        if (message != null && messageSubject != null) {
            messageSubject.onNext(message);
        }

        // Posted so the window is attached on the main thread; if the activity's window is gone,
        // the exception from showAtLocation is caught and logged instead of propagating.
        handler.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                try {
                    if (activity != null) {
                        // Anchored at the activity's content root with no gravity at offset 0,0,
                        // which puts the banner at the top-left; because it is full width, it
                        // spans the top of the screen.
                        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
                    }
                } catch (Exception e) {
                    L.e("PUSH-TuyaPopWindow", "leaked window ");
                    e.printStackTrace();
                } finally {
                    if (activity != null) {
                        // isDestroyed needs API 17, which is why run carries the RequiresApi
                        // annotation.
                        L.d("PUSH-TuyaPopWindow", "isFinish=" + activity.isFinishing() +
                                "--destroy=" + activity.isDestroyed());
                    }
                }
            }
        });

        // Type 13 is the same code that NotificationChannelHelper pairs with the longbell channel;
        // such messages keep the banner up for 31000 ms instead of 2000 ms.
        if (notify != null && notify.hasMessage() && notify.getMessageHolder().getMessage() != null && notify.getMessageHolder().getMessage().type == 13) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the dismissal once the activity is finishing.
                    if (activity != null && !activity.isFinishing()) {
                        PushPopupWindow.this.dismiss();
                    }
                }
            }, 31000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        PushPopupWindow.this.dismiss();
                    }
                }
            }, 2000);
        }
    }
}
