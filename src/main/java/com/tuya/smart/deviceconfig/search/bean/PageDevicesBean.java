/*
 * Plain data holder for a count and a list of rows, each row a string-keyed map of raw values. The
 * fields stay 0 and null until their setters run.
 */
package com.tuya.smart.deviceconfig.search.bean;

import java.util.List;
import java.util.Map;

/** One page of the product search (tuya.m.product.info.app.search). */
public class PageDevicesBean {
    private int totalCount;
    /**
     * Null until set; callers should check before iterating.
     */
    private List<Map<String, Object>> datas;

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public List<Map<String, Object>> getDatas() { return datas; }
    public void setDatas(List<Map<String, Object>> datas) { this.datas = datas; }
}
