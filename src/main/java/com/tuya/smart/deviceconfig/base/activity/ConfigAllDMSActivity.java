/*
 * Builds the add-device page from two panels in one layout: a catalogue (a left tag list and a
 * right grid) and a host for the free-scan fragment, with the tab buttons switching between them
 * through showScan. DeviceTypePresenter loads the catalogue and delivers it through a(tags,
 * items); a left tap fills shownItems from the matching SparseArray entry, and a right tap asks
 * the presenter to open that type's pairing. SearchDevicesPresenter first reports whether search
 * is supported, then returns matching products; a tapped product's schemes are fetched with
 * DeviceConfigBusiness and its first device type opens pairing. With a "type" extra the page only
 * forwards to a pairing page and finishes.
 */
package com.tuya.smart.deviceconfig.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity2;
import unnamed.ConfigCategory;
import unnamed.DeviceConfigBusiness;
import unnamed.DeviceTypePresenter;
import unnamed.FreeScanFragment;
import unnamed.LeftHandAdapter;
import unnamed.R;
import unnamed.RightHandAdapter;
import unnamed.SearchDevicesPresenter;
import unnamed.ToastUtil2;

/**
 * The add-device page: the catalogue of device types (DeviceTypePresenter; a type opens its pairing mode) and the
 * free scan of nearby devices (FreeScanFragment), one shown at a time. Where the cloud supports it, a product search
 * (SearchDevicesPresenter) above the catalogue; a product found opens its own pairing page, the type the cloud gives for it. A pairing mode given as the intent's "type"
 * (ConfigCategory) opens that mode's pairing page.
 */
public class ConfigAllDMSActivity extends BaseActivity2 implements IDeviceTypeView, IHandClickCallBack, ISearchDevicesView {

