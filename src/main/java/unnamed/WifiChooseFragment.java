/*
 * Screen where the user enters a Wi-Fi name and password before device configuration, together
 * with a WifiChooseAutoPresenter created in onViewCreated. The presenter fills in the SSID through
 * a_, reads the entries through e and f, and enables or disables confirm through a. The fragment
 * forwards confirm, cancel and Wi-Fi switch clicks to the presenter. The presenter's receiver is
 * registered in onResume and unregistered in onDestroyView. setWaitingForWifi is false while the
 * fragment is resumed and true once it is paused.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class WifiChooseFragment extends BaseFragment2 implements IWifiChooseView {

    private TextView wifiNameText;
    private EditText passwordEdit;
    private ImageView passwordToggleIcon;
    private TextView switchWifiText;
    private TextView confirmText;
    private TextView cancelText;
    private ImageView showHideIcon;

    /**
     * Starts true, so the first toggle switches the field to hidden.
     */
    private boolean passwordVisible = true;
    /**
     * Read from the is_support_5g_wifi argument, default false, and passed to the presenter.
     */
    protected boolean is5gSupported;
    private WifiChooseAutoPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the presenter is built because the presenter takes this flag
        // at construction.
        if (this.getArguments() != null) {
            is5gSupported = this.getArguments().getBoolean("is_support_5g_wifi", false);
        }
        bindViews(view);

        // The presenter is created after bindViews, so the views exist if it calls back right
        // away.
        presenter = new WifiChooseAutoPresenter(getContext(), this, this, is5gSupported);
        presenter.showCurrentSsid();
    }

    private void bindViews(View view) {
        passwordToggleIcon = (ImageView) view.findViewById(AppResources.id.iv_password);
        wifiNameText = (TextView) view.findViewById(AppResources.id.et_wifi_name);
        passwordEdit = (EditText) view.findViewById(AppResources.id.et_wifi_pwd);
        view.findViewById(AppResources.id.rl_5g_tip_container);
        view.findViewById(AppResources.id.ll_only_support_2_4G_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchCommonConfig();
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String passwordText = passwordEdit.getText().toString();
                // The lock icon shows its selected image whenever the field holds at least one
                // character.
                if (passwordText.length() > 0) {
                    passwordToggleIcon.setImageResource(AppResources.drawable.config_ty_password_selected);
                } else {
                    passwordToggleIcon.setImageResource(AppResources.drawable.config_ty_password_normal);
                }
            }
        });

        switchWifiText = (TextView) view.findViewById(AppResources.id.ec_wifi_switch);
        switchWifiText.setOnClickListener(clickListener);

        confirmText = (TextView) view.findViewById(AppResources.id.tv_confirm);
        confirmText.setOnClickListener(clickListener);

        cancelText = (TextView) view.findViewById(AppResources.id.tv_cancel);
        cancelText.setOnClickListener(clickListener);

        showHideIcon = (ImageView) view.findViewById(AppResources.id.iv_show_hide);
        showHideIcon.setOnClickListener(clickListener);
    }

    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            showHideIcon.setImageResource(AppResources.drawable.config_password_on);
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showHideIcon.setImageResource(AppResources.drawable.config_password_off);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // The cursor is moved to the end after the input type changes; an empty field is left as
        // it is.
        int position = passwordEdit.getText().length();
        if (position > 0) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    public void showWifiTip() {
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method is active and some view has focus, since
        // the window token comes from that view.
        if (inputMethodManager.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.registerReceiver();
        presenter.setWaitingForWifi(false);
    }

    @Override
    public void onPause() {
        // The flag is set before the base pause runs.
        presenter.setWaitingForWifi(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the presenter is destroyed.
        presenter.unregisterReceiver();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.config_fragment_scan_config_wifi_choose, container, false);
    }

    @Override
    public void a_(String ssid) {
        // Placeholder SSIDs are ignored: <unknown ssid> or 0x in any case, and the empty string.
        // toLowerCase runs before the emptiness check, so a null ssid throws.
        if (ssid.toLowerCase().equals("<unknown ssid>") || ssid.toLowerCase().equals("0x")
                || TextUtils.isEmpty(ssid)) {
            return;
        }
        wifiNameText.setText(ssid);//设置WIFI名称
        // Focus moves to the password field, with the cursor at the end when there is text.
        passwordEdit.requestFocus();
        int position = passwordEdit.getText().toString().length();
        if (!TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.setSelection(position);
        }
        switchWifiText.setVisibility(View.VISIBLE);//显示切换WIFI按钮
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. Every button except the show/hide icon hides the keyboard
            // first.
            if (v.getId() == AppResources.id.tv_confirm) {//确认按钮，ok
                hideKeyboard();
                presenter.startWifiConfig();

            } else if (v.getId() == AppResources.id.ec_wifi_switch) {//切换按钮
                hideKeyboard();
                b_();//打开android原生WIFI列表
            } else if (v.getId() == AppResources.id.tv_cancel) {//取消按钮
                hideKeyboard();
                presenter.finishPage();//退出配网

            }else if(v.getId() == AppResources.id.iv_show_hide){//密码开关按钮
                togglePasswordVisibility();
            }
        }
    };

    @Override
    public void b_() {
        NetUtils.openWifiSettings(getActivity());//打开android原生WIFI列表
    }

    @Override
    public void b(String password) {
        passwordEdit.setText(password);
    }

    @Override
    public String e() {
        return wifiNameText.getText().toString();//获取WIFINAME
    }

    @Override
    public String f() {
        return passwordEdit.getText().toString();//获取密码
    }

    public void updateLocationServiceState(boolean locationServiceEnable) {
    }

    @Override
    protected String getPageName() {
        return "ScanConfigWifiChooseFragment";
    }

    public boolean isLocationDialogShowing() {
        return false;
    }

    public boolean isWifiTipShowing() {
        return false;
    }

    public void showLocationPermissionDialog() {
    }

    @Override
    public void a(boolean loading) {
        // The confirm button is disabled while loading is true.
        confirmText.setEnabled(!loading);
    }

    @Override
    public void d() {
        // Clears the name and hides the switch button, undoing what a_ shows.
        wifiNameText.setText("");
        switchWifiText.setVisibility(View.GONE);
    }

    @Override
    public boolean h() {
        // True when a Wi-Fi name has been entered.
        return !TextUtils.isEmpty(wifiNameText.getText());
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public void j() {
    }
}
