/*
 * Describes an upgrade target as a device id or a group id plus two flags, set through Builder and
 * read through getters. getType classifies the target from the SDK's device or group data on its
 * first call and keeps that answer.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class OtaTarget {
    private String devId;
    private long groupId;
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private Integer cachedType;

    private OtaTarget(String devId, long groupId, boolean primaryFlag, boolean secondaryFlag) {
        this.devId = devId;
        this.groupId = groupId;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * A group id above 0 gives 2 for a group with a non-empty mesh id and type 1, and 3 otherwise,
     * including a missing group. Other targets give 1 for a device marked BLE mesh, and 4 for
     * anything else, including a missing device. The result is cached, so later changes to the SDK
     * data are not seen.
     */
    public int getType() {
        if (this.cachedType == null) {
            this.cachedType = 0;
            if (this.groupId > 0L) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(this.groupId);
                this.cachedType = groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1 ? 2 : 3;
            } else {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
                if (deviceBean != null && deviceBean.isBleMesh()) {
                    this.cachedType = 1;
                } else {
                    this.cachedType = 4;
                }
            }
        }

        return this.cachedType;
    }

    public String getDevId() {
        return this.devId;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public boolean isPrimaryFlag() {
        return this.primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return this.secondaryFlag;
    }

    public static class Builder {
        String devId;
        /**
         * Defaults to -1, so a target built without setGroupId, or with 0, is classified by its
         * device id.
         */
        long groupId = -1L;
        boolean primaryFlag;
        boolean secondaryFlag;

        public Builder() {
        }

        public OtaTarget.Builder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public OtaTarget.Builder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public OtaTarget.Builder setPrimaryFlag(boolean primaryFlag) {
            this.primaryFlag = primaryFlag;
            return this;
        }

        public OtaTarget.Builder setSecondaryFlag(boolean secondaryFlag) {
            this.secondaryFlag = secondaryFlag;
            return this;
        }

        public OtaTarget build() {
            return new OtaTarget(this.devId, this.groupId, this.primaryFlag, this.secondaryFlag);
        }
    }
}
