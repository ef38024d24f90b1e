/*
 * Wi-Fi password page variant that caps the password field at 59 characters, switches the field's
 * icon between selected and normal as text appears or empties, and shows a confirm dialog the
 * first time the text passes 58 characters; confirming opens DeviceApConfigActivity. The views and
 * presenter wiring come from WifiChooseBaseFragment, and this subclass only supplies an
 * EzWifiChoosePresenter and replaces the password watcher.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class ApPasswordFragment extends WifiChooseBaseFragment{

    @Override
    protected WifiChoosePresenter2 createPresenter() {
        return new EzWifiChoosePresenter(getActivity(), this,this, false);
    }

    @Override
    protected void setupPasswordWatcher() {
        // The filter and the 58-character check below work together: input stops at 59 characters,
        // so the warning fires only when the text is exactly 59 long, whether typed or pasted and
        // truncated.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(59)});
        // A one-element array lets the anonymous watcher clear the flag, since captured locals
        // must be effectively final; once false it stays false, so the warning shows at most once
        // even if the user deletes and retypes.
        final boolean[] firstShow = new boolean[1];
        firstShow[0] = true;
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = passwordInput.getText().toString();
                if (content.length() > 0) {
                    passwordIcon.setImageResource(AppResources.drawable.config_ty_password_selected);
                } else {
                    passwordIcon.setImageResource(AppResources.drawable.config_ty_password_normal);
                }
                if (content.length() > 58) {
                    if (firstShow[0]) {
                        showLengthWarning(getString(AppResources.string.ty_config_dev_pwd_length_too_long));
                        firstShow[0] = false;
                    }
                }
            }
        });
    }

    public void showLengthWarning(String msg) {
        FamilyDialogUtils.showConfirmAndCancelDialog(getActivity(), getString(AppResources.string.ty_simple_confirm_title), msg, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // Confirming leaves this page for the AP configuration activity; cancel does
                // nothing.
                initPresenter();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void initPresenter() {
        Intent intent = new Intent(getActivity(), DeviceApConfigActivity.class);
        ActivityNavigator.startActivity(getActivity(), intent, 0, false);
    }
}
