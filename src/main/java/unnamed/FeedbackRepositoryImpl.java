/*
 * Implements FeedbackRepositiry and creates a DeviceConfigBusiness in its constructor, kept in a
 * final field; it declares no methods.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.deviceconfig.result.interactors.FeedbackRepositiry;

public class FeedbackRepositoryImpl implements FeedbackRepositiry {

    @SuppressLint("TuyaBusinessDestroy")
    private final DeviceConfigBusiness businessApi;

    public FeedbackRepositoryImpl() {
        businessApi = new DeviceConfigBusiness();
    }
}
