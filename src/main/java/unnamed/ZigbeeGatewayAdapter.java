/*
 * Gateway list adapter that keeps the parent's binding, then sets each row's action text to the
 * connect string and its content description to the zigbee gateway add string. onCreateViewHolder
 * only delegates to the parent. The Context is stored to resolve the description string.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.wired.adapter.GatewayAdapter;

public class ZigbeeGatewayAdapter extends GatewayAdapter{
    private Context context;

    public ZigbeeGatewayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public GatewayAdapter.GatewayViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(GatewayAdapter.GatewayViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.actionText.setText(AppResources.string.ty_connect);
        holder.actionText.setContentDescription(context.getString(AppResources.string.auto_test_zigbee_gateway_add));
    }
}
