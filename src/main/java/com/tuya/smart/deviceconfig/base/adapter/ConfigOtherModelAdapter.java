/*
 * setData installs a list of link-mode numbers, each bound row shows the string resource modeName
 * picks for its number, and a tap reports that number, not the row position, to the listener. Rows
 * are inflated from one layout whose root must be a TextView, because onBindViewHolder casts
 * itemView to it.
 */
package com.tuya.smart.deviceconfig.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/** The other pairing modes (link modes) of a device type, one row each. */
public class ConfigOtherModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int linkMode);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before setData is ever called.
     */
    private List<Integer> data = new ArrayList<>();

    public ConfigOtherModelAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<Integer> linkModes) {
        // A null list becomes an empty one; a non-null list is held as passed, not copied, so
        // later changes by the caller show on the next bind.
        data = linkModes == null ? new ArrayList<Integer>() : linkModes;
        notifyDataSetChanged();
    }

    /**
     * Returns a string resource id: 1, 2, 4, 7 and 8 get their own labels, and any other number,
     * such as 3, falls to config_mode_other.
     */
    private int modeName(int linkMode) {
        switch (linkMode) {
            case 1:
                return R.string.config_mode_ez;
            case 2:
                return R.string.config_mode_ap;
            case 4:
                return R.string.config_mode_camera;
            case 7:
                return R.string.config_mode_bluetooth;
            case 8:
                return R.string.config_mode_wired;
            default:
                return R.string.config_mode_other;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.config_item_wifi_list_layout2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored in a final local so the click listener reports the mode bound here, even after
        // the holder is reused.
        final int linkMode = data.get(position);
        ((TextView) holder.itemView).setText(modeName(linkMode));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(linkMode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
