/*
 * Implements FeedbackInteractor by keeping the FeedbackRepositiry given to its constructor in a
 * final field; it declares no methods of its own.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.deviceconfig.result.interactors.FeedbackInteractor;
import com.tuya.smart.deviceconfig.result.interactors.FeedbackRepositiry;

public class FeedbackInteractorImpl implements FeedbackInteractor {

    @SuppressLint("TuyaBusinessDestroy")
    private final FeedbackRepositiry repository;

    public FeedbackInteractorImpl(FeedbackRepositiry repositiry) {
        this.repository = repositiry;
    }

}
