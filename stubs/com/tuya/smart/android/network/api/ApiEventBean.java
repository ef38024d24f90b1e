// Stand-in for the vendor network SDK's record of one API call: name, version, outcome and timings.
package com.tuya.smart.android.network.api;

public class ApiEventBean {
    private String api;
    private String apiVersion;
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String requestTime;
    private String responseTime;
    private String useTime;

    public String getApi() { return api; }
    public void setApi(String api) { this.api = api; }
    public String getApiVersion() { return apiVersion; }
    public void setApiVersion(String apiVersion) { this.apiVersion = apiVersion; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getRequestTime() { return requestTime; }
    public void setRequestTime(String requestTime) { this.requestTime = requestTime; }
    public String getResponseTime() { return responseTime; }
    public void setResponseTime(String responseTime) { this.responseTime = responseTime; }
    public String getUseTime() { return useTime; }
    public void setUseTime(String useTime) { this.useTime = useTime; }
}
