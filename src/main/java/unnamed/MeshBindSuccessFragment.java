/*
 * Success screen after mesh or gateway binding that returns the bound device ids to its caller.
 * Its presenter lists devices from JSON in the intent. finishMeshBinding packs the config type,
 * config id, gateway mesh id and every device id into result 211002. If any bound device is BLE
 * mesh, it first routes a meshScan action and keeps a loading dialog up for two seconds before
 * finishing. The handler and the dialog are cleaned up in onDestroy.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MeshBindSuccessFragment extends BaseBindSuccessFragment {

    private Handler handler;

    private Dialog loadingDialog;

    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        // The handler is created along with the presenter and is used later for the delayed finish
        // in finishMeshBinding.
        handler = new Handler();
        return new BindSuccessListPresenter(hostActivity, this);
    }

    @Override
    public void finishMeshBinding() {
        int configType = -1;
        String configId = "";

        if (hostActivity.getIntent() != null) {
            configType = hostActivity.getIntent().getIntExtra("configType", -1);
            configId = hostActivity.getIntent().getStringExtra("configId");
        }

        // Config type 3 clears the shared bind state. With no intent, the type stays -1 and the
        // state is left alone.
        if (configType == 3) {
            BindStateManager.getInstance().clear();
        }

        List<DevConfigFacadeBean> devs = configProvider.getConfigDevices();
        // If nothing was bound, the activity finishes without setting a result.
        if (devs == null || devs.size() == 0) {
            finishActivity();
            return;
        }


        if (getActivity() == null) {
            return;
        }
        final Intent data = new Intent();
        data.putExtra("devType", configType);
        data.putExtra("configId", configId);
        ArrayList<String> bindDeviceIds = new ArrayList<>();
        String gwId = "";
        // Only the first device sets the gateway id. If it is a ZigBee sub-device, its mesh id is
        // sent; otherwise meshId is an empty string.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devs.get(0).getDevId());
        if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
            gwId = deviceBean.getMeshId();
        }
        for (DevConfigFacadeBean bean : devs) {
            bindDeviceIds.add(bean.getDevId());
        }
        data.putExtra("meshId", gwId);
        data.putStringArrayListExtra("config_success_id_list", bindDeviceIds);
        if (containsBleMesh(bindDeviceIds)) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "meshScan");
            UrlRouter.execute(UrlRouter.makeBuilder(hostActivity, "meshAction", bundle));
            final Dialog dialog = LoadingDialogUtil.showLoadingDialog(hostActivity);
            loadingDialog = dialog;
            // The result is set after 2000 ms. If the fragment has been detached by then, only the
            // dialog is dismissed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().setResult(211002, data);
                    finishActivity();
                }
            }, 2000);
        } else {
            getActivity().setResult(211002, data);
            finishActivity();
        }


    }

    /**
     * Returns true at the first id whose cached DeviceBean is BLE mesh. Ids with no cached bean
     * are skipped.
     */
    private boolean containsBleMesh(ArrayList<String> bindDeviceIds) {
        for (String devId : bindDeviceIds) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null && deviceBean.isBleMesh()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending callbacks are removed so the delayed finish cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "FreeScanBindSuccessFragment";
    }

}
