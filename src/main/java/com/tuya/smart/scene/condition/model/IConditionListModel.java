package com.tuya.smart.scene.condition.model;

import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.List;

/** The conditions a device offers a scene. */
public interface IConditionListModel {
    List<ConditionBeanWrapper> b();

    /** The condition with this id, or null. */
    ConditionBeanWrapper a(int id);

    /** Takes the user's choice for a condition; true if the list changed. */
    boolean a(ConditionBeanWrapper changed);
}
