/*
 * Forwards icon upload requests to a DeviceInfoRepository and relays its success or failure to the
 * caller's ModifyDeviceImgCallback. A null callback is allowed.
 */
package unnamed;

import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.panel.base.interactor.repository.DeviceInfoRepository;

import java.io.File;

public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {

    private final DeviceInfoRepository repository;

    public ModifyDevInfoInteractorImpl(DeviceInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void uploadDeviceIcon(
            final String devId,
            final String name,
            File imgFile,
            final ModifyDeviceImgCallback callback
    ) {
        // Adapts one callback type to the other. The success string, the value the repository
        // received from its device update, passes through unchanged.
        repository.uploadDeviceIcon(devId, name, imgFile, new DeviceInfoRepository.UploadDeviceImgCallback() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure() {
                // Failure carries no detail, so the caller learns only that the upload or update
                // did not succeed.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
