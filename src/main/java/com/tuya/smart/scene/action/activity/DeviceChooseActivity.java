/*
 * Picks what a scene condition refers to, choosing its screen from the intent's integer "type"
 * extra, read as 0 when absent. For type 11 the presenter loads members into a(), which builds a
 * multiple-choice list and pre-checks the members the presenter already holds. On save the checked
 * members go back to the presenter and the page closes. Type 2 builds its list in code and
 * forwards the tapped device's id to the condition list page.
 */
package com.tuya.smart.scene.action.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity2;
import unnamed.HomeManager;
import unnamed.LockRecognitionPresenter;
import unnamed.R;

/**
 * Scene page opened by the scene pickers; the first commit holds the content of its type 11 only: the home's members
 * a door lock ("devId") recognises, saved as the "member comes home" condition. Type 2 lists the current home's devices
 * for a device condition.
 */
public class DeviceChooseActivity extends BaseActivity2 implements IDoorRecoginitionView {
    /**
     * Created only for type 11, so it stays null for every other type.
     */
    private LockRecognitionPresenter presenter;
    private final List<MemberBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 2 also reaches the next check; since 2 is not 11 it then returns, leaving the
        // device list as the content.
        if (getIntent().getIntExtra("type", 0) == 2) {
            showDevices();
        }
        if (getIntent().getIntExtra("type", 0) != 11) {
            return;
        }
        setContentView(R.layout.scene_activity_lock_members);
        presenter = new LockRecognitionPresenter(this, this);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked state is read by row index, so this loop depends on a() having filled
                // members and the adapter from one list in one order.
                ListView list = findViewById(R.id.lv_members);
                List<MemberBean> chosen = new ArrayList<>();
                for (int i = 0; i < members.size(); i++) {
                    if (list.isItemChecked(i)) {
                        chosen.add(members.get(i));
                    }
                }
                presenter.saveMembers(chosen);
                finish();
            }
        });
        // Runs after the save listener is attached; the members reach the page through a().
        presenter.loadConditions();
    }

    /** Type 2: the current home's devices; a tap opens the conditions the device offers. */
    private void showDevices() {
        // Names are built in device order, so a tapped position indexes straight back into this
        // list.
        final List<DeviceBean> devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(HomeManager.getCurrentHomeId());
        List<String> names = new ArrayList<>();
        for (DeviceBean device : devices) {
            names.add(device.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DeviceChooseActivity.this, ConditionCreateListActivity.class);
                ActivityNavigator.startActivity(DeviceChooseActivity.this, intent.putExtra("devId", devices.get(position).getDevId()), 0, false);
            }
        });
        setContentView(list);
    }

    @Override
    public void a(List<MemberBean> list) {
        // Kept in step with the rows so the save loop can map checked indices back to members.
        members.clear();
        members.addAll(list);
        List<String> names = new ArrayList<>();
        for (MemberBean member : list) {
            names.add(member.getNickName());
        }
        ListView view = findViewById(R.id.lv_members);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < list.size(); i++) {
            // Pre-checks a row when its member id is among the presenter's ids; e.g. members A, B,
            // C with only B's id held leaves just row 1 checked.
            view.setItemChecked(i, presenter.getMemberIds().contains(list.get(i).getMemberId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null for any type other than 11, hence the check.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "DeviceChooseActivity";
    }
}
