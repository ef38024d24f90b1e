// Stand-in for the vendor user SDK's callback of a domain (help page URL) query.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String url);

    void onError(String errorCode, String error);
}
