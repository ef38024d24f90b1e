/*
 * Follows the run of one scene and reports progress for each task. The constructor registers a
 * data-point listener on each distinct device the scene's actions target, using a plain, Bluetooth
 * mesh or SIG mesh instance, and keeps those instances so onDestroy can unregister them. getTasks
 * builds the task wrappers once from the actions, attaching each delay action to the next task and
 * filling two parallel delay lists. Listener callbacks and the timeout checks all read and mark
 * the shared taskWrappers list, posting message 909 with a task index through the handler. Until
 * getTasks has run that list is empty, so updates mark nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class SceneExecuteModel extends BaseModel implements ISceneExecuteModel {

    /**
     * Mesh instances from both mesh registrations, kept only so unregisterListeners can detach
     * their listeners.
     */
    private List<ITuyaBlueMeshDevice> blueMeshDevices = new ArrayList<>();

    /**
     * Non-mesh device instances created by registerDevice, detached in unregisterListeners.
     */
    private List<ITuyaDevice> devices = new ArrayList<>();

    private SmartSceneBean scene;

    /**
     * Filled lazily by getTasks. Callbacks and timeout checks iterate this same list, so its order
     * defines the index sent with message 909.
     */
    private List<SceneTaskWrapper> taskWrappers;

    /**
     * Delay lengths in seconds, parallel to delayTasks: entry i is the wait before delayTasks
     * entry i.
     */
    private List<Integer> delayTimes = new ArrayList<>();

    /**
     * Wrappers that follow a delay action, in action order. It can hold wrappers that getTasks
     * leaves out of taskWrappers.
     */
    private List<SceneTaskWrapper> delayTasks = new ArrayList<>();

    public SceneExecuteModel(Context context, SafeHandler handler, SmartSceneBean scene) {
        super(context, handler);
        this.scene = scene;
        taskWrappers = new ArrayList<>();
        registerDevices();
    }

    // 注册设备的DP监听，用于判断任务是否执行成功
    private void registerDevices() {
        List<SceneTask> actions = scene.getActions();

        List<String> mRegisteredIds = new ArrayList<>();
        if (actions != null) {
            for (SceneTask item : actions) {
                String entityId = item.getEntityId();
                // Group actions get no listener of their own.
                if (TextUtils.equals("deviceGroupDpIssue", item.getActionExecutor())) {
                    continue;
                }
                // A null or empty entity id is looked up as the empty string. Only ids that
                // resolve to a device bean are registered.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(TextUtils.isEmpty(entityId) ? "" : entityId);
                if (deviceBean != null) {
                    // Deduplication is by entity id, not mesh id, so two nodes in one mesh each
                    // create their own mesh instance.
                    if (!mRegisteredIds.contains(entityId)) {
                        // Mesh devices are listened to through their mesh by mesh id. A mesh
                        // device that is neither Bluetooth mesh nor SIG mesh gets no listener but
                        // is still recorded as registered.
                        if (deviceBean.isBleMesh()) {
                            if (deviceBean.isBlueMesh()) {
                                registerBlueMeshDevice(deviceBean.getMeshId());
                            } else if (deviceBean.isSigMesh()) {
                                registerSigMeshDevice(deviceBean.getMeshId());
                            }
                        } else {
                            registerDevice(entityId);
                        }
                        mRegisteredIds.add(entityId);

                    }
                }
            }
        }

    }

    private void registerDevice(String devId) {
        ITuyaDevice iTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        iTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {
                L.e("DPUPDATE", "devId：" + devId + ":" + dps);
                for (SceneTaskWrapper task : taskWrappers) {
                    // Any non-empty data-point report from the device counts as success for every
                    // wrapper of that device. The reported values are not compared with the task's
                    // values.
                    if (task.getEntityId().equals(devId) && !TextUtils.isEmpty(dps)) {
                        task.setExecuteSuccess(true);
                        // The index sent is that of the first wrapper equal to task, as returned
                        // by indexOf.
                        mHandler.sendMessage(MessageFactory.create(909, taskWrappers.indexOf(task)));
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        devices.add(iTuyaDevice);
    }


    private void registerBlueMeshDevice(String meshId) {
        ITuyaBlueMeshDevice gatewayDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        gatewayDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dps, boolean isRawDp) {
                L.e("DPUPDATE_MESH", "devId：" + nodeId + ":" + dps + ":" + isRawDp);
                for (SceneTaskWrapper task : taskWrappers) {
                    String entityId = task.getEntityId();
                    // Mesh reports carry a node id, so each wrapper's device is looked up again
                    // and its node id compared. This lookup runs for every wrapper on every
                    // report.
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), nodeId) && !TextUtils.isEmpty(dps)) {
                        task.setExecuteSuccess(true);
                        mHandler.sendMessage(MessageFactory.create(909, taskWrappers.indexOf(task)));
                    }
                }

            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }

            @Override
            public void onDevInfoUpdate(String currentMeshId) {

            }

            @Override
            public void onRemoved(String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String currentMeshId, boolean status) {

            }

            @Override
            public void onStatusChanged(List<String> nodeIds, List<String> onlines, String otaUpgradeId) {

            }
        });
        blueMeshDevices.add(gatewayDevice);
    }

    private void registerSigMeshDevice(String meshId) {
        ITuyaBlueMeshDevice device = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
        device.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dps, boolean isRawDp) {
                L.e("DPUPDATE_SIGMESH", "devId：" + nodeId + ":" + dps + ":" + isRawDp);
                for (SceneTaskWrapper task : taskWrappers) {
                    String entityId = task.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                    // Same node-id matching as the Bluetooth mesh listener, applied to SIG mesh
                    // reports.
                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), nodeId) && !TextUtils.isEmpty(dps)) {
                        task.setExecuteSuccess(true);
                        mHandler.sendMessage(MessageFactory.create(909, taskWrappers.indexOf(task)));
                    }

                }
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }

            @Override
            public void onDevInfoUpdate(String currentMeshId) {

            }

            @Override
            public void onRemoved(String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String currentMeshId, boolean status) {

            }

            @Override
            public void onStatusChanged(List<String> nodeIds, List<String> onlines, String otaUpgradeId) {

            }
        });
        blueMeshDevices.add(device);
    }

    /**
     * Only detaches listeners. The instance lists are not cleared.
     */
    private void unregisterListeners() {
        if (!devices.isEmpty()) {
            for (ITuyaDevice iTuyaDevice : devices) {
                iTuyaDevice.unRegisterDevListener();
            }
        }
        if (!blueMeshDevices.isEmpty()) {
            for (ITuyaBlueMeshDevice device : blueMeshDevices) {
                device.unRegisterMeshDevListener();
            }
        }
    }

    @Override
    public List<Integer> getDelayTimes() {
        // Returns the live list, which stays empty until getTasks has run.
        return delayTimes;
    }

    @Override
    public List<SceneTaskWrapper> getDelayTasks() {
        return delayTasks;
    }

    // 获取任务列表，过滤掉不支持的任务类型
    @Override
    public List<SceneTaskWrapper> getTasks() {
        // Wrappers are built only when the list is empty. Later calls return the cached list
        // without rereading the scene.
        if (taskWrappers.isEmpty()) {
            List<SceneTask> actions = scene.getActions();
            if (actions != null) {
                boolean hasDelay = false;
                // delaySecond and deleyTime hold the latest delay until a following non-delay
                // action consumes them.
                int delaySecond = 0;
                String deleyTime = null;
                for (SceneTask item : actions) {
                    if (TextUtils.equals(item.getActionExecutor(), "delay")) {
                        hasDelay = true;
                        // Both values are cast to String, so a non-string value throws
                        // ClassCastException.
                        String minutes = (String) item.getExecutorProperty().get("minutes");
                        String second = (String) item.getExecutorProperty().get("seconds");
                        // A missing or "0" part is left out of the text. For example, minutes "0"
                        // and seconds "5" give "5" plus the second unit.
                        if (!TextUtils.isEmpty(minutes) && !TextUtils.equals(minutes, "0")) {
                            deleyTime = minutes + mContext.getString(R.string.scene_time_unit_minute);
                        }

                        if (!TextUtils.isEmpty(second) && !TextUtils.equals(second, "0")) {
                            deleyTime = (deleyTime == null ? "" : deleyTime) + second + mContext.getString(R.string.scene_time_unit_second);
                        }
                        // For example, minutes "1" and seconds "30" give 1 * 60 + 30 = 90 seconds.
                        // Non-numeric text throws NumberFormatException.
                        delaySecond = (TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes)) * 60 + (TextUtils.isEmpty(second) ? 0 : Integer.parseInt(second));
                        continue;
                    }
                    // Every non-delay action gets a wrapper that starts as not successful.
                    SceneTaskWrapper wrapper = new SceneTaskWrapper(item);
                    wrapper.setExecuteSuccess(false);
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(wrapper.getEntityId());
                    if (deviceBean != null) {
                        wrapper.setDevIconUrl(deviceBean.getIconUrl());
                        if (TextUtils.isEmpty(wrapper.getEntityName())) {
                            wrapper.setEntityName(deviceBean.getName());
                        }
                        if (deviceBean.isBleMesh()) {
                            // Mesh devices that MeshOnlineHelper reports online are counted
                            // successful at once, without waiting for a data-point update.
                            boolean isOnline = MeshOnlineHelper.isOnline(deviceBean);
                            wrapper.setOnline(isOnline);
                            if (isOnline) {
                                wrapper.setExecuteSuccess(true);
                            }
                        } else {
                            wrapper.setOnline(deviceBean.getIsOnline());
                        }
                    } else {
                        wrapper.setDevIconUrl("");
                    }
                    if (TextUtils.equals(wrapper.getActionExecutor(), "deviceGroupDpIssue")) {
                        // Group entity ids must be numeric text, or parseLong throws. A group icon
                        // replaces any device icon set above.
                        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(item.getEntityId()));
                        if (groupBean != null && groupBean.getIconUrl() != null) {
                            wrapper.setDevIconUrl(groupBean.getIconUrl());
                        }
                    }

                    // The pending delay attaches only to this action, and a delay with no
                    // following action is never recorded. For example, actions [delay 90s, A, B]
                    // put only A in delayTasks and 90 in delayTimes.
                    if (hasDelay) {
                        wrapper.setDelay(true);
                        wrapper.setDeleyTime(deleyTime);
                        deleyTime = null;
                        delayTimes.add(delaySecond);
                        // This runs before the support check below, so a delayed wrapper of an
                        // unsupported type stays in delayTasks.
                        delayTasks.add(wrapper);
                        delaySecond = 0;
                        hasDelay = false;
                    }
                    // Unsupported executors are left out of the returned list even though they
                    // were wrapped above.
                    if (SceneActionRegistry.getInstance().isSupported(wrapper.getActionExecutor())) {
                        taskWrappers.add(wrapper);
                    }

                }
            }
        }
        return taskWrappers;
    }

    @Override
    public boolean checkTimeOut() {
        // Flags every task whose device is known and online but not yet successful. Tasks with
        // offline devices, or with no device bean, are never flagged.
        boolean isTimeOut = false;
        if (taskWrappers != null) {
            for (SceneTaskWrapper task : taskWrappers) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean != null && deviceBean.getIsOnline() && !task.isExecuteSuccess()) {
                    task.setTimeOut(true);
                    isTimeOut = true;
                }
            }
        }
        return isTimeOut;
    }

    @Override
    public boolean checkTimeOut(String entityId) {
        boolean isTimeOut = false;
        if (taskWrappers != null) {
            for (SceneTaskWrapper task : taskWrappers) {
                if (TextUtils.equals(entityId, task.getEntityId())) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                    if (deviceBean != null && deviceBean.getIsOnline() && !task.isExecuteSuccess()) {
                        task.setTimeOut(true);
                        isTimeOut = true;
                    }
                }

            }
        }
        return isTimeOut;
    }

    @Override
    public String getSceneName() {
        return scene.getName();
    }

    @Override
    public void finishDelay(SceneTaskWrapper wrapper) {
        if (taskWrappers != null) {
            for (SceneTaskWrapper task : taskWrappers) {
                // A wrapper is matched by both entity id and task id, so other tasks on the same
                // device keep their delay state.
                if (TextUtils.equals(wrapper.getEntityId(), task.getEntityId()) && TextUtils.equals(wrapper.getId(), task.getId())) {
                    task.setDelayFinish(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches every listener the constructor attached.
        unregisterListeners();
    }

}
