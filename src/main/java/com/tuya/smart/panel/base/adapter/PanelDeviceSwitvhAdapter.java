/*
 * Lists a multi-control link's switches in a RecyclerView, with two text lines per row. setData
 * replaces the held rows, where null clears them, and then refreshes. Each bound row shows the
 * device's cached name, or its id when the device is not in the local cache, above the switch
 * name.
 */
package com.tuya.smart.panel.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The switches of a multi-control link: each one's device and switch name. */
public class PanelDeviceSwitvhAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * setData copies entries into this list, so later changes to the caller's list do not reach
     * the rows until setData runs again.
     */
    private final List<GroupExprBean.GroupDetailBean> data = new ArrayList<>();

    public PanelDeviceSwitvhAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GroupExprBean.GroupDetailBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An anonymous subclass is needed because ViewHolder is abstract; the two text views are
        // looked up by platform ids on each bind.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupExprBean.GroupDetailBean detail = data.get(position);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(detail.getDevId());
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(device == null ? detail.getDevId() : device.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(detail.getSwitchName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
