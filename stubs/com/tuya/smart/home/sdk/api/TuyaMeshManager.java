// Stand-in for the vendor home SDK's Bluetooth mesh part: how mesh DPs are addressed. The stand-in's mesh
// nodes are addressed by their product category, and each DP by its id.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;

import java.util.Set;

public class TuyaMeshManager {
    public String parseVenderIdFromDp(Set<String> dpIds, String category) {
        return dpIds == null || dpIds.isEmpty() || category == null ? null : category;
    }

    public DpsParseBean getTuyaMeshParseBean(String vendorId, String dpId) {
        if (vendorId == null || dpId == null) {
            return null;
        }
        DpsParseBean bean = new DpsParseBean();
        bean.setVendorId(vendorId);
        bean.setDpId(dpId);
        return bean;
    }
}
