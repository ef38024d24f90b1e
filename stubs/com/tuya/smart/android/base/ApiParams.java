// Stand-in for the vendor SDK's API request: the API name, its version and its post data.
package com.tuya.smart.android.base;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new HashMap<>();
    private boolean sessionRequire = true;
    private String gid;
    private String bizDM;
    private String ctId;
    private boolean throwCache;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public Map<String, Object> getPostData() { return postData; }
    public boolean isSessionRequire() { return sessionRequire; }
    public String getGid() { return gid; }

    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }
    public void putPostData(String key, Object value) { postData.put(key, value); }
    public void setGid(String gid) { this.gid = gid; }
    public void setGid(long gid) { this.gid = String.valueOf(gid); }
    public String getBizDM() { return bizDM; }
    public void setBizDM(String bizDM) { this.bizDM = bizDM; }
    public String getCtId() { return ctId; }
    public void setCtId(String ctId) { this.ctId = ctId; }
    public boolean isThrowCache() { return throwCache; }
    public void setThrowCache(boolean throwCache) { this.throwCache = throwCache; }
}
