/*
 * Shows a camera's cloud-storage and pan-tilt controls in a fragment whose bottom bar has four
 * tabs, each showing one of four panels: stored motion events, direction and zoom control, saved
 * points, and cruise settings. onCreateView inflates and binds the views. onActivityCreated then
 * builds the presenter from the "deviceId" argument, picks the visible tabs from the presenter's
 * capability checks and wires the listeners, so presenter is null before that step. User actions
 * are forwarded to the presenter, which answers through the view-interface callbacks near the end;
 * these update the panels. The listeners and callbacks share the points list, cruiseMode and
 * storageFailed.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.camera.blackpanel.adapter.CameraCloudMotionAdapter;
import com.tuya.smart.camera.blackpanel.adapter.CameraCloudPlatformPointAdapter;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.fragment.ICollectionModify;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.camera.uiview.utils.GallerySnapHelper;
import com.tuya.smart.camera.uiview.view.NewUIPTZControlView;
import com.tuya.smart.camera.uiview.view.PullRefreshRecyclerView;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the presenter calls back and as the rxOnClick target for the buttons
 * passed to RXClickUtils.a in initListeners.
 */
public class CameraCloudPlatformFragment extends Fragment implements ICameraCloudPlatformView, RXClickUtils.IRxCallback {


    /**
     * Read from the fragment arguments in initData and forwarded to the presenter, the routed
     * pages and every dialog opened here.
     */
    private String deviceId;
    /**
     * Created in initData, so any listener or lifecycle method that runs before onActivityCreated
     * would find it null.
     */
    private CameraCloudPlatformPresenter presenter;
    /**
     * Index-aligned with panels: tab i and panel i are selected together by selectTab, so the add
     * order in the init methods must match.
     */
    private List<TextView> tabs = new ArrayList<>();
    /**
     * Filled in the order storage, control, collection, cruise by the calls in initViews, matching
     * the tab order storage, point, collection, cruise.
     */
    private List<RelativeLayout> panels = new ArrayList<>();

    //Bottom buttons.
    private LinearLayout bottomLayout;

    private TextView storageTab;
    private TextView pointTab;
    private TextView collectionTab;
    private TextView cruiseTab;

    //Storage.
    private RelativeLayout storageLayout;
    private CameraCloudMotionAdapter motionAdapter;
    private TextView overWarningText;
    private LinearLayout storageEmptyLayout;
    private RelativeLayout storageContentLayout;
    private LinearLayout storageNullLayout;
    private TextView storageNoDataText;
    private Button purchaseButton;
    private Button viewStorageButton;
    private PullRefreshRecyclerView motionList;
    /**
     * Set true only by the storage status that shows the failure text; rxOnClick reads it to
     * choose between retrying the load and opening the storage page.
     */
    private boolean storageFailed;

    //Control
    private ImageView addButton;
    private RelativeLayout controlLayout;
    private LinearLayout controlPanel;
    private ImageView enlargeButton;
    private ImageView shrinkButton;
    private NewUIPTZControlView ptzView;

    //Collection
    private RelativeLayout preinstallLayout;
    private ImageView editButton;
    private RecyclerView preinstallList;
    /**
     * Created once in initData and handed to pointAdapter; the point callback refills this same
     * list in place, so the adapter and the cruise and add checks all see the same contents.
     */
    private List<CloudPlatformPointsBean> points;
    private CameraCloudPlatformPointAdapter pointAdapter;
    private RelativeLayout collectionLayout;
    private TextView preinstallEmptyText;
    private CollectionEditDialog collectionDialog;
    private RelativeLayout rootLayout;

    //Cruise
    private RelativeLayout cruiseRoot;
    private RelativeLayout movingTrackLayout;
    private SwitchButton movingTrackSwitch;
    private RelativeLayout cruiseItemLayout;
    private SwitchButton cruiseSwitch;
    private LinearLayout cruiseLayout;
    private LinearLayout cruisePanorama;
    private TextView cruiseModelText;
    /**
     * Stays null until the presenter reports a mode, so the memory-mode checks fail until then.
     */
    private CruiseMode cruiseMode;
    private LinearLayout cruiseTimeLayout;
    private TextView cruiseTimeText;

    /**
     * Stores the id under the "deviceId" key that initData reads back.
     */
    public static CameraCloudPlatformFragment newInstance(String uuid) {
        CameraCloudPlatformFragment fragment = new CameraCloudPlatformFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", uuid);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_cloud_platform, container, false);
        // Returning true consumes every touch that no child handles, so touches on empty parts of
        // the fragment never reach views behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initViews(view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListeners();
    }

