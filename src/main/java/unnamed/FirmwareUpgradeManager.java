/*
 * Tracks a firmware upgrade for one device through the SDK's OTA object and reports its state as
 * dp events. getInstance keeps a single manager and replaces it whenever a different device id is
 * asked for, and the constructor looks up the device and wires the OTA listener. a() fetches
 * upgrade info and caches it for b(). The listener reports progress, success and failure, timing
 * the upgrade from the first progress callback. c() drops the shared instance.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareUpgradeManager implements IIPCOTAManager {

    /**
     * Holds the last percentage from onProgress and is reset to 0 on success or failure.
     */
    private int progress = 0;
    private ITuyaOta ota;
    private DeviceBean deviceBean;
    private CameraUpgradeInfoBean upgradeInfo;
    /**
     * Shared by all callers and holds the manager for the device id requested last.
     */
    private static volatile FirmwareUpgradeManager instance;
    /**
     * Holds the milliseconds of the first progress callback; 0 means no upgrade is being timed.
     */
    private long startTime = 0;

    /**
     * Asking for a different device id replaces the shared manager, but callers that still hold
     * the old one keep using it.
     */
    public static FirmwareUpgradeManager getInstance(String devId) {
        if (instance == null || !instance.deviceBean.getDevId().equals(devId)) {
            synchronized (FirmwareUpgradeManager.class) {
                if (instance == null || !instance.deviceBean.getDevId().equals(devId)) {
                    instance = new FirmwareUpgradeManager(devId);
                }
            }
        }
        return instance;
    }

    /**
     * Throws RuntimeException when devId is null or the SDK has no cached device for it. The
     * listener field is already set here, because field initializers run before the constructor
     * body.
     */
    private FirmwareUpgradeManager(String devId) {
        if (devId == null) {
            throw new RuntimeException(" devId is null");
        }
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            throw new RuntimeException(" deviceBean is null");
        }
        ota = TuyaHomeSdk.newOTAInstance(devId);
        ota.setOtaListener(listener);
    }

    /**
     * Does nothing without an OTA object or a device. On success only the first entry of the
     * returned list is used. The cached info is rebuilt when none exists or when that entry's
     * upgrade status is 1; otherwise only its info bean is refreshed. Failures are only logged.
     */
    @Override
    public void a() {
        if (ota == null) {
            return;
        }

        if (deviceBean == null) {
            return;
        }

        ota.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoList) {
                UpgradeInfoBean upgradeInfoBean = upgradeInfoList.get(0);
                if (upgradeInfoBean != null) {
                    //如果upgradeInfo为空 或者升级状态为1 则重置UpgradeInfo
                    if (upgradeInfo == null || upgradeInfoBean.getUpgradeStatus() == 1) {
                        upgradeInfo = new CameraUpgradeInfoBean.Builder().lastUpgradeTime(upgradeInfoBean.getLastUpgradeTime()).currentVersion(upgradeInfoBean.getCurrentVersion())
                                .version(upgradeInfoBean.getVersion()).desc(upgradeInfoBean.getDesc()).firmwareDeployTime(upgradeInfoBean.getFirmwareDeployTime())
                                .build();
                    }
                    // Runs for both a rebuilt and a kept bean, so the latest raw entry is always
                    // attached before the REQUEST_STATUS report.
                    upgradeInfo.setInfoBean(upgradeInfoBean);
                    // The identity hash of this manager is passed where the dp operators pass a
                    // request sn.
                    DpReporter.report(deviceBean.getDevId(), CameraEvent.DpFeature.FIRMWARE_UPGRADE, CameraEvent.DpOperation.REQUEST_STATUS, upgradeInfoBean, System.identityHashCode(FirmwareUpgradeManager.this));
                }
            }

            @Override
            public void onFailure(String code, String error) {
                L.d("IPCOTAManager", " s " + code + " s1 " + error);
            }
        });
    }

    /**
     * Returns null until a() succeeds, and again after any upgrade success or failure.
     */
    @Override
    public CameraUpgradeInfoBean b() {
        return this.upgradeInfo;
    }

    /**
     * Both end callbacks clear progress and the cached info, report a dp event, and track an
     * analytics event with the elapsed seconds.
     */
    private IOtaListener listener = new IOtaListener() {

        public void onFailure(int type, String code, String error) {
            progress = 0;
            upgradeInfo = null;
            if (deviceBean != null) {
                DpReporter.reportError(deviceBean.getDevId(), CameraEvent.DpFeature.FIRMWARE_UPGRADE, CameraEvent.DpOperation.START, code, error, System.identityHashCode(FirmwareUpgradeManager.this));

                Map map = new HashMap<>();
                map.put("devid", deviceBean.getDevId());
                map.put("pid", deviceBean.getProductBean().getId());
                map.put("upgradeTimeLimit", "0");
                // Gives whole seconds since the first progress callback, truncated: starting at
                // 1,000,000 ms and ending at 1,045,900 ms gives 45.
                int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                map.put("duration", duration + "");
                // Cleared so that a later upgrade starts its own timing at its first progress
                // callback.
                startTime = 0L;
                EventTracker.trackEvent("4ed9207ad1f85fb45edcac80b8b354ce", map);
            }
        }

        @Override
        public void onSuccess(int type) {
            progress = 0;
            upgradeInfo = null;
            if (deviceBean != null) {
                DpReporter.report(deviceBean.getDevId(), CameraEvent.DpFeature.FIRMWARE_UPGRADE, CameraEvent.DpOperation.OVER, null, System.identityHashCode(FirmwareUpgradeManager.this));
                Map map = new HashMap<>();
                map.put("devid", deviceBean.getDevId());
                map.put("pid", deviceBean.getProductBean().getId());
                map.put("upgradeTimeLimit", "0");
                int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                map.put("duration", duration + "");
                startTime = 0L;
                EventTracker.trackEvent("05e460346ce1c9eec2c687924f16ce26", map);
            }

        }

        @Override
        public void onProgress(int type, int progress) {
            FirmwareUpgradeManager.this.progress = progress;
            // Only the first progress callback sets the start time; later ones keep it.
            startTime = startTime == 0 ? System.currentTimeMillis() : startTime;
            L.d("IPCOTAManager", " getOTA onProgress " + FirmwareUpgradeManager.this.progress);
            if (deviceBean != null) {
                DpReporter.report(deviceBean.getDevId(), CameraEvent.DpFeature.FIRMWARE_UPGRADE, CameraEvent.DpOperation.PROGRESS, FirmwareUpgradeManager.this.progress, System.identityHashCode(FirmwareUpgradeManager.this));
            }

        }
    };

    /**
     * Only the static field is cleared, so this object's OTA and listener are left as they are and
     * the next getInstance builds a new manager.
     */
    @Override
    public void c() {
        instance = null;
    }

}
