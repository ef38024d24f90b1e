/*
 * Binds face record beans to rows showing a formatted time and the device name, with an optional
 * selection checkbox. The caller owns the list and the select-mode flag; setSelectMode only stores
 * the flag, so the caller must notify the adapter afterwards. In select mode a row click flips the
 * bean's flag and its checkbox. The optional delegate is told of every click, in either mode.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

import unnamed.TimeFormatUtils;
import unnamed.FaceResourceIds;

public class FaceRecognitionDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, checkboxes are hidden and clicks leave the selection unchanged.
     */
    private boolean selectMode;
    private ClickDelegate clickDelegate;
    private Context context;
    private List<FaceRecordBean> records;

    public interface ClickDelegate {
        void onItemClick(boolean selectMode, FaceRecordBean record);
    }

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    public FaceRecognitionDetailRecycleAdapter(Context context, List<FaceRecordBean> records) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so changes the caller makes appear
        // after a notify call.
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(context).inflate(FaceResourceIds.LayoutRes.camera_activity_face_detail_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // createTime is multiplied by 1000 in long arithmetic before formatting; a stored 90 is
        // passed as 90000.
        long time = records.get(position).getCreateTime();
        ((DetailViewHolder) holder).timeText.setText(TimeFormatUtils.formatTime(time * 1000));
        String devName = records.get(position).getDevName();
        ((DetailViewHolder) holder).addressText.setText(devName);

        // Visibility is set on every bind because a recycled holder may have been bound in the
        // other mode.
        final ImageView selectImage = ((DetailViewHolder) holder).selectImage;
        selectImage.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            selectImage.setSelected(records.get(position).isSelect());
        }

        // The listener is rebound on each bind and acts on the record at the position it was bound
        // with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    boolean selected = records.get(position).isSelect();
                    records.get(position).setSelect(!selected);
                    selectImage.setSelected(!selected);
                }
                if (clickDelegate != null) {
                    clickDelegate.onItemClick(selectMode, records.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, addressText;
        ImageView selectImage;

        DetailViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(FaceResourceIds.IdRes2.face_recognition_record_time_txt);
            addressText = (TextView) itemView.findViewById(FaceResourceIds.IdRes2.face_recognition_record_address_txt);
            selectImage = (ImageView) itemView.findViewById(FaceResourceIds.IdRes2.select_img);
        }
    }

    public void setSelectMode(boolean selectMode) {
        // Rows already bound keep their old look until the adapter is notified.
        this.selectMode = selectMode;
    }
}
