/*
 * Wi-Fi choose page for the QR-code flow, backed by a QcWifiChoosePresenter created with
 * fromEzActivator false.
 */
package unnamed;

public class QcWifiChooseFragment extends WifiChooseBaseFragment {
    @Override
    protected WifiChoosePresenter2 createPresenter() {
        return new QcWifiChoosePresenter(getActivity(), this, this, false);
    }
}
