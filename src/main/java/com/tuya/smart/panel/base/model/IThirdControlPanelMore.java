package com.tuya.smart.panel.base.model;

import com.tuya.smart.panel.base.bean.ThirdControlBean;

import java.util.ArrayList;
import java.util.List;

/** The "more" page's third-party controls: those the device supports. */
public interface IThirdControlPanelMore {
    /**
     * Keeps only the entries the device supports, matched by attributeSign as ThirdControlBean
     * describes.
     */
    List<ThirdControlBean> filterThirdControls(String devId, ArrayList<ThirdControlBean> thirdControlBeans);
}
