/*
 * Base screen for choosing the Wi-Fi network and password used in device configuration, with
 * subclasses supplying the presenter. After the view is created it binds the views, builds the
 * presenter and asks it for the current SSID and a location permission check. The presenter
 * answers through the view interface, which shows either the connected network's name or an
 * editable name field with a permission tip or a no-Wi-Fi tip. Lifecycle hooks tell the presenter
 * when to wait for Wi-Fi changes and when to register or unregister its receiver. The confirm
 * button hands control to the presenter to start configuration.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

public abstract class WifiChooseBaseFragment extends BaseFragment2
        implements IWifiChooseView {
    protected WifiChoosePresenter2 presenter;
    /**
     * Reported by h(); a_() sets it false while no usable SSID is known and true again for a known
     * one.
     */
    private boolean wifiValid = true;
    private TextView wifiNameText;
    protected EditText wifiNameInput;
    protected EditText passwordInput;
    private TextView wifiSwitchText;
    protected LoadingButton confirmButton;
    private TextView permissionTip;
    private View topTip;
    /**
     * Set once the permission link in the tip is tapped, and reported by i().
     */
    private boolean permissionRequested;
    private ImageView passwordToggle;
    /**
     * Read from the "config_type" argument, and stays 0 when there are no arguments.
     */
    protected int configType;
    private View titleContent;
    /**
     * Starts true, so the first toggle hides the password.
     */
    private boolean passwordVisible = true;
    private ImageView wifiIcon;
    protected ImageView passwordIcon;
    private View tipLayout;
    private View supportWifiIcon;

    private ScrollView scrollView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onViewCreated builds the presenter, so they are
        // ignored until then.
        if (presenter == null) {
            return;
        }
        // A visible page stops waiting for Wi-Fi and a hidden one waits again, the same as
        // onResume and onPause do.
        if (isVisibleToUser) {
            presenter.setWaitingForWifi(false);
        } else {
            presenter.setWaitingForWifi(true);
        }
    }


    private void initPresenter() {
        presenter = createPresenter();
    }

    @SuppressLint("JavaChineseString")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is created and asked for the SSID, so any view
        // callbacks it makes find the fields already set.
        if (getArguments() != null) {
            configType = getArguments().getInt("config_type");
        }
        bindViews(view);
        initPresenter();
        presenter.showCurrentSsid();
        presenter.checkLocationPermission();
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, final int i1, int i2, final int i3, int i4, final int i5,
                                       int i6, final int i7) {
                Rect rect = new Rect();
                // getActivity() is null once the fragment is detached, and layout changes can
                // still arrive after that.
                if (getActivity() == null) {
                    return;
                }
                // rect.bottom is the bottom of the visible frame. When the new bottom i3 exceeds
                // it by more than the navigation bar height, the keyboard counts as open. For
                // example, i3 1920, visible bottom 1100 and bar 0 give 820 > 0, which hides the
                // title. A zero new or old bottom also hides it.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The title is shown only while the soft keyboard does not cover the window
                if (i3 == 0 || i7 == 0 || (i3 - rect.bottom - getNavigationBarHeight() > 0)) {
                    titleContent.setVisibility(View.GONE);
                } else {
                    titleContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        // Takes the navigation bar height as the gap between the real display height and the
        // usable height. For example, 1920 real and 1794 usable give 126, and equal heights give
        // 0.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver registered here is unregistered in onDestroyView, before the presenter is
        // destroyed.
        presenter.registerReceiver();
        presenter.setWaitingForWifi(false);
    }

    @Override
    public void onPause() {
        presenter.setWaitingForWifi(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.unregisterReceiver();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @SuppressLint({"ClickableViewAccessibility", "JavaChineseString"})
    protected void bindViews(View rootView) {
        scrollView = rootView.findViewById(R.id.scroll);
        titleContent = rootView.findViewById(R.id.tv_wifi_title_content);
        wifiIcon = rootView.findViewById(R.id.iv_name);
        passwordIcon = rootView.findViewById(R.id.iv_password);
        permissionTip = rootView.findViewById(R.id.wifi_permission_tip);
        wifiNameText = (TextView) rootView.findViewById(R.id.tx_wifi_name);
        topTip = rootView.findViewById(R.id.tv_top_tip);
        wifiNameInput = rootView.findViewById(R.id.et_wifi_name);
        passwordInput = rootView.findViewById(R.id.et_wifi_pwd);
        supportWifiIcon = rootView.findViewById(R.id.iv_support_wifi);

        // Tapping the name field takes focus from the password field and makes that field
        // non-focusable by touch, so only one field holds focus. The password field's listener
        // below does the mirror image.
        wifiNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordInput.clearFocus();
                passwordInput.setFocusableInTouchMode(false);
                wifiNameInput.setFocusable(true);
                wifiNameInput.requestFocus();
                wifiNameInput.setFocusableInTouchMode(true);

                // Scrolls to the bottom 100 ms after the touch. The runnable checks scrollView
                // because onDestroy sets it to null.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView != null) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    }, 100);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });

        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                wifiNameInput.clearFocus();
                wifiNameInput.setFocusableInTouchMode(false);
                passwordInput.setFocusable(true);
                passwordInput.requestFocus();
                passwordInput.setFocusableInTouchMode(true);

                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView != null) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });

        wifiNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows whether any name is typed: one character selects it, and an empty
                // field resets it.
                String nameString = wifiNameInput.getText().toString();
                if (nameString.length() > 0) {
                    wifiIcon.setImageResource(R.drawable.config_ty_wifi_selected);
                } else {
                    wifiIcon.setImageResource(R.drawable.config_ty_wifi_normal);
                }
            }
        });

        setupPasswordWatcher();


        wifiSwitchText = rootView.findViewById(R.id.ec_wifi_switch);
        wifiSwitchText.setOnClickListener(clickListener);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(clickListener);
        passwordToggle = rootView.findViewById(R.id.iv_show_hide);
        passwordToggle.setOnClickListener(clickListener);
        tipLayout = rootView.findViewById(R.id.ll_tip);
        tipLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.fetchCommonConfig();
                        }
                    }
                }
        );
    }

    /**
     * Called from bindViews once passwordInput is bound, and protected, so a subclass may override
     * it.
     */
    protected void setupPasswordWatcher() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwdString = passwordInput.getText().toString();
                if (pwdString.length() > 0) {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_selected);
                } else {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_normal);
                }
            }
        });
    }

    /**
     * Called on each view creation from onViewCreated. The result must not be null, because later
     * calls use it without a check.
     */
    protected abstract WifiChoosePresenter2 createPresenter();


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm hides the keyboard, shows the title, and starts configuration 100 ms later
            // on a new main-thread handler.
            if (v.getId() == R.id.tv_confirm) {
                hideKeyboard();
                titleContent.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.startWifiConfig();
                        StatManager.getSecondaryInstance().sendEndEvent(null);
                    }
                }, 100);
            } else if (v.getId() == R.id.ec_wifi_switch) {
                hideKeyboard();
                titleContent.setVisibility(View.VISIBLE);
                // The switch link opens the system Wi-Fi settings through b_().
                b_();
            } else if (v.getId() == R.id.iv_show_hide) {
                togglePasswordVisibility();
            }
        }
    };


    public void togglePasswordVisibility() {
        // Flips the flag first, then sets the icon and input type to match; for example, the first
        // call sets the flag false and masks the text.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordToggle.setImageResource(R.drawable.config_password_on);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // A stat event is sent only when the password is revealed.
            StatManager.getInstance().sendStatEvent("fed5a4333d870a2f47474b10b369ae16");
        } else {
            passwordToggle.setImageResource(R.drawable.config_password_off);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Changing the input type can move the cursor, so it is put back at the end of any text.
        if (passwordInput.getText().length() > 0) {
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard for whichever view has focus, and does nothing when no view is
        // focused.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Created with the fragment and used for the delayed scrolls set up in bindViews.
     */
    private Handler handler = new Handler();

    @Override
    public void a(boolean isLoading) {
        this.confirmButton.setLoading(isLoading);
    }

    @Override
    public boolean h() {
        return wifiValid;
    }

    @Override
    public boolean i() {
        return this.permissionRequested;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_wifi_choose, container, false);
    }

    @Override
    public void a_(String ssid) {
        String lowerCaseSsid = ssid.toLowerCase();

        // The placeholder "<unknown ssid>", "0x" and empty text all count as no known network. In
        // that case the name becomes editable, a permission tip with a tappable link appears, the
        // settings link is hidden, and wifiValid turns false.
        if (lowerCaseSsid.equals("<unknown ssid>") || lowerCaseSsid.equals("0x")
                || TextUtils.isEmpty(ssid)) {
            wifiNameInput.setEnabled(true);
            showNameInput();
            wifiNameInput.requestFocus();
            wifiNameInput.setText("");
            permissionTip.setVisibility(View.VISIBLE);
            permissionTip.setText(R.string.wifi_permission_tips);
            // The link text is appended to the tip, and the span runs from the end of the tip up
            // to a trailing space. For example, a 20-character tip and an 8-character link give a
            // 29-character string with the span from 20 to 28.
            String permissionStr = permissionTip.getText().toString() + getString(
                    R.string.wifi_to_open_permission);
            SpannableString ss = new SpannableString(permissionStr.trim() + " ");
            int start = permissionTip.getText().toString().length();
            ss.setSpan(new PermissionSpan(), start, ss.length() - 1, Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            permissionTip.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps a background from showing when the link is tapped.
            permissionTip.setHighlightColor(Color.TRANSPARENT);
            permissionTip.setText(ss);
            wifiSwitchText.setVisibility(View.GONE);
            wifiValid = false;
        } else {
            // A known network is shown as fixed text in place of the input, and the cursor moves
            // to the end of any existing password.
            wifiNameInput.setVisibility(View.GONE);
            wifiNameText.setVisibility(View.VISIBLE);
            wifiNameText.setText(ssid);
            wifiIcon.setImageResource(R.drawable.config_ty_wifi_selected);
            if (!TextUtils.isEmpty(passwordInput.getText())) {
                passwordInput.setSelection(passwordInput.getText().toString().length());
            }
            permissionTip.setVisibility(View.GONE);
            wifiSwitchText.setVisibility(View.VISIBLE);
            wifiValid = true;
        }

    }

    @Override
    public void j() {

    }

    @Override
    public void b_() {
        NetUtils.openWifiSettings(getActivity());
    }

    /**
     * Used when no Wi-Fi is connected. It shows the same editable name field as the unknown case
     * of a_(), but with a plain no-Wi-Fi tip, and it leaves wifiValid as it was.
     */
    @Override
    public void d() {
        showNameInput();
        wifiNameInput.requestFocus();
        wifiNameInput.setText("");
        permissionTip.setVisibility(View.VISIBLE);
        permissionTip.setText(R.string.ty_ez_current_no_wifi);
        wifiSwitchText.setVisibility(View.GONE);
    }

    /** No known Wi-Fi: the name is typed, and no earlier network's name stays. */
    private void showNameInput() {
        wifiNameInput.setVisibility(View.VISIBLE);
        wifiNameText.setVisibility(View.GONE);
        wifiNameText.setText("");
    }

    @Override
    public String e() {
        // A typed name takes precedence even while the input is hidden; only an empty input falls
        // back to the shown SSID.
        return TextUtils.isEmpty(wifiNameInput.getText().toString()) ? wifiNameText
                .getText().toString() : wifiNameInput.getText().toString();
    }


    @Override
    public String f() {
        return passwordInput.getText().toString();
    }

    @Override
    public void b(String password) {
        passwordInput.setText(password);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from request code 1315, location permission is requested with code 222, but
        // only if the presenter reports location as enabled.
        if (requestCode == 1315 && presenter.checkLocationEnabled()) {
            presenter.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, 222);
        }
    }

    @Override
    protected String getPageName() {
        return "WifiChooseFragment";
    }


    public class PermissionSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Colors the link in the primary blue and removes the underline.
            ds.setColor(getResources().getColor(R.color.personal_color_primary_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // Nothing is requested while location is off. Otherwise the tap is recorded in
            // permissionRequested before the request.
            if (!presenter.checkLocationEnabled()) {
                return;
            }
            permissionRequested = true;
            presenter.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, 222);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated built the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Setting scrollView to null makes any scroll runnable still pending after destruction do
        // nothing.
        scrollView = null;
    }
}
