/*
 * Shows TimeRangeBean events as one TextView row each, labelled with the start time, and reports
 * taps to a single listener. a(List) copies the ranges into the adapter's own list without
 * notifying the RecyclerView, so the view refreshes only when the caller notifies it.
 */
package com.tuya.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.base.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeFormatUtils;

/** Today's motion events in cloud storage, by start time; a tap opens the event's recording. */
public class CameraCloudMotionAdapter extends RecyclerView.Adapter<CameraCloudMotionAdapter.Holder> {

    public interface OnItemClickListener {
        void a(TimeRangeBean timeRange, int position);
    }

    private final Context context;
    /**
     * Own copy, so later changes to the caller's list are not seen.
     */
    private final List<TimeRangeBean> ranges = new ArrayList<>();
    private OnItemClickListener listener;

    public CameraCloudMotionAdapter(Context context) {
        this.context = context;
    }

    public void a(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void a(List<TimeRangeBean> ranges) {
        this.ranges.clear();
        this.ranges.addAll(ranges);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView time = new TextView(context);
        time.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(time);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final TimeRangeBean range = ranges.get(position);
        ((TextView) holder.itemView).setText(TimeFormatUtils.formatTime(range.getStartTime() * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are bound; while
                // it is null, taps do nothing.
                if (listener != null) {
                    // The position is read at click time, so it follows moved rows, and it is
                    // RecyclerView.NO_POSITION (-1) if the row is gone.
                    listener.a(range, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ranges.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
