/*
 * Holds a home's weather as strings; the sort page formats condition and temp into the
 * dashboard_info_weather text.
 */
package com.tuya.smart.dashboard.bean;

/** The weather at a home's location. */
public class WeatherBean {
    private String condition;
    private String temp;
    private String iconUrl;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
