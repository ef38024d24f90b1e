/*
 * Device-list pager for the family home page. On top of the base pager, it finds the app bar,
 * tools strip, tab container, shadow line and empty view in its layout, and wires a room-settings
 * button that opens a popup menu. Menu clicks become callback calls to show devices as a list or a
 * grid, or to manage rooms, and the popup then closes. The fragment adds tool views such as the
 * dashboard and scenes through addTool, and switches the tabs and the empty view as room data
 * arrives.
 */
package unnamed;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tuya.smart.homepage.view.classic.fragment.IPullView;

public class FamilyDevListView extends BaseDevListPager {

    private DevListCallback callback;

    private LinearLayout toolsLayout;

    private AppBarLayout appBarLayout;

    private RelativeLayout tabContainer;

    private View shadowLine;

    private View roomSetView;

    private LinearLayout emptyView;

    private FuncPopupWindow popupMenu;

    private IPullView pullView;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // the tag holds the index of the clicked menu item
            int index = (int) view.getTag();
            // Indices 0, 1 and 2 map to list view, grid view and room management. Any other index
            // does nothing but still dismisses the popup.
            switch (index) {
                case 0:
                    if (callback != null) {
                        callback.showAsList();
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.showAsGrid();
                    }
                    break;
                case 2:
                    if (callback != null) {
                        callback.manageRooms();
                    }
                    break;
            }
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }
    };


    public FamilyDevListView(Activity activity, IPullView pullView) {
        super(activity);
        this.pullView = pullView;
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.abl_header);
        toolsLayout = (LinearLayout) rootView.findViewById(R.id.ll_tools);
        roomSetView = rootView.findViewById(R.id.iv_room_set);
        tabContainer = (RelativeLayout) rootView.findViewById(R.id.rl_tab_container);
        shadowLine = rootView.findViewById(R.id.line_shadow);
        popupMenu = new FuncPopupWindow(activity, tabClickListener);
        roomSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtil.event("3cfa25e20fc51de6a614d2dca99441b6");
                // The menu does not open while the fragment reports a pull-to-refresh in progress.
                if(FamilyDevListView.this.pullView.isRefreshing()){
                    return;
                }

                // The highlighted row and the style both come from the callback, so setCallback
                // must have been called before the first click.
                popupMenu.selectItem(callback.getStyleIndex());
                popupMenu.show(roomSetView, callback.getStyle());
            }
        });
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.homepage_classic_layout_family_dev_list;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getTabId() {
        return R.id.pager_sliding_tab;
    }



    public void setCallback(DevListCallback callback) {
        this.callback = callback;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public void addTool(View view) {
        // The tools strip becomes visible once the first view is added; views are appended in call
        // order.
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.addView(view);
    }

    public void setTabVisible(boolean visible) {
        if (tabContainer != null) {
            if (visible) {
                ViewVisibilityHelper.show(tabContainer);
            } else {
                ViewVisibilityHelper.hide(tabContainer);
            }
        }
    }

    public void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            // The empty state hides the tab strip and the shadow line, and leaving it shows both
            // again.
            setShadowVisible(!visible);
            setTabVisible(!visible);
            if (visible) {
                ViewVisibilityHelper.show(emptyView);
            } else {
                ViewVisibilityHelper.hide(emptyView);
            }
        }
    }

    private void setShadowVisible(boolean visible) {
        if (shadowLine != null) {
            if (visible) {
                ViewVisibilityHelper.show(shadowLine);
            } else {
                ViewVisibilityHelper.hide(shadowLine);
            }
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
