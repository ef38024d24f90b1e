package com.tuyasmart.stencil.bean;

/** A DP's display extras: how its value is shown ("percent", "percent1", "number", "raw"). */
public class SchemaExt {
    public String id;
    /**
     * Holds one of the style names listed above. It is null when nothing was set.
     */
    public String inputStyle;
}
