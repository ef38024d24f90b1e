/*
 * Binds a list of FaceItem objects to a grid, where each cell shows an avatar, a name and a
 * selection mark. In CHOSE_PERSON mode the mark is hidden and a tap only reports the face to the
 * ClickDelegate. In DELETE_SELECT or MERGE_SELECT mode a tap first toggles the face's state
 * between UNDERMINED and that mode's selected state, so the caller's list itself records what is
 * selected. The adapter holds the caller's list reference, so changes to that list show on the
 * next bind.
 */
package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.FaceItem;
import unnamed.FaceResourceIds;
import unnamed.R;

/**
 * Grid of faces: a tap picks a person, or marks it for deleting or merging.
 */
public class FaceDetectAdapter extends RecyclerView.Adapter<FaceDetectAdapter.FaceHolder> {

    public enum SelectMode {
        CHOSE_PERSON,
        DELETE_SELECT,
        MERGE_SELECT
    }

    public interface ClickDelegate {
        void onItemClick(FaceItem faceItem);
    }

    private final Context context;
    private final List<FaceItem> faces;
    /**
     * Fixed for the adapter's life; it decides whether the mark shows and which state a tap
     * toggles.
     */
    private final SelectMode mode;
    /**
     * Optional: when it is null, taps still toggle selection.
     */
    private ClickDelegate clickDelegate;

    public FaceDetectAdapter(Context context, List<FaceItem> faces, SelectMode mode) {
        this.context = context;
        this.faces = faces;
        this.mode = mode;
    }

    public void setClickDelegate(ClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    @NonNull
    @Override
    public FaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaceHolder(LayoutInflater.from(context).inflate(R.layout.camera_face_detect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FaceHolder holder, int position) {
        final FaceItem face = faces.get(position);
        // A null or empty name shows the unnamed-person text instead.
        holder.name.setText(TextUtils.isEmpty(face.getName())
                ? context.getString(FaceResourceIds.StringRes.ipc_ai_fr_list_person_unnamed) : face.getName());
        if (!TextUtils.isEmpty(face.getProfile())) {
            holder.avatar.setImageURI(Uri.parse(face.getProfile()));
        } else {
            // Clears the image explicitly so a recycled holder does not keep the previous face's
            // avatar.
            holder.avatar.setImageURI((Uri) null);
        }
        holder.select.setVisibility(mode == SelectMode.CHOSE_PERSON ? View.GONE : View.VISIBLE);
        // Any state other than UNDERMINED shows as selected, including a state left by the other
        // select mode.
        holder.select.setSelected(face.getState() != FaceItem.PersonState.UNDERMINED);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == SelectMode.DELETE_SELECT || mode == SelectMode.MERGE_SELECT) {
                    // In DELETE_SELECT, a face in UNDERMINED becomes DELETED_SELECTED, and a
                    // second tap returns it to UNDERMINED. A face holding MERGE_SELECTED becomes
                    // DELETED_SELECTED rather than UNDERMINED.
                    FaceItem.PersonState selected = mode == SelectMode.DELETE_SELECT
                            ? FaceItem.PersonState.DELETED_SELECTED : FaceItem.PersonState.MERGE_SELECTED;
                    face.setState(face.getState() == selected ? FaceItem.PersonState.UNDERMINED : selected);
                    // Updates this holder's mark directly instead of notifying the adapter.
                    holder.select.setSelected(face.getState() != FaceItem.PersonState.UNDERMINED);
                }
                // Runs after the state change, so the delegate sees the new state.
                if (clickDelegate != null) {
                    clickDelegate.onItemClick(face);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return faces == null ? 0 : faces.size();
    }

    static class FaceHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        ImageView select;
        TextView name;

        FaceHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.camera_face_avatar);
            select = (ImageView) itemView.findViewById(R.id.camera_face_select);
            name = (TextView) itemView.findViewById(R.id.camera_face_name);
        }
    }
}
