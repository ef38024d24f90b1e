/*
 * Sets up a tabbed pager for device sharing by giving BaseTabPager the layout, view pager and tab
 * strip resource ids to inflate and bind.
 */
package unnamed;

import android.app.Activity;

public class FamilyDevListPagerFragment extends BaseTabPager {

    @Override
    public void loadData() {
        // Only delegates; nothing extra is loaded here.
        super.loadData();
    }

    public FamilyDevListPagerFragment(Activity activity) {
        super(activity);
    }


    @Override
    protected int getLayoutId() {
        return ShareDeviceR.layout.sharedevice_layout_share_family_dev_list;
    }

    @Override
    protected int getViewPagerId() {
        return ShareDeviceR.id.viewpager;
    }

    @Override
    protected int getPagerSlidingTabId() {
        return ShareDeviceR.id.pager_sliding_tab;
    }


}
