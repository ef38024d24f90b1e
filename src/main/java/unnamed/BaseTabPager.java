/*
 * Inflates the layout chosen by the subclass in the constructor, then finds its ViewPager and
 * PagerTab by the ids the subclass returns; getView exposes the inflated root.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.uispecs.component.tab.PagerTab;

/** A page of tabs over a ViewPager, inflated from the subclass's layout; loadData binds the tabs to the pager. */
public abstract class BaseTabPager {
    protected final Activity activity;
    protected final View rootView;
    protected final ViewPager viewPager;
    protected final PagerTab pagerTab;

    public BaseTabPager(Activity activity) {
        this.activity = activity;
        // The abstract getters run inside this constructor, before subclass fields are assigned,
        // so their implementations must not depend on those fields.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        viewPager = (ViewPager) rootView.findViewById(getViewPagerId());
        pagerTab = (PagerTab) rootView.findViewById(getPagerSlidingTabId());
    }

    protected abstract int getLayoutId();

    protected abstract int getViewPagerId();

    protected abstract int getPagerSlidingTabId();

    public void loadData() {
        // Tabs are attached only once the pager has an adapter; calling loadData before an adapter
        // is set leaves the tabs unbound.
        if (viewPager.getAdapter() != null) {
            pagerTab.setViewPager(viewPager);
        }
    }

    public View getView() {
        return rootView;
    }
}
