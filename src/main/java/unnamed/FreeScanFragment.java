/*
 * Runs the device-discovery screen of a setup flow. A preparation panel with Wi-Fi, location and
 * Bluetooth checklist rows gates a scan button, and once scanning runs a ripple animation and
 * tiles for the devices that are found. DeviceScanPresenter drives the screen through the view
 * callbacks a(...) and b(...), which update the rows and add or rename tiles, while
 * onActivityResult and onRequestPermissionsResult feed results from settings screens, permission
 * prompts and child activities back into the presenter. The shared state is scanStarted,
 * deviceCount and two Timers: startScanning sets scanStarted and arms a 10 s Wi-Fi tip and a 90 s
 * timeout popup, and pause, hide, the first found device or destruction cancel them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigSubChooseGatewayActivity;
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigWifiChooseActivity;
import com.tuya.smart.deviceconfig.auto.view.IScanDeviceView;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.base.view.RippleView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IScanDeviceView so the presenter built in initPresenter can call back into this
 * fragment. It is passed twice to the presenter constructor.
 */
public class FreeScanFragment extends BaseFragment2 implements IScanDeviceView {
    /**
     * Maps each reported device config id to its inflated tile view, so a(String, String) can
     * rename a tile later. It only holds devices that arrived while deviceCount was at most 10.
     */
    private HashMap<String, View> scannedDevices = new HashMap<>();
    private FrameLayout freeDeviceContainer;
    private PopupWindow timeoutPopup;
    private ImageView wifiTipClose;
    private Timer wifiTipTimer;
    private Timer scanTimeoutTimer;
    private View wifiTipLayout;
    private View helpView;
    private TextView wifiTipView;
    private TextView freeTipsView;
    /**
     * Set by startScanning and cleared only by resetScanState. While it is true, the state
     * callbacks stop restyling the preparation rows and act on the running scan instead.
     */
    private boolean scanStarted;
    private boolean bleMeshSupported;
    private TextView openWifiView;
    private ImageView wifiSelectIcon;
    private TextView openLocationView;
    private ImageView locationSelectIcon;
    private TextView openBlueView;
    private ImageView blueSelectIcon;
    private LoadingButton nextButton;
    private LinearLayout prepareTipsLayout;
    private RelativeLayout scanContent;
    private TextView scanConfigButton;
    private TextView wifiConView;
    private TextView blueConView;
    /**
     * Gateway id from the last accepted 2050 result. It is sent back to the chooser as the
     * preselected id, and choosing that same id again is ignored.
     */
    private String selectedGatewayId;
    private TextView gatewaySubView;
    private ImageView gatewaySubIcon;
    /**
     * Counts every device reported to a(DeviceScanConfigBean, Rect), including those past the
     * tenth that get no tile. Zero means nothing has been found, which gates the Wi-Fi tip, the
     * timeout popup and the Bluetooth prompt.
     */
    private int deviceCount;
    private RippleView rippleView;
    private LayoutInflater layoutInflater;
    private boolean bleSupported;
    /**
     * Loaded from the saved Wi-Fi file in initViews and empty by default. An empty SSID is the
     * condition that lets the 10 s Wi-Fi tip appear.
     */
    private String wifiSsid = "";
    private String wifiPassword = "";
    /**
     * Filled once in initViews with the last home device whose capability is 4097, with
     * gatewayCount holding how many matched. startScanning uses it only when gatewayCount is
     * exactly 1 and the device is online.
     */
    private DeviceBean gatewayDevice = null;
    private int gatewayCount = 0;
    private DeviceScanPresenter presenter;
    private View timeoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the layout uninflated-into-parent (attachToRoot false), as fragments must.
        return inflater.inflate(R.layout.config_fragment_free_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: a(DeviceScanConfigBean, Rect) needs the inflater for tiles, and initViews
        // queries the presenter to set the initial row and button states, so both must exist
        // first.
        initLayoutInflater();
        initPresenter();
        initViews(view);
    }

