/*
 * Supplies a fixed list of network-check entries built from string resources; it makes no requests
 * and holds only the context used to read those strings.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.view.INetworkCheck;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckModel extends BaseModel implements INetworkCheck.INetworkCheckModelView {

    private Context context;

    public NetworkCheckModel(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public List<NetworkCheckBean> getNetworkChecks() {
        return buildNetworkChecks();
    }

    public List<NetworkCheckBean> buildNetworkChecks() {
        // Three entries with ids "1" to "3", in that order. Each has both resource ids set to 0
        // and no tips, and takes its name from its own pre-check string.
        List<NetworkCheckBean> data = new ArrayList<>();

        NetworkCheckBean entity1 = new NetworkCheckBean();
        entity1.setId("1");
        entity1.setResId(0);
        entity1.setResBackId(0);
        entity1.setCheckTips(null);
        entity1.setCheckName(context.getString(ResourceIds.StringResources.ty_device_network_detect_pre_1));
        data.add(entity1);

        NetworkCheckBean entity2 = new NetworkCheckBean();
        entity2.setId("2");
        entity2.setResId(0);
        entity2.setResBackId(0);
        entity2.setCheckTips(null);
        entity2.setCheckName(context.getString(ResourceIds.StringResources.ty_device_network_detect_pre_2));
        data.add(entity2);

        NetworkCheckBean entity3 = new NetworkCheckBean();
        entity3.setId("3");
        entity3.setResId(0);
        entity3.setResBackId(0);
        entity3.setCheckTips(null);
        entity3.setCheckName(context.getString(ResourceIds.StringResources.ty_device_network_detect_pre_3));
        data.add(entity3);
        return data;
    }
}
