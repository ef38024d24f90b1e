package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * A light page. Colour: current {hue, saturation, value}, max/min {saturation, value}. White: current
 * {brightness[, temperature]}, max/min the same.
 */
public class ContentTypeLightBean extends AbsContentTypeViewBean {
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;

    /**
     * The arrays are stored as given. For colour, current has three entries and max and min have
     * two; for white, each has one or two.
     */
    public ContentTypeLightBean(float[] colorCurrent, int[] colorMax, int[] colorMin) {
        this.colorCurrent = colorCurrent;
        this.colorMax = colorMax;
        this.colorMin = colorMin;
    }

    public float[] getColorCurrent() { return colorCurrent; }
    public int[] getColorMax() { return colorMax; }
    public int[] getColorMin() { return colorMin; }
}