    /**
     * Order matters here: the storage, control, collection and cruise init calls each append to
     * panels, and that order must match the tab order set in initBottomViews.
     */
    private void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.cloud_platform_root);
        initStorageViews(view);
        initControlViews(view);
        initCollectionViews(view);
        initCruiseViews(view);
        initBottomViews(view);

        // Runs once, after the first layout pass, when real heights are known. If the space above
        // the bottom bar is under 180 dp, the PTZ view becomes a square 20 px smaller than that
        // space, but never based on less than 120 dp. For example, if 400 px remain and that is
        // below the converted 180 dp, the view becomes 380 by 380 px.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int bottomBarHeight = bottomLayout.getHeight();
                        int rootViewHeight = rootLayout.getHeight() - bottomBarHeight;
                        if(rootViewHeight < DensityUtil.dip2px(180)) {
                            if(rootViewHeight < DensityUtil.dip2px(120)) {
                                rootViewHeight = DensityUtil.dip2px(120);
                            }
                            ViewGroup.LayoutParams llControl = ptzView.getLayoutParams();
                            int ptzCount = rootViewHeight - 20;
                            llControl.width = ptzCount;
                            llControl.height = ptzCount;
                            ptzView.setLayoutParams(llControl);
                            ptzView.requestLayout();
                        }
                        // Removing the listener keeps later layout passes from resizing the PTZ
                        // view again.
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private void initStorageViews(View view) {
        storageLayout = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_storage_layout);

        storageEmptyLayout = (LinearLayout) view.findViewById(R.id.camera_cloud_storage_empty);
        purchaseButton = (Button) view.findViewById(R.id.btn_purchase);
        storageNullLayout = (LinearLayout) view.findViewById(R.id.camera_cloud_storage_null);
        storageNoDataText = (TextView) view.findViewById(R.id.storage_no_data);
        viewStorageButton = (Button) view.findViewById(R.id.btn_view_storage);
        storageContentLayout = (RelativeLayout) view.findViewById(R.id.camera_cloud_storage_content);
        motionList = (PullRefreshRecyclerView) view.findViewById(R.id.camera_cloud_more_motion);
        overWarningText = (TextView) view.findViewById(R.id.camera_cloud_over_warning);

        initMotionList();

        panels.add(storageLayout);
    }

    /**
     * The event list scrolls sideways and snaps to items. A pull-to-refresh asks the presenter to
     * reload storage, and the answer arrives in the status callback, which stops the refresh
     * spinner.
     */
    private void initMotionList() {
        LinearLayoutManager motionLayoutManager = new LinearLayoutManager(getActivity());
        motionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        motionList.setLayoutManager(motionLayoutManager);
        motionAdapter = new CameraCloudMotionAdapter(getActivity());
        motionList.setAdapter(motionAdapter);
        GallerySnapHelper linearSnap = new GallerySnapHelper();
        linearSnap.attachToRecyclerView(motionList);
        motionList.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshCloudStorage();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initControlViews(View view) {
        controlLayout = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_control_layout);
        controlPanel = (LinearLayout) view.findViewById(R.id.cloud_platform_control);
        enlargeButton = (ImageView) view.findViewById(R.id.cloud_platform_control_enlarge);
        shrinkButton = (ImageView) view.findViewById(R.id.cloud_platform_control_shrink);
        ptzView = (NewUIPTZControlView) view.findViewById(R.id.ptz_control);
        addButton = (ImageView) view.findViewById(R.id.cloud_platform_add);
        // Kept disabled until initData finds that saving points is supported.
        addButton.setEnabled(false);
        panels.add(controlLayout);
    }

    private void initCollectionViews(View view) {
        collectionLayout = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_collection_layout);
        preinstallEmptyText = (TextView) view.findViewById(R.id.preinstall_empty);
        preinstallLayout = (RelativeLayout) view.findViewById(R.id.preinstall_Rl);
        editButton = (ImageView) view.findViewById(R.id.preinstall_edit);
        preinstallList = (RecyclerView) view.findViewById(R.id.preinstall_rv);
        panels.add(collectionLayout);
    }

    private void initCruiseViews(View view) {
        cruiseRoot = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_cruise_layout);
        movingTrackLayout = (RelativeLayout) view.findViewById(R.id.moving_track_rl);
        movingTrackSwitch = (SwitchButton) view.findViewById(R.id.moving_track_switch);
        cruiseItemLayout = (RelativeLayout) view.findViewById(R.id.cruise_rl);
        cruiseSwitch = (SwitchButton) view.findViewById(R.id.cruise_switch);
        cruiseLayout = (LinearLayout) view.findViewById(R.id.cruise_ll);
        cruisePanorama = (LinearLayout) view.findViewById(R.id.cruise_panorama);
        cruiseModelText = (TextView) view.findViewById(R.id.cruise_model_set);
        cruiseTimeLayout = (LinearLayout) view.findViewById(R.id.cruise_time);
        cruiseTimeText = (TextView) view.findViewById(R.id.cruise_time_set);
        panels.add(cruiseRoot);
    }

    private void initBottomViews(View view) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_bottom);
        storageTab = (TextView) view.findViewById(R.id.cloud_platform_storage);
        pointTab = (TextView) view.findViewById(R.id.cloud_platform_point);
        collectionTab = (TextView) view.findViewById(R.id.cloud_platform_collection);
        cruiseTab = (TextView) view.findViewById(R.id.cloud_platform_cruise);
        tabs.add(storageTab);
        tabs.add(pointTab);
        tabs.add(collectionTab);
        tabs.add(cruiseTab);
        // The three tabs other than storage start disabled; the presenter's callback c(boolean)
        // enables or disables them later.
        pointTab.setEnabled(false);
        collectionTab.setEnabled(false);
        cruiseTab.setEnabled(false);
    }

    /**
     * Must run after initViews, because it toggles views bound there. Without PTZ support the
     * bottom bar is hidden. In storage-only mode the storage tab stays selected and the add
     * button, collection tab and cruise tab are removed. Otherwise the point tab and control panel
     * are selected, the device state is queried, and saved points are loaded when supported.
     */
    private void initData() {
        assert getArguments() != null;
        deviceId = getArguments().getString("deviceId");
        presenter = new CameraCloudPlatformPresenter(getContext(), deviceId, this);
        if (presenter.isPtzSupported()) {
            bottomLayout.setVisibility(View.VISIBLE);
            storageTab.setSelected(true);
            if (presenter.isStorageOnly()) {
                //Only the storage panel is offered.
                addButton.setVisibility(View.GONE);
                collectionTab.setVisibility(View.GONE);
                cruiseTab.setVisibility(View.GONE);
            } else {
                // Overrides the storage selection made just above: selectTab marks only index 1
                // and shows only the control panel.
                selectTab(1);
                presenter.queryDeviceState();
                if (presenter.isCollectionSupported()) {
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setEnabled(true);
                    collectionTab.setVisibility(View.VISIBLE);
                    presenter.loadCollectionPoints();
                } else {
                    addButton.setVisibility(View.GONE);
                    collectionTab.setVisibility(View.GONE);
                }
                // The cruise tab shows if either feature is supported, while each row inside the
                // cruise panel shows only for its own feature.
                boolean showCruise = presenter.isCruiseSupported() || presenter.isMovingTrackSupported();
                cruiseTab.setVisibility(showCruise ? View.VISIBLE : View.GONE);
                movingTrackLayout.setVisibility(presenter.isMovingTrackSupported() ? View.VISIBLE : View.GONE);
                cruiseItemLayout.setVisibility(presenter.isCruiseSupported() ? View.VISIBLE : View.GONE);
            }

            controlPanel.setVisibility(presenter.isZoomSupported() ? View.VISIBLE : View.GONE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // A four-column grid of saved points, backed by the same list that the point callback
        // refills.
        points = new ArrayList<>();
        pointAdapter = new CameraCloudPlatformPointAdapter(getContext(), points);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        preinstallList.setLayoutManager(gridLayoutManager);
        preinstallList.setAdapter(pointAdapter);
    }

    private void initListeners() {
        RXClickUtils.a(purchaseButton, this);
        RXClickUtils.a(viewStorageButton, this);
        overWarningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.purchaseCloudStorage();
            }
        });
        // Opening a motion event routes to the storage page with that event's start time under the
        // "timeRangeBean" key; a null item is ignored.
        motionAdapter.a(new CameraCloudMotionAdapter.OnItemClickListener() {
            @Override
            public void a(final TimeRangeBean timeRange, final int position) {
                if (timeRange == null)
                    return;
                RXClickUtils.a(new RXClickUtils.IViewClick() {
                    @Override
                    public void a() {

                        Bundle bundle = new Bundle();
                        bundle.putString("extra_camera_uuid", deviceId);
                        bundle.putInt("timeRangeBean", timeRange.getStartTime());
                        UrlRouter.execute(new RouteRequest(getActivity(), "camera_cloud_panel").putExtras(bundle));
                    }
                });

            }
        });


        storageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);

            }
        });
        pointTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);

            }
        });
        collectionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);

            }
        });
        cruiseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });

        RXClickUtils.a(editButton, this);

        // Zoom runs while the button is held: it starts on press and stops on release. Returning
        // true keeps the gesture's later events, including the release, coming to this listener.
        enlargeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.startZoom(ZoomMode.ENLARGE);
                        break;
                    case MotionEvent.ACTION_UP:
                        presenter.stopZoom();
                        break;
                }
                return true;
            }
        });

        shrinkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.startZoom(ZoomMode.SHRINK);
                        break;
                    case MotionEvent.ACTION_UP:
                        presenter.stopZoom();
                        break;
                }
                return true;
            }
        });


        // Each direction callback starts movement in that direction, and lifting the finger stops
        // it.
        ptzView.setOnPTZTouchLisenter(new NewUIPTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                presenter.startPtz(PtzDirection.LEFT);
            }

            @Override
            public void onRight() {
                presenter.startPtz(PtzDirection.RIGHT);
            }

            @Override
            public void onUp() {
                presenter.startPtz(PtzDirection.UP);
            }

            @Override
            public void onDown() {
                presenter.startPtz(PtzDirection.DOWN);
            }

            @Override
            public void onTouchEventUp() {
                presenter.stopPtz();
            }
        });

        RXClickUtils.a(addButton, this);
        pointAdapter.a(new CameraCloudPlatformPointAdapter.OnItemClickListener() {
            @Override
            public void a(CloudPlatformPointsBean pointsBean) {
                moveToPoint(pointsBean);
            }
        });

        movingTrackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setMovingTrack(isChecked);
            }
        });

        cruiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setCruise(isChecked);
            }
        });
        // Memory cruise needs at least two saved points. With fewer, the user gets a toast and the
        // presenter is told to switch to full cruise instead of opening the mode dialog. Otherwise
        // the dialog gets the current point count.
        cruisePanorama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cruiseMode == CruiseMode.MEMORY_CURISE && points.size() < 2) {
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                    presenter.setCruiseMode(CruiseMode.FULL_CURISE);
                } else {
                    CruiseModelDialog cruiseModelDialog = CruiseModelDialog.newInstance(deviceId, points.size());
                    cruiseModelDialog.show(getChildFragmentManager(), "cruiseModelFragment");
                }
            }
        });


        // Opens the cruise time dialog for this device; the chosen time comes back through the
        // schedule callback that fills cruiseTimeText.
        cruiseTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CruiseTimeDialog cruiseTimeDialog = CruiseTimeDialog.newInstance(deviceId);
                cruiseTimeDialog.show(getChildFragmentManager(), "cruiseTimeFragment");
            }
        });
    }

    /**
     * Selects tab position and shows only panel position, hiding the rest. For example,
     * selectTab(2) marks the collection tab and shows only the collection panel. A position
     * outside 0 to 3 deselects every tab and hides every panel.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean isSelect = (position == i);
            tabs.get(i).setSelected(isSelect);
        }
        for (int i = 0; i < panels.size(); i++) {
            boolean isVisible = (position == i);
            panels.get(i).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe to dereference here because onActivityCreated, which creates the presenter, always
        // runs before onResume.
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        // Guarded because the fragment can be destroyed before onActivityCreated ever created the
        // presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void a() {
        overWarningText.setVisibility(View.GONE);

    }

    private void moveToPoint(CloudPlatformPointsBean pointsBean) {
        presenter.moveToPoint(pointsBean);
    }

    /**
     * Command 1 means add: the dialog starts with empty text, and the old name and index are not
     * used.
     */
    public void addPoint(String title) {
        showNameDialog(1, title, "", "", 0);
    }

    /**
     * Any cmd other than 1 renames the point at index from oldName. Names must be 1 to 10
     * characters: "Door" passes, while an 11-character name or an empty one shows a toast.
     * onConfirm returns true only when the name is accepted, and only then shows the loading
     * dialog, which the point-list or error callback later dismisses.
     */
    public void showNameDialog(final int cmd, String title, String defaultText, final String oldName, final int index) {
        if (getContext() == null)
            return;
        // The cast assumes the fragment's context is an Activity; the null check above covers only
        // a detached fragment.
        FamilyDialogUtils.showInputDialog((Activity) getContext(), title, defaultText, "", getString(R.string.ty_cancel), getString(R.string.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
            @Override
            public boolean onConfirm(String name) {
                if (name.length() > 10)
                    ToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_length_limit);
                else if (name.length() == 0)
                    ToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_is_null);
                else {
                    LoadingDialogUtils.showLoading(getActivity(), "...");
                    if (cmd == 1)
                        presenter.addPoint(name);
                    else
                        presenter.renamePoint(name, oldName, index);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void a(List<CloudPlatformPointsBean> pointsBeans) {
        points.clear();
        points.addAll(pointsBeans);
        pointAdapter.notifyDataSetChanged();
        if (points.size() > 0) {
            preinstallEmptyText.setVisibility(View.GONE);
            preinstallLayout.setVisibility(View.VISIBLE);
        } else {
            preinstallEmptyText.setVisibility(View.VISIBLE);
            preinstallLayout.setVisibility(View.GONE);
        }

        if (LoadingDialogUtils.isShowing()) {
            LoadingDialogUtils.dismissLoading();
        }
    }

    @Override
    public void a(CameraCloudPlatformError error) {
        if (getActivity() == null)
            return;
        if (error != null) {
            CameraCloudPlatformError.DataBean data = error.getData();
            if (error.getType() == 1 && (null != data) && (data.getError() == 0)) {
                if (getActivity() instanceof CameraPanelActivity) {
                    ((CameraPanelActivity) getActivity()).m();
                }
                presenter.loadCollectionPoints();
            }
            if (error.getType() == 2 && null != data) {
                int errorCode = data.getError();
                if (errorCode == 10003)
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_num_limit);
                if (errorCode == 10002)
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                if (errorCode == 10001)
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                if (errorCode == 0 || errorCode == 1) {
                    presenter.loadCollectionPoints();
                }
            }
            if (error.getType() == 4) {
                presenter.loadCollectionPoints();
            }
        }
        if (LoadingDialogUtils.isShowing()) {
            LoadingDialogUtils.dismissLoading();
        }
    }


    @Override
    public void a(int statue) {
        switch (statue) {
            case 0:
                storageContentLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_data);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_no_data);
                break;
            // Only shows the content list and leaves the other layouts as they were.
            case 1:
                storageContentLayout.setVisibility(View.VISIBLE);
                break;
            case 10001:
            case 10005:
                storageEmptyLayout.setVisibility(View.VISIBLE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                break;
            case 10002:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_data);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_no_data);
                storageFailed = false;
                break;
            case 10003:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.VISIBLE);
                overWarningText.setVisibility(View.GONE);
                break;
            case 10004:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.VISIBLE);
                overWarningText.setVisibility(View.VISIBLE);
                presenter.checkStorageOver();
                break;
            case 10006:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_failed_btn);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_failed_tips);
                storageFailed = true;
                break;
            default:
                storageFailed = false;
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                break;
        }
        // Runs for every status, so a pull-to-refresh always ends whatever the result.
        motionList.stopRefresh();
    }

    @Override
    public void b(List<TimeRangeBean> timePiece) {
        motionAdapter.a(timePiece);
        motionList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void a(boolean needCheck) {
        movingTrackSwitch.setCheckedNoEvent(needCheck);
    }

    @Override
    public void b(boolean needCheck) {
        cruiseSwitch.setCheckedNoEvent(needCheck);
        if (needCheck) {
            if (cruiseMode == CruiseMode.MEMORY_CURISE && points.size() < 2) {
                if (getActivity() != null)
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                presenter.setCruiseMode(CruiseMode.FULL_CURISE);
            }
            ViewAnimator.setVisibilityAnimated(cruiseLayout, ViewAnimator.VisibilityState.STATE_SHOW, 100L);
        } else {
            ViewAnimator.setVisibilityAnimated(cruiseLayout, ViewAnimator.VisibilityState.STATE_HIDDEN, 100L);
        }
    }

    @Override
    public void a(CruiseMode cruiseMode) {
        this.cruiseMode = cruiseMode;
        if (cruiseMode == CruiseMode.FULL_CURISE) {
            cruiseModelText.setText(R.string.ipc_cruise_mode_full);
        } else {
            cruiseModelText.setText(R.string.ipc_cruse_mode_memory);
        }
    }

    @Override
    public void a(RecordSchedule recordSchedule, String cruiseTime) {
        if (recordSchedule == RecordSchedule.ALL_DAY) {
            cruiseTimeText.setText(R.string.ipc_cruise_time_mode_allday);
        } else {
            try {
                CameraCruiseTimeBean mTimeBean = JSON.parseObject(cruiseTime, CameraCruiseTimeBean.class);
                if (mTimeBean == null) {
                    // A null parse result leaves the previous text in place.
                    return;
                }
                String t_start = mTimeBean.getT_start();
                String t_end = mTimeBean.getT_end();
                //Times whose parts are not numbers leave the text unchanged.
                try {
                    String s = t_start.substring(0, t_start.indexOf(":"));
                    final int startHour = Integer.parseInt(s);
                    int startMin = Integer.parseInt(t_start.substring(t_start.indexOf(":") + 1, t_start.length()));
                    s = t_end.substring(0, t_end.indexOf(":"));
                    final int endHour = Integer.parseInt(s);
                    int endMin = Integer.parseInt(t_end.substring(t_end.indexOf(":") + 1, t_end.length()));
                    if(!TimeFormatUtils.is24HourFormat(getActivity())) {
                        String t1 = TimeFormatUtils.formatTime(startHour, startMin, getActivity());
                        String t2 = TimeFormatUtils.formatTime(endHour, endMin, getActivity());
                        if (startHour > endHour || (startHour == endHour && startMin >= endMin)) {
                            cruiseTimeText.setText(t1 + "-" + t2 + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeText.setText(t1 + "-" + t2);
                        }
                    } else {
                        if (startHour > endHour || (startHour == endHour && startMin >= endMin)) {
                            cruiseTimeText.setText(t_start + "-" + t_end + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeText.setText(t_start + "-" + t_end);
                        }
                    }
                } catch (NumberFormatException ignored) {
                    //do nothing
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the text stays as it was.
                L.e("JSONException--", "Json parse error" + e);
            }
        }
    }

    @Override
    public void b() {
        // Uses the application context from AppHolder rather than getActivity().
        ToastUtil.showToast(AppHolder.getAppContext(), R.string.fail);
    }

    @Override
    public void c(boolean isFailed) {
        if (!isFailed && !presenter.isPtzSupported()) {
            selectTab(0);
        }
        pointTab.setEnabled(isFailed);
        collectionTab.setEnabled(isFailed);
        cruiseTab.setEnabled(isFailed);
    }

    @Override
    public void d(boolean isFailed) {
        purchaseButton.setEnabled(isFailed);
    }

    @Override
    public void c(String motionStart) {

    }

    @Override
    public void rxOnClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_purchase) {
            presenter.purchaseCloudStorage();
        } else if (id == R.id.btn_view_storage) {

            // After a failed storage load this button retries the load. Otherwise it opens the
            // storage page with -1 as the start time, whereas the motion item click passes that
            // item's real start time.
            if (storageFailed) {
                presenter.refreshCloudStorage();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_camera_uuid", deviceId);
                bundle.putInt("timeRangeBean", -1);
                UrlRouter.execute(new RouteRequest(getActivity(), "camera_cloud_panel").putExtras(bundle));
            }
        } else if (id == R.id.preinstall_edit) {
            // Saved points cannot be edited while the camera is cruising. After any change in the
            // dialog, the list is reloaded.
            if (presenter.isCruising()) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_cruise);
                return;
            }
            collectionDialog = CollectionEditDialog.newInstance(deviceId);
            collectionDialog.show(getChildFragmentManager(), "collectionEditDialogFragment");
            collectionDialog.setModifyListener(new ICollectionModify() {
                @Override
                public void a() {
                    presenter.loadCollectionPoints();
                }
            });
        } else if (id == R.id.cloud_platform_add) {
            if (getActivity() == null)
                return;
            // Adding is refused while cruising, and when more than five points already exist: five
            // points still allow an add, six do not.
            if (presenter.isCruising()) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                return;
            }
            if (points.size() > 5) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                return;
            }
            addPoint(getString(R.string.ipc_memory_point_name_add));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the point edit dialog when the fragment pauses, if it is showing.
        if (collectionDialog != null && collectionDialog.getShowsDialog()) {
            collectionDialog.dismiss();
        }
    }
}
