/*
 * Backs the screen shown after pairing. It lists paired and failed devices, loads rooms through a
 * model that reports back via mHandler, lets the user rename devices and assign them to rooms, and
 * then finishes. The constructor registers on the SDK event bus and onDestroy unregisters, so the
 * two must run as a pair. collectDevices fills devIds, which refreshHomeAndDevices walks once
 * every room assignment started by addDevicesToRoom has answered. onConfigSuccess is left to
 * subclasses; it fires after a room result or error arrives, or when a bind-success event is
 * received.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigSuccessUpdateEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.global.model.ISuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BindDeviceSuccessPresenter extends BasePresenter implements DevConfigSuccessUpdateEvent {

    protected final Context context;
    protected final IBindDeviceSuccessView view;
    protected IBindDeviceSucModel model;
    /**
     * Accumulates each successfully paired id across collectDevices calls, without duplicates.
     */
    private List<String> devIds = new ArrayList();
    /**
     * Shared by the callbacks of one addDevicesToRoom call and reset to zero at the start of each
     * call.
     */
    private int completedCount = 0;

    public BindDeviceSuccessPresenter(Context context, IBindDeviceSuccessView view) {

        this.context = context;
        this.view = view;
        TuyaSdk.getEventBus().register(this);
        // Given mHandler so its results arrive in handleMessage. It must be created before
        // loadModel, which uses it.
        model = new RoomListModel(this.context, mHandler);
        loadModel();
    }

    public List<String> getDevIds() {

        return devIds;
    }

    public void showRenameDialog(final String devId, String name, final ISuccessCallback callback) {

        FamilyDialogUtils.showInputDialog(
                (Activity) context,
                context.getString(AppResources.StringIds.rename),
                "",
                name,
                context.getString(AppResources.StringIds.ty_cancel),
                context.getString(AppResources.StringIds.save),
                new FamilyDialogUtils.InputDialogListener() {

                    @Override
                    public boolean onConfirm(String s) {

                        // Null or empty input shows a toast and returns false instead of renaming.
                        if (s == null || s.length() == 0) {
                            ToastUtil2.showToast(context, DeviceResources.StringIds.device_name_is_null);
                            return false;
                        }
                        renameDevice2(devId, s, callback);
                        return true;
                    }
                });
    }

    public void loadModel() {

        model.a();
    }

    /**
     * Errors show a toast with the SDK's message. On success, the callback, if any, receives the
     * new name before the success toast appears.
     */
    private void renameDevice2(String devId, final String name, final ISuccessCallback callback) {

        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, new IResultCallback() {

            @Override
            public void onError(String code, String error) {

                ToastUtil2.showToast(context, context.getString(AppResources.StringIds.fail) + " " + error);
            }

            @Override
            public void onSuccess() {

                if (callback != null) {
                    callback.a(name);
                }
                ToastUtil2.showToast(context, context.getString(AppResources.StringIds.success));
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Message 5 carries a Result whose obj is the room list, and message 6 a Result with an
        // error. Both still call onConfigSuccess, so the flow continues either way. Message 11
        // only shows a status toast.
        switch (msg.what) {
            case 5:
                List<RoomBean> rooms = (List<RoomBean>) ((Result) msg.obj).obj;
                view.showRooms(rooms);
                onConfigSuccess();
                break;
            case 6:
                Result errorRespBeanResult = (Result) msg.obj;
                view.showError(errorRespBeanResult.error);
                onConfigSuccess();
                break;
            case 11:
                ToastUtil2.showMessage(context, context.getString(AppResources.StringIds.ty_ez_status_failed));
                break;
            default:
                break;
        }
        // Every message, handled or not, is also passed to the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Merges successful and failed devices into one list keyed by id. Successes are added first,
     * so a failure for an id already listed as a success is dropped. Example: successes A, A and
     * failures A, B give A as a success and B as a failure, and devIds gains A.
     */
    protected void collectDevices(List<DeviceBean> deviceBeens, List<ConfigErrorRespBean> errorRespBeens) {

        List<DevConfigFacadeBean> devConfigFacadeBeen = new ArrayList<>();
        Map<String, DevConfigFacadeBean> saveDeviceBeens = new HashMap();
        if (deviceBeens != null) {
            for (DeviceBean deviceBean : deviceBeens) {
                // 同一路设备只出现一次
                if (!saveDeviceBeens.containsKey(deviceBean.getDevId())) {
                    DevConfigFacadeBean bean = new DevConfigFacadeBean();
                    bean.setDevId(deviceBean.getDevId());
                    bean.setIconUrl(deviceBean.getIconUrl());
                    bean.setName(deviceBean.getName());
                    devConfigFacadeBeen.add(bean);
                    saveDeviceBeens.put(deviceBean.getDevId(), bean);
                }
                // Unlike the map, devIds persists across calls, so the contains check keeps it
                // free of repeats.
                if (devIds != null && !devIds.contains(deviceBean.getDevId())) {
                    devIds.add(deviceBean.getDevId());
                }
            }
        }

        if (errorRespBeens != null) {
            for (ConfigErrorRespBean bean : errorRespBeens) {
                // 同一路设备只出现一次
                if (!saveDeviceBeens.containsKey(bean.getId())) {
                    DevConfigFacadeBean facadeBean = new DevConfigFacadeBean();
                    facadeBean.setName(bean.getName());
                    facadeBean.setFailStatus(bean.getErrorMsg());
                    facadeBean.setIconUrl(bean.getIconUrl());
                    facadeBean.setDevId(bean.getId());
                    facadeBean.setErrorCode(bean.getErrorCode());
                    devConfigFacadeBeen.add(facadeBean);
                    saveDeviceBeens.put(bean.getId(), facadeBean);
                }
            }
        }
        L.logInLocal("BindDeviceSuccessPresenter", "devConfigFacadeBeen is: " + JSONObject.toJSONString(devConfigFacadeBeen));
        view.showDevices(devConfigFacadeBeen);
    }

    public abstract void onConfigSuccess();

    /**
     * Starts one addDevice request per entry and counts the answers. Whichever callback brings
     * completedCount up to the map size calls onAddFinished with the failure total. Example: three
     * entries with one error end in onAddFinished(1).
     */
    public void addDevicesToRoom(final HashMap<String, Long> deviceRoomMap) {

        Iterator<Map.Entry<String, Long>> iterator = deviceRoomMap.entrySet().iterator();

        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals yet must increment it.
        final int[] failedCount = {0};
        completedCount = 0;
        view.showLoading(true);
        // With no entries, no callback would ever fire, so it finishes at once to clear the
        // loading state.
        if (deviceRoomMap.isEmpty()) {
            onAddFinished(0);
            return;
        }
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            String devId = entry.getKey();
            TuyaHomeSdk.newRoomInstance(entry.getValue().longValue()).addDevice(devId, new IResultCallback() {

                @Override
                public void onError(String code, String error) {

                    failedCount[0]++;
                    completedCount++;
                    if (completedCount == deviceRoomMap.size()) {
                        onAddFinished(failedCount[0]);
                    }
                }

                @Override
                public void onSuccess() {

                    completedCount++;
                    if (completedCount == deviceRoomMap.size()) {
                        onAddFinished(failedCount[0]);
                    }
                }
            });
        }
    }

    /**
     * Looks up the homepage and device services and skips any that is missing. The device service
     * is called once per id in devIds.
     */
    private void refreshHomeAndDevices() {

        AbsHomepageService homepageService = (AbsHomepageService) ServiceManager.getInstance().findService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.b();
        }

        AbsDeviceService deviceService = (AbsDeviceService) ServiceManager.getInstance().findService(AbsDeviceService.class.getName());
        if (deviceService != null && devIds != null && devIds.size() > 0) {
            for (String devId : devIds) {
                deviceService.b(devId);
            }
        }
    }

    /**
     * Zero failures refresh and close straight away. Otherwise the failure count is formatted into
     * a dialog, where confirm does the same and cancel leaves the screen as it is.
     */
    private void onAddFinished(int fialeCount) {

        view.showLoading(false);
        if (fialeCount == 0) {
            refreshHomeAndDevices();
            view.finishMeshBinding();
        } else {
            String content = context.getString(AppResources.StringIds.ty_config_dev_fialed_count);
            String contentStr = String.format(content, fialeCount);
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                    context.getString(AppResources.StringIds.ty_simple_confirm_title),
                    contentStr,
                    new FamilyDialogUtils.ConfirmAndCancelListener()
                    {
                        @Override
                        public void onConfirmClick()
                        {
                            refreshHomeAndDevices();
                            view.finishMeshBinding();
                        }

                        @Override
                        public void onCancelClick()
                        {
                        }
                    });
        }
    }

    /**
     * A null id only shows a toast. Otherwise it routes to the feedback page with the id, its
     * source and a type in the bundle.
     */
    public void openFeedback(String devId)
    {
        if (devId == null) {
            ToastUtil2.showToast(context, AppResources.StringIds.ty_config_id_not_found);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("hdId", devId);
            bundle.putString("extra_from", "choose_feedback");
            bundle.putInt("hdType", 8);
            UrlRouter.execute(
                    UrlRouter.makeBuilder(context, "add_feedback").putExtras(bundle));
        }
    }

    /**
     * A bind-success event triggers onConfigSuccess the same way a room result does.
     */
    @Override
    public void onEvent(BindSuccessEvent event) {

        onConfigSuccess();
    }
}
