// Stand-in for the vendor network SDK's API call listener: told each API call's outcome and timings.
package com.tuya.smart.android.network.api;

public interface IApiEvent {
    void onSuccess(ApiEventBean event);
}
