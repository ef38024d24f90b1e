/*
 * Lists memory points as one TextView row each, showing the point's name, and hands the tapped
 * point's bean to a single listener. The points list is the caller's own object, so rows follow
 * its changes once the RecyclerView is notified.
 */
package com.tuya.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

/** The memory points of the collection tab; a tap turns the camera to the point. */
public class CameraCloudPlatformPointAdapter extends RecyclerView.Adapter<CameraCloudPlatformPointAdapter.Holder> {

    public interface OnItemClickListener {
        void a(CloudPlatformPointsBean point);
    }

    private final Context context;
    private final List<CloudPlatformPointsBean> points;
    private OnItemClickListener listener;

    public CameraCloudPlatformPointAdapter(Context context, List<CloudPlatformPointsBean> points) {
        this.context = context;
        this.points = points;
    }

    public void a(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The bean is captured at bind time, and the click handler passes that same bean.
        final CloudPlatformPointsBean point = points.get(position);
        ((TextView) holder.itemView).setText(point.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after binding; while it is
                // null, taps do nothing.
                if (listener != null) {
                    listener.a(point);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
