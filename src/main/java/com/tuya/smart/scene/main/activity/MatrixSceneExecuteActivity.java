/*
 * Shows a scene run as it happens: a model built from the intent's JSON scene and the shared
 * handler supplies the task wrappers, and each row shows a status line. A 909 message redraws the
 * row whose index it carries. Timers on the same handler finish each delay and, last, have the
 * model check time-outs.
 */
package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.R;
import unnamed.SceneExecuteModel;
import unnamed.SceneTaskAdapter;

/** Follows a scene just run: its tasks, each marked done when its device reports (909), after its delay, or timed out. */
public class MatrixSceneExecuteActivity extends BaseActivity2 {
    private static final int TIMEOUT_SECONDS = 10;
    private ISceneExecuteModel model;
    private SceneTaskAdapter adapter;
    /**
     * It reads adapter only when a 909 message arrives; adapter is null until onCreate sets it.
     */
    private final SafeHandler handler = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 909) {
                // msg.obj must be an Integer row position, or the cast fails.
                adapter.notifyItemChanged((Integer) msg.obj);
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new SceneExecuteModel(this, handler, JSON.parseObject(getIntent().getStringExtra("extra_execute_scene"), SmartSceneBean.class));
        setTitle(model.getSceneName());
        final List<SceneTaskWrapper> tasks = model.getTasks();
        // The adapter gets the bare tasks while the wrappers in tasks feed the status text,
        // matched by position.
        List<SceneTask> shown = new ArrayList<>();
        for (SceneTaskWrapper task : tasks) {
            shown.add(task.getTask());
        }
        adapter = new SceneTaskAdapter(this) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView.findViewById(R.id.tv_state)).setText(state(tasks.get(position)));
            }
        };
        adapter.setTasks(shown);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Delays add up: each timer fires at the running sum of delay times in seconds, e.g.
        // delays 5 and 3 finish at 5 s and 8 s.
        int elapsed = 0;
        for (int i = 0; i < model.getDelayTasks().size(); i++) {
            final SceneTaskWrapper delayed = model.getDelayTasks().get(i);
            elapsed += model.getDelayTimes().get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    model.finishDelay(delayed);
                    adapter.notifyDataSetChanged();
                }
            }, elapsed * 1000L);
        }
        // Posted after the last delay plus TIMEOUT_SECONDS; with delays 5 and 3 it fires at 18 s,
        // or at 10 s when there are none.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.checkTimeOut();
                adapter.notifyDataSetChanged();
            }
        }, (elapsed + TIMEOUT_SECONDS) * 1000L);
    }

    /**
     * Checked in this order: an unfinished delay wins, then success, then time-out, and only then
     * online or offline; e.g. a delayed task that finished and succeeded shows done.
     */
    private String state(SceneTaskWrapper task) {
        if (task.isDelay() && !task.isDelayFinish()) {
            return getString(R.string.scene_delay) + " " + task.getDeleyTime();
        }
        if (task.isExecuteSuccess()) {
            return getString(R.string.scene_execute_done);
        }
        if (task.isTimeOut()) {
            return getString(R.string.scene_execute_timeout);
        }
        return getString(task.isOnline() ? R.string.scene_execute_running : R.string.scene_execute_offline);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.destroy();
        model.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "MatrixSceneExecuteActivity";
    }
}
