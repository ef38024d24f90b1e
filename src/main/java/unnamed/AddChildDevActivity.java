/*
 * Lists the sub-device types for a gateway and opens pairing for the one the user taps. onCreate
 * sets the layout and list manager, then asks AddChildDevPresenter for types based on the intent's
 * "capability". The presenter hands the result back through showDeviceTypes, which builds the
 * adapter and wires the tap handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adding a sub-device to the gateway of the intent's "devId": the device types its "capability" takes; a tap opens
 * the sub-device pairing page for that gateway and type.
 */
public class AddChildDevActivity extends BaseActivity2 implements IAddChild.IAddChildDevView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the RecyclerView with id mRecyclerView, which both onCreate and
        // showDeviceTypes look up.
        setContentView(R.layout.config_activity_device_config_help);
        ((RecyclerView) findViewById(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        // A missing "capability" extra becomes 0. The presenter is not kept in a field; it holds
        // this activity as its view.
        new AddChildDevPresenter(this, this).loadDeviceTypes(getIntent().getIntExtra("capability", 0));
    }

    @Override
    public void showDeviceTypes(final List<DeviceTypeBean> deviceTypes) {
        DeviceTypeAdapter adapter = new DeviceTypeAdapter(deviceTypes);
        adapter.setClickListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                // The chosen type is saved as JSON under this key before the next page starts, so
                // that page can read it from ConfigStorage; the intent itself carries only the
                // gateway id.
                ConfigStorage.set("wrapper_device_type_config_json", JSONObject.toJSONString(deviceTypes.get(position)));
                // The id is read from the extra "devId" but passed on under "devid"; the two keys
                // differ in case.
                startActivity(new Intent(AddChildDevActivity.this, DeviceGWSubConfigActivity.class)
                        .putExtra("devid", getIntent().getStringExtra("devId")));
                return Unit.INSTANCE;
            }
        });
        ((RecyclerView) findViewById(R.id.mRecyclerView)).setAdapter(adapter);
    }

    @Override
    public void showToast(String message) {
        ToastUtil2.showToast(this, message);
    }

    @Override
    protected String getPageName() {
        return "AddChildDevActivity";
    }
}
