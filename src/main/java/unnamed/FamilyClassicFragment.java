/*
 * Home-page fragment that shows a family's rooms as swipeable device pages inside a
 * pull-to-refresh layout, with a toolbar and optional dashboard and scene tools above them.
 * onCreateView builds the device pager, refresh layout, room adapter and toolbar, then the
 * dashboard. The first onResume runs presenter setup and the first data load, and adds the scene
 * view at that point. The overridden IPullView methods receive room data and switch the update
 * button, network tip, toolbar and dashboard. onDetach releases whichever of the pager, dashboard,
 * adapter and services exist.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;
import com.tuya.smart.homepage.view.classic.manager.SwipeSlideManager;
import com.tuya.smart.scene.api.SceneService;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;

public class FamilyClassicFragment extends BaseFragment implements IPullView {

    private BaseRoomDevAdapter roomAdapter;

    private LayoutInflater layoutInflater;

    /**
     * Kept from onCreateView so that initSceneView, which runs later from onResume, can inflate
     * the scene view against the same parent.
     */
    private ViewGroup container;



    private View networkTipView;

    private SwipeToLoadLayout refreshLayout = null;
    private FamilyDevListView pagerView;
    private View dashboardView;

    private HomeHeadView dashboardHeadView;

    private SimpleDraweeView headPicView;

    private TextView familyNameView;
    private SceneService sceneService;

    /**
     * Guards loadDataOnce so that presenter init, the first load and the scene setup happen only
     * on the first onResume, not each time the fragment resumes.
     */
    private boolean initialized = false;
    private View updateButton;
    private AbsFamilyListService familyListService;
    private AbsFamilyService familyService;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click on the toolbar title opens the family list when that service was found. The
            // tracking event is logged either way.
            if (view.getId() == R.id.toolbar_left_title) {
                if (familyListService != null) {
                    familyListService.showFamilyList(getContext(), getActivity());
                }
                TrackerUtil.event("4hmnKiS7Gkz0RpB9AIpfu");
            } else if (view.getId() == R.id.iv_update) {
                // The loading indicator is shown only while the fragment is attached to an
                // activity, but the refresh request is sent in both cases.
                Activity context = getActivity();
                if (context != null) {
                    loadStart();
                }
                presenter.refreshHomeData();
            } else if (view.getId() == R.id.tv_network_tip) {
                presenter.openNetworkSetting();
            }
        }
    };

    /**
     * Sets an empty argument bundle, so later getArguments calls see a non-null bundle.
     */
    public static FamilyClassicFragment newInstance() {
        FamilyClassicFragment fragment = new FamilyClassicFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public boolean isRefreshing() {
        // Returns false before initRefreshLayout has created the layout.
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    private void initRefreshLayout(View rootView) {
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_layout_container);
        refreshLayout.setRefreshCompleteDelayDuration(1000);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection, no request is made and loadFinish stops the pull spinner at
                // once. Otherwise home data and, if the service exists, scenes are refreshed.
                presenter.checkNetwork();
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    presenter.refreshHomeData();
                    if (sceneService != null) {
                        sceneService.refresh(getActivity());
                    }
                } else {
                    loadFinish();
                }

            }
        });
        // The pager's root view becomes both the child and the scroll target of the refresh
        // layout. pagerView must already exist, which initViews ensures by creating it before
        // calling this method.
        refreshLayout.addView(pagerView.getView());
        refreshLayout.setTargetView(pagerView.getView());
    }

    @Override
    public void showUpdateBt(boolean isShow) {
        // The update button and the device pager are shown alternately: showing one hides the
        // other.
        if (isShow) {
            pagerView.setVisible(View.GONE);
            ViewVisibilityHelper.show(updateButton);
        } else {
            pagerView.setVisible(View.VISIBLE);
            ViewVisibilityHelper.hide(updateButton);
        }
    }

    @Override
    public void updateToolbar(boolean showHomeFuncManager) {
        L.d("FamilyFragment",
                "update toolbar state showHomeFuncManager = " + showHomeFuncManager);
        // Only one of the family-name title and the avatar is visible at a time; true selects the
        // title.
        if (showHomeFuncManager) {
            if (familyNameView != null) {
                ViewVisibilityHelper.show(familyNameView);
            }
            if (headPicView != null) {
                ViewVisibilityHelper.hide(headPicView);
            }
        } else {
            if (headPicView != null) {
                ViewVisibilityHelper.show(headPicView);
            }
            if (familyNameView != null) {
                ViewVisibilityHelper.hide(familyNameView);
            }
        }
    }

    @Override
    public void updateDashboard(boolean showDashboard) {
        if (dashboardView != null) {
            if (showDashboard) {
                ViewVisibilityHelper.show(dashboardView);
            } else {
                ViewVisibilityHelper.hide(dashboardView);
            }
        }
    }

    @Override
    public void updateHeadPic() {
        // Null until initToolbar has run.
        if (headPicView == null) {
            return;
        }
        String url = getHeadPicUrl();
        if (!TextUtils.isEmpty(url)) {
            headPicView.setImageURI(url);
        } else {
            headPicView.setActualImageResource(R.mipmap.personal_user_icon_default);
        }
    }

    /**
     * Returns null both when the user object is null and when its avatar string is empty, so
     * callers need only one emptiness check.
     */
    private String getHeadPicUrl() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return null;
        }

        String headPic = user.getHeadPic();
        if (TextUtils.isEmpty(headPic)) {
            return null;
        }

        return headPic;
    }

    @Override
    public void onFamilyUpdated() {
        // A family change shows the dashboard, name title and room tabs again, then reloads home
        // data and scenes only when the network is available.
        updateDashboard(true);
        updateToolbar(true);
        if (pagerView != null) {
            pagerView.setTabVisible(true);
        }
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            presenter.refreshHomeData();
            if (sceneService != null) {
                sceneService.refresh(getActivity());
            }
        }
    }

    @Override
    public void updateFamilyName(String name) {
        if (familyNameView != null) {
            familyNameView.setText(name);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.homepage_classic_fragment_homepage;
    }

    @Override
    protected String getFragmentTag() {
        return "FamilyClassicDeviceListFragment";
    }

    protected void initToolbar(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_top_view);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));
        ((ViewGroup) toolbar.getParent()).setBackgroundColor(
                getResources().getColor(android.R.color.white));
        familyNameView = addTitleView(clickListener);
        if (familyNameView != null) {
            familyNameView.setVisibility(View.GONE);
            familyNameView.setContentDescription(getString(R.string.auto_test_homepage_family));
            // Caps the title at two thirds of the screen width less 8 dip. For example, if dip2px
            // gives 24 px for 8 dip on a 1080 px wide screen, the cap is (1080 - 24) * 2 / 3 = 704
            // px.
            int maxWidth = (int) ((DensityUtils2.getScreenWidth(this.getContext()) - DensityUtils2
                    .dip2px(this.getContext(), 8.0f)) * 2.0f / 3.0f);
            familyNameView.setMaxWidth(maxWidth);
        }

        // A round avatar, 34 dip square, inserted at toolbar index 0 ahead of the other children.
        // It starts hidden until updateToolbar(false) shows it.
        headPicView = new SimpleDraweeView(getContext());

        //visible To gone
        headPicView.setVisibility(View.GONE);
        int length = DensityUtils2.dip2px(getContext(), 34.0f);

        headPicView.setLayoutParams(new Toolbar.LayoutParams(length, length));

        RoundingParams roundingParams = RoundingParams.asCircle();

        headPicView.getHierarchy().setRoundingParams(roundingParams);

        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            headPicView.setImageURI(user.getHeadPic());
        } else {
            headPicView.setActualImageResource(R.mipmap.personal_user_icon_default);
        }

        toolbar.addView(headPicView, 0);

        headPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPersonalInfo();
            }
        });

        rootView.findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
        networkTipView = rootView.findViewById(R.id.tv_network_tip);
        // The voice button is added only when speech is supported. When a credential is needed, a
        // raw resource named credential must also exist in the package; getIdentifier returns 0
        // when it is absent, and then no button is added.
        if (SpeechManager.getInstance(getContext()).isSupportSpeech()) {
            if (GeofenceSupport.needsCredential()) {
                int voskID = getResources().getIdentifier("credential", "raw", getContext().getPackageName());
                if (voskID > 0) {
                    ImageView imageView = addMenuItem(ToolbarAction.VOICE, null);
                    imageView.setContentDescription(getString(R.string.auto_test_homepage_speech));
                    ViewUtils.setClickListener(imageView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.openSpeech();
                        }
                    });
                }
            } else {
                ImageView imageView = addMenuItem(ToolbarAction.VOICE, null);
                imageView.setContentDescription(getString(R.string.auto_test_homepage_speech));
                ViewUtils.setClickListener(imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openSpeech();
                    }
                });
            }
        }

        ImageView imageView = setMenuItem(ToolbarAction.ADD_PRIMARY_COLOR, null);
        imageView.setContentDescription(getString(R.string.auto_test_homepage_adddevice));
        ViewUtils.setClickListener(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addDevice();
            }
        });

        // A home id of 0 is treated as no current home, and the title is left empty. Otherwise the
        // title is set from c().
        if (familyService != null && 0 != familyService.getCurrentHomeId()) {
            updateFamilyName(familyService.c());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout before anything here runs. initViews creates
        // pagerView, which initDashboard later uses through addTool.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.layoutInflater = inflater;
        this.container = container;
        // Looked up before initToolbar, which reads it to set the initial title.
        familyService = (AbsFamilyService) ServiceManager.getInstance().findService(
                AbsFamilyService.class.getName());
        if (rootView != null) {
            initViews(rootView);
            initToolbar(rootView);
        }
        initDashboard(layoutInflater, container);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDataOnce();
    }

    @Override
    public void clearUICache() {
        // Empties the adapter and the pager's child views, then refreshes the tabs and the adapter
        // so both show the empty state.
        roomAdapter.clear();
        pagerView.removeAllPages();
        pagerView.refreshTabs();
        roomAdapter.notifyDataSetChanged();
    }

    private void initSceneView() {
        // Looked up on the first onResume rather than at view creation. When no scene service is
        // registered, there is no scene view and scene refreshes elsewhere are skipped.
        sceneService = (SceneService) AppHolder.getInstance().findServiceByName(SceneService.class.getName());
        if (sceneService != null) {
            View sceneView = sceneService.createSceneView(getActivity(), layoutInflater, container, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10 dip top padding separates the scene view from the tool added before it.
            sceneView.setPadding(0, DensityUtils2.dip2px(getContext(), 10.0f), 0, 0);
            sceneView.setLayoutParams(lp);
            pagerView.addTool(sceneView);
        }

    }

    private void loadDataOnce() {
        if (!initialized) {
            initialized = true;
            // Runs in this order: presenter init, first home load, then the scene view, which uses
            // pagerView and the inflater stored in onCreateView.
            presenter.init();
            presenter.loadHomeData();
            initSceneView();
        }

    }

    private void initViews(View rootView) {
        // Created before initRefreshLayout, which adds this pager's view to the refresh layout.
        pagerView = new FamilyDevListView(getActivity(), this);
        pagerView.setCallback(presenter);
        updateButton = rootView.findViewById(R.id.iv_update);
        initRefreshLayout(rootView);

        roomAdapter = new BaseRoomDevAdapter(getActivity());

        roomAdapter.setCallback(presenter);

        pagerView.setAdapter(roomAdapter);

        familyListService = (AbsFamilyListService) AppHolder.getInstance()
                .findServiceByName(AbsFamilyListService.class.getName());
        // The swipe manager turns pull-to-refresh on or off through the first callback. It asks
        // the second callback whether the current page's list is at its top, and an adapter with a
        // count of 0 always counts as top.
        SwipeSlideManager swipeManager = new SwipeSlideManager(rootView,
                pagerView.getAppBarLayout(), new SwipeSlideManager.OnSwipeRefreshEnable() {
            @Override
            public void onEnable(boolean enable) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshEnabled(enable);
                }
            }
        }, new SwipeSlideManager.OnListStatusListener() {
            @Override
            public boolean isListTop() {
                boolean isListTop = roomAdapter.isListTop(pagerView.getCurrentItem());
                //列表无数据情况下,才走到此
                if (roomAdapter.getCount() == 0) {
                    isListTop = true;
                }
                return isListTop;
            }
        });
        // Scroll events from the adapter go to the swipe manager's listener.
        roomAdapter.setScrollListener(swipeManager.getScrollListener());
        rootView.findViewById(R.id.iv_update).setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_network_tip).setOnClickListener(clickListener);
    }

    private void initDashboard(LayoutInflater inflater, ViewGroup container) {
        // The dashboard starts hidden; updateDashboard(true) or onFamilyUpdated shows it.
        if (isShowDashboard()) {
            dashboardHeadView = new HomeHeadView(getActivity());
            dashboardView = dashboardHeadView.createView(inflater, container, false);
            pagerView.addTool(dashboardView);
            ViewVisibilityHelper.hide(dashboardView);
            if (dashboardHeadView != null) {
                AbsFamilyService familyService = (AbsFamilyService) AppHolder.getInstance()
                        .findServiceByName(AbsFamilyService.class.getName());
                if (familyService != null) {
                    // The current home id read at creation seeds the dashboard. onFamilyUpdated in
                    // this class does not call setHomeId again.
                    long hooldId = familyService.getCurrentHomeId();
                    L.i("FamilyFragment", "init dashboard view , homeId :" + hooldId);
                    dashboardHeadView.setHomeId(hooldId);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Each helper is released only if it exists, since view creation may not have run, the
        // dashboard may be disabled, or a service may not be registered.
        super.onDetach();
        if (familyListService != null) {
            familyListService.onDestroy();
        }
        if (pagerView != null) {
            pagerView.release();
        }
        if (dashboardHeadView != null) {
            dashboardHeadView.release();
        }

        if (roomAdapter != null) {
            roomAdapter.release();
        }
        if (sceneService != null) {
            sceneService.onDestroy(getActivity());
        }
    }

    @Override
    public void updateNoneDataByError() {
        // The update button appears only when there is nothing to show: either there is no adapter
        // or its count is 0.
        if (roomAdapter != null) {
            if (roomAdapter.getCount() == 0) {
                showUpdateBt(true);
            }
        } else {
            showUpdateBt(true);
        }
    }

    @Override
    public void updateData(HomeProperty homeProperty, List<RoomUIBean> roomUIBeans, List<HomeItemUIBean> datas) {
        if (roomAdapter != null) {
            // oldCount lets a first load, from a count of 0, move the pager back to page 0 once
            // rooms arrive.
            int oldCount = roomAdapter.getCount();
            // setRooms reports whether the rooms changed. Only then is notifyDataSetChanged
            // called; otherwise refreshPages is called instead. The tabs are refreshed in both
            // cases.
            boolean isChanged = roomAdapter.setRooms(roomUIBeans);
            roomAdapter.setItems(datas, homeProperty.getStyle());
            if (isChanged) {
                L.e("BaseRoomDevAdapter", "room update ... ");
                roomAdapter.notifyDataSetChanged();
                if (oldCount == 0) {
                    pagerView.resetToFirstPage();
                }
            } else {
                roomAdapter.refreshPages();
            }
            pagerView.refreshTabs();
        }

        // Tabs are hidden only for exactly one room when the HomeCheckUtil checks find a default
        // name and no rooms for the current home. Any other count shows them.
        boolean isSingleRoom = roomUIBeans.size() == 1;
        if (pagerView != null) {
            if (familyService != null && isSingleRoom) {
                List<HomeBean> homeBeanList = familyService.d();
                long homeId = familyService.getCurrentHomeId();
                HomeBean currentBean = null;
                // Linear search for the bean whose id equals the current home id in the list from
                // d(). currentBean stays null if nothing matches, and that null is passed to
                // hasRooms.
                for (HomeBean homeBean : homeBeanList) {
                    if (homeBean.getHomeId() == homeId) {
                        currentBean = homeBean;
                        break;
                    }
                }
                if (HomeCheckUtil.isDefaultName(getContext(), familyService.c()) && !HomeCheckUtil.hasRooms(getContext(), currentBean)) {
                    pagerView.setTabVisible(false);
                } else {
                    pagerView.setTabVisible(true);
                }
            } else {
                pagerView.setTabVisible(true);
            }
            pagerView.setEmptyVisible(roomUIBeans.size() == 0);
        }
    }

    @Override
    public void loadFinish() {
        // Stops the pull spinner before the base class finishes its own loading state.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.loadFinish();
    }

    @Override
    public void showNetWorkTipView(int reasonCode) {
        // reasonCode is not read here, so every reason shows the same tip.
        ViewVisibilityHelper.show(networkTipView);
    }

    @Override
    public void hideNetWorkTipView() {
        ViewVisibilityHelper.hide(networkTipView);
    }
}
