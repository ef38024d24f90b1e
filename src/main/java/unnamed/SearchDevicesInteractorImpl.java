/*
 * Passes device-search requests on to a DevicesRepository and relays each repository callback to
 * the caller's listener, converting between the repository's callback types and the interactor's.
 * A null listener is allowed; the results are then dropped. Arguments and results pass through
 * unchanged, with no caching.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.DevicesRepository;
import com.tuya.smart.deviceconfig.search.interactors.SearchDevicesInteractor;

public class SearchDevicesInteractorImpl implements SearchDevicesInteractor {

    private final DevicesRepository repository;

    public SearchDevicesInteractorImpl(DevicesRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDevicesList(String homeid, int page, int size, final GetDevicesListListener callback) {
        // The callback parameter is final so that the anonymous repository callbacks can capture
        // it.
        repository.getDevicesList(homeid, page, size, new DevicesRepository.GetDevicesListCallback() {
            @Override
            public void onSuccess(PageDevicesBean devicesBean) {
                // Each relay checks for null, so a caller that does not need the outcome can pass
                // null.
                if (callback != null) {
                    callback.onSuccess(devicesBean);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void checkSupportSearch(final SupportSearchCallback callback) {
        repository.checkSupportSearch(new DevicesRepository.SupportSearchCallback() {
            @Override
            public void onResult(boolean support) {
                if (callback != null) {
                    callback.onResult(support);
                }
            }
        });
    }
}
