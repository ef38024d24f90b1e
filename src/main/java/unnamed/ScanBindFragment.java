/*
 * Wi-Fi choose screen whose presenter is a WifiPasswordConfirmPresenter created with false as its
 * last argument.
 */
package unnamed;

public class ScanBindFragment extends WifiChooseBaseFragment {

    @Override
    protected WifiChoosePresenter2 createPresenter() {
        return new WifiPasswordConfirmPresenter(getActivity(), this, this, false);
    }
}
