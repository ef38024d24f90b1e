/*
 * Guides the user to join the device's own hotspot. It lists the accepted hotspot name patterns
 * and opens the system Wi-Fi settings from the next button; after that click, it listens for Wi-Fi
 * connect broadcasts while resumed. Each connect checks the current SSID: a placeholder or allowed
 * SSID posts code 10 with the fragment arguments, and any other SSID shows the hint text and
 * relabels the button for reconnecting. The hint text also lets the user post code 10 directly and
 * report a stats event carrying the token and the last SSID read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApWifiTipFragment extends BaseFragment2 {
    private LoadingButton nextButton;
    /**
     * Set true by a next-button click and never reset in this class; from then on, every onResume
     * registers the Wi-Fi receiver and every onPause unregisters it.
     */
    private boolean isNextClicked;
    private TextView hintText;
    /**
     * Last SSID read by checkWifiConnection; it stays null until a connect broadcast has been
     * checked, and the hint-text click reports it as is.
     */
    private String currentSsid;

    @Override
    protected String getPageName() {
        return "ApWifiTipFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.config_fragment_ap_wifi_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The flag goes on the host activity's window, not on a view of this fragment, and changes
        // how that window interacts with the soft keyboard.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on each resume because onPause removes it. This network-state
        // action is sticky, so registering delivers the current state at once, and returning from
        // settings already connected runs the check.
        if (isNextClicked) {
            registerWifiReceiver();
        }
    }

    @Override
    public void onPause() {
        // Kept symmetric with onResume so that register and unregister calls stay paired across
        // pause and resume cycles.
        if (isNextClicked) {
            unregisterWifiReceiver();
        }
        super.onPause();
    }

    /**
     * A null or empty SSID does nothing, so the next connect broadcast retries. Either placeholder
     * value, compared lower-cased, posts code 10 without consulting WifiSsidFilter, as does an
     * SSID the filter accepts. Anything else logs an error, reveals the hint text and relabels the
     * next button for reconnecting.
     */
    private void checkWifiConnection() {
        currentSsid = WiFiUtil.getCurrentSSID(getContext());
        if (!TextUtils.isEmpty(currentSsid)) {
            if (currentSsid.toLowerCase().equals("<unknown ssid>") || currentSsid.toLowerCase().equals("0x")) {
                EventPoster.postCodeWithBundle(10, getArguments());
            } else {
                if (WifiSsidFilter.isCurrentWifiAllowed(getContext())) {
                    EventPoster.postCodeWithBundle(10, getArguments());
                } else {
                    L.e("wifitip", "device wifi connect illegal.");
                    hintText.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(AppResources.string.config_reconnect));
                }
            }
        }
    }

    /**
     * Runs the SSID check only for network-state broadcasts whose NetworkInfo is both available
     * and connected; disconnecting and connecting states are ignored.
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.isAvailable() && info.isConnected()) {
                    checkWifiConnection();
                }
            }
        }
    };

    private void registerWifiReceiver()
    {
        try
        {
            // Any exception is printed and swallowed, so a failed registration only leaves a stack
            // trace and no connect checks follow.
            this.getActivity().registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void unregisterWifiReceiver()
    {
        try
        {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, and
            // this catch absorbs it. That happens when the settings screen pauses this fragment,
            // because the click handler sets isNextClicked before that onPause runs.
            getActivity().unregisterReceiver(wifiStateReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {

        List<String> allowedApNameList = new ArrayList<>();
        // The hotspot prefix comes from the asset_resource.json config when it holds an SSID,
        // otherwise from the theme attribute ap_default_ssid.
        AssetResourceBean assetResourceBean = AssetsUtils.readAssetConfig(getContext(), "asset_resource.json");
        String ssid;
        if (assetResourceBean.getSsid() != null) {
            ssid = assetResourceBean.getSsid();
        } else {
            // The string is read out before recycle() hands the TypedArray back for reuse; reading
            // after recycling is not allowed.
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{AppResources.attr.ap_default_ssid});
            ssid = typedArray.getString(0);
            typedArray.recycle();
        }

        // A null attribute or an empty string falls back to a single default pattern entry.
        if (TextUtils.isEmpty(ssid)) {
            allowedApNameList.add("SmartLife_XXXX");
        } else {
            // Several prefixes are separated by a pipe, escaped because split takes a regex; for
            // example, "A|B" yields the rows A_XXXX and B_XXXX.
            String[] ssids = ssid.split("\\|");
            for (String apName : ssids) {
                allowedApNameList.add(apName + "_XXXX");
            }
        }

        RecyclerView rvApSsids = (RecyclerView) view.findViewById(AppResources.id.rv_ap_ssid);
        rvApSsids.setLayoutManager(new LinearLayoutManager(getContext()));
        TextAdapter adapter = new TextAdapter(getContext());
        adapter.setItemLayout(AppResources.layout.config_item_wifi_list_layout2);
        adapter.setData(allowedApNameList);
        rvApSsids.setAdapter(adapter);
        rvApSsids.addItemDecoration(new ListDividerDecoration(getContext(), 1,
                AppResources.drawable.config_item_recycle_line));
        nextButton = (LoadingButton) view.findViewById(AppResources.id.tv_next);
        // Settings opens first and the flag is set afterwards, so the onResume that follows the
        // return from settings registers the receiver.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSettings();
                isNextClicked = true;
            }
        });
        hintText = (TextView) view.findViewById(AppResources.id.tv_double_confirm);
        hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without arguments, nothing is posted and no stats event is sent.
                Bundle bundle = getArguments();
                if (bundle == null) {
                    return;
                }
                EventPoster.postCodeWithBundle(10, bundle);

                StatManager sm = StatManager.getInstance();
                Map<String, String> map = new HashMap<>();
                // The token comes from the arguments under extra_key_token; currentSsid is null if
                // no connect broadcast has been checked yet.
                map.put("token", bundle.getString("extra_key_token"));
                map.put("device_hotspot_ssid", currentSsid);
                // Sent through the primary StatManager instance under a fixed event key.
                sm.sendEventWithParams("4feb533cf615e0e081d0caece2611eae", map);
            }
        });
    }

    /**
     * Starts the settings screen only when some activity resolves the intent, so a device without
     * one does nothing instead of throwing ActivityNotFoundException.
     */
    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (null != intent.resolveActivity(getActivity().getPackageManager())) {
            getActivity().startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (null != intent.resolveActivity(getActivity().getPackageManager())) {
                getActivity().startActivity(intent);
            }
        }
    }
}
