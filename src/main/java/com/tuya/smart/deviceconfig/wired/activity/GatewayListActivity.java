/*
 * Lists the gateways delivered by GwInfoListEvent in a RecyclerView appended to the base layout's
 * ll_main. A tap passes the gateway's HgwBean to GwConfigPresenter, which drives binding through
 * the IGatewayConfigView callbacks. It swaps in a fragment, hides the list once the bind fragment
 * is shown, and finishes the page on exit. The base activity's own presenter is a plain
 * WcDeviceConfigPresenter.
 */
package com.tuya.smart.deviceconfig.wired.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.wired.adapter.GatewayAdapter;
import com.tuya.smart.deviceconfig.wired.view.IGatewayConfigView;

import unnamed.BaseFragment2;
import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.GwConfigPresenter;
import unnamed.GwInfoListEvent;
import unnamed.R;
import unnamed.WcDeviceConfigPresenter;
import unnamed.ZigbeeGatewayAdapter;

/** The gateways found on the LAN (GwInfoListEvent); a tap pairs that gateway through GwConfigPresenter. */
public class GatewayListActivity extends DeviceConfigActivity implements IGatewayConfigView {

    /**
     * Created in onCreate and destroyed in onDestroy; it drives the fragment swaps of the bind
     * flow.
     */
    private GwConfigPresenter gwConfigPresenter;
    /**
     * Empty until the first GwInfoListEvent arrives.
     */
    private ZigbeeGatewayAdapter adapter;
    /**
     * Built in code, not inflated; onBindFragmentShown hides it.
     */
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tip content is hidden before the list is added, so only the list shows on this page.
        hideTipContent();
        // This activity is passed both as context and as the IGatewayConfigView the presenter
        // calls back.
        gwConfigPresenter = new GwConfigPresenter(this, this);
        adapter = new ZigbeeGatewayAdapter(this);
        adapter.setOnGatewayClickListener(new GatewayAdapter.OnGatewayClickListener() {
            @Override
            public void onGatewayClick(GwInfoBean gateway) {
                // Only the gateway's HgwBean goes to the presenter, not the whole GwInfoBean.
                gwConfigPresenter.showGwConfig(gateway.getHgwBean());
            }
        });
        listView = new RecyclerView(this);
        // A vertical linear layout; rows stack top to bottom.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.ll_main)).addView(listView);
    }

    /**
     * Each event replaces the list with its gateways; no merging with earlier events happens here.
     */
    public void onEvent(GwInfoListEvent event) {
        adapter.setData(event.getGwInfos());
    }

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        // A plain presenter with no overrides, unlike DeviceWcConfigPresenter's anonymous
        // subclass.
        return new WcDeviceConfigPresenter(ctx, view);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Earlier fragments are removed first, so only one bind fragment is ever stacked.
        removeFragments();
        // The cast requires a BaseFragment2; any other Fragment throws ClassCastException.
        showFragment((BaseFragment2) fragment);
    }

    @Override
    public void onBindFragmentShown() {
        // Gone rather than invisible, so the list frees its space for the fragment.
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onBindExit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still valid.
        gwConfigPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "GatewayListActivity";
    }
}
