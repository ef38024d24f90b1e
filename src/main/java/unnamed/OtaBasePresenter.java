/*
 * Base presenter for a firmware-upgrade screen. It holds a device handle, a view and a model that
 * the subclass builds, and it turns the model's numeric status actions into four upgrade hooks.
 * Before an upgrade it can run a Wi-Fi signal check. queryWifiSignal asks the model whether the
 * device reports signal strength, and handleRssiSupport decides whether to measure.
 * requestWifiSignal then races the device's reply against a delayed handler message, and a
 * one-count latch lets only the first of the two act. Each path that lets the check pass ends in
 * onSignalUnsuitable, which subclasses override to continue.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class OtaBasePresenter extends BasePresenter implements IOTAView.IOTAControlModel {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context context;
    protected IOtaUpdateView view;
    protected OtaBaseModel updater;
    protected ITuyaDevice device;
    protected String devId;
    /**
     * One-count latch used as a once-only flag between the signal reply and message 100. It is
     * only counted down and checked in this class, not awaited. It is replaced on each
     * requestWifiSignal and nulled in onDestroy.
     */
    protected CountDownLatch signalLatch;

    public OtaBasePresenter(Context context, String devId, IOtaUpdateView view) {
        this.context = context;
        this.device = TuyaHomeSdk.newDeviceInstance(devId);
        this.devId = devId;
        this.view = view;
        // createUpdater runs inside this constructor, before any subclass field initializers, so
        // an override can rely only on its arguments and on state set up by BasePresenter.
        this.updater = this.createUpdater(context, devId, view);
    }

    public abstract OtaBaseModel createUpdater(Context context, String devId, IOtaUpdateView view);

    @Override
    public void onStatusChanged(int action, int otaType, String devId, Object object) {
        // Actions 0 to 3 map to the started, progress, failed and succeeded hooks; any other
        // action is ignored here and left to subclass overrides such as the action 10 handling in
        // OtaNormalPresenter.
        switch (action) {
            case 0:
                this.onUpgradeStarted(otaType, devId, object);
                break;
            case 1:
                this.onUpgradeProgress(otaType, devId, object);
                break;
            case 2:
                this.onUpgradeFailed(otaType, devId, object);
                break;
            case 3:
                this.onUpgradeSucceeded(otaType, devId, object);
        }

    }

    public abstract void onUpgradeStarted(int otaType, String devId, Object object);

    public abstract void onUpgradeProgress(int otaType, String devId, Object object);

    public abstract void onUpgradeFailed(int otaType, String devId, Object object);

    public abstract void onUpgradeSucceeded(int otaType, String devId, Object object);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 100: no Wi-Fi signal arrived within the wait time
            case 100:
                L.d(this.TAG, "OTA_QUERY_RSSI");
                // The count is still 1 only if no signal reply arrived. The message is not
                // cancelled when a reply comes, so a late firing finds a count of 0 and does
                // nothing.
                if (this.signalLatch != null && this.signalLatch.getCount() > 0L) {
                    L.d(this.TAG, "not received signal");
                    this.signalLatch.countDown();
                    this.view.hideSignalChecking();
                    this.onSignalUnsuitable();
                }
        }

        return super.handleMessage(msg);
    }

    /**
     * Hook reached when the signal check lets the upgrade go on: no support data, unsupported,
     * disabled, timed out, strong enough or confirmed in the dialog. It does nothing here.
     */
    public void onSignalUnsuitable() {
    }

    /**
     * Formats a byte count with two decimals, rounding half up. For example, 512 gives "512B",
     * 1536 gives "1.50KB" and 1572864 gives "1.50MB". Negative sizes fall through to the MB
     * branch.
     */
    public String formatSize(long size) {
        if (size >= 0L && size < 1024L) {
            return size + "B";
        } else {
            double kb;
            DecimalFormat decimalFormat;
            if (size >= 1024L && size < 1048576L) {
                kb = (double) size;
                decimalFormat = new DecimalFormat("#.00");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                return decimalFormat.format(kb / 1024.0D) + "KB";
            } else {
                kb = (double) size;
                decimalFormat = new DecimalFormat("#.00");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                return decimalFormat.format(kb / 1048576.0D) + "MB";
            }
        }
    }

    public boolean isSignalCheckEnabled() {
        return true;
    }

    public void queryWifiSignal() {
        // The anonymous callback forwards success to the presenter's handleRssiSupport through its
        // own method of the same name. On error it hides the checking and loading indicators and
        // shows the error text in a dialog whose buttons only close it, so the upgrade is not
        // started.
        this.updater.fetchRssiSupport(this.devId, new ITuyaResultCallback<RssiSupportBean>() {
            @Override
            public void onSuccess(RssiSupportBean result) {
                this.handleRssiSupport(result);
            }

            @Override
            public void onError(String code, String error) {
                view.hideSignalChecking();
                view.hideLoading();
                view.showConfirmDialog("", error, "", context.getString(OtaR.string.ota_I_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        return true;
                    }
                });
            }

            public void handleRssiSupport(RssiSupportBean result) {
                OtaBasePresenter.this.handleRssiSupport(result);
            }
        });
    }

    public void handleRssiSupport(RssiSupportBean result) {
        // A null result, an unsupported device or a disabled check all skip the measurement and go
        // straight to onSignalUnsuitable. Otherwise result.getValue() becomes the threshold passed
        // to requestWifiSignal.
        if (result == null) {
            this.onSignalUnsuitable();
        } else if (result.isSupported() && this.isSignalCheckEnabled()) {
            this.view.showSignalChecking();
            this.requestWifiSignal(result.getValue());
        } else {
            this.onSignalUnsuitable();
        }

    }

    public void requestWifiSignal(int defaultValue) {
        L.d(this.TAG, "defaultValue:" + defaultValue);
        if (this.device == null) {
            this.device = TuyaHomeSdk.newDeviceInstance(this.devId);
        }

        // The fresh latch and the 2000 ms message 100 start the race. Whichever of reply or
        // timeout sees a count of 1 first counts it down, and the other is then ignored.
        this.signalLatch = new CountDownLatch(1);
        this.mHandler.sendEmptyMessageDelayed(100, 2000L);
        this.device.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String s) {
                L.d(OtaBasePresenter.this.TAG, "signal received:");
                // ignore the signal once the wait has already ended
                if (OtaBasePresenter.this.signalLatch != null && OtaBasePresenter.this.signalLatch.getCount() >= 1L) {
                    OtaBasePresenter.this.signalLatch.countDown();
                    L.d(OtaBasePresenter.this.TAG, "signal:" + s);
                    // The reply is parsed as an integer, so a non-numeric value throws after the
                    // latch has already been counted down, and the pending timeout then does
                    // nothing.
                    int retValue = Integer.valueOf(s).intValue();
                    // A reading above zero or above the threshold passes. For example, with
                    // threshold -70 a reading of -60 continues at once, while -80 falls to the
                    // else branch and shows the weak-signal dialog.
                    if (retValue > 0 || retValue > defaultValue) {
                        OtaBasePresenter.this.view.hideSignalChecking();
                        OtaBasePresenter.this.onSignalUnsuitable();
                    } else if (retValue <= defaultValue) {
                        OtaBasePresenter.this.view.showConfirmDialog((String) null, OtaBasePresenter.this.context.getString(OtaR.string.ota_wifi_signal_weak_tips), OtaBasePresenter.this.context.getString(OtaR.string.ota_I_know), OtaBasePresenter.this.context.getString(OtaR.string.ota_still_update), new BooleanConfirmAndCancelListener() {
                            // Confirming continues through onSignalUnsuitable; cancelling only
                            // hides the indicators and leaves the upgrade unstarted.
                            @Override
                            public boolean onConfirm(Object object) {
                                OtaBasePresenter.this.view.hideSignalChecking();
                                OtaBasePresenter.this.onSignalUnsuitable();
                                return true;
                            }

                            @Override
                            public boolean onCancel(Object object) {
                                OtaBasePresenter.this.view.hideSignalChecking();
                                OtaBasePresenter.this.view.hideLoading();
                                return true;
                            }
                        });
                    }

                }
            }

            // A failed request is ignored here; the pending message 100 then ends the wait after 2
            // s and lets the upgrade continue.
            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * Compares cls with the class name of the top activity of the most recent task. A null
     * context, an empty cls or an empty task list give false.
     */
    public boolean isActivityOnTop(Context context, String cls) {
        if (context != null && !TextUtils.isEmpty(cls)) {
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName componentName = list.get(0).topActivity;
                if (cls.equals(componentName.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the latch cleared, a later signal reply or message 100 fails its latch check and
        // does nothing.
        this.signalLatch = null;
    }
}
