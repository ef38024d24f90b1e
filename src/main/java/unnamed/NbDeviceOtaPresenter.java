/*
 * Adds handling for a second kind of device on top of the normal OTA presenter, using upgrade
 * statuses 1, 2 and 5 (NEW_UPDATE, UPGRADING and HAS_SEND_COMMAND_FOR_NB_DEVICE in UpgradeStatus).
 * It overrides the counting, version lookup and text hooks, which all read the inherited
 * upgradeInfoList. It also adds a UI step that pins progress to fixed values according to status.
 * When an upgrade starts, a device whose product capability is 8 also gets an upgrade check, on
 * top of the base behaviour.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;

import java.util.List;

public class NbDeviceOtaPresenter extends OtaNormalPresenter {

    public NbDeviceOtaPresenter(Context context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
    }

    @Override
    public void onUpgradeStarted(int type, String code, Object target) {
        super.onUpgradeStarted(type, code, target);

        // The device bean is read fresh on each start, so the capability test reflects the current
        // device data.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getProductBean().getCapability() == 8) {
            startUpgradeCheck();
        }
    }

    @Override
    public void showUpgrading(List<UpgradeInfoBean> list, int updatingType) {
        super.showUpgrading(list, updatingType);

        // This passes the inherited upgradeInfoList field, not the list argument, so it relies on
        // super having already stored that list.
        updateNbDeviceUi(upgradeInfoList);
    }

    @Override
    protected int countUpgradable(List<UpgradeInfoBean> upgradeInfoBeanList) {
        int count = 0;
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 5) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected String getTargetVersion() {
        for (UpgradeInfoBean item : upgradeInfoList) {
            if (item.getUpgradeStatus() == 1 || item.getUpgradeStatus() == 2 || item.getUpgradeStatus() == 5) {
                return item.getVersion();
            }
        }
        return null;
    }

    @Override
    protected int findUpgradingType() {
        for (UpgradeInfoBean item : upgradeInfoList) {
            if (item.getUpgradeStatus() == 2 || item.getUpgradeStatus() == 5) {
                return item.getType();
            }
        }
        return -1;
    }

    @Override
    protected String buildVersionText(int upgradableCount, List<UpgradeInfoBean> upgradeInfoList) {
        StringBuilder versionText = new StringBuilder();
        for (UpgradeInfoBean bean : upgradeInfoList) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 5) {
                versionText.append(bean.getTypeDesc());
                versionText.append(context.getString(R.string.ota_new_version));
                versionText.append(":");
                if (upgradableCount > 1) {
                    versionText.append("V");
                    versionText.append(bean.getVersion());
                }
                versionText.append("\n");
                versionText.append(bean.getDesc());
                versionText.append("\n");
            }
        }
        return versionText.toString();
    }

    /**
     * Each matching entry overwrites the progress and view state, so the last matching entry in
     * the list decides what is shown. Status 2 gives 95 and state 1; status 5 gives 30 and state
     * 4.
     */
    public void updateNbDeviceUi(List<UpgradeInfoBean> upgradeInfoBeanList) {
        L.d("NBDeviceOTAPresenter", "updateNBDeviceUI");
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2) {
                progress = 95;
                view.updateProgress(95);
                view.updateState(1);
                view.showRemindText(context.getString(R.string.ota_update_nb_upgrading_remind));
                continue;
            }
            if (bean.getUpgradeStatus() == 5) {
                progress = 30;
                view.updateProgress(30);
                view.updateState(4);
                view.showRemindText(context.getString(R.string.ota_update_nb_wait_remind));
            }
        }
    }

}
