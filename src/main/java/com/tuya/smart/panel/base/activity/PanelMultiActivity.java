/*
 * Shows one pager page per switch of a device and, below the pager, the multi-control link of the
 * switch whose page is selected. onCreate asks PanelGroupModel for the switch detail. The reply
 * (what 1009) comes through the SafeHandler to handleMessage, which fills the shared switches
 * list, builds the pager and shows the first link. Each page change then replaces the link
 * fragment with one for that switch.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.MultiSwitchItemFragment;
import unnamed.PanelGroupModel;
import unnamed.PanelMultiFragment;
import unnamed.R;

/**
 * A switch device's multi-control links: a tile for each of its switches (PanelGroupModel's switch detail),
 * and the link of the switch whose tile is shown.
 */
public class PanelMultiActivity extends BaseActivity2 implements Handler.Callback {
    /**
     * Bound to this activity as callback; destroyed in onDestroy after the model is released.
     */
    private final SafeHandler handler = new SafeHandler(this);
    /**
     * Holds the map's entries in its iteration order; the pager position and showLink use the same
     * index into it.
     */
    private final List<Map.Entry<String, String>> switches = new ArrayList<>();
    private PanelGroupModel model;
    private String devId;

    public static void start(Context context, String devId) {
        context.startActivity(new Intent(context, PanelMultiActivity.class).putExtra("devId", devId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_multi);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.ty_device_bind_multi_control_link);
        // Same extra key that start() writes.
        devId = getIntent().getStringExtra("devId");
        model = new PanelGroupModel(this, handler);
        model.queryMenuSwitchDetail(devId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1009) {
            // Each map entry's value becomes the page's label, and its key and value both go to
            // PanelMultiFragment.
            switches.addAll(((MenuSwitchDetailBean) ((Result) msg.obj).getObj()).getSwitchNames().entrySet());
            ViewPager pager = (ViewPager) findViewById(R.id.panel_multi_switches);
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return MultiSwitchItemFragment.newInstance(0, switches.get(position).getValue());
                }

                @Override
                public int getCount() {
                    return switches.size();
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showLink(position);
                }
            });
            // The first link is shown directly, because selecting the initial page does not call
            // onPageSelected.
            showLink(0);
        }
        return true;
    }

    private void showLink(int position) {
        // The bounds check means that with an empty switch map, showLink(0) shows nothing.
        if (position < switches.size()) {
            Map.Entry<String, String> entry = switches.get(position);
            // replace keeps only one link fragment in the container at a time.
            getSupportFragmentManager().beginTransaction().replace(R.id.panel_multi_link,
                    PanelMultiFragment.newInstance(devId, entry.getKey(), entry.getValue(), entry.getValue())).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
        handler.destroy();
    }

    @Override
    protected String getPageName() {
        return "PanelMultiActivity";
    }
}
