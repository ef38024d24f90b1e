/*
 * Binds a private list of GwInfoBean to rows that show icon and name. setData replaces the list
 * wholesale and refreshes every row. Each bound row forwards taps to the listener, which is looked
 * up at click time, so the listener can be set before or after the data.
 */
package com.tuya.smart.deviceconfig.wired.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/** The gateways found on the LAN: icon, name and an action label; a tap hands the gateway to the listener. */
public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.GatewayViewHolder> {

    public interface OnGatewayClickListener {
        void onGatewayClick(GwInfoBean gateway);
    }

    /**
     * Taken from the constructor's context once and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter; callers' lists are copied in, never kept.
     */
    private final List<GwInfoBean> gateways = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnGatewayClickListener listener;

    public GatewayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GwInfoBean> data) {
        // Clearing first makes setData a full replace. A null list throws from addAll after the
        // old items are already gone.
        gateways.clear();
        gateways.addAll(data);
        // A full refresh. With a list of 3 items replaced by 2, every row rebinds and position 2
        // disappears.
        notifyDataSetChanged();
    }

    public void setOnGatewayClickListener(OnGatewayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new GatewayViewHolder(inflater.inflate(R.layout.config_item_gateway, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        // Final so the click closure captures this row's gateway and not a later position.
        final GwInfoBean gateway = gateways.get(position);
        // setImageURI on the drawee loads the icon from the gateway's URI string.
        holder.icon.setImageURI(gateway.getIcon());
        holder.nameText.setText(gateway.getName());
        // A recycled row gets a new listener on each bind, which replaces the one for its old
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps.
                if (listener != null) {
                    listener.onGatewayClick(gateway);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    /**
     * Caches the three child views so binding needs no lookup per row.
     */
    public static class GatewayViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView icon;
        public final TextView nameText;
        public final TextView actionText;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_gateway_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_gateway_name);
            actionText = (TextView) itemView.findViewById(R.id.tv_gateway_action);
        }
    }
}
