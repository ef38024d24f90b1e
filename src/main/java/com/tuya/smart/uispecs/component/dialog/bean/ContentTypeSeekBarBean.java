package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * A value page: range, step, scale (decimal places) and unit; type 0 shows the value, 1 a percent of a 0-100 value,
 * 2 the value as a percent of its range, 3 as a reversed percent. The icons are the minus and plus buttons.
 */
public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int min;
    private int max;
    private int step;
    private int scale;
    private int current;
    private final int first;
    /**
     * With min 10, max 30 and current 15, type 2 shows 25% and type 3 shows 75%.
     */
    private int type;
    private String unit;
    private int[] iconResourceId;

    public ContentTypeSeekBarBean(int min, int max, int step, int scale, int current, int type, String unit) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.scale = scale;
        this.current = current;
        // first is fixed at construction; setCurrent changes only current.
        this.first = current;
        this.type = type;
        this.unit = unit;
    }

    public int getMin() { return min; }
    public int getMax() { return max; }
    public int getStep() { return step; }
    public int getScale() { return scale; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public int getFirst() { return first; }
    public int getType() { return type; }
    public String getUnit() { return unit; }
    public int[] getIconResourceId() { return iconResourceId; }
    /**
     * This is null unless set here.
     */
    public void setIconResourceId(int[] iconResourceId) { this.iconResourceId = iconResourceId; }
}
