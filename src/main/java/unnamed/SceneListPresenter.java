/*
 * Presenter for the scene list screen that connects a list model, a list view and the home,
 * device, scene and event-bus services. It gives its Handler to the model, and model results come
 * back as messages that handleMessage turns into view updates, toasts, cached background lists or
 * a throttled recommendation reload. Home switches, device or group changes, scene-manager updates
 * and bus events all lead to refreshScenes or refreshSceneCache. handleSceneStatus decides whether
 * a tapped scene is edited, rejected or run, either by the model or locally through
 * executeSceneTasks. Listeners, the bus registration and the Timer are created in the constructor
 * and released in onDestroy, so each presenter must be destroyed once it is no longer used.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.AddSceneFromRecommandEvent;
import com.tuya.smart.scene.base.event.DeleteRecommandEvent;
import com.tuya.smart.scene.base.event.FragmentUpdateDataEvent;
import com.tuya.smart.scene.base.event.SceneListUpdateEvent;
import com.tuya.smart.scene.base.event.SceneTabSwitchEvent;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.main.activity.SceneSortActivity;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.event.SceneListModifyEvent;
import com.tuyasmart.stencil.event.SceneRefreshEvent;
import com.tuyasmart.stencil.event.UIUpdateEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SceneListPresenter extends BasePresenter implements AddSceneFromRecommandEvent, DeleteRecommandEvent, FragmentUpdateDataEvent, SceneListUpdateEvent,
        SceneTabSwitchEvent, SceneListModifyEvent, SceneRefreshEvent, UIUpdateEvent {

    /**
     * The Activity used for string lookups, intents and navigation; every screen is opened from it
     * with request code 3, or 5 for scene execution.
     */
    private final Activity activity;
    private StatService statService;
    protected ISceneListModel sceneListModel;
    protected ISceneListView sceneListView;
    /**
     * Static, so every presenter instance shares it: message 20005 appends to it, setDefaultBgList
     * replaces it, onDestroy clears it, and openSmartAdd passes it to the add screen.
     */
    public static ArrayList<String> defaultBgList = new ArrayList<>();
    /**
     * Created in the constructor and used only to delay mesh commands in executeSceneTasks;
     * onDestroy cancels it, which also drops any mesh commands still pending.
     */
    private Timer timer;
    /**
     * Static gate checked by smartUpdateListener, so disabling it on one presenter also stops
     * scene-manager refreshes for every other instance.
     */
    private static boolean isSmartListenerInitSuc = true;
    private AbsFamilyService familyService;
    private AbsDeviceService deviceService;

    /**
     * The model receives mHandler, so the results it posts arrive in handleMessage. The
     * scene-manager listener is registered only when the view is a Fragment. The family and device
     * observers are attached only when their services resolve, and the presenter joins the event
     * bus for the onEvent callbacks below.
     */
    public SceneListPresenter(Activity activity, ISceneListView iSceneListView) {
        super(activity);
        this.activity = activity;
        this.sceneListModel = new SceneListModel(activity, mHandler);
        this.sceneListView = iSceneListView;
        statService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
        familyService = (AbsFamilyService) AppHolder.getInstance().getService(AbsFamilyService.class.getName());
        if (iSceneListView instanceof Fragment) {
            registerSmartUpdateListener2();
        }
        if (null != familyService) {
            familyService.a(familyChangeObserver);
        }
        deviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
        if (null != deviceService) {
            deviceService.a(deviceServiceListener);
        }
        TuyaSmartSdk.getEventBus().register(this);
        timer = new Timer();
        familyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
    }

    /**
     * Only a(long) and a(String) react, and both reload the scene list; the other callbacks are
     * intentionally empty.
     */
    private OnDeviceServiceListener deviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void a(long id) {
            refreshScenes();
        }

        @Override
        public void a(long groupId, String devId) {

        }

        @Override
        public void b(String devId) {

        }

        @Override
        public void b(long groupId) {

        }

        @Override
        public void b(List<GroupBean> list) {

        }

        @Override
        public void a(String groupId) {
            refreshScenes();
        }

        @Override
        public void a(String oldName, String newName) {

        }

        @Override
        public void a() {

        }

        @Override
        public void a(List<DeviceBean> list) {

        }
    };

    /**
     * Only the callbacks taking a name update the view. a(long, String) also refreshes scene data
     * when the new home id is non-zero.
     */
    private OnFamilyChangeExObserver2 familyChangeObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void a(String homeName) {
            sceneListView.b(homeName);
        }

        @Override
        public void a(boolean b) {

        }

        @Override
        public void a() {

        }

        @Override
        public void a(List<HomeBean> homeBeans, HomeBean homeBean) {

        }

        // Handles a switch to another home. Worked case: id 0 with the default home name leaves
        // homeBean null, so view g() is shown. The same name with rooms shows the name and reloads
        // scenes and cache. Any other name shows the name and reloads only when the id is
        // non-zero. The view's a(0, true) always runs at the end.
        @Override
        public void a(long currentHomeId, String currentHomeName) {

            HomeBean homeBean = null;
            // A home id of 0 is not looked up, so homeBean stays null and the room check below
            // treats it like an empty home.
            if (currentHomeId != 0) {
                homeBean = TuyaHomeSdk.newHomeInstance(currentHomeId).getHomeBean();
            }
            if (TextUtils.equals(currentHomeName, activity.getString(AppResources4.Strings.ty_home_default_home_name))) {

                if (homeBean == null || homeBean.getRooms().isEmpty()) {
                    sceneListView.g();
                } else {
                    sceneListView.b(currentHomeName);
                    if (currentHomeId != 0) {
                        SceneCacheManager.getInstance().refresh();
                        refreshScenes();
                        refreshSceneCache();
                    }
                }
            } else {
                sceneListView.b(currentHomeName);
                if (currentHomeId != 0) {
                    SceneCacheManager.getInstance().refresh();
                    refreshScenes();
                    refreshSceneCache();
                }
            }
            sceneListView.a(0, true);

        }

        @Override
        public void a(long homeId, String homeName, boolean isShare) {

        }
    };

    /**
     * Writes the static gate, so the change applies to all presenters, not just this one.
     */
    public void setSmartUpdateEnabled(boolean enabled) {
        isSmartListenerInitSuc = enabled;
    }


    /**
     * Repeats the default-home checks of the family observer for the current home, without
     * refreshing scenes. Nothing happens when there is no family service or the current home id is
     * 0.
     */
    public void checkHomeState() {
        if (null != familyService) {
            if (0 != familyService.getCurrentHomeId()) {
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyService.getCurrentHomeId()).getHomeBean();
                if (TextUtils.equals(familyService.c(), activity.getString(AppResources4.Strings.ty_home_default_home_name))) {

                    if (homeBean == null || homeBean.getRooms().isEmpty()) {
                        sceneListView.g();
                    } else {
                        sceneListView.b(familyService.c());
                    }
                } else {
                    sceneListView.b(familyService.c());
                }
            }


        }
    }

    private ISmartUpdateListener smartUpdateListener = new ISmartUpdateListener() {
        @Override
        public void onSmartUpdateListener() {
            if (isSmartListenerInitSuc) {
                refreshScenes();
            }
        }
    };


    /**
     * Called only from the constructor when the view is a Fragment; onDestroy unregisters the
     * listener and sets the field to null.
     */
    private void registerSmartUpdateListener2() {
        TuyaHomeSdk.getSceneManagerInstance().registerSmartUpdateListener(smartUpdateListener);
    }

    public void refreshScenes() {
        reloadScenes(false);
    }

    /**
     * Always asks the model to reload. When the flag is true, it also clears the scene cache's
     * appearance listener and calls view d(); refreshScenes passes false and skips both.
     */
    public void reloadScenes(boolean oldHomeId) {
        sceneListModel.a();
        if (oldHomeId) {
            SceneCacheManager.getInstance().setAppearanceListener((SceneCacheDataManager.SceneAppearanceListener) null);
            sceneListView.d();
        }
    }

    public void refreshSceneCache() {
        sceneListModel.b();
    }

    /**
     * Message codes come from the model through mHandler. Returning true marks a message as
     * handled here; unknown codes go to the superclass.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 5:
                sceneListView.showToast((String) msg.obj);
                break;
            case 6: {
                sceneListView.e();
                Result errorResult = (Result) msg.obj;
                sceneListView.showToast(errorResult.getError());
                sceneListView.a(true);
                break;
            }
            case 7:
                sceneListView.e();
                sceneListView.a(true);
                break;
            // Reloads the recommendation cache before handing the menu bean to the view.
            case 12351:
                RecommendCache.load();
                sceneListView.a((SceneMenuBean) msg.obj);
                sceneListView.e();
                break;
            case 1239: {
                SceneMenuBean sceneMenuBean = (SceneMenuBean) msg.obj;
                sceneListView.a(sceneMenuBean);
                sceneListView.e();
                break;
            }
            // A null payload is treated as an empty list. addAll appends, so a second delivery of
            // the same list adds its entries again rather than replacing them.
            case 20005: {
                Result result = ((Result) msg.obj);
                ArrayList<String> bgList = (ArrayList<String>) result.getObj();
                if (bgList == null) {
                    bgList = new ArrayList<>();
                }
                defaultBgList.addAll(bgList);
                break;
            }
            case 20002: {
                break;
            }
            // Only the "error" entry of the result map is used; a null map is ignored.
            case 20003: {
                Map mp = (Map) (((Result) msg.obj).getObj());
                if (mp != null) {
                    String error = (String) mp.get("error");
                    sceneListView.a(error);
                }
                break;
            }
            case 1234: {
                sceneListView.e();
                break;
            }
            // Clears cached recommendations, then fetches them again at most once every 12 hours
            // (60*60*12*1000 = 43,200,000 ms). Example: a previous fetch stored at time T with a
            // message at T+3h returns early without saving a timestamp or fetching. At T+13h, or
            // when no timestamp has been stored yet (0), it saves the current time and calls
            // refreshRecommendList.
            case 1235: {
                sceneListView.e();
                RecommendCache.clear();
                RecommendListHelper.setList((ArrayList) null);
                long currentTime = System.currentTimeMillis();
                long last = ConfigStorage.getLong("last_get_recommend_list_time");
                if (last > 0 && currentTime - last < 60 * 60 * 12 * 1000L) {
                    return true;
                }
                ConfigStorage.set("last_get_recommend_list_time", currentTime);
                refreshRecommendList();
                break;
            }
            case 1236: {
                break;
            }
            case 1237: {
                sceneListView.showToast(AppResources4.Strings.ty_smart_scene_start_succ);
                break;
            }
            case 1238: {
                Result errorResult = (Result) msg.obj;
                sceneListView.showToast(errorResult.getError());
                break;
            }
            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    @Override
    public void onEvent(SceneRefreshEvent2 event) {
        sceneListModel.a();
    }

    @Override
    public void onEvent(SceneListRefreshEvent event) {
        refreshScenes();
    }

    /**
     * A bean with no id but a non-empty code is ignored. The model's status picks the path: -1 or
     * 2 opens manual edit or calls view f(), 1 and 3 show an offline or abnormal toast, and 0 runs
     * the scene. Any other status leaves errorId at -1, so nothing is shown.
     */
    public void handleSceneStatus(SmartSceneBean sceneBean, boolean openManualEdit) {
        if (TextUtils.isEmpty(sceneBean.getId()) && !TextUtils.isEmpty(sceneBean.getCode())) {
            return;
        }

        int errorId = -1;
        int status = sceneListModel.b(sceneBean);

        switch (status) {
            case -1:
            case 2:
                if (openManualEdit) {
                    openManualEdit(sceneBean);
                } else {
                    sceneListView.f();
                }
                break;
            case 1:
                errorId = DeviceResources.DeviceStringIds.ty_smart_scene_all_device_offline;
                break;
            case 3:
                errorId = DeviceResources.DeviceStringIds.ty_smart_scene_all_device_abnor;
                break;
            case 0:
                errorId = 0;
                break;
        }

        // The bean's own action list is changed while the scene runs. copyActions keeps a shallow
        // copy of the full list, and both exits restore it with setActions so the stored bean
        // looks unchanged afterwards.
        if (errorId == 0) {
            boolean zigBeeSubDeviceTask = false;
            boolean hasSpecialTask = false;
            boolean deviceGroupDpIssueTask = true;

            List<SceneTask> originActions = sceneBean.getActions();
            List<SceneTask> copyActions = new ArrayList<>();
            copyActions.addAll(originActions);
            List<SceneTask> appPushTasks = new ArrayList<>();
            // App push and mobile voice tasks are removed before the view's a(sceneBean) sees the
            // bean and before any execution path; they are still present in copyActions.
            for (SceneTask sceneTask : originActions) {
                if (TextUtils.equals(sceneTask.getActionExecutor(), "appPushTrigger") || TextUtils.equals(sceneTask.getActionExecutor(), "mobileVoiceSend")) {
                    appPushTasks.add(sceneTask);
                }
            }
            sceneBean.getActions().removeAll(appPushTasks);
            if (sceneBean.getActions() != null) {
                sceneBean.getActions().removeAll(appPushTasks);
            }
            sceneListView.a(sceneBean);
            List<SceneTask> zigbeeSubDevTasks = new ArrayList<>();
            // Scans the full copy, push tasks included. Zigbee sub-device tasks whose device is
            // locally online are collected, and any special executor sets hasSpecialTask.
            // deviceGroupDpIssueTask stays true only if every group member and every known device
            // is locally online. Group task entity ids must parse as long, otherwise parseLong
            // throws.
            for (SceneTask sceneTask : copyActions) {
                String devId = sceneTask.getEntityId();
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null && deviceBean.isZigBeeSubDev() && deviceBean.getIsLocalOnline() && HomeManager.isSubDeviceTask(sceneTask)) {
                    zigbeeSubDevTasks.add(sceneTask);
                    zigBeeSubDeviceTask = true;
                }

                if (SceneActionRegistry.getInstance().isSpecialAction(sceneTask.getActionExecutor())) {
                    hasSpecialTask = true;
                }

                if (TextUtils.equals("deviceGroupDpIssue", sceneTask.getActionExecutor())) {
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
                    if (groupBean != null) {
                        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                        if (deviceBeans != null && !deviceBeans.isEmpty()) {
                            for (DeviceBean groupDeviceBean : deviceBeans) {
                                if (!groupDeviceBean.getIsLocalOnline()) {
                                    deviceGroupDpIssueTask = false;
                                }
                            }
                        }
                    }
                } else {
                    // Tasks whose entity is not a known device leave the online flag unchanged.
                    if (deviceBean != null && !deviceBean.getIsLocalOnline()) {
                        deviceGroupDpIssueTask = false;
                    }
                }

            }
            // Collected Zigbee tasks are taken out of the main list so they are not sent a second
            // time by the paths below.
            sceneBean.getActions().removeAll(zigbeeSubDevTasks);

            // new local scenes are run through the gateway of their first dpIssue action
            if (sceneBean.isNewLocalScene()) {
                // Only the first dpIssue action is dispatched, through its gateway. The Zigbee
                // tasks are searched only when nothing else is left in the list.
                if (!sceneBean.getActions().isEmpty()) {
                    for (SceneTask action : sceneBean.getActions()) {
                        String executor = action.getActionExecutor();
                        if (TextUtils.equals(executor, "dpIssue")) {
                            dispatchDpIssue(action, sceneBean.getId());
                            break;
                        }
                    }
                } else {
                    for (SceneTask sceneTask : zigbeeSubDevTasks) {
                        String actionExt = sceneTask.getActionExecutor();
                        if (TextUtils.equals(actionExt, "dpIssue")) {
                            dispatchDpIssue(sceneTask, sceneBean.getId());
                            break;
                        }
                    }
                }

                sceneBean.setActions(copyActions);
                return;
            }


            // Zigbee sub-device tasks go to the model as a separate batch, in addition to whatever
            // path the remaining actions take.
            if (zigBeeSubDeviceTask) {
                sceneListModel.a(zigbeeSubDevTasks);
            }

            // Special tasks always go through the model. Otherwise, all-online scenes run locally.
            // A scene with offline members goes to the model when it still has actions and the
            // feature check passes, and falls back to local execution in any other case.
            if (hasSpecialTask) {
                sceneListModel.a((SceneMenuBean) sceneBean);
            } else {
                if (deviceGroupDpIssueTask) {
                    executeSceneTasks(sceneBean.getActions());
                } else if (!sceneBean.getActions().isEmpty() && SceneFeatureChecker.isSupported(activity)) {
                    sceneListModel.a((SceneMenuBean) sceneBean);
                } else {
                    executeSceneTasks(sceneBean.getActions());
                }
            }

            sceneBean.setActions(copyActions);
        } else {
            if (errorId != -1) {
                sceneListView.showToast(errorId);
            }
        }
    }

    /**
     * Sends each task straight to its device or group. Mesh device commands are delayed by the
     * task's index times 350 ms, so with tasks at index 0, 1 and 2 they fire at 0, 350 and 700 ms.
     * The index counts every task, not only mesh ones. Other commands are sent immediately.
     */
    private void executeSceneTasks(List<SceneTask> originActions) {
        for (int i = 0; i < originActions.size(); i++) {
            SceneTask sceneTask = originActions.get(i);
            if (TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue")) {
                final GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
                if (groupBean != null) {
                    final JSONObject deviceMap = new JSONObject(sceneTask.getExecutorProperty());
                    // Type-1 groups with a mesh id use the SIG mesh sender when the SDK knows that
                    // mesh id, and the Bluetooth mesh sender otherwise. All other groups use the
                    // plain group sender.
                    if (!TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                        if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                            DeviceCommandSender.sendSigMeshGroupCommand(groupBean, deviceMap.toJSONString());
                        } else {
                            DeviceCommandSender.sendBlueMeshGroupCommand(groupBean, deviceMap.toJSONString());
                        }
                    } else {
                        DeviceCommandSender.sendGroupCommand(groupBean, deviceMap.toJSONString());
                    }
                }
            } else if (SceneActionRegistry.getInstance().isDeviceAction(sceneTask.getActionExecutor())) {
                final DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                if (device != null) {

                    final JSONObject deviceMap = new JSONObject(sceneTask.getExecutorProperty());
                    // A BLE mesh device that is neither Bluetooth mesh nor SIG mesh gets no
                    // TimerTask, so no command is sent for it.
                    if (device.isBleMesh()) {
                        TimerTask timerTask = null;
                        if (device.isBlueMesh()) {
                            final TimerTask tme = new TimerTask() {
                                @Override
                                public void run() {
                                    DeviceCommandSender.sendBlueMeshCommand(device, deviceMap.toJSONString());
                                }
                            };
                            timerTask = tme;
                        } else if (device.isSigMesh()) {
                            final TimerTask tme = new TimerTask() {
                                @Override
                                public void run() {
                                    DeviceCommandSender.sendSigMeshCommand(device, deviceMap.toJSONString());
                                }
                            };
                            timerTask = tme;
                        }

                        if (null != timerTask) {
                            timer.schedule(timerTask, i * 350);
                        }

                    } else {
                        // IR tasks get a copy of the executor properties as a map; all other
                        // device tasks are sent as a JSON string.
                        if (TextUtils.equals("irIssueVii", sceneTask.getActionExecutor())) {
                            Map<String, Object> map = new HashMap<>();
                            map.putAll(sceneTask.getExecutorProperty());
                            DeviceCommandSender.sendIrCommand(device.devId, map);
                        } else {
                            DeviceCommandSender.sendCommand(device.devId, deviceMap.toJSONString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the gateway for a new local scene. A SIG mesh device uses its parent id, but only if
     * that parent is a known device. Other devices use their mesh id. An empty id sends nothing,
     * and the device's local online state chooses between the model's a and b calls.
     */
    private void dispatchDpIssue(SceneTask sceneTask, String sceneId) {
        String devId = sceneTask.getEntityId();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            String meshId;
            if (deviceBean.isSigMesh()) {
                meshId = deviceBean.getParentId();
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(meshId) == null) {
                    meshId = "";
                }
            } else {
                meshId = deviceBean.getMeshId();
            }

            if (!TextUtils.isEmpty(meshId)) {
                if (deviceBean.getIsLocalOnline()) {
                    sceneListModel.a(meshId, sceneId);
                } else {
                    sceneListModel.b(meshId, sceneId);
                }
            }
        }
    }

    public ArrayList<String> getSceneIds() {
        return sceneListModel.e();
    }

    /**
     * Replaces the shared static list for all instances, so later appends and clears act on the
     * new list.
     */
    public void setDefaultBgList(ArrayList<String> value) {
        defaultBgList = value;
    }

    public void resetSceneModel() {
        sceneListModel.d();
    }

    /**
     * Before opening the manual editor, the cached copy of the scene has its conditions replaced
     * by a single condition of entity type 99. A scene that is not in the cache is opened without
     * this change.
     */
    public void openManualEdit(SmartSceneBean sceneBean) {
        if (null == sceneBean) {
            return;
        }
        Intent intent = ManualEditActivity.a(activity);
        SmartSceneBean dataBean = SceneCacheManager.getInstance().getScene(sceneBean.getId());
        //Mark edit manual scene condition
        if (dataBean != null) {
            List<SceneCondition> list = new ArrayList<>();
            SceneCondition mc = new SceneCondition();
            mc.setEntityType(99);
            list.add(mc);
            dataBean.setConditions(list);
            SceneCacheManager.getInstance().updateScene(dataBean);
        }
        intent.putExtra("imageUri", sceneBean.getBackground());
        ActivityNavigator.navigate(activity, intent, 3, false);
    }

    public void openSmartAdd() {
        Intent intent = SmartAddActivity.a(activity);
        intent.putExtra("defaultBg", defaultBgList);
        ActivityNavigator.navigate(activity, intent, 3, false);
    }

    public void openSmartEdit(SmartSceneBean scene) {
        if (null == scene) {
            return;
        }
        // The cached scene is written back unchanged before the editor opens, so the editor reads
        // the cache's current copy.
        Intent intent = SmartEditActivity.newIntent(activity);
        SmartSceneBean data = SceneCacheManager.getInstance().getScene(scene.getId());
        if (data != null) {
            SceneCacheManager.getInstance().updateScene(data);
        }
        intent.putExtra("imageUri", scene.getBackground());
        ActivityNavigator.navigate(activity, intent, 3, false);
    }

    /**
     * Reacts only to type 909. It posts request 1000 when the model's f() returns false, and
     * reloads scenes in both cases.
     */
    @Override
    public void onEventMainThread(UiUpdateEvent event) {
        if (event.getType() == 909) {
            if (!sceneListModel.f()) {
                TuyaSdk.getEventBus().post(new SceneEventRequest(1000));
            }
            refreshScenes();
        }
    }

    public Map<String, SmartSceneBean> getSceneMap() {
        return sceneListModel.c();
    }


    @Override
    public void onEvent(SceneSelectEvent event) {
        sceneListModel.a(event.getId(), event.getType());
    }


    /**
     * Clears the shared background list, leaves the bus, destroys the model and unregisters every
     * listener and observer. Setting smartUpdateListener to null makes a second call skip that
     * step. Cancelling the timer drops any pending mesh commands.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != defaultBgList) {
            defaultBgList.clear();
        }
        TuyaSmartSdk.getEventBus().unregister(this);
        if (sceneListModel != null) {
            sceneListModel.onDestroy();
        }
        if (smartUpdateListener != null) {
            TuyaHomeSdk.getSceneManagerInstance().unRegisterSmartUpdateListener(smartUpdateListener);
            smartUpdateListener = null;
        }
        if (null != familyService) {
            familyService.b(familyChangeObserver);
        }

        if (null != deviceService) {
            deviceService.b(deviceServiceListener);
        }

        if (null != timer) {
            timer.cancel();
        }
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
    }

    /**
     * The statistics event is logged before any check. A home id of 0 or an unknown home returns
     * silently, non-admins get view f(), and admins open sorting only for type 0 or 1.
     */
    public void handleSortClick(int type) {
        if (null != statService) {
            statService.a("4JCV9KIyRh5GDTnfazwPP");
        }
        if (HomeManager.getCurrentHomeId() == 0) {
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(HomeManager.getCurrentHomeId()).getHomeBean();
        if (homeBean == null) {
            return;
        }
        if (homeBean.isAdmin()) {
            if (type == 0) {
                openSceneSort(0);
            } else if (type == 1) {
                openSceneSort(1);
            }
        } else {
            sceneListView.f();
        }
    }

    /**
     * Type 0 logs one statistics event and any other value logs the other; the type is passed to
     * the sort screen unchanged.
     */
    public void openSceneSort(int type) {
        if (type == 0) {

            if (null != statService) {
                statService.a("4CaLmZEldK93aOKPRq9YV");
            }
        } else {

            if (null != statService) {
                statService.a("4rq8QbbcR31aS27nxmkc3");
            }
        }
        Intent intent = new Intent(activity, SceneSortActivity.class);
        intent.putExtra("type", type);
        ActivityNavigator.navigate(activity, intent, 3, false);
    }

    /**
     * Unlike sorting, a home id of 0 calls view f(). Types 0 and 1 open the same add screen and
     * differ only in the logged statistics event; other types do nothing.
     */
    public void handleAddScene(int type) {
        if (HomeManager.getCurrentHomeId() == 0) {
            sceneListView.f();
            return;
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(HomeManager.getCurrentHomeId()).getHomeBean();
        if (homeBean == null) {
            return;
        }

        if (homeBean.isAdmin()) {
            if (type == 0) {

                if (null != statService) {
                    statService.a("4r9R9pVxNM9AkwTIIPvxV");
                }
                openSmartAdd();
            } else if (type == 1) {

                if (null != statService) {
                    statService.a("4sMshuPBw0LCqggndRDTo");
                }
                openSmartAdd();
            }
        } else {
            sceneListView.f();
        }
    }

    /**
     * The statistics event is chosen from the enabled state before the model's a(bean) runs.
     */
    public void toggleSceneEnabled(SmartSceneBean bean) {
        if (bean.isEnabled()) {
            if (null != statService) {
                statService.a("4E4qq5oF9Xtm4RS51VbIn");
            }
        } else {
            if (null != statService) {
                statService.a("4BLsLTOqS52dfV04KBOva");
            }
        }
        sceneListModel.a(bean);
    }

    /**
     * Opens the execution screen class named by SceneMainService. The built-in matrix execution
     * screen is used when the service is missing, returns an empty name, or names a class that
     * cannot be loaded. The scene map must be Serializable, because it is cast before being put in
     * the intent.
     */
    public void executeScene(SmartSceneBean sceneBean) {
        try {
            SceneMainService service = (SceneMainService)AppHolder.getInstance().getService(SceneMainService.class.getName());
            if (null != service && !TextUtils.isEmpty(service.b()) ) {
                Class clazz = Class.forName(service.b());
                Intent intent1 = new Intent(activity, clazz);
                intent1.putExtra("extra_execute_scene", JSONObject.toJSONString(sceneBean));
                intent1.putExtra("extra_scene_contain", (Serializable) getSceneMap());
                ActivityNavigator.navigate(activity, intent1, 5, false);
            } else {
                executeMatrixScene(sceneBean);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            executeMatrixScene(sceneBean);
        }

    }

    /**
     * Passes the scene as a fastjson string and the whole scene map, using request code 5 like the
     * service path.
     */
    private void executeMatrixScene(SmartSceneBean sceneBean) {
        Intent intent = new Intent(activity, MatrixSceneExecuteActivity.class);
        intent.putExtra("extra_execute_scene", JSONObject.toJSONString(sceneBean));
        intent.putExtra("extra_scene_contain", (Serializable) getSceneMap());
        ActivityNavigator.navigate(activity, intent, 5, false);
    }

    @Override
    public void onEvent(SceneVoiceEvent event) {
        if (event.isOpen()) {
            sceneListView.b();
        } else {
            sceneListView.a();
        }
    }

    public void openSpeech() {
        UrlRouter.open(UrlRouter.buildUrl(activity, "speech"));
        StatService statService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.a("44roGFQqs6YEKgldNr01u");
        }
    }

    /**
     * A scene with no conditions gets a single entity-type-99 condition, is marked top and is
     * written to the cache. A scene with more than one condition, or one condition of a type other
     * than 99, is enabled. Example: a scene whose only condition is type 99 matches neither branch
     * and is passed on unchanged. A null bean is passed as a null extra.
     */
    public void openRecommand(SmartSceneBean itemBean, int pos) {
        Intent intent = new Intent(activity, RecommandActivity.class);
        //Mark edit manual scene condition
        if (itemBean != null && (itemBean.getConditions() == null || itemBean.getConditions().isEmpty())) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition monitor = new SceneCondition();
            monitor.setEntityType(99);
            conditions.add(monitor);
            itemBean.setConditions(conditions);
            itemBean.setTop(true);
            SceneCacheManager.getInstance().updateScene(itemBean);
        } else if (itemBean != null && (itemBean.getConditions().size() > 1 || (itemBean.getConditions().size() == 1 && itemBean.getConditions().get(0).getEntityType() != 99))) {
            itemBean.setEnabled(true);
        }
        intent.putExtra("recommand_data", itemBean);
        intent.putExtra("recommand_type", pos);
        ActivityNavigator.navigate(activity, intent, 3, false);
    }

    public void refreshRecommendList() {
        sceneListModel.g();
    }

    /**
     * Maps the first tab to index 0 and any other tab to 1, passing false where the home-change
     * path passes true.
     */
    @Override
    public void onEvent(SceneTabEvent event) {
        if (event.isFirstTab) {
            sceneListView.a(0, false);
        } else {
            sceneListView.a(1, false);
        }
    }

    @Override
    public void onEvent(SceneRecommendEvent event) {
        refreshSceneCache();
    }

    public void openPersonalInfo() {
        UrlRouter.open(UrlRouter.buildUrl(activity, "personal_info"));
    }

    @Override
    public void onEvent(SceneNotInterestEvent event) {
        sceneListView.c(activity.getString(AppResources4.Strings.ty_scene_recom_not_interest_toast));
    }
}
