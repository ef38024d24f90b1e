/*
 * Runs the ordinary firmware-upgrade flow for one device on top of the base presenter.
 * checkForUpdate fetches the per-module upgrade list into upgradeInfoList. It then shows the
 * new-version screen, shows the in-progress screen, or finishes the activity. The base signal
 * check ends in onSignalUnsuitable, which here calls the model's startUpgrade. Status callbacks
 * drive the view, a ProgressTimer that applyTimeouts may drop, and a log recorder that gets each
 * outcome with the timer's duration. After each success the finished module is removed and the
 * next pending one starts, until none remain and the screen closes.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.util.Iterator;
import java.util.List;

public class OtaNormalPresenter extends OtaBasePresenter {
    /**
     * Module list from the latest fetch, null until checkForUpdate receives data.
     * getTargetVersion, findUpgradingType and findInfoByType iterate it without a null check, so
     * they need a fetch first. Modules that succeed are removed from it.
     */
    protected List<UpgradeInfoBean> upgradeInfoList;
    protected ProgressTimer progressTimer;
    /**
     * Last known progress, written from model callbacks and from the progress query. A value of 0
     * means nothing has been reported yet, and only then does queryProgress apply its result.
     */
    protected volatile int progress = 0;
    /**
     * Set by the first progress event so the upgrading layout is built once per module; cleared on
     * failure, success and timeout.
     */
    protected boolean isUpgrading = false;
    protected String devId2;
    protected OtaLogRecorder tracker;

    public OtaNormalPresenter(Context context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
        this.view = view;
        // The base constructor already built one updater. This line replaces it with a new
        // OtaNormalModel and attaches it, which the base constructor does not do.
        this.updater = createUpdater(context, devId, view);
        this.updater.onAttached();
        this.devId2 = devId;
        this.tracker = OtaLogRecorder.getInstance();
        this.device = TuyaHomeSdk.newDeviceInstance(devId);
    }

    @Override
    public OtaBaseModel createUpdater(Context context, String devId, IOtaUpdateView view) {
        return new OtaNormalModel(context, this.mHandler, devId, this);
    }

    public void startUpgradeCheck() {
        this.checkForUpdate(false);
    }

    /**
     * With isSkip true the new-version screen is never shown; if nothing is in progress, the
     * activity is finished instead.
     */
    public void checkForUpdate(boolean isSkip) {
        this.updater.fetchOtaInfo(new IUpdateInfoParse() {
            @Override
            public void onError(String code, String error) {
                L.d("OTANormalPresenter", "error:" + error);
                OtaNormalPresenter.this.onStatusChanged(10, -1, OtaNormalPresenter.this.devId2, new Result(code, error));
            }

            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> beans) {
                OtaNormalPresenter.this.upgradeInfoList = beans;
                // A new timer is created per fetch, before showNewVersion or showUpgrading call
                // applyTimeouts, which may drop it again.
                OtaNormalPresenter.this.progressTimer = new ProgressTimer(OtaNormalPresenter.this.context, OtaNormalPresenter.this.mHandler);
                // A module reported as upgrading, or the state isNbState checks, takes priority
                // over offering a new version.
                if (!UpgradeInfoUtils.hasUpgradingModule(beans) && !UpgradeInfoUtils.isNbState(beans)) {
                    if (UpgradeInfoUtils.hasNewVersion(beans) && !isSkip) {
                        L.d("OTANormalPresenter", "new version");
                        OtaNormalPresenter.this.showNewVersion(beans);
                    } else {
                        L.d("OTANormalPresenter", "no new version ,finish");
                        // Message 12 finishes the activity through handleMessage after 10 ms.
                        OtaNormalPresenter.this.mHandler.sendEmptyMessageDelayed(12, 10L);
                    }
                } else {
                    L.d("OTANormalPresenter", "is updating or nb state");
                    // Gives -1 when no module has status 2, which makes showUpgrading describe the
                    // first pending module.
                    int targetType = OtaNormalPresenter.this.findUpgradingType();
                    OtaNormalPresenter.this.showUpgrading(beans, targetType);
                }

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages 12 and 16 are handled here, and every message is still passed to the base,
        // which handles the signal timeout.
        switch (msg.what) {
            case 12:
                this.view.finishActivity();
                break;
            case 16:
                this.onUpgradeTimeout();
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onStatusChanged(int action, int otaType, String devId, Object object) {
        super.onStatusChanged(action, otaType, devId, object);
        // 10: an error was reported while fetching upgrade info or progress
        if (action == 10) {
            Result result = (Result) object;
            this.view.hideLoading();
            this.view.showConfirmDialog("", result.error, "", this.context.getString(OtaR.string.ota_I_know), new BooleanConfirmAndCancelListener() {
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

    }

    public void onUpgradeTimeout() {
        L.d("OTANormalPresenter", "time out :  devId:" + this.devId2);
        this.isUpgrading = false;
        // Logs action 16 with the timer's duration; confirming the dialog destroys the model and
        // closes the screen.
        this.reportStatus(16, this.devId2);
        this.view.showConfirmDialog((String) null, this.context.getString(OtaR.string.ota_upgrade_timeout), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object object) {
                OtaNormalPresenter.this.updater.onDestroy();
                OtaNormalPresenter.this.view.finishActivity();
                return true;
            }

            @Override
            public boolean onCancel(Object object) {
                return false;
            }
        });
    }

    @Override
    public void onUpgradeStarted(int otaType, String devId, Object object) {
        L.d("OTANormalPresenter", "onStart");
        // Starting describes the first pending module, since showUpdating passes -1 as the type.
        this.showUpdating(this.upgradeInfoList);
        this.view.updateState(5);
        this.startTimer();
        L.d("OTANormalPresenter", " timer start");
        this.tracker.setStartTime(System.currentTimeMillis());
    }

    @Override
    public void onUpgradeProgress(int otaType, String devId, Object object) {
        // The object must be an Integer. The first event starts the timer and later ones refresh
        // its progress time.
        Integer progress = (Integer) object;
        L.d("OTANormalPresenter", "progress:" + progress.intValue() + "  otaType:" + otaType + "  devId:" + devId);
        if (this.progressTimer != null) {
            if (this.progressTimer.isStarted()) {
                this.progressTimer.updateProgressTime();
                L.d("OTANormalPresenter", "timer setProgress time");
            } else {
                this.progressTimer.start();
                L.d("OTANormalPresenter", " timer start");
            }
        }

        // progress is stored before showUpgrading runs, so a nonzero value skips its progress
        // query. showUpgrading resets the bar to 0, and the updateProgress call below restores the
        // stored value.
        this.progress = progress;
        if (!this.isUpgrading) {
            this.showUpgrading(this.upgradeInfoList, otaType);
        }

        this.isUpgrading = true;
        this.view.updateState(1);
        this.view.updateProgress(this.progress);
        this.view.updateButtonState(1);
    }

    @Override
    public void onUpgradeFailed(int otaType, String devId, Object object) {
        L.d("OTANormalPresenter", "otaFailed  otaType:" + otaType + "  devId:" + devId);
        this.isUpgrading = false;
        Result result = (Result) object;
        // A null Result falls back to the generic failure text.
        if (result != null) {
            this.showError(result.getError());
        } else {
            this.showError(this.context.getString(OtaR.string.firmware_upgrade_failure));
        }

        this.view.updateState(3);
        // reportStatus reads the timer's duration before stopTimer runs.
        this.reportStatus(3, devId);
        this.stopTimer();
        // The old model is destroyed and replaced with a freshly attached one, so a retry runs on
        // a new model.
        this.restartUpdater();
    }

    private void restartUpdater() {
        this.releaseUpdater();
        this.updater = this.createUpdater(this.context, this.devId2, this.view);
        this.updater.onAttached();
    }

    @Override
    public void onUpgradeSucceeded(int otaType, String devId, Object object) {
        L.d("OTANormalPresenter", "otaSuccess  otaType:" + otaType + "  devId:" + devId);
        this.view.showToast(this.context.getString(OtaR.string.firmware_upgrade_success));
        this.view.updateState(2);
        this.view.updateProgress(100);
        this.isUpgrading = false;
        // The timer is stopped before reportStatus reads its duration.
        this.stopTimer();
        this.reportStatus(2, devId);
        // Removing the finished module first lets startNextModule see only what is left. With two
        // pending modules, the second starts at once, and after it succeeds the screen closes 1 s
        // later.
        this.removeUpgradedItem(otaType);
        this.startNextModule();
    }

    private void startNextModule() {
        if (UpgradeInfoUtils.hasNewVersion(this.upgradeInfoList)) {
            L.d("OTANormalPresenter", "next module start");
            this.startTimer();
            this.showUpdating(this.upgradeInfoList);
        } else {
            L.d("OTANormalPresenter", "no new version ,finish");
            this.mHandler.sendEmptyMessageDelayed(12, 1000L);
        }

    }

    private void removeUpgradedItem(int otaType) {
        // Only the first module of the given type is removed; a null or empty list is left alone.
        if (this.upgradeInfoList != null && this.upgradeInfoList.size() != 0) {
            Iterator it = this.upgradeInfoList.iterator();

            while (it.hasNext()) {
                UpgradeInfoBean infoBean = (UpgradeInfoBean) it.next();
                if (infoBean.getType() == otaType) {
                    it.remove();
                    return;
                }
            }

        }
    }

    public void showError(String errorCode) {
        this.view.showError((String) null, errorCode);
    }

    public void showNewVersion(List<UpgradeInfoBean> list) {
        L.d("OTANormalPresenter", "newVersionUpdate");
        this.view.showNewVersionLayout();
        this.view.hideLoading();
        this.view.setButtonText(this.context.getString(OtaR.string.ota_upgrade));
        this.view.showUpgradingTips(false, "");
        this.view.showModuleCount(false, "");
        // Only modules with status 1 are counted. For example, modules of 1536 and 1024 bytes give
        // a count of 2, a subtitle without a version and the size text "2.50KB". With one or no
        // such module, the subtitle adds ":V" and findVersion's result.
        long allFileSize = 0L;
        int typeSize = 0;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            UpgradeInfoBean info = (UpgradeInfoBean) iterator.next();
            if (info.getUpgradeStatus() == 1) {
                allFileSize += info.getFileSize();
                ++typeSize;
            }
        }

        if (typeSize > 1) {
            this.view.setSubTitle(this.context.getString(OtaR.string.ota_has_new_version));
        } else {
            String version = this.findVersion(list, false);
            this.view.setSubTitle(this.context.getString(OtaR.string.ota_has_new_version) + ":V" + version);
        }

        this.view.showRemindText(this.formatSize(allFileSize));
        // typeSize is passed as the count, so module versions appear in the text only when more
        // than one module is pending.
        String content = this.buildVersionText(typeSize, list);
        this.view.showVersionInfo(content);
        this.applyTimeouts(list);
    }

    /**
     * Returns the version of the last matching module, since later matches overwrite earlier ones.
     * It matches status 1 when isUpdating is false and status 2 when it is true, and returns ""
     * when none match.
     */
    protected String findVersion(List<UpgradeInfoBean> list, boolean isUpdating) {
        String version = "";
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            UpgradeInfoBean info = (UpgradeInfoBean) iterator.next();
            if (info.getUpgradeStatus() == 1 && !isUpdating) {
                version = info.getVersion();
            } else if (info.getUpgradeStatus() == 2 && isUpdating) {
                version = info.getVersion();
            }
        }

        return version;
    }

    public void showUpdating(List<UpgradeInfoBean> list) {
        L.d("OTANormalPresenter", "updatingUI");
        this.showUpgrading(list, -1);
    }

    public void showUpgrading(List<UpgradeInfoBean> list, int updatingType) {
        this.showUpgradeReminder();
        int showNum = this.countUpgradable(list);
        // The count shown leaves out the module being upgraded. For example, three modules with
        // status 1 or 2 show 2, and a single one hides the count.
        --showNum;
        if (showNum == 0) {
            this.view.showModuleCount(false, "");
        } else {
            String moduleUpgrade = String.format(this.context.getString(OtaR.string.ota_need_upgrade_count), showNum);
            this.view.showModuleCount(true, moduleUpgrade);
        }

        String upgradingTo = this.context.getString(OtaR.string.ota_upgrading_to);
        // The subtitle version comes from upgradeInfoList through getTargetVersion, not from the
        // list argument.
        upgradingTo = upgradingTo + ":V" + this.getTargetVersion();
        this.view.setSubTitle(upgradingTo);
        String updateWarn = this.context.getString(OtaR.string.ota_upgrading_firmware);
        this.view.showUpgradingTips(true, updateWarn);
        // -1 means no known running module, so the text describes the first module with status 1
        // or 2.
        if (updatingType == -1) {
            String versionText = this.firstVersionText(1, list);
            this.view.showVersionInfo(versionText);
        } else {
            UpgradeInfoBean bean = this.findInfoByType(updatingType);
            // A count of 1 keeps the version number out of the text.
            String versionText = this.describeUpgrade(1, bean);
            this.view.showVersionInfo(versionText);
        }

        this.view.updateProgress(0);
        this.applyTimeouts(list);
        // Current progress is queried only for a known running module and only while no progress
        // has been stored.
        if (updatingType != -1 && this.progress == 0) {
            this.queryProgress(updatingType);
        }

    }

    protected void showUpgradeReminder() {
        this.view.showUpgradingLayout();
        this.view.hideUpgradeButton();
        this.view.showRemindText(this.context.getString(OtaR.string.ota_update_remind));
        this.view.updateState(1);
    }

    protected int countUpgradable(List<UpgradeInfoBean> list) {
        int count = 0;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            UpgradeInfoBean info = (UpgradeInfoBean) iterator.next();
            // Counts modules with status 1 or 2.
            if (info.getUpgradeStatus() == 2 || info.getUpgradeStatus() == 1) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns the version of the first module with status 1 or 2, or "" if there is none.
     */
    protected String getTargetVersion() {
        Iterator iterator = this.upgradeInfoList.iterator();

        UpgradeInfoBean info;
        do {
            if (!iterator.hasNext()) {
                return "";
            }

            info = (UpgradeInfoBean) iterator.next();
        } while (info.getUpgradeStatus() != 1 && info.getUpgradeStatus() != 2);

        return info.getVersion();
    }

    protected int findUpgradingType() {
        Iterator iterator = this.upgradeInfoList.iterator();

        UpgradeInfoBean info;
        do {
            if (!iterator.hasNext()) {
                return -1;
            }

            info = (UpgradeInfoBean) iterator.next();
        } while (info.getUpgradeStatus() != 2);

        return info.getType();
    }

    protected void queryProgress(int otaType) {
        // Only an OtaNormalModel can query progress; other models skip it.
        if (this.updater instanceof OtaNormalModel) {
            ((OtaNormalModel) this.updater).fetchOtaProgress(this.devId2, otaType, new ITuyaResultCallback<OTAProgressBean>() {
                @Override
                public void onSuccess(OTAProgressBean result) {
                    handleProgress(result);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // Failure goes through the action 10 error dialog and also hides the upgrade
                    // button.
                    onStatusChanged(10, -1, OtaNormalPresenter.this.devId2, new Result(errorCode, errorMsg));
                    view.hideUpgradeButton();
                }

                public void handleProgress(OTAProgressBean result) {
                    // only the first reported progress is taken from the query
                    if (progress == 0) {
                        view.updateProgress(result.getProgress());
                        progress = result.getProgress();
                        L.d("OTANormalPresenter", "query progress:" + result.getProgress());
                        if (progressTimer != null) {
                            progressTimer.start();
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onSignalUnsuitable() {
        // This is where the signal check hands over to the model's startUpgrade.
        this.updater.startUpgrade();
    }

    /**
     * Appends a describeUpgrade block for each module with status 1 or 2; two such modules give
     * two blocks, each ending in a newline.
     */
    protected String buildVersionText(int showNum, List<UpgradeInfoBean> list) {
        StringBuilder content = new StringBuilder();
        Iterator<UpgradeInfoBean> iterator = list.iterator();
        while (true) {
            UpgradeInfoBean info;
            do {
                if (!iterator.hasNext()) {
                    return content.toString();
                }

                info = (UpgradeInfoBean) iterator.next();
            } while (info.getUpgradeStatus() != 1 && info.getUpgradeStatus() != 2);

            content.append(this.describeUpgrade(showNum, info));
        }
    }

    /**
     * Describes only the first module with status 1 or 2, and returns null rather than "" when
     * there is none.
     */
    protected String firstVersionText(int showNum, List<UpgradeInfoBean> list) {
        StringBuilder content = new StringBuilder();
        Iterator<UpgradeInfoBean> iterator = list.iterator();

        while (true) {
            while (true) {
                UpgradeInfoBean info;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    info = (UpgradeInfoBean) iterator.next();
                } while (info.getUpgradeStatus() != 2 && info.getUpgradeStatus() != 1);

                content.append(this.describeUpgrade(showNum, info));
                return content.toString();
            }
        }
    }

    /**
     * list is the module count and content the module. The text is the type description, the
     * new-version label and a colon. "V" and the version follow only when the count is above 1,
     * then the description between newlines; a count of 2 and version 1.2.0 give ":V1.2.0".
     */
    protected String describeUpgrade(int list, UpgradeInfoBean content) {
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(content.getTypeDesc() + " ");
        contentBuilder.append(this.context.getString(OtaR.string.ota_new_version));
        contentBuilder.append(":");
        if (list > 1) {
            contentBuilder.append("V");
            contentBuilder.append(content.getVersion());
        }

        contentBuilder.append("\n").append(content.getDesc()).append("\n");
        return contentBuilder.toString();
    }

    /**
     * Returns the first module of the given type, or null if there is none.
     */
    protected UpgradeInfoBean findInfoByType(int otaType) {
        Iterator iterator = this.upgradeInfoList.iterator();

        UpgradeInfoBean infoBean;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            infoBean = (UpgradeInfoBean) iterator.next();
        } while (infoBean.getType() != otaType);

        return infoBean;
    }

    public boolean hasUpgradeInfo() {
        // Returns false before any fetch.
        return this.upgradeInfoList == null ? false : UpgradeInfoUtils.hasUpgradeInfo(this.upgradeInfoList);
    }

    /**
     * Only the first module decides: a nonzero control type gives true, and a null or empty list
     * gives false.
     */
    public boolean isControlledByDevice() {
        boolean isControlledByDevice = false;

        if (this.upgradeInfoList == null) {
            return false;
        } else {
            Iterator iterator = this.upgradeInfoList.iterator();

            if (iterator.hasNext()) {
                UpgradeInfoBean upgradeInfo = (UpgradeInfoBean) iterator.next();
                isControlledByDevice = upgradeInfo.getControlType() != 0;
            }

            return isControlledByDevice;
        }
    }

    protected void startTimer() {
        // The null check is needed because applyTimeouts can drop the timer.
        if (this.progressTimer != null) {
            this.progressTimer.start();
        }

    }

    protected void stopTimer() {
        if (this.progressTimer != null) {
            this.progressTimer.stop();
        }

    }

    protected void reportStatus(int action, String devId) {
        // The duration stays 0 when there is no timer.
        int duration = 0;
        if (this.progressTimer != null) {
            duration = this.progressTimer.getDuration();
        }

        this.tracker.recordLog(action, duration, devId);
    }

    /**
     * Each module with nonzero status sets its nonzero timeout on the timer, so the last one wins.
     * A zero timeout drops the timer, and later modules cannot restore it until the next fetch
     * creates one. For example, timeouts 60 then 0 leave no timer.
     */
    protected void applyTimeouts(List<UpgradeInfoBean> list) {
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            UpgradeInfoBean infoBean = (UpgradeInfoBean) iterator.next();
            if (infoBean.getUpgradeStatus() != 0) {
                // a module without a timeout disables the progress timer
                if (infoBean.getTimeout() != 0 && this.progressTimer != null) {
                    this.progressTimer.setTimeout(infoBean.getTimeout());
                } else {
                    this.progressTimer = null;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // The base clears the signal latch first; then the timer, the device handle and the model
        // are released.
        super.onDestroy();
        if (this.progressTimer != null) {
            this.progressTimer.onDestroy();
        }

        if (this.device != null) {
            this.device.onDestroy();
        }

        this.releaseUpdater();
    }

    /**
     * Destroys the model and clears the field, so repeated calls do nothing.
     */
    protected void releaseUpdater() {
        if (this.updater != null) {
            if (this.updater instanceof OtaNormalModel) {
                ((OtaNormalModel) this.updater).onDestroy();
            } else {
                this.updater.onDestroy();
            }

            this.updater = null;
        }

    }
}
