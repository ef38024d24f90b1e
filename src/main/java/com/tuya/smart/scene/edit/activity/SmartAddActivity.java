/*
 * Scene creation page whose eight entries each call the presenter with a 1-based type, and which
 * lists the conditions of the cached current scene. The list is redrawn on every resume, so
 * conditions added on a page opened from here show on return.
 */
package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.main.view.ISmartCreateView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.R;
import unnamed.SceneCacheManager;
import unnamed.SmartCreatePresenter;

/** Creates a scene: its condition entries (weather, geofence, schedule, device) and task entries (device, smart, push, delay) open their pages. */
public class SmartAddActivity extends BaseActivity2 implements ISmartCreateView {
    /**
     * Paired index for index with TASKS; onCreate loops over the length of CONDITIONS for both, so
     * the two arrays must keep the same length.
     */
    private static final int[] CONDITIONS = {R.id.tv_condition_weather, R.id.tv_condition_geofence, R.id.tv_condition_timer, R.id.tv_condition_device};
    private static final int[] TASKS = {R.id.tv_task_device, R.id.tv_task_smart, R.id.tv_task_push, R.id.tv_task_delay};
    private SmartCreatePresenter presenter;

    public static Intent a(Context context) {
        return new Intent(context, SmartAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_smart_add);
        presenter = new SmartCreatePresenter(this, this);
        for (int i = 0; i < CONDITIONS.length; i++) {
            // Position plus one, e.g. tv_condition_device at index 3 passes type 4 and
            // tv_task_smart at index 1 passes type 2.
            final int type = i + 1;
            findViewById(CONDITIONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startConditionActivity(type);
                }
            });
            findViewById(TASKS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startTaskActivity(type);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        a();
    }

    @Override
    public void a() {
        // Reads the scene held by SceneCacheManager, not one passed in, so a current scene must be
        // set before this page shows.
        List<SceneCondition> conditions = SceneCacheManager.getInstance().getCurrentScene().getConditions();
        List<String> shown = new ArrayList<>();
        // A null condition list is read as empty, giving an empty text.
        for (SceneCondition condition : conditions == null ? new ArrayList<SceneCondition>() : conditions) {
            // Uses the condition's expression text, falling back to its entity name when that text
            // is null or empty.
            shown.add(TextUtils.isEmpty(condition.getExprDisplay()) ? condition.getEntityName() : condition.getExprDisplay());
        }
        ((TextView) findViewById(R.id.tv_conditions)).setText(TextUtils.join("\n", shown));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "SmartAddActivity";
    }
}
