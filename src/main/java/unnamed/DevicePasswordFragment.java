/*
 * Wi-Fi password step of device configuration; it uses a WifiChoosePresenter and adds its own
 * password-field behaviour. The input accepts up to 65 characters, one more than the 64 the
 * warning allows, so going past 64 triggers a confirmation dialog once while the text is kept.
 * Pausing tells the presenter it is waiting for Wi-Fi.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class DevicePasswordFragment extends WifiChooseBaseFragment
{

    @Override
    protected WifiChoosePresenter2 createPresenter()
    {
        return new WifiChoosePresenter(getActivity(), this, this, false);
    }

    @Override
    protected void setupPasswordWatcher()
    {

        // A limit of 65 leaves room for exactly one extra character so the over-length case can be
        // detected; pasted longer text is cut to 65.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(65)});
        // Warn about an over-long password only the first time
        final boolean[] isOnlyOnce = {true};
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = passwordInput.getText().toString();
                // The icon only tracks whether the field holds any text.
                if (password.length() > 0) {
                    passwordIcon.setImageResource(AppResources.drawable.config_ty_password_selected);
                } else {
                    passwordIcon.setImageResource(AppResources.drawable.config_ty_password_normal);
                }
                // Typing the 65th character makes the length 65, which is over 64, so the message
                // is formatted with 64 and shown. The flag then stays false for this watcher.
                if (password.length() > 64 && isOnlyOnce[0]) {
                    String format = getResources().getString(AppResources.string.ty_config_dev_pwd_length_over_access);
                    String tips = String.format(format, 64);
                    showConfirmDialog(tips);
                    isOnlyOnce[0] = false;
                }
            }
        });
    }

    /**
     * Both dialog buttons do nothing, so the dialog only informs the user and leaves the password
     * unchanged.
     */
    public void showConfirmDialog(String tips) {
        FamilyDialogUtils.showConfirmAndCancelDialog(getActivity(),
                getString(AppResources.string.ty_simple_confirm_title),
                tips,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the superclass has paused.
        presenter.setWaitingForWifi(true);
    }
}
