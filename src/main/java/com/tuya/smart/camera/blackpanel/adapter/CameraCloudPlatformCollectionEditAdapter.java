/*
 * Lists memory points in edit mode, building each row in code as a LinearLayout with the name, a
 * rename label and a delete label, and routes taps to one listener whose two overloads tell rename
 * from delete. The points list is the caller's own object, so changes the caller makes show up
 * once the RecyclerView is notified.
 */
package com.tuya.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

import unnamed.R;

/** The memory points in the edit dialog: each row shows the name, a rename and a delete button. */
public class CameraCloudPlatformCollectionEditAdapter extends RecyclerView.Adapter<CameraCloudPlatformCollectionEditAdapter.Holder> {

    public interface OnItemClickListener {
        /** Delete the point. */
        void a(CloudPlatformPointsBean point);

        /** Rename the point. */
        void a(CloudPlatformPointsBean point, int position);
    }

    private final Context context;
    /**
     * The caller's list, held by reference and not copied.
     */
    private final List<CloudPlatformPointsBean> points;
    private OnItemClickListener listener;

    public CameraCloudPlatformCollectionEditAdapter(Context context, List<CloudPlatformPointsBean> points) {
        this.context = context;
        this.points = points;
    }

    public void a(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // Width 0 with weight 1 lets the name fill whatever space rename and delete leave at their
        // natural width.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView rename = new TextView(context);
        rename.setText(R.string.rename);
        row.addView(rename);
        TextView delete = new TextView(context);
        delete.setText(R.string.ty_delete);
        row.addView(delete);
        return new Holder(row, name, rename, delete);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CloudPlatformPointsBean point = points.get(position);
        holder.name.setText(point.getName());
        holder.rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes rename and delete taps do nothing.
                if (listener != null) {
                    // Rename passes the position read at click time, which is
                    // RecyclerView.NO_POSITION (-1) if the row has been removed.
                    listener.a(point, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Delete passes only the bean captured at bind time, so the listener must
                    // locate it in the list itself.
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
        /**
         * Child views kept so binding needs no view lookups.
         */
        final TextView name;
        final TextView rename;
        final TextView delete;

        Holder(View itemView, TextView name, TextView rename, TextView delete) {
            super(itemView);
            this.name = name;
            this.rename = rename;
            this.delete = delete;
        }
    }
}
