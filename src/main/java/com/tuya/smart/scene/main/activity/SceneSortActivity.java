/*
 * Builds the sort screen and hands user actions to a ScenePresenter, which reports back through
 * the ISceneSortView methods. The activity keeps its own ordered list of the scenes: showScenes
 * fills it, the adapter's move notifications reorder it, and the save button sends it as the new
 * order. A swipe-menu delete goes to the presenter, and a reported delete reloads the list with
 * the same type.
 */
package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneSortView;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.R;
import unnamed.ScenePresenter;
import unnamed.SceneSortAdapter;
import unnamed.SwipeActionItem;
import unnamed.SwipeMenuAction;
import unnamed.ToastUtil2;

/** Sorts the home's tap-to-run scenes or automations ("type" 0/1): drag a row's handle to move it, save; swipe a row to delete it. */
public class SceneSortActivity extends BaseActivity2 implements ISceneSortView {
    private ScenePresenter presenter;
    private SceneSortAdapter adapter;
    /**
     * The order that the save button sends. It is final, so the same list object stays in place
     * across reloads.
     */
    private final List<SmartSceneBean> scenes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_sort);
        SwipeMenuRecyclerView list = findViewById(R.id.rv_scene_sort);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SceneSortAdapter(this, list);
        // Every row move that the adapter announces is replayed here, so this list follows what
        // the user sees.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Removes, then inserts at the target index. For [A, B, C] moving 0 to 2, removing
                // A gives [B, C], and inserting at 2 gives [B, C, A].
                scenes.add(toPosition, scenes.remove(fromPosition));
            }
        });
        list.setAdapter(adapter);
        list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                swipeRightMenu.addMenuItem(new SwipeActionItem(SceneSortActivity.this).setText(R.string.ty_delete));
            }
        });
        list.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuAction menuBridge) {
                // The position comes from the swipe menu, and the adapter maps it to the scene in
                // that row.
                presenter.deleteScene(adapter.getScene(menuBridge.getPosition()));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveSceneOrder(scenes);
            }
        });
        // Created after the listeners are set up; the listeners read this field only when tapped,
        // and by then it is set.
        presenter = new ScenePresenter(this, this);
        // A missing "type" extra reads as 0.
        presenter.loadScenes(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void showScenes(List<SmartSceneBean> list) {
        // Cleared and refilled rather than replaced, so the field keeps pointing at the list that
        // the observer edits.
        scenes.clear();
        scenes.addAll(list);
        adapter.setScenes(scenes);
    }

    @Override
    public void onSceneDeleted() {
        // Reloads the whole list with the same type rather than removing a single row.
        presenter.loadScenes(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    public void showToast(String message) {
        ToastUtil2.showToast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "SceneSortActivity";
    }
}
