/*
 * Mutable holder for one scene condition: the ids of the condition and its DP, its display data,
 * the operator, range value and key the user picked, and a value range for numeric DPs. Every
 * field is set through plain accessors with no checks.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;

import java.util.List;

/** One condition a scene can wait for (a device DP, weather ...), with what the user chose for it. */
public class ConditionBeanWrapper {
    private int id;
    private int dpId;
    private int entityType;
    private String entitySubId;
    private String name;
    private String iconUrl;
    private String type;
    /**
     * Starts empty rather than null, so a caller can append it to a value without a null check
     * until something sets null.
     */
    private String valueUnit = "";
    /**
     * Like chooseRangeValue and chooseKey, null until a choice is stored; chooseKey is an Object,
     * so callers must know the type they put in.
     */
    private String choosedOperator;
    private String chooseRangeValue;
    private Object chooseKey;
    private List<String> mcGroupNames;
    /**
     * Created with the class, so a fresh wrapper always has a range to read; setValueSceheamData
     * can still replace it with null.
     */
    private ValueSchema valueSceheamData = new ValueSchema();
    /**
     * Null until set.
     */
    private ConditionExtraInfoBean extraInfo;

    /** The range of a value DP. */
    public static class ValueSchema {
        private int min;
        /**
         * With min and scale defaulting to 0, an unset range reads as 0 to 100 with scale 0.
         */
        private int max = 100;
        private int scale;

        public int getMin() { return min; }
        public void setMin(int min) { this.min = min; }
        public int getMax() { return max; }
        public void setMax(int max) { this.max = max; }
        public int getScale() { return scale; }
        public void setScale(int scale) { this.scale = scale; }
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getDpId() { return dpId; }
    public void setDpId(int dpId) { this.dpId = dpId; }
    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public String getEntitySubId() { return entitySubId; }
    public void setEntitySubId(String entitySubId) { this.entitySubId = entitySubId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValueUnit() { return valueUnit; }
    public void setValueUnit(String valueUnit) { this.valueUnit = valueUnit; }
    public String getChoosedOperator() { return choosedOperator; }
    public void setChoosedOperator(String choosedOperator) { this.choosedOperator = choosedOperator; }
    public String getChooseRangeValue() { return chooseRangeValue; }
    public void setChooseRangeValue(String chooseRangeValue) { this.chooseRangeValue = chooseRangeValue; }
    public Object getChooseKey() { return chooseKey; }
    public void setChooseKey(Object chooseKey) { this.chooseKey = chooseKey; }
    public List<String> getMcGroupNames() { return mcGroupNames; }
    public void setMcGroupNames(List<String> mcGroupNames) { this.mcGroupNames = mcGroupNames; }
    public ValueSchema getValueSceheamData() { return valueSceheamData; }
    public void setValueSceheamData(ValueSchema valueSceheamData) { this.valueSceheamData = valueSceheamData; }
    public ConditionExtraInfoBean getExtraInfo() { return extraInfo; }
    public void setExtraInfo(ConditionExtraInfoBean extraInfo) { this.extraInfo = extraInfo; }
}
