/*
 * Turns each touch-down into one direction call, chosen by where the finger lands against the
 * view's centre, and a lift or cancel into onTouchEventUp. Moves after the press change nothing.
 */
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round PTZ pad: pressing its left, right, upper or lower part turns the camera that way until the
 * finger is lifted.
 */
public class NewUIPTZControlView extends View {

    public interface OnPTZTouchLisenter {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();

        void onTouchEventUp();
    }

    private OnPTZTouchLisenter listener;

    public NewUIPTZControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPTZTouchLisenter(OnPTZTouchLisenter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view acts as a plain View.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // The larger offset from the centre wins: a press 30 px left and 10 px down calls
            // onLeft. On a tie it goes to up or down.
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx < 0) {
                    listener.onLeft();
                } else {
                    listener.onRight();
                }
            } else if (dy < 0) {
                listener.onUp();
            } else {
                listener.onDown();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onTouchEventUp();
        }
        // Returning true keeps the gesture's later events, so the lift reaches onTouchEventUp.
        return true;
    }
}
