/*
 * Shows a plain list of condition rows that the presenter delivers through a(), and passes the
 * tapped row's menu back to the presenter's onMenuClick. The activity keeps the menus and the
 * adapter rows in the same order, which ties each tap position to its menu.
 */
package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.ConditionListPresenter;
import unnamed.ToastUtil2;

/** Lists the conditions the intent's device ("devId") offers a scene, or the weather's ("onlyWeather"); a tap opens the condition's value page. */
public class ConditionCreateListActivity extends BaseActivity2 implements IFuncListView {
    private ConditionListPresenter presenter;
    private final List<MenuBean> menus = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onMenuClick(ConditionCreateListActivity.this, menus.get(position));
            }
        });
        setContentView(list);
        // An anonymous subclass whose initView and onConditionsChanged do nothing, so this page
        // relies only on the rows sent to a().
        presenter = new ConditionListPresenter(this, this) {
            @Override
            public void initView() {
            }

            @Override
            protected void onConditionsChanged() {
            }
        };
    }

    @Override
    public void a(List<MenuBean> list) {
        // Both collections are rebuilt from the same list so their indices stay aligned.
        menus.clear();
        menus.addAll(list);
        adapter.clear();
        for (MenuBean menu : list) {
            // Appends a space and the subtitle only when it is non-empty; e.g. title Temperature
            // with subtitle 25 gives "Temperature 25", and a null subtitle gives "Temperature"
            // alone.
            adapter.add(menu.getTitle() + (menu.getSubTitle() == null || menu.getSubTitle().isEmpty() ? "" : " " + menu.getSubTitle()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "ConditionCreateListActivity";
    }
}
