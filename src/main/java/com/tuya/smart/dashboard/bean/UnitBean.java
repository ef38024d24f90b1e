/*
 * Holds the three unit strings the dashboard reads; the sort page reads only tempUnit, stores it
 * in UnitSettings and shows it.
 */
package com.tuya.smart.dashboard.bean;

/** The units the dashboard shows values in (see UnitSettings). */
public class UnitBean {
    private String tempUnit;
    private String pressureUnit;
    private String windSpeedUnit;

    public String getTempUnit() { return tempUnit; }
    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }
    public String getPressureUnit() { return pressureUnit; }
    public void setPressureUnit(String pressureUnit) { this.pressureUnit = pressureUnit; }
    public String getWindSpeedUnit() { return windSpeedUnit; }
    public void setWindSpeedUnit(String windSpeedUnit) { this.windSpeedUnit = windSpeedUnit; }
}
