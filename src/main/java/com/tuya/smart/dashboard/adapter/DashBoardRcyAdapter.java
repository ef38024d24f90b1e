/*
 * Binds a list of DashBoardBean to item views of homepage_item_dashboard and reports taps to an
 * optional listener. setData copies the list and redraws every item; onBindViewHolder fills a
 * holder and hands the listener the position the holder has at tap time.
 */
package com.tuya.smart.dashboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/** The dashboard's indoor values: each shows its value with unit over its name. */
public class DashBoardRcyAdapter extends RecyclerView.Adapter<DashBoardRcyAdapter.Holder> {

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * The adapter's own list: setData clears and refills it, so later changes to the caller's list
     * don't show until setData runs again.
     */
    private final List<DashBoardBean> data = new ArrayList<>();
    private OnRecyclerViewListener listener;

    public DashBoardRcyAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setData(List<DashBoardBean> beans) {
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.homepage_item_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DashBoardBean bean = data.get(position);
        // A null unit shows the value alone; e.g. value 23 and unit °C show 23°C.
        holder.value.setText(bean.getUnit() == null ? bean.getValue() : bean.getValue() + bean.getUnit());
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time rather than the bound position, so a
                    // row moved since binding reports where it is now; it is NO_POSITION (-1)
                    // while a layout is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView value;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            value = (TextView) itemView.findViewById(R.id.tv_dashboard_value);
            name = (TextView) itemView.findViewById(R.id.tv_dashboard_name);
        }
    }
}
