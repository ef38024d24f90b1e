package com.tuya.smart.uispecs.component.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A tab strip over a ViewPager, one tab per page titled by the pager's adapter. */
public class PagerTab extends TabLayout {

    private ViewPager viewPager;

    public PagerTab(Context context) {
        super(context);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Builds one tab per adapter page, titled by getPageTitle.
        setupWithViewPager(viewPager);
    }

    /** Rebuilds the tabs from the adapter's pages and keeps the pager's page selected. */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            // Rebuilding can reset the selection, so the page is read first. If the pages shrank
            // below it, no tab is selected explicitly.
            int current = viewPager.getCurrentItem();
            setupWithViewPager(viewPager);
            if (current < getTabCount()) {
                getTabAt(current).select();
            }
        }
    }
}
