package com.tuya.smart.panel.base.bean;

import java.io.Serializable;

/** Parts of a multi-control link. */
public class GroupExprBean {

    /** One switch in a multi-control link: its device, DP and name. */
    public static class GroupDetailBean implements Serializable {
        /**
         * Serializable, so a detail can be put into an Intent or Bundle as is. Its fields must
         * stay serializable.
         */
        private String devId;
        /**
         * dpId is an int here, while MenuSwitchDetailBean keys its switches by string.
         */
        private int dpId;
        private String switchName;

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
        public int getDpId() { return dpId; }
        public void setDpId(int dpId) { this.dpId = dpId; }
        public String getSwitchName() { return switchName; }
        public void setSwitchName(String switchName) { this.switchName = switchName; }
    }
}
