/*
 * Connects the search-devices view to data. It builds its own DevicesRepositoryImpl and
 * SearchDevicesInteractorImpl, forwards support checks and paged device loads, and pushes each
 * result or failure back to the view. The view is called without a null check, so it must be
 * non-null.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.SearchDevicesInteractor;
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView;

public class SearchDevicesPresenter extends EventReporter {
    private final ISearchDevicesView view;
    private final SearchDevicesInteractor interactor;

    public SearchDevicesPresenter(ISearchDevicesView view) {
        DevicesRepositoryImpl repository = new DevicesRepositoryImpl();
        interactor = new SearchDevicesInteractorImpl(repository);
        this.view = view;
    }


    public void checkSupportSearch() {
        interactor.checkSupportSearch(new SearchDevicesInteractor.SupportSearchCallback() {
            @Override
            public void onResult(boolean support) {
                view.onSupportSearch(support);
            }
        });
    }

    /**
     * The page number and size are passed through unchanged. Nothing here orders or cancels
     * overlapping loads.
     */
    public void loadDevices(String homeId, int currentPage, int pageSize) {
        interactor.getDevicesList(homeId, currentPage, pageSize, new SearchDevicesInteractor.GetDevicesListListener() {
            @Override
            public void onSuccess(PageDevicesBean devicesBean) {
                view.showDevices(devicesBean);
            }

            @Override
            public void onFailure() {
                view.onGetDevicesFailed();
            }
        });
    }


}
