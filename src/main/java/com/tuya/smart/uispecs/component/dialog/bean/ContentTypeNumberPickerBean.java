/*
 * Holds a number picker's range, step, scale, unit and a mutable current value. first keeps the
 * value passed to the constructor while setCurrent changes current, so comparing the two tells
 * whether the pick changed.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/** A number picker page: range, step, scale (decimal places), unit and the current value. */
public class ContentTypeNumberPickerBean extends AbsContentTypeViewBean {
    private int min;
    private int max;
    private int step;
    private int scale;
    private int current;
    /**
     * Final and set once from the constructor's current; setCurrent never touches it.
     */
    private final int first;
    private String unit;

    public ContentTypeNumberPickerBean(int min, int max, int step, int scale, int current, String unit) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.scale = scale;
        this.current = current;
        this.first = current;
        this.unit = unit;
    }

    public int getMin() { return min; }
    public int getMax() { return max; }
    public int getStep() { return step; }
    public int getScale() { return scale; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public int getFirst() { return first; }
    public String getUnit() { return unit; }
}
