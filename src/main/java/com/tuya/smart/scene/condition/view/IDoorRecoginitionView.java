package com.tuya.smart.scene.condition.view;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

/** The page choosing the members a door lock condition recognises. */
public interface IDoorRecoginitionView {
    /** Shows the home's members. */
    void a(List<MemberBean> members);
}
