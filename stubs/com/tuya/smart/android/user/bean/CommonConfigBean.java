// Stand-in for the vendor SDK's common service links: help pages the pairing screens open.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    public String judge_url;
    public String method_url;
    public String search_failure_url;
    public String wifi_device_url;

    public String getJudge_url() { return judge_url; }
    public void setJudge_url(String judge_url) { this.judge_url = judge_url; }
    public String getMethod_url() { return method_url; }
    public void setMethod_url(String method_url) { this.method_url = method_url; }
    public String getSearch_failure_url() { return search_failure_url; }
    public void setSearch_failure_url(String search_failure_url) { this.search_failure_url = search_failure_url; }
    public String getWifi_device_url() { return wifi_device_url; }
    public void setWifi_device_url(String wifi_device_url) { this.wifi_device_url = wifi_device_url; }
}
