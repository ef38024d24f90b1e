/*
 * Decides whether a pager may be swiped.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tuya.smart.uispecs.component.IScrollManager;

/** Lets a pager swipe between its pages unless told otherwise. */
public class ViewPagerScrollManager implements IScrollManager {

    private final ViewPager viewPager;
    private boolean scrollable = true;

    public ViewPagerScrollManager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean isScrollEnabled() {
        // Needs the flag, an adapter and more than one page; a single page gives false even when
        // the pager is set to scroll.
        return scrollable && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1;
    }
}
