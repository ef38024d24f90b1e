// Stand-in for the vendor SDK's API response: success flag, result and error of one call.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private boolean success;
    private Object result;
    private String errorCode;
    private String errorMsg;
    private String apiName;

    public static BusinessResponse success(String apiName, Object result) {
        BusinessResponse response = new BusinessResponse();
        response.success = true;
        response.apiName = apiName;
        response.result = result;
        return response;
    }

    public static BusinessResponse failure(String apiName, String code, String msg) {
        BusinessResponse response = new BusinessResponse();
        response.apiName = apiName;
        response.errorCode = code;
        response.errorMsg = msg;
        return response;
    }

    public boolean getSuccess() { return success; }
    public boolean isSuccess() { return success; }
    public Object getResult() { return result; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public String getApiName() { return apiName; }
}