    private void startScanning() {
        // The presenter is created in onViewCreated, and setUserVisibleHint or a retry can call
        // this before then.
        if (presenter == null) {
            return;
        }
        // Bluetooth scanning is considered only when a BLE resource flag is on. If
        // presenter.isWifiUnavailable() is true it starts at once; otherwise blueConView stays
        // visible as a prompt only while nothing has been found.
        if (bleSupported || bleMeshSupported) {
            if (presenter.isWifiUnavailable()) {
                BlueMeshUtils.refreshBlueMesh();
                presenter.startScanning();
                blueConView.setVisibility(View.GONE);
            } else if (deviceCount == 0) {
                blueConView.setVisibility(View.VISIBLE);
            } else {
                blueConView.setVisibility(View.GONE);
            }
        }
        // Called before the Wi-Fi scan branch, so releasePresenter runs even when Wi-Fi is off and
        // no startScan follows.
        presenter.releasePresenter();
        // The Wi-Fi scan needs both a connection and a not-disabled state; this same pair of
        // NetUtils checks gates Wi-Fi throughout the class.
        if (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity())) {
            presenter.startScan();
            String currentSSID = WiFiUtil.getCurrentSSID(getContext());
            // Saved credentials are replayed only on the network they were saved for. For example,
            // saved "Home" and current "Home" pass them to openTuyaWebDomain, while current
            // "Guest" or an empty saved SSID skips the call.
            if (!TextUtils.isEmpty(wifiSsid) && !TextUtils.isEmpty(currentSSID) && TextUtils.equals(wifiSsid, currentSSID)) {
                L.d("FreeScanFragment", "currentSSID " + currentSSID);
                presenter.openTuyaWebDomain(wifiSsid, wifiPassword);
            }
        }
        // The single online gateway found in initViews is checked against the list automatically,
        // which is also why its chooser row was hidden.
        if (gatewayCount == 1 && gatewayDevice != null && gatewayDevice.getIsOnline()) {
            presenter.isDeviceInList(gatewayDevice.getDevId());
        }
        // scanStarted is set before the timers are armed, so onResume knows to rearm them after a
        // pause.
        scanStarted = true;
        scheduleWifiTip();
        scheduleScanTimeout();
    }

    /**
     * Null until showTimeoutPopup has run at least once.
     */
    public PopupWindow getTimeoutPopup() {
        return this.timeoutPopup;
    }

    private void scheduleWifiTip() {
        // Cancels any pending tip so only one is outstanding; each java.util.Timer owns a
        // background thread, and cancel ends it.
        if (wifiTipTimer != null) {
            wifiTipTimer.cancel();
            wifiTipTimer = null;
        }
        wifiTipTimer = new Timer();
        wifiTipTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, not the main thread. getActivity() is null
                // once the fragment is detached, and the view work is posted to the UI thread.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tip appears only if, 10 s after the scan started, no device has been
                        // found and no saved SSID was loaded. showFindingDevice hides it again
                        // when the first device arrives.
                        if (wifiTipLayout != null && deviceCount == 0 && TextUtils.isEmpty(wifiSsid)) {
                            wifiTipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 10000);
    }

    private void scheduleScanTimeout() {
        if (scanTimeoutTimer != null) {
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        scanTimeoutTimer = new Timer();
        scanTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fires after 90 s with no device, and only while the host activity's b()
                        // returns a FreeScanFragment. The cast requires the host to be a
                        // ConfigAllDMSActivity. The scan is reset before the popup so that Try
                        // again can call startScanning afresh.
                        if (deviceCount == 0 && ((ConfigAllDMSActivity)activity).b() instanceof FreeScanFragment) {
                            resetScanState();
                            showTimeoutPopup();
                        }
                    }
                });
            }
        }, 90000L);
    }

    /**
     * Both timers restart from their full delays, so time spent paused never counts toward the 90
     * s timeout or the 10 s tip.
     */
    private void restartTimers() {
        scheduleScanTimeout();
        scheduleWifiTip();
    }

    private void resetScanState() {
        // The scanStarted guard makes presenter.reset run at most once per start. Clearing the
        // flag re-enables row restyling and lets setUserVisibleHint start a new scan.
        if (presenter != null && scanStarted) {
            presenter.reset();
            scanStarted = false;
        }
    }

    private void initPresenter() {
        // The receivers registered here are unregistered in onDestroyView through
        // presenter.unregisterReceiver.
        presenter = new DeviceScanPresenter(getActivity(), this, this);
        presenter.hideLoadingOnUiThread();
        presenter.registerConnectivityReceiver();
        presenter.registerBluetoothReceiver();
    }

    @SuppressLint("JavaChineseString")
    private void initViews(View rootView) {
        // Build-time resource flags; when both are false, every Bluetooth row and prompt is hidden
        // and Bluetooth scanning never starts.
        bleMeshSupported = getResources().getBoolean(R.bool.is_need_blemesh_support);
        bleSupported = getResources().getBoolean(R.bool.is_need_ble_support);

        // The saved config is a JSON object with wifiSsid and an encrypted wifiPass.
        String wifiData = FileUtils.readFile(PathUtils.getFilePath(getContext(), "ez_wifi_config_info"));
        try {
            // A parse failure is swallowed by the catch below and a null map is skipped, so either
            // case keeps the empty defaults.
            Map wifiMap = JSON.parseObject(wifiData, Map.class);
            if (wifiMap != null) {
                wifiSsid = (String) wifiMap.get("wifiSsid");
                String encryptedPass = (String) wifiMap.get("wifiPass");
                // If decryption throws, wifiSsid has already been assigned at the previous step,
                // so the SSID is kept while wifiPassword stays "".
                wifiPassword = AesUtils.decrypt(encryptedPass, AesUtils.installKey());
            }
        } catch (Exception e) {
            // saved Wi-Fi info is missing or unreadable: keep the defaults
        }

        scanContent = rootView.findViewById(R.id.scan_content);
        prepareTipsLayout = rootView.findViewById(R.id.scan_content_prepare_tips);
        scanConfigButton = rootView.findViewById(R.id.scan_config_device_button);

        // Leaving the preparation panel is what later lets setUserVisibleHint restart scanning by
        // itself, since it checks that this panel is GONE.
        scanConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareTipsLayout.setVisibility(View.GONE);
                scanContent.setVisibility(View.VISIBLE);
                startScanning();
                StatManager.getInstance().sendStatEvent("fe7bc51cf80a6e1e530d5164c4414d4d");
            }
        });

        // The initial button state uses the rule repeated across the callbacks: clickable with
        // shape1 when location is ready and either presenter.isWifiUnavailable() is true or Wi-Fi
        // is usable; otherwise not clickable with shape4.
        if (presenter != null && presenter.refreshLocationState()
                && (presenter.isWifiUnavailable() || (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity())))) {
            scanConfigButton.setClickable(true);
            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
        } else {
            scanConfigButton.setClickable(false);
            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
        }

        openWifiView = rootView.findViewById(R.id.config_open_wifi_view);
        wifiSelectIcon = rootView.findViewById(R.id.config_open_wifi_select_icon);
        // A satisfied row is drawn as done: left-aligned, 50%-alpha black text (alpha 0x7F), and a
        // visible check icon. Only an unsatisfied row gets a click listener, and later restyling
        // in a(boolean) does not remove it.
        if (presenter != null && NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity())) {
            openWifiView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            openWifiView.setTextColor(0x7F000000);
            wifiSelectIcon.setVisibility(View.VISIBLE);
        } else {
            openWifiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls this fragment's b(), which opens the system Wi-Fi settings.
                    b();
                }
            });
        }

        openLocationView = rootView.findViewById(R.id.config_open_location_view);
        locationSelectIcon = rootView.findViewById(R.id.config_open_location_select_icon);
        // Same done/not-done treatment for location; a tap on the unsatisfied row asks the
        // presenter to check permissions.
        if (presenter != null && presenter.refreshLocationState()) {
            openLocationView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            openLocationView.setTextColor(0x7F000000);
            locationSelectIcon.setVisibility(View.VISIBLE);
        } else {
            openLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.checkPermissions();
                    }
                }
            });
        }

        openBlueView = rootView.findViewById(R.id.config_open_blue_view);
        blueSelectIcon = rootView.findViewById(R.id.config_open_blue_select_icon);
        // Bluetooth counts as done when presenter.isWifiUnavailable() is true, since that is the
        // state this row tests.
        if (bleSupported || bleMeshSupported) {
            if (presenter != null && presenter.isWifiUnavailable()) {
                openBlueView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                openBlueView.setTextColor(0x7F000000);
                blueSelectIcon.setVisibility(View.VISIBLE);
            } else {
                openBlueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.requestBluetoothEnable();
                        }
                    }
                });
            }
        } else {
            // Without BLE support both the Bluetooth permission row and its tip text are removed.
            rootView.findViewById(R.id.config_blue_permission).setVisibility(View.GONE);
            rootView.findViewById(R.id.config_open_permission_tips2).setVisibility(View.GONE);
        }

        freeTipsView = rootView.findViewById(R.id.config_free_tips);
        helpView = rootView.findViewById(R.id.config_help_view);
        TextView helpTextView = rootView.findViewById(R.id.config_free_check);
        helpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCommonService("ty_activator_common_method");
            }
        });
        // Prepends one space to whatever text the layout gave the help link.
        String helpPrefix = " ";
        helpTextView.setText(helpPrefix + helpTextView.getText().toString());

        wifiConView = rootView.findViewById(R.id.config_wifi_con);
        // A saved SSID switches the label to the modify-Wi-Fi text.
        if (!TextUtils.isEmpty(wifiSsid)) {
            wifiConView.setText(getResources().getString(R.string.ty_activator_ezSearch_modifyWifi));
        }

        blueConView = rootView.findViewById(R.id.config_blue_con);
        if (bleSupported || bleMeshSupported) {
            if (presenter != null && presenter.isWifiUnavailable()) {
                blueConView.setVisibility(View.GONE);
            } else {
                blueConView.setVisibility(View.VISIBLE);
            }
        } else {
            blueConView.setVisibility(View.GONE);
        }

        freeDeviceContainer = rootView.findViewById(R.id.config_fl_free);
        rippleView = rootView.findViewById(R.id.config_rippleView);
        // Started here at view creation and stopped in onDestroyView.
        rippleView.startRipple();

        wifiConView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: Wi-Fi not connected, or connected but disabled, shows the no-Wi-Fi
                // dialog. Connected with location ready opens the Wi-Fi chooser with request 2051,
                // whose result is handled in onActivityResult. Otherwise permissions are checked.
                if (presenter == null) return;
                if (NetUtils.isWifiConnected(getActivity())) {
                    if (NetUtils.isWifiDisabled(getActivity())) {
                        presenter.showNoWifiDialog();
                        return;
                    }
                    if (presenter.refreshLocationState()) {
                        Intent intent = new Intent(getActivity(), ScanConfigWifiChooseActivity.class);
                        ActivityNavigator.startForResult(getActivity(), intent, 2051, 3, false);
                    } else {
                        presenter.checkPermissions();
                    }
                } else {
                    presenter.showNoWifiDialog();
                }
            }
        });

        blueConView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.requestBluetoothEnable();
                }
            }
        });

        wifiTipLayout = rootView.findViewById(R.id.config_wifi_layout);
        wifiTipClose = rootView.findViewById(R.id.config_wifi_tip_close);
        wifiTipView = rootView.findViewById(R.id.config_wifi_tip);

        wifiTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiTipLayout.setVisibility(View.GONE);
            }
        });

        // The link text is appended to the layout tip, trimmed, and given one trailing space. The
        // span runs from the original tip length up to, but not including, that space. For a tip
        // of "Not found? " (11 chars) plus "Search", the result "Not found? Search " spans indices
        // 11 to 17.
        String wifiTipText = wifiTipView.getText().toString() + getString(R.string.ty_activator_ezSearch_devices);
        SpannableString spannableString = new SpannableString(wifiTipText.trim() + " ");
        int tipLength = wifiTipView.getText().toString().length();
        // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new WifiSearchSpan(), tipLength, spannableString.length() - 1, 34);
        // ClickableSpan only receives taps with LinkMovementMethod set; a transparent highlight
        // removes the press colour on the link.
        wifiTipView.setMovementMethod(LinkMovementMethod.getInstance());
        wifiTipView.setHighlightColor(Color.TRANSPARENT);
        wifiTipView.setText(spannableString);

        nextButton = rootView.findViewById(R.id.config_scan_confirm_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Resets the running scan before configuration starts.
                    presenter.reset();
                    presenter.startConfig();
                }
            }
        });

        gatewaySubView = rootView.findViewById(R.id.config_gateway_sub_view);
        gatewaySubIcon = rootView.findViewById(R.id.config_gateway_sub_icon);

        rootView.findViewById(R.id.config_gateway_sub_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selection so the chooser can preselect it, with request 2050.
                Intent intent = new Intent(getActivity(), ScanConfigSubChooseGatewayActivity.class);
                intent.putExtra("gateway_sub_selected_id", selectedGatewayId);
                intent.putExtra("extra_device_config_type", ConfigType.ZIGSUB.getType());
                ActivityNavigator.startForResult(getActivity(), intent, 2050, 3, false);
            }
        });

        AbsFamilyService absFamilyService = (AbsFamilyService)ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = absFamilyService.getCurrentHomeId();
        List<DeviceBean> deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        // Trace of the gateway count: no devices, or none with capability 4097, hides the chooser
        // row. Exactly one that is online also hides it, because startScanning uses that device
        // directly. One offline or two or more keep the row visible. Each element's product bean
        // must be non-null.
        if (deviceList != null && deviceList.size() != 0) {
            for (DeviceBean device : deviceList) {
                if (device.getProductBean().getCapability() == 4097) {
                    gatewayCount = gatewayCount + 1;
                    gatewayDevice = device;
                }
            }
            if (gatewayCount == 0) {
                rootView.findViewById(R.id.config_gateway_sub_layout).setVisibility(View.GONE);
            }
            if (gatewayCount == 1 && gatewayDevice != null && gatewayDevice.getIsOnline()) {
                rootView.findViewById(R.id.config_gateway_sub_layout).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.config_gateway_sub_layout).setVisibility(View.GONE);
        }

        // When every prerequisite already holds, the panel is skipped without calling
        // startScanning; the scan then starts from setUserVisibleHint, which requires this panel
        // to be GONE.
        if (presenter != null && presenter.isWifiUnavailable() && presenter.refreshLocationState() && NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity())) {
            prepareTipsLayout.setVisibility(View.GONE);
            scanContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once, on the first reported device. Stopping the timers here means neither the Wi-Fi
     * tip nor the timeout popup can appear after something is found.
     */
    private void showFindingDevice() {
        nextButton.setVisibility(View.VISIBLE);
        blueConView.setVisibility(View.GONE);
        wifiConView.setVisibility(View.GONE);
        helpView.setVisibility(View.GONE);
        freeTipsView.setText(getResources().getString(R.string.ty_activator_find_device));
        stopTimers();
        if (wifiTipLayout != null) {
            wifiTipLayout.setVisibility(View.GONE);
        }
    }

    private void showTimeoutPopup() {
        // The popup is 20 px narrower than the display width. It is built as MATCH_PARENT by
        // WRAP_CONTENT, and then the width is overridden.
        int width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        timeoutView = LayoutInflater.from(getActivity()).inflate(R.layout.scan_config_timeout_layout, null);
        timeoutPopup = new PopupWindow(-1, -2);
        timeoutPopup.setContentView(timeoutView);
        timeoutPopup.setWidth(width - 20);
        timeoutPopup.setTouchable(true);
        // A background drawable, here fully transparent, is set on the popup.
        timeoutPopup.setBackgroundDrawable(new ColorDrawable(0));
        timeoutPopup.setAnimationStyle(R.style.style_pop_animation);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.config_fragment_free_scan, null);
        // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, raised 10 px from the bottom
        // edge.
        timeoutPopup.showAtLocation(rootView, 81, 0, 10);

        timeoutView.findViewById(R.id.handle_config_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Calls the host's a() only when the host is a ConfigAllDMSActivity, then closes
                // the popup either way.
                if (activity != null && activity instanceof ConfigAllDMSActivity) {
                    ((ConfigAllDMSActivity)activity).a();
                }
                timeoutPopup.dismiss();
            }
        });

        timeoutView.findViewById(R.id.scan_config_try_again_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startScanning rearms both timers, so a second empty 90 s window shows the popup
                // again.
                startScanning();
                timeoutPopup.dismiss();
            }
        });

        timeoutView.findViewById(R.id.scan_config_error_help_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openCommonService("ty_activator_search_failure_help");
                }
            }
        });

        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener restores full opacity, including when onDestroyView dismisses it.
        setWindowAlpha(0.5F);

        timeoutPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0F);
            }
        });

        timeoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the popup content while it is showing.
                return timeoutPopup.isShowing();
            }
        });
    }

    private void initLayoutInflater() {
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @SuppressLint("JavaChineseString")
    @Override
    public void a(DeviceScanConfigBean deviceBean, Rect position) {
        // Reports with no config id are dropped entirely and do not count toward deviceCount.
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.getDeviceConfigId())) {
            return;
        }
        // Checked before the increment, so showFindingDevice runs exactly once, for the first
        // device.
        if (deviceCount == 0) {
            showFindingDevice();
        }
        deviceCount++;
        // At most 10 tiles are built. The 11th report raises deviceCount to 11 and returns, so
        // that device is counted but never drawn or entered in scannedDevices.
        if (deviceCount > 10) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        View deviceView = layoutInflater.inflate(R.layout.config_item_free_device, null);
        ImageView deviceImg = deviceView.findViewById(R.id.config_scan_img);
        TextView deviceName = deviceView.findViewById(R.id.config_scan_name);
        if (!TextUtils.isEmpty(deviceBean.getDeviceConfigIcon())) {
            deviceImg.setImageURI(Uri.parse(deviceBean.getDeviceConfigIcon()));
        } else {
            // With no icon URL, types 2, 4, 5, 6 and 7 get the Bluetooth icon and type 3 the
            // config bitmap; any other type keeps the layout default.
            if (deviceBean.getDeviceType() == 4 || deviceBean.getDeviceType() == 5 || deviceBean.getDeviceType() == 7 || deviceBean.getDeviceType() == 2 || deviceBean.getDeviceType() == 6) {
                deviceImg.setBackgroundResource(R.drawable.bluetooth_device_icon);
            } else if (deviceBean.getDeviceType() == 3) {
                deviceImg.setBackgroundResource(R.drawable.config_bitmap);
            }
        }
        // Name fallback: the config name, else the gateway string for type 3, else "New Device".
        if (!TextUtils.isEmpty(deviceBean.getDeviceConfigName())) {
            deviceName.setText(deviceBean.getDeviceConfigName());
        } else if (deviceBean.getDeviceType() == 3) {
            deviceName.setText(R.string.smart_gateway);
        } else {
            deviceName.setText("New Device");
        }

        // The tile is recorded even when position is null, so it can still be renamed although it
        // never joins the container.
        scannedDevices.put(deviceBean.getDeviceConfigId(), deviceView);
        if (position != null) {
            // The Rect supplies the placement: a 10 px extra left margin and the Rect's top as the
            // top margin inside the FrameLayout.
            layoutParams.setMargins(position.left + 10, position.top, 10, 0);
            freeDeviceContainer.addView(deviceView, layoutParams);
        }
    }

    @Override
    public void b() {
        // Also used as the tap handler of the unsatisfied Wi-Fi row.
        NetUtils.openWifiSettings(getActivity());
    }

    @Override
    public void a(boolean isEnabled) {
        // Wi-Fi state callback; it only restyles the preparation panel, and once scanStarted is
        // set both states are ignored.
        if (isEnabled) {
            if (!scanStarted) {
                openWifiView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                openWifiView.setTextColor(0x7F000000);
                wifiSelectIcon.setVisibility(View.VISIBLE);
                if (presenter.refreshLocationState()) {
                    scanConfigButton.setClickable(true);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                } else {
                    scanConfigButton.setClickable(false);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                }
            }
        } else if (!scanStarted) {
            // With Wi-Fi off, the button can still be enabled when location is ready and
            // presenter.isWifiUnavailable() is true, so Bluetooth can stand in for Wi-Fi.
            openWifiView.setGravity(Gravity.CENTER);
            openWifiView.setTextColor(0xFF000000);
            wifiSelectIcon.setVisibility(View.GONE);
            if (presenter.refreshLocationState()) {
                if (presenter.isWifiUnavailable()) {
                    scanConfigButton.setClickable(true);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                } else {
                    scanConfigButton.setClickable(false);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                }
            } else {
                scanConfigButton.setClickable(false);
                scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
            }
        }
    }

    @Override
    public void b(boolean isEnabled) {
        // Bluetooth state callback. Before a scan it restyles the row and button; during a scan it
        // starts or stops Bluetooth scanning through the presenter.
        if (isEnabled) {
            if (!scanStarted) {
                openBlueView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                openBlueView.setTextColor(0x7F000000);
                blueSelectIcon.setVisibility(View.VISIBLE);
                if (presenter.refreshLocationState()) {
                    scanConfigButton.setClickable(true);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                } else {
                    scanConfigButton.setClickable(false);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                }
            } else if (!presenter.isScanning()) {
                presenter.startScanning();
                blueConView.setVisibility(View.GONE);
            }
        } else if (!scanStarted) {
            openBlueView.setGravity(Gravity.CENTER);
            openBlueView.setTextColor(0xFF000000);
            blueSelectIcon.setVisibility(View.GONE);
            if (presenter.refreshLocationState()) {
                // With Bluetooth off, the button depends on Wi-Fi being usable together with
                // location.
                if (!NetUtils.isWifiConnected(getActivity()) || NetUtils.isWifiDisabled(getActivity())) {
                    scanConfigButton.setClickable(false);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                } else {
                    scanConfigButton.setClickable(true);
                    scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                }
            } else {
                scanConfigButton.setClickable(false);
                scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
            }
        } else if (presenter.isScanning()) {
            // Bluetooth went off mid-scan: stop Bluetooth scanning and show the prompt again only
            // if nothing has been found.
            presenter.stopScanning();
            if (deviceCount == 0) {
                blueConView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void a(String deviceId, String deviceName) {
        // Renames the tile whose key equals deviceId, with a null name shown as "New Device". An
        // unknown id, or a device past the tenth, changes nothing.
        if (scannedDevices != null && scannedDevices.size() > 0) {
            for (Map.Entry<String, View> entry : scannedDevices.entrySet()) {
                String key = entry.getKey();
                View value = entry.getValue();
                if (TextUtils.equals(key, deviceId) && value != null) {
                    TextView nameView = value.findViewById(R.id.config_scan_name);
                    nameView.setText(deviceName != null ? deviceName : "New Device");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers are rearmed only for a scan in progress; onPause cancelled them.
        if (scanStarted) {
            restartTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimers();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop the animation, unregister the receivers and destroy the presenter,
        // cancel the timers, then dismiss the popup so its listener restores window opacity before
        // the view goes away.
        rippleView.stopRipple();
        if (presenter != null) {
            presenter.unregisterReceiver();
            presenter.onDestroy();
        }
        stopTimers();
        if (timeoutPopup != null && timeoutPopup.isShowing()) {
            timeoutPopup.dismiss();
        }
        super.onDestroyView();
    }

    public void setWindowAlpha(float alpha) {
        // Changes the attributes of the host window, which dims everything on screen and not just
        // this fragment.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no presenter, every result is ignored.
        if (presenter == null) {
            return;
        }
        // Codes 221 to 224 and 21011 are handled in this outer switch; every other code falls into
        // default, which switches again on codes 2046 to 2051.
        switch (requestCode) {
            default:
                switch (requestCode) {
                    default:
                        break;
                    case 2046:
                        if (data == null) {
                            return;
                        }
                        String configId = data.getStringExtra("configId");
                        // A missing configStatus extra counts as false.
                        boolean status = data.getBooleanExtra("configStatus", false);
                        presenter.updateConfigStatus(configId, status);
                        break;
                    case 2047:
                        if (data == null) {
                            return;
                        }
                        String configIdResult = data.getStringExtra("key_uuid");
                        String deviceId = data.getStringExtra("key_deviceId");
                        String deviceName = data.getStringExtra("key_deviceName");
                        String errorCode = data.getStringExtra("key_error_code");
                        String errorMsg = data.getStringExtra("key_error_msg");
                        String errorDevId = data.getStringExtra("key_error_devId");
                        String errorIconUrl = data.getStringExtra("key_error_iconUrl");
                        String errorName = data.getStringExtra("key_error_name");
                        // Trace: a non-empty deviceId reports success. Otherwise the error code
                        // "DEVICE_ALREADY_BIND" forwards all error details. Any other outcome
                        // reports failure with empty ids.
                        if (!TextUtils.isEmpty(deviceId)) {
                            presenter.showBindResult(configIdResult, deviceId, deviceName, true);
                        } else if (TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND")) {
                            presenter.showErrorResult(configIdResult, errorCode, errorMsg, errorDevId, errorIconUrl, errorName);
                        } else {
                            presenter.showBindResult(configIdResult, "", "", false);
                        }
                        break;
                    case 2048:
                        // Scanning restarts before the null check, so it resumes even when the
                        // child returns no data.
                        presenter.startScanning();
                        if (data == null) {
                            return;
                        }
                        String successDataJson = data.getStringExtra("success_data");
                        // success_data is parsed as a JSON array of strings.
                        List<String> successDevices = JSONObject.parseArray(successDataJson, String.class);
                        String configData = data.getStringExtra("config_data");
                        String configId2 = data.getStringExtra("config_id");
                        presenter.onDevicesSelected(configId2, successDevices, configData);
                        break;
                    case 2049:
                        presenter.startScanning();
                        if (data == null) {
                            return;
                        }
                        String devId = data.getStringExtra("devId");
                        String configId3 = data.getStringExtra("config_id");
                        // Success requires both RESULT_OK and a non-empty devId; every other
                        // combination reports failure with whatever devId came back.
                        if (resultCode == Activity.RESULT_OK) {
                            L.d("FreeScanFragment", "config success devId\uff1a" + devId);
                            if (!TextUtils.isEmpty(devId)) {
                                presenter.showUnbindResult(configId3, devId, "", true);
                            } else {
                                presenter.showUnbindResult(configId3, devId, "", false);
                            }
                        } else {
                            L.d("FreeScanFragment", "config fail");
                            presenter.showUnbindResult(configId3, devId, "", false);
                        }
                        break;
                    case 2050:
                        if (data == null) {
                            return;
                        }
                        // Only result code 100001 acts. Because TextUtils.equals treats two nulls
                        // as equal, a null id with no prior selection also returns early.
                        if (resultCode == 100001) {
                            String selectedGwId = data.getStringExtra("selectedGatewayId");
                            String gatewayName = data.getStringExtra("selectedGatewayName");
                            // Re-select the same gateway: no need to refresh
                            if (TextUtils.equals(selectedGwId, selectedGatewayId)) {
                                return;
                            }
                            // An empty id leaves the selection, label and icon unchanged.
                            if (!TextUtils.isEmpty(selectedGwId)) {
                                presenter.isDeviceInList(selectedGwId);
                                if (gatewaySubView != null) {
                                    String gatewayInfo = String.format(getResources().getString(R.string.ty_activator_selected), gatewayName);
                                    gatewaySubView.setText(gatewayInfo);
                                    gatewaySubIcon.setVisibility(View.VISIBLE);
                                }
                                selectedGatewayId = selectedGwId;
                            }
                        }
                        break;
                    case 2051:
                        if (data == null) {
                            return;
                        }
                        // Only result code 100002 acts. The chosen credentials go to the
                        // presenter, but wifiSsid and wifiPassword are not updated, so the check
                        // in startScanning still compares against the saved SSID.
                        if (resultCode == 100002) {
                            String wifiName = data.getStringExtra("wifi_ssid");
                            String wifiPass = data.getStringExtra("wifi_pass");
                            if (!TextUtils.isEmpty(wifiName)) {
                                presenter.openTuyaWebDomain(wifiName, wifiPass);
                                wifiConView.setText(getResources().getString(R.string.ty_activator_ezSearch_modifyWifi));
                            }
                        }
                        break;
                }
                break;
            case 221:
                // Return from location settings. Nothing happens unless location is now on; if
                // permission is still missing it is requested next, and its answer arrives in
                // onRequestPermissionsResult.
                if (PermissionUtils.isGpsEnabled(getActivity())) {
                    presenter.setLocationServiceEnabled(true);
                    if (!presenter.isLocationPermissionGranted()) {
                        presenter.requestLocationPermission();
                    } else if (!scanStarted) {
                        openLocationView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        openLocationView.setTextColor(0x7F000000);
                        locationSelectIcon.setVisibility(View.VISIBLE);
                        if (presenter.isWifiUnavailable() || (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity()))) {
                            scanConfigButton.setClickable(true);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                        } else {
                            scanConfigButton.setClickable(false);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                        }
                    } else {
                        // Mid-scan, location being ready leads straight on to the Wi-Fi chooser.
                        Intent intent = new Intent(getActivity(), ScanConfigWifiChooseActivity.class);
                        ActivityNavigator.startForResult(getActivity(), intent, 2051, 3, false);
                    }
                }
                break;
            case 222:
                // Both permission and location service must hold before the row is marked done;
                // with the service still off nothing changes here.
                if (PermissionUtils.checkPermission("android.permission.ACCESS_FINE_LOCATION", getActivity())) {
                    presenter.setLocationPermissionGranted(true);
                    if (presenter.isLocationServiceEnabled()) {
                        if (!scanStarted) {
                            openLocationView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                            openLocationView.setTextColor(0x7F000000);
                            locationSelectIcon.setVisibility(View.VISIBLE);
                            if (presenter.isWifiUnavailable() || (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity()))) {
                                scanConfigButton.setClickable(true);
                                scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                            } else {
                                scanConfigButton.setClickable(false);
                                scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), ScanConfigWifiChooseActivity.class);
                            ActivityNavigator.startForResult(getActivity(), intent, 2051, 3, false);
                        }
                    }
                }
                break;
            case 21011:
                if (data == null) {
                    return;
                }
                ArrayList<String> configSuccessIdList = data.getStringArrayListExtra("config_success_id_list");
                // A selected id is recorded only when exactly one device succeeded. The activity
                // finishes for any non-null data.
                if (configSuccessIdList != null && configSuccessIdList.size() == 1) {
                    RecommendListHelper.setSelectedId(configSuccessIdList.get(0));
                }
                finishActivity();
                break;
            case 223:
                // Only state 2 counts; presenter.setWifiUnavailable(true) is then what the
                // Bluetooth row and the button rule test.
                if (presenter.getWifiState() == 2) {
                    presenter.setWifiUnavailable(true);
                    if (!scanStarted) {
                        openBlueView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        openBlueView.setTextColor(0x7F000000);
                        blueSelectIcon.setVisibility(View.VISIBLE);
                        if (presenter.refreshLocationState()) {
                            scanConfigButton.setClickable(true);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                        } else {
                            scanConfigButton.setClickable(false);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                        }
                    } else {
                        blueConView.setVisibility(View.GONE);
                        presenter.startScanning();
                    }
                }
                break;
            case 224:
                // Return from Wi-Fi settings, acting only if Wi-Fi is now usable. Before a scan it
                // marks the row done; during a scan it continues to the chooser, or to the
                // permission check if location is not ready.
                if (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity())) {
                    if (!scanStarted) {
                        openWifiView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        openWifiView.setTextColor(0x7F000000);
                        wifiSelectIcon.setVisibility(View.VISIBLE);
                        if (presenter.refreshLocationState()) {
                            scanConfigButton.setClickable(true);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                        } else {
                            scanConfigButton.setClickable(false);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                        }
                    } else if (presenter.refreshLocationState()) {
                        Intent intent = new Intent(getActivity(), ScanConfigWifiChooseActivity.class);
                        ActivityNavigator.startForResult(getActivity(), intent, 2051, 3, false);
                    } else {
                        presenter.checkPermissions();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 222 with a non-empty result is handled, and only the first entry is
        // checked; 0 is PackageManager.PERMISSION_GRANTED.
        if (requestCode == 222 && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                presenter.setLocationPermissionGranted(true);
                if (presenter.isLocationServiceEnabled()) {
                    if (!scanStarted) {
                        openLocationView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        openLocationView.setTextColor(0x7F000000);
                        locationSelectIcon.setVisibility(View.VISIBLE);
                        if (presenter.isWifiUnavailable() || (NetUtils.isWifiConnected(getActivity()) && !NetUtils.isWifiDisabled(getActivity()))) {
                            scanConfigButton.setClickable(true);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape1);
                        } else {
                            scanConfigButton.setClickable(false);
                            scanConfigButton.setBackgroundResource(R.drawable.scan_config_button_shape4);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), ScanConfigWifiChooseActivity.class);
                        ActivityNavigator.startForResult(getActivity(), intent, 2051, 3, false);
                    }
                } else {
                    // Permission granted but location services off: prompt for the settings
                    // screen.
                    presenter.showLocationSettingsDialog();
                }
            } else {
                // Denied: prompt for the app's permission settings.
                presenter.showPermissionSettingsDialog();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Can run before onViewCreated, hence the null checks. A scan auto-starts only once
            // the preparation panel is GONE, through the scan button or the skip in initViews.
            if (presenter != null && !scanStarted && prepareTipsLayout != null && prepareTipsLayout.getVisibility() == View.GONE) {
                startScanning();
            }
        } else {
            if (presenter != null) {
                // Hiding the page ends the scan and its timers; showing it again restarts from
                // scratch.
                resetScanState();
            }
            stopTimers();
        }
    }

    /**
     * Repeat calls are harmless: a second call finds both fields null and does nothing.
     */
    private void stopTimers() {
        if (scanTimeoutTimer != null) {
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        if (wifiTipTimer != null) {
            wifiTipTimer.cancel();
            wifiTipTimer = null;
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.show(getContext(), R.string.loading);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismiss();
    }

    /**
     * Public hook that forwards to presenter.removeZigBeeSubDevices when a presenter exists.
     */
    public void refreshPresenter() {
        if (presenter != null) {
            presenter.removeZigBeeSubDevices();
        }
    }

    @Override
    protected String getPageName() {
        return "FreeScanFragment";
    }

    /**
     * Its private constructor means it is only created by this fragment, at the span setup in
     * initViews.
     */
    public class WifiSearchSpan extends ClickableSpan {
        private WifiSearchSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link is drawn in the primary blue without an underline.
            ds.setColor(getResources().getColor(R.color.personal_color_primary_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (presenter != null) {
                presenter.openCommonService("ty_activator_search_wifi_devices");
            }
        }
    }
}
