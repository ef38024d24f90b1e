/*
 * Binds sub-devices through a chosen gateway. stopAdding gets an activation token for the current
 * home, then starts a gateway activator with a timeout value of 120. Activator callbacks record
 * devices and errors in BindStateManager and are ignored while paused is set. How results leave
 * depends on the host: under GatewayListActivity they are posted as code 40001 or 40002; under
 * FreeScanDeviceBindActivity the ApBindFragment finishes with a bundle holding configId and a
 * success flag. Every failure step, from a bad home id to activator errors, goes through
 * startDeviceConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class GwDevBindPresenter extends BindDevicePresenter {
    private ITuyaActivator activator;
    private Bundle bundle;
    private Fragment fragment;
    private HgwBean hgwBean;
    /**
     * Set after the first 1007 success post, and read by handleBack to decide whether to record
     * tracking.
     */
    private boolean notifiedGatewayList = false;
    private String configId;
    private Context appContext;

    public GwDevBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        this.fragment = fragment;
        Bundle arguments = fragment.getArguments();
        // Both values come from the fragment's arguments, which must be set before this presenter
        // is built; otherwise getArguments returns null and the constructor throws.
        hgwBean = arguments.getParcelable("hgwBean");
        configId = fragment.getArguments().getString("configId");
        appContext = activity.getApplicationContext();
        bundle = new Bundle();
    }

    @Override
    public void stopAdding() {
        long homeId = ((AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
        // A value of -1 means there is no current home; the method fails before the base
        // stopAdding runs, and no token is requested.
        if (homeId == -1) {
            startDeviceConfig("data error", "homeId is error");
            return;
        }
        super.stopAdding();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // A null or empty token is handled the same as a failed token request.
                if (TextUtils.isEmpty(token)) {
                    startDeviceConfig("data error", "token is error");
                    return;
                }
                TuyaGwActivatorBuilder builder = new TuyaGwActivatorBuilder()
                        .setContext(appContext)
                        .setToken(token)
                        .setHgwBean(hgwBean)
                        .setTimeOut(120)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                // While paused is set, for example by finishConfig, callbacks from
                                // the activator are dropped.
                                if (paused) {
                                    return;
                                }
                                L.d("GatewayDevBindPresenter", "errorCode: " + errorCode + " errorMsg: " + errorMsg);
                                startDeviceConfig(errorCode, errorMsg);
                                // The error is also stored, so the success screen receives it
                                // among the config errors.
                                BindStateManager.getInstance().updateConfigErrors(errorCode, errorMsg);
                            }

                            @Override
                            public void onActiveSuccess(final DeviceBean deviceBean) {
                                if (paused) {
                                    return;
                                }
                                L.d("GatewayDevBindPresenter", "deviceBean: " + deviceBean.getDevId());
                                // The device is stored before onDeviceAdded posts its result, so
                                // the success screen can find it in the shared state.
                                BindStateManager.getInstance().addDevice(deviceBean);
                                onDeviceAdded(deviceBean.getDevId());
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                if (paused) {
                                    return;
                                }
                                L.e("GatewayDevBindPresenter", "s=" + step);
                                // Only the device_find step is acted on; its data is cast to a
                                // String and passed to onDeviceFound.
                                switch (step) {
                                    case "device_find":
                                        onDeviceFound((String) data);
                                        break;
                                }
                            }
                        });
                // The activator is kept in a field so that error paths, finishConfig and onDestroy
                // can stop or release it.
                activator = TuyaHomeSdk.getActivatorInstance().newGwActivator(builder);
                activator.start();
            }

            @Override
            public void onFailure(String errorCode, String error) {
                startDeviceConfig(errorCode, error);
            }
        });

    }

    @Override
    protected void startDeviceConfig(String code, String messageObj) {
        // error 1007 is handled the same way as a successful bind
        if ("1007".equals(code)) {
            // With a gateway list host, the first 1007 posts the success code and later ones post
            // an empty event. With a free-scan host whose fragment is an ApBindFragment, the
            // fragment finishes successfully with configId. Other hosts get nothing.
            if (activity instanceof GatewayListActivity) {
                if (notifiedGatewayList) {
                    EventPoster.postEmpty();
                    return;
                }
                EventPoster.postCode(40001);
                notifiedGatewayList = true;
            } else if (activity instanceof FreeScanDeviceBindActivity && fragment instanceof ApBindFragment) {
                bundle.putString("configId", configId);
                ((ApBindFragment) fragment).finishWithResult(bundle, true);
            }
        } else {
            // Any other code stops the activator if one was started; a failure before the token
            // arrived leaves it null.
            if (activator != null) {
                activator.stop();
            }
            if (activity instanceof GatewayListActivity) {
                EventPoster.postCode(40002);
            } else if (activity instanceof FreeScanDeviceBindActivity) {
                // A fresh bundle drops any earlier values, so the failure result carries only
                // configId.
                bundle = new Bundle();
                bundle.putString("configId", configId);
                ((ApBindFragment) fragment).finishWithResult(bundle, false);
            }
        }
    }

    @Override
    public void finishConfig() {
        // paused is set first so that callbacks arriving while the activator stops are ignored.
        paused = true;
        if (activator != null) {
            activator.stop();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onExit() {
        // Code 30003 is the code that GwConfigPresenter handles by calling onBindExit.
        EventPoster.postCode(30003);
    }

    @Override
    public void onDeviceAdded(String devId) {
        // The base class handles the device first. The result then goes out the same way as a 1007
        // success, except that notifiedGatewayList is not set.
        super.onDeviceAdded(devId);
        if (activity instanceof GatewayListActivity) {
            EventPoster.postCode(40001);
        } else if (activity instanceof FreeScanDeviceBindActivity && fragment instanceof ApBindFragment) {
            bundle.putString("configId", configId);
            ((ApBindFragment) fragment).finishWithResult(bundle, true);
        }
    }

    @Override
    public void onDestroy() {
        // The activator is null if no token ever arrived.
        if (activator != null) {
            activator.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void handleBack() {
        super.handleBack();

        // Tracking value 2 is recorded only if, after the base back handling, the presenter is
        // inactive and a 1007 success was posted.
        if (!active && notifiedGatewayList) {
            BindTrackHelper.record(2);
        }
    }
}
