package com.tuya.smart.ipc.recognition.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of new faces whose swiping can be turned off, so pages move only as faces are answered.
 */
public class AddFaceItemViewPager extends ViewPager {
    /**
     * Swiping is on until the owner turns it off.
     */
    private boolean canScroll = true;

    public AddFaceItemViewPager(Context context) {
        super(context);
    }

    public AddFaceItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Both touch paths check the flag. Blocking only interception would still let a drag that
     * starts on the pager move pages. setCurrentItem still works while swiping is off.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
