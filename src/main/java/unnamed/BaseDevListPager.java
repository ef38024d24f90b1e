/*
 * Base for a pager-based device list. The constructor inflates a layout chosen by the subclass,
 * finds the ScrollViewPager and PagerTab by ids the subclass supplies, and hands the pager a
 * ViewPagerScrollManager. The abstract getters are called from the constructor, so a subclass's
 * versions run before that subclass's own fields are assigned and should return constants only.
 * setAdapter binds the tab strip to the pager and jumps to page 0. The remaining methods forward
 * to the pager, the tab strip or the root view. Each page selection logs one tracking event, and
 * selecting page 0 logs an extra event before it.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.uispecs.component.IScrollManager;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public abstract class BaseDevListPager {
    protected View rootView;
    private ScrollViewPager viewPager;
    private IScrollManager scrollManager;
    private PagerTab pagerTab;
    /**
     * Held weakly so the pager does not keep the activity reachable; release() clears it.
     */
    private WeakReference<Activity> activityRef;
    public BaseDevListPager(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Inflated with a null parent; the owner attaches getView() to its own container
        // afterwards.
        rootView = LayoutInflater.from(activityRef.get()).inflate(
                getLayoutRes(), null);
        viewPager = (ScrollViewPager) rootView.findViewById(getViewPagerId());
        scrollManager = new ViewPagerScrollManager(viewPager);
        viewPager.setIScrollManager(scrollManager);
        pagerTab = (PagerTab) rootView.findViewById(getTabId());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    TrackerUtil.event("4NO8ufDvZKwToTYY2AogA");
                }
                TrackerUtil.event("4u8FFj1aelqnwLIfBsDts");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Only drops the activity reference, while the views, listeners and pager stay as they are.
     * The null check makes a second call do nothing.
     */
    public void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    protected abstract int getLayoutRes();
    protected abstract int getViewPagerId();
    protected abstract int getTabId();

    public View getView() {
        return rootView;
    }

    public void setAdapter(BasePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        pagerTab.setViewPager(viewPager);
        resetToFirstPage();
    }

    public void removeAllPages() {
        // Removes the pager's child views directly without touching its adapter, so callers
        // refresh the tabs and adapter afterwards, as clearUICache does.
        viewPager.removeAllViews();
    }

    public void refreshTabs() {
        pagerTab.notifyDataSetChanged();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void resetToFirstPage() {
        viewPager.setCurrentItem(0, false);
    }

    public void setVisible(int visible) {
        if (visible == View.VISIBLE) {
            ViewVisibilityHelper.show(rootView);
        } else {
            ViewVisibilityHelper.hide(rootView);
        }
    }


}
