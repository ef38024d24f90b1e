package com.tuya.smart.uispecs.component.dialog.bean;

/** What a light page gives back: the colour point (hue, saturation 0-1, brightness 0-1), its DP values, temperature and brightness. */
public class ContentTypeLightBackBean {
    /**
     * Both arrays are stored as given, not copied. Every field stays null or 0 until set.
     */
    private float[] pointHSV;
    private int[] valueHSV;
    private int temp;
    private int brightness;

    public float[] getPointHSV() { return pointHSV; }
    public void setPointHSV(float[] pointHSV) { this.pointHSV = pointHSV; }
    public int[] getValueHSV() { return valueHSV; }
    public void setValueHSV(int[] valueHSV) { this.valueHSV = valueHSV; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public int getBrightness() { return brightness; }
    public void setBrightness(int brightness) { this.brightness = brightness; }
}
