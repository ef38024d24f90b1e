package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.LockRecognitionPresenter;
import unnamed.R;

/**
 * Scene page opened by the scene pickers; the first commit holds the content of its type 11 only: the home's members
 * a door lock ("devId") recognises, saved as the "member comes home" condition.
 */
public class DeviceChooseActivity extends BaseActivity2 implements IDoorRecoginitionView {
    private LockRecognitionPresenter presenter;
    private final List<MemberBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("type", 0) != 11) {
            return;
        }
        setContentView(R.layout.scene_activity_lock_members);
        presenter = new LockRecognitionPresenter(this, this);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        presenter.loadConditions();
    }

    @Override
    public void a(List<MemberBean> list) {
        members.clear();
        members.addAll(list);
        List<String> names = new ArrayList<>();
        for (MemberBean member : list) {
            names.add(member.getNickName());
        }
        ListView view = findViewById(R.id.lv_members);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < list.size(); i++) {
            view.setItemChecked(i, presenter.getMemberIds().contains(list.get(i).getMemberId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "DeviceChooseActivity";
    }
}