    private DeviceTypePresenter presenter;
    private FreeScanFragment scan;
    /**
     * Shared by reference with LeftHandAdapter, so it is refilled in place, never reassigned.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Keyed by left-list position; an absent key means that tag has no items.
     */
    private SparseArray<List<GrideData>> items = new SparseArray<>();
    /**
     * The right grid's items, shared with RightHandAdapter and the span lookup; they are always
     * the selected tag's items.
     */
    private final List<GrideData> shownItems = new ArrayList<>();
    private LeftHandAdapter leftAdapter;
    private RightHandAdapter rightAdapter;
    private SearchDevicesPresenter searchPresenter;
    private ArrayAdapter<String> foundNames;
    /**
     * Index-aligned with foundNames, so a tapped row's position picks its product map.
     */
    private List<Map<String, Object>> foundProducts = new ArrayList<>();
    /**
     * Created with the page and released in onDestroy.
     */
    private final DeviceConfigBusiness business = new DeviceConfigBusiness();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_all_dms);
        ConfigCategory type = (ConfigCategory) getIntent().getSerializableExtra("type");
        // With a type the page forwards and closes before any view or presenter is set up, so scan
        // and presenter stay null; onActivityResult and onDestroy check for that.
        if (type != null) {
            openConfigPage(type);
            finish();
            return;
        }
        // After recreation the FragmentManager has already restored the fragment, so it is reused
        // rather than added twice; commitNow attaches a new one at once, before showScan touches
        // it.
        scan = (FreeScanFragment) getSupportFragmentManager().findFragmentById(R.id.config_fragment_host);
        if (scan == null) {
            scan = new FreeScanFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.config_fragment_host, scan).commitNow();
        }
        leftAdapter = new LeftHandAdapter(this, tags, this);
        RecyclerView left = findViewById(R.id.config_left_list);
        left.setLayoutManager(new LinearLayoutManager(this));
        left.setAdapter(leftAdapter);
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        // Each item gives its own width out of the three spans; e.g. items with spans 3, 1, 1, 1
        // lay out as one full-width row followed by one row of three.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return shownItems.get(position).getSpanCount();
            }
        });
        rightAdapter = new RightHandAdapter(this, shownItems, this);
        RecyclerView right = findViewById(R.id.config_right_list);
        right.setLayoutManager(grid);
        right.setAdapter(rightAdapter);
        findViewById(R.id.config_tab_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
        findViewById(R.id.config_tab_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScan(true);
            }
        });
        // Starts on the catalogue, before the presenters ask for data.
        a();
        presenter = new DeviceTypePresenter(this, this);
        presenter.loadDeviceTypes();
        searchPresenter = new SearchDevicesPresenter(this);
        // The search box is shown or hidden when onSupportSearch answers.
        searchPresenter.checkSupportSearch();
        ((TextView) findViewById(R.id.config_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Each editor action searches the trimmed text; returning true marks the action
                // handled.
                searchPresenter.loadDevices(v.getText().toString().trim(), 1, 20);
                return true;
            }
        });
        foundNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView found = findViewById(R.id.config_search_results);
        found.setAdapter(foundNames);
        found.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openProduct(foundProducts.get(position));
            }
        });
    }

    @Override
    public void onSupportSearch(boolean support) {
        findViewById(R.id.config_search).setVisibility(support ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDevices(PageDevicesBean devicesBean) {
        // A page with no data yields an empty list, which clears the previous results; each row's
        // text comes from the product's "name" entry.
        foundProducts = devicesBean.getDatas() != null ? devicesBean.getDatas() : new ArrayList<Map<String, Object>>();
        foundNames.clear();
        for (Map<String, Object> product : foundProducts) {
            foundNames.add(String.valueOf(product.get("name")));
        }
        findViewById(R.id.config_search_results).setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetDevicesFailed() {
        ToastUtil2.showToast(this, R.string.config_search_failed);
    }

    private void openProduct(Map<String, Object> product) {
        // The product's "id" entry is both reported and used to fetch its category schemes.
        searchPresenter.reportEvent(String.valueOf(product.get("id")));
        business.getCategorySchemeByProduct(String.valueOf(product.get("id")), new Business.ResultListener<ArrayList<Map>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<Map> schemes, String apiName) {
                ToastUtil2.showToast(ConfigAllDMSActivity.this, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<Map> schemes, String apiName) {
                // Each scheme map's values are parsed as JSON arrays of DeviceTypeBean; the first
                // type of the first non-empty array opens pairing and ends the search. If no array
                // holds a type, the tap does nothing more.
                for (Map scheme : schemes) {
                    for (Object types : scheme.values()) {
                        List<DeviceTypeBean> found = JSONArray.parseArray(String.valueOf(types), DeviceTypeBean.class);
                        if (!found.isEmpty()) {
                            presenter.jumpToConfig(ConfigAllDMSActivity.this, found.get(0));
                            return;
                        }
                    }
                }
            }
        });
    }

    /** Manual add: the catalogue. */
    public void a() {
        showScan(false);
    }

    /** The page shown: the free scan, or null while the catalogue shows. */
    public Fragment b() {
        // The fragment host's visibility is the only record of which panel shows; showScan keeps
        // the two panels opposite.
        return findViewById(R.id.config_fragment_host).getVisibility() == View.VISIBLE ? scan : null;
    }

    private void showScan(boolean shown) {
        // Example: showScan(true) hides the catalogue, shows the host and marks the fragment
        // visible to the user; false does the reverse.
        findViewById(R.id.config_catalogue).setVisibility(shown ? View.GONE : View.VISIBLE);
        findViewById(R.id.config_fragment_host).setVisibility(shown ? View.VISIBLE : View.GONE);
        scan.setUserVisibleHint(shown);
    }

    @Override
    public void a(String error) {
        ToastUtil2.showToast(this, error);
    }

    @Override
    public void a(List<String> tags, SparseArray<List<GrideData>> items) {
        this.tags.clear();
        this.tags.addAll(tags);
        // The map is replaced while the tags are copied in place; position 0 is then selected so
        // the grid shows the first tag's items.
        this.items = items;
        onLeftItemClick(0);
    }

    @Override
    public void onLeftItemClick(int position) {
        shownItems.clear();
        // SparseArray.get returns null for an absent key, which leaves the grid empty for that
        // tag.
        if (items.get(position) != null) {
            shownItems.addAll(items.get(position));
        }
        // The left adapter is told the selection, then the right adapter redraws from shownItems.
        leftAdapter.setSelectedPosition(position);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightItemClick(DeviceTypeBean deviceType) {
        presenter.jumpToConfig(this, deviceType);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /** Results of the pages the free scan opens go to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // scan is null when the page only forwarded a type; no result is passed on then.
        if (scan != null) {
            scan.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null on the forwarding path; business is created with the field, so it is
        // released on every path.
        if (presenter != null) {
            presenter.onDestroy();
        }
        business.onDestroy();
        super.onDestroy();
    }

    private void openConfigPage(ConfigCategory type) {
        // AP opens AP pairing; any other category opens EZ pairing.
        Class<?> page = type == ConfigCategory.AP ? DeviceApConfigActivity.class : DeviceEzConfigActivity.class;
        ActivityNavigator.navigate(this, new Intent(this, page), 0, false);
    }

    @Override
    protected String getPageName() {
        return "ConfigAllDMSActivity";
    }
}
