/*
 * Binds face recognition records to rows showing a face image, a name, an action line with date
 * and device name, a day header and an optional selection checkbox. The image loads as plain, or
 * through the decrypting image view when the bean's encryption object carries a key. Each header
 * depends on the previous record, so same-day records must be adjacent to get one header per day.
 * Selection flags live on the beans, and a change of select mode shows only after the caller
 * notifies the adapter.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

import unnamed.TimeFormatUtils;
import unnamed.FaceResourceIds;

public class FaceRecognitionRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, checkboxes are hidden and clicks leave the selection unchanged.
     */
    private boolean selectMode;
    private ClickDelegate clickDelegate;
    private Context context;
    private List<FaceRecordAllBean> records;

    public interface ClickDelegate {
        void onItemClick(boolean selectMode, FaceRecordAllBean record);
    }

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    public FaceRecognitionRecycleAdapter(Context context, List<FaceRecordAllBean> records) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so the caller's changes appear
        // after a notify call.
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(FaceResourceIds.LayoutRes.camera_activity_face_detect_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FaceRecordAllBean bean = records.get(position);
        // A null encryption object means the path is loaded directly as a plain image.
        JSONObject msgEncrypt = (JSONObject) bean.getEncryption();
        if (msgEncrypt != null) {
            // A missing key entry also falls back to plain loading; otherwise the key string's
            // bytes in the platform default charset go with the path.
            String key = msgEncrypt.get("key") != null ? msgEncrypt.get("key").toString() : null;
            if (key == null) {
                try {
                    ((RecordViewHolder) holder).image.setImageURI(bean.getPath());
                } catch (Exception e) {
                    // A failed load is only logged; the row still gets its text.
                    e.printStackTrace();
                }
            } else {
                ((RecordViewHolder) holder).image.setEncryptedImageURI(bean.getPath(), key.getBytes());
            }
        } else {
            try {
                ((RecordViewHolder) holder).image.setImageURI(bean.getPath());
            } catch (Exception e) {
                // As above, a failed plain load is logged and binding continues.
                e.printStackTrace();
            }
        }
        ((RecordViewHolder) holder).nameText.setText(TextUtils.isEmpty(bean.getName()) ? this.context.getResources().getString(FaceResourceIds.StringRes.ipc_ai_fr_list_person_unnamed) : bean.getName());
        // The 1000L factor keeps the product in long; a stored 90 becomes 90000 before the day and
        // date are formatted.
        long time = bean.getCreateTime() * 1000L;
        String day = TimeFormatUtils.formatDay(time);
        String date = TimeFormatUtils.formatDate(time);
        ((RecordViewHolder) holder).describeText.setText(String.format(context.getResources().getString(FaceResourceIds.StringRes.ipc_ai_fr_record_list_action), date, bean.getDevName()));
        // The day header is shown only on the first record of each day
        if (position > 0) {
            // If the previous record formats to the same day, the header is hidden and the divider
            // shown; a new day shows the header and hides the divider. Position 0 always gets the
            // header.
            String lastDay = TimeFormatUtils.formatDay(records.get(position - 1).getCreateTime() * 1000L);
            if (day.equals(lastDay)) {
                ((RecordViewHolder) holder).dateText.setVisibility(View.GONE);
                ((RecordViewHolder) holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((RecordViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                ((RecordViewHolder) holder).dateText.setText(day);
                ((RecordViewHolder) holder).divider.setVisibility(View.GONE);
            }
        } else {
            ((RecordViewHolder) holder).dateText.setVisibility(View.VISIBLE);
            ((RecordViewHolder) holder).dateText.setText(day);
            ((RecordViewHolder) holder).divider.setVisibility(View.GONE);
        }
        // Visibility is set on every bind because a recycled holder may come from the other mode.
        final ImageView selectImage = ((RecordViewHolder) holder).selectImage;
        selectImage.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            selectImage.setSelected(bean.isSelect());
        }

        // The listener captures the bean itself, so the toggle always affects the record shown in
        // this row, and the delegate is called in both modes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    boolean selected = bean.isSelect();
                    bean.setSelect(!selected);
                    selectImage.setSelected(!selected);
                }
                if (clickDelegate != null) {
                    clickDelegate.onItemClick(selectMode, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, nameText, describeText;
        DecryptImageView image;
        ImageView selectImage;
        View divider;

        RecordViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(FaceResourceIds.IdRes2.date_txt);
            image = (DecryptImageView) itemView.findViewById(FaceResourceIds.IdRes2.face_recognition_record_img);
            nameText = (TextView) itemView.findViewById(FaceResourceIds.IdRes2.face_recognition_record_name_txt);
            describeText = (TextView) itemView.findViewById(FaceResourceIds.IdRes2.face_recognition_record_describe_txt);
            selectImage = (ImageView) itemView.findViewById(FaceResourceIds.IdRes2.select_img);
            divider = itemView.findViewById(FaceResourceIds.IdRes2.divide);
        }
    }

    public void setSelectMode(boolean selectMode) {
        // Rows already bound keep their old look until the adapter is notified.
        this.selectMode = selectMode;
    }
}
