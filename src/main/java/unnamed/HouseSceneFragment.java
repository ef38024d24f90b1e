/*
 * Hosts two scene tabs (type 0 and type 1) in a swipeable pager that sits inside a pull-to-refresh
 * and load-more layout. It also fills the toolbar with a family button or an avatar, an add action
 * and an optional voice entry. onCreateView builds the views first, then the presenter, then the
 * title bar, because the title bar's listeners and checkHomeState call the presenter. The
 * presenter drives the screen back through the view-interface methods, which toggle spinners, swap
 * the family button and avatar, and fan refresh or data requests out to the tab fragments kept in
 * fragments.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.uispecs.component.tab.PagerTab;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseSceneFragment extends BaseFragment2 implements ISceneListView {
    /**
     * Set by newInstance and cleared in onDestroyView, so it holds only the most recently created
     * instance.
     */
    private static HouseSceneFragment instance;
    private View rootView;
    private ScrollViewPager viewPager;
    /**
     * True between d() and e(), and only changed while the refresh layout exists.
     */
    public boolean refreshing = false;
    private ScenePagerAdapter pagerAdapter;
    private ImageView settingButton;
    private StatService statService;
    /**
     * Calls loadMore on whichever tab is current when it fires, not when it was scheduled;
     * onDestroyView removes it so it cannot reach the pager after the view is gone.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ((SceneTabFragment) HouseSceneFragment.this.fragments.get(HouseSceneFragment.this.viewPager.getCurrentItem())).loadMore();
        }
    };
    Handler delayHandler = new Handler();
    /**
     * Filled by getItem as the pager creates tabs and rebuilt by a(); callers fetch entries by the
     * pager's current index and cast them to SceneTabFragment, so list order has to match page
     * order.
     */
    private List<Fragment> fragments = new ArrayList();
    private TextView familyButton;
    private SimpleDraweeView avatarView;
    public SceneListPresenter presenter;
    private PopupWindow popupWindow;
    private View popupContentView;
    private SwipeToLoadLayout refreshLayout;
    private SceneFuncAdapter funcAdapter;
    private Handler mainHandler;

    class ScenePagerAdapter extends BaseFragmentPagerAdapter {
        public ScenePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets its index as "type" and the presenter's scene ids as "defaultbgs", so
            // presenter must already be set when the pager first asks for a page.
            SceneTabFragment sceneTabFragment = new SceneTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putStringArrayList("defaultbgs", HouseSceneFragment.this.presenter.getSceneIds());
            sceneTabFragment.setArguments(bundle);
            // Records the new tab so index lookups elsewhere can reach it; with an offscreen limit
            // of 2 and only two pages, both tabs get created.
            HouseSceneFragment.this.fragments.add(sceneTabFragment);
            return sceneTabFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the one-click title; any other position, here only 1, gets the
            // automatic title.
            if (position != 0) {
                return HouseSceneFragment.this.getString(SceneR.string.ty_automatic);
            }
            return HouseSceneFragment.this.getString(SceneR.string.scene_ui_one_click_excute);
        }
    }

    public static HouseSceneFragment newInstance() {
        // Each call replaces the static reference.
        instance = new HouseSceneFragment();
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(SceneR.layout.scene_fragment_house_scene, container, false);
        this.statService = (StatService) AppHolder.getServiceManager().findService(StatService.class.getName());
        this.mainHandler = new Handler();
        getActivity().getWindow().setBackgroundDrawableResource(SceneR.color.white);
        initToolbar(this.rootView);
        hideTitleDivider();
        initViewPager();
        initRefreshLayout();
        initPresenter();
        initTitleBar();
        return this.rootView;
    }

    private void hideTitleDivider() {
        View lineView = this.rootView.findViewById(SceneR.id.v_title_down_line);
        if (lineView != null) {
            // 8 is View.GONE, so the divider also takes no space.
            lineView.setVisibility(8);
        }
    }

    private void initRefreshLayout() {
        // Both spinners start off, and refresh and load-more completion each linger 1000 ms.
        this.refreshLayout.setRefreshCompleteDelayDuration(1000);
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline pull only stops the spinners through e(); online it reloads scenes
                // and refreshes the scene cache.
                if (NetworkUtil.isNetworkAvailable(HouseSceneFragment.this.getContext())) {
                    HouseSceneFragment.this.presenter.reloadScenes(true);
                    HouseSceneFragment.this.presenter.refreshSceneCache();
                    return;
                }
                HouseSceneFragment.this.e();
            }
        });
        this.refreshLayout.setLoadingMore(false);
        this.refreshLayout.setLoadMoreCompleteDelayDuration(1000);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void a() {
                // The footer spinner is cleared at once, before any load is started.
                HouseSceneFragment.this.refreshLayout.setLoadingMore(false);
                // With no tabs created yet, nothing is loaded and nothing is scheduled.
                if (!HouseSceneFragment.this.fragments.isEmpty()) {
                    if (((SceneTabFragment) HouseSceneFragment.this.fragments.get(HouseSceneFragment.this.viewPager.getCurrentItem())).canLoadMore()) {
                        ((SceneTabFragment) HouseSceneFragment.this.fragments.get(HouseSceneFragment.this.viewPager.getCurrentItem())).loadMore();
                        ((SceneTabFragment) HouseSceneFragment.this.fragments.get(HouseSceneFragment.this.viewPager.getCurrentItem())).updateState(false);
                        return;
                    }
                    // not ready yet: run the load again after 10 seconds
                    HouseSceneFragment.this.delayHandler.removeCallbacks(HouseSceneFragment.this.refreshTask);
                    HouseSceneFragment.this.delayHandler.postDelayed(HouseSceneFragment.this.refreshTask, 10000);
                }
            }
        });
    }

    @Override
    public void a(boolean isHasRoom) {
        ((SceneTabFragment) this.fragments.get(this.viewPager.getCurrentItem())).updateState(true);
    }

    @Override
    public void g() {
        // 8 is View.GONE and 0 is View.VISIBLE, so the avatar takes the family button's place;
        // b(String) does the reverse.
        this.familyButton.setVisibility(8);
        this.avatarView.setVisibility(0);
    }

    @Override
    public void c(final String message) {
        // The loading dialog appears after 500 ms and is dismissed at 2000 ms, so it stays about
        // 1.5 s; the two posts run independently on mainHandler.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtils.showLoading(HouseSceneFragment.this.getActivity(), message);
            }
        }, 500);
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtils.dismissLoading();
            }
        }, 2000);
    }

    private void initViewPager() {
        // The pager is inflated on its own and handed to the refresh layout as its target, so pull
        // and load-more gestures act on it.
        this.viewPager = (ScrollViewPager) View.inflate(getContext(), SceneR.layout.scene_scene_viewpager, null);
        this.viewPager.setOffscreenPageLimit(2);
        this.refreshLayout = (SwipeToLoadLayout) this.rootView.findViewById(SceneR.id.swipe_layout_container);
        this.refreshLayout.addView(this.viewPager);
        this.refreshLayout.setTargetView(this.viewPager);
        // Makes the refresh layout's first child transparent.
        this.refreshLayout.getChildAt(0).setBackgroundColor(getResources().getColor(SceneR.color.transparent));
        this.pagerAdapter = new ScenePagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        ((PagerTab) this.rootView.findViewById(SceneR.id.pb_scene)).setViewPager(this.viewPager);
        this.settingButton = (ImageView) this.rootView.findViewById(SceneR.id.iv_setting);
        this.funcAdapter = new SceneFuncAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SceneFuncAdapter tags each row with its position, so tag 0 is the sort row,
                // currently the only one; the popup is dismissed after any row click.
                if (((Integer) v.getTag()).intValue() == 0 && HouseSceneFragment.this.presenter != null) {
                    HouseSceneFragment.this.presenter.handleSortClick(HouseSceneFragment.this.viewPager.getCurrentItem());
                }
                if (HouseSceneFragment.this.popupWindow != null) {
                    HouseSceneFragment.this.popupWindow.dismiss();
                }
            }
        });
        this.popupContentView = LayoutInflater.from(getActivity()).inflate(SceneR.layout.scene_layout_home_popupwindow, null);
        RecyclerView recyclerView = (RecyclerView) this.popupContentView.findViewById(SceneR.id.recycler_func);
        recyclerView.addItemDecoration(new SceneFuncAdapter.DividerDecoration());
        recyclerView.setAdapter(this.funcAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings button goes straight to sort handling for the current tab, the same
                // action as the popup's first row.
                if (HouseSceneFragment.this.presenter != null) {
                    HouseSceneFragment.this.presenter.handleSortClick(HouseSceneFragment.this.viewPager.getCurrentItem());
                }
            }
        });
    }

    protected void initTitleBar() {
        if (SpeechManager.getInstance(getContext()).isSupportSpeech()) {
            // in this case the voice entry is only shown when a raw "credential" resource is bundled
            if (GeofenceSupport.needsCredential()) {
                if (getResources().getIdentifier("credential", "raw", getContext().getPackageName()) > 0) {
                    initVoiceEntry();
                }
            } else {
                initVoiceEntry();
            }
        }
        // Passes the current tab index to the presenter; the stat call only runs when the service
        // was found.
        setMenuItem(ToolbarAction.ADD_PRIMARY_COLOR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseSceneFragment.this.presenter.handleAddScene(HouseSceneFragment.this.viewPager.getCurrentItem());
                if (HouseSceneFragment.this.statService != null) {
                    HouseSceneFragment.this.statService.a("f6c383d4a1d0664fe8aa36e9c15732e3");
                }
            }
        });
        this.familyButton = addTitleView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AbsFamilyListService) AppHolder.getServiceManager().findService(AbsFamilyListService.class.getName())).showFamilyList(HouseSceneFragment.this.getContext(), HouseSceneFragment.this.getActivity());
            }
        });
        this.familyButton.setContentDescription(getString(SceneR.string.auto_test_homepage_family));
        // The family button is capped at two thirds of the screen width minus 8 dp; if 8 dp comes
        // to 24 px on a 1080 px screen, the cap is (1080 - 24) * 2 / 3 = 704 px.
        int maxWidth = (int) ((DensityUtils2.getScreenWidth(getContext()) - DensityUtils2.dip2px(getContext(), 8.0f)) * 2.0f / 3.0f);
        this.familyButton.setMaxWidth(maxWidth);
        this.avatarView = new SimpleDraweeView(getContext());
        // Stays hidden until g() shows it in place of the family button.
        this.avatarView.setVisibility(8);
        int size = DensityUtils2.dip2px(getContext(), 34.0f);
        this.avatarView.setLayoutParams(new Toolbar.LayoutParams(size, size));
        RoundingParams roundingParams = RoundingParams.asCircle();
        this.avatarView.getHierarchy().setRoundingParams(roundingParams);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // If there is no user, or the head picture string is empty, the avatar falls back to the
        // bundled default icon.
        if (user == null || TextUtils.isEmpty(user.getHeadPic())) {
            this.avatarView.setActualImageResource(SceneR.drawable.personal_user_icon_default);
        } else {
            this.avatarView.setImageURI(user.getHeadPic());
        }
        // Index 0 puts the avatar before the toolbar's other children.
        this.toolbar.addView(this.avatarView, 0);
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseSceneFragment.this.presenter.openPersonalInfo();
            }
        });
        // Runs last because the presenter answers through g() and b(String), which need
        // familyButton and avatarView already built.
        this.presenter.checkHomeState();
    }

    private void initVoiceEntry() {
        // The menu item is added without a listener, and the click is attached afterwards through
        // ViewUtils.
        ImageView voiceEntry = addMenuItem(ToolbarAction.VOICE, null);
        voiceEntry.setContentDescription(getString(SceneR.string.auto_test_homepage_speech));
        ViewUtils.setClickListener(voiceEntry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseSceneFragment.this.presenter.openSpeech();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        this.presenter = new SceneListPresenter(getActivity(), this);
        this.presenter.refreshScenes();
        this.presenter.resetSceneModel();
    }

    @Override
    public void a() {
        // Drops the list built by getItem and refills it from the child fragment manager, in that
        // manager's order, keeping only SceneTabFragment entries and refreshing each one.
        this.fragments.clear();
        List<Fragment> childFragment = getChildFragmentManager().getFragments();
        for (Fragment fragment : childFragment) {
            if (fragment instanceof SceneTabFragment) {
                this.fragments.add(fragment);
                ((SceneTabFragment) fragment).refreshList();
            }
        }
    }

    @Override
    public void b() {
        // Unlike a(), this leaves fragments untouched and only notifies each tab.
        List<Fragment> childFragment = getChildFragmentManager().getFragments();
        for (Fragment fragment : childFragment) {
            if (fragment instanceof SceneTabFragment) {
                ((SceneTabFragment) fragment).notifyDataChanged();
            }
        }
    }

    @Override
    public void d() {
        // Does nothing if the refresh layout has not been looked up yet.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
            this.refreshing = true;
        }
    }

    @Override
    public void e() {
        if (this.refreshLayout != null) {
            // Stops both the pull and the load-more spinners; an offline pull also ends here.
            this.refreshLayout.setRefreshing(false);
            this.refreshLayout.setLoadingMore(false);
            this.refreshing = false;
        }
    }

    @Override
    public void a(SmartSceneBean bean) {
        this.presenter.executeScene(bean);
    }

    @Override
    public void a(String msg) {
        ToastUtil2.showToast(getActivity(), msg);
    }

    @Override
    public void f() {
        // The dialog has no click listener, and any loading dialog still open is dismissed 2000 ms
        // later.
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(CommonR.string.ty_member_not_operate), getString(CommonR.string.ty_contact_manager), getString(SceneR.string.got_it), null);
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtils.dismissLoading();
            }
        }, 2000);
    }

    @Override
    public void b(String familyName) {
        this.avatarView.setVisibility(8);
        this.familyButton.setVisibility(0);
        this.familyButton.setText(familyName);
    }

    @Override
    public void a(int itemIndex, boolean isRequestData) {
        // Switches page first, then, if asked, makes every tab in fragments request its data, not
        // only the one shown.
        this.viewPager.setCurrentItem(itemIndex);
        if (isRequestData) {
            for (Fragment fragment : this.fragments) {
                ((SceneTabFragment) fragment).requestData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending retry so refreshTask never runs against a destroyed view, then clears
        // instance and releases the presenter.
        this.delayHandler.removeCallbacks(this.refreshTask);
        instance = null;
        this.presenter.onDestroy();
    }

    @Override
    public void a(SceneMenuBean sceneMenuBean) {
    }

    @Override
    protected String getPageName() {
        return "HouseSceneFragment";
    }
}
