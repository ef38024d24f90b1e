// Stand-in for the vendor home SDK's scene condition extras: units, city, percent DPs, delay and members.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.Map;

public class ConditionExtraInfoBean implements Serializable {
    public String tempUnit;
    public String cityName;
    public Map<String, String> percent;
    public Map<String, String> percent1;
    public String delayTime;
    public String members;

    public String getTempUnit() { return tempUnit; }
    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public Map<String, String> getPercent() { return percent; }
    public void setPercent(Map<String, String> percent) { this.percent = percent; }
    public Map<String, String> getPercent1() { return percent1; }
    public void setPercent1(Map<String, String> percent1) { this.percent1 = percent1; }
    public String getDelayTime() { return delayTime; }
    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }
    public String getMembers() { return members; }
    public void setMembers(String members) { this.members = members; }
}
