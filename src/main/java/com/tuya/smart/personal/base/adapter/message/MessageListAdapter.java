/*
 * Keeps the messages in data and derives rows from them by inserting date headers, then serves
 * rows to the RecyclerView by view type. Click handlers read each row's edit flag: in edit mode a
 * tap toggles checked state, otherwise taps and long presses go to the listener. Every change
 * rebuilds or re-marks the rows and then calls notifyDataSetChanged. setData and addData rebuild
 * the rows but do not notify the list themselves.
 */
package com.tuya.smart.personal.base.adapter.message;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.personal.base.bean.MediaType;
import com.tuya.smart.personal.base.bean.MessageStatusBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MessageBaseViewHolder;
import unnamed.MessageDateViewHolder;
import unnamed.MessageGroupViewHolder;
import unnamed.MessageNormalViewHolder;
import unnamed.MessageReportViewHolder;

/**
 * The message centre's list: alarms (type 5) under date headers (type 1), family and notice messages as cards,
 * one source's messages as group cards. In edit mode a tap selects a row; the first header selects all.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageStatusBean data);

        void onItemLongClick(View view, int position, MessageStatusBean data);

        void onMediaClick(View view, MediaType type, int position, String data);

        /** The "detail" link of a message: handled as a tap on the message. */
        default void onDetailClick(View view, int position, MessageStatusBean data) {
            onItemClick(view, position, data);
        }
    }

    /**
     * Date header rows use this type; the message types are listed on MessageStatusBean.
     */
    private static final int TYPE_DATE = 1;

    /**
     * Passed to each holder on bind; it is set to true after an edit-mode switch and to false
     * after a checkbox toggle.
     */
    public boolean itemAnimationEnabled = false;
    private final List<MessageStatusBean> data = new ArrayList<>();
    /**
     * Holds the same message objects as data, plus the header rows, which are rebuilt each time.
     */
    private final List<MessageStatusBean> rows = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean editing;

    /** The caller's UI handler is not needed. */
    public MessageListAdapter(Handler uiHandler) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setData(List<MessageStatusBean> messages) {
        data.clear();
        if (messages != null) {
            data.addAll(messages);
        }
        buildRows();
    }

    public void addData(List<MessageStatusBean> messages) {
        // messages must not be null here, unlike in setData.
        data.addAll(messages);
        buildRows();
    }

    /** The messages, without date headers. */
    public List<MessageStatusBean> getData() {
        return data;
    }

    /** The rows shown, date headers included. */
    public List<MessageStatusBean> getMessageList() {
        return rows;
    }

    /**
     * Scans data, not rows, so header rows are never returned even when checked.
     */
    public List<MessageStatusBean> getSelectedMessages() {
        List<MessageStatusBean> selected = new ArrayList<>();
        for (MessageStatusBean message : data) {
            if (message.isChecked()) {
                selected.add(message);
            }
        }
        return selected;
    }

    /**
     * Headers are dropped along with the rows and rebuilt unchecked; the rest of each message's
     * checked state is kept.
     */
    public void removeSelected() {
        Iterator<MessageStatusBean> it = data.iterator();
        while (it.hasNext()) {
            if (it.next().isChecked()) {
                it.remove();
            }
        }
        buildRows();
        notifyDataSetChanged();
    }

    public void removeBySourceId(String sourceId) {
        Iterator<MessageStatusBean> it = data.iterator();
        while (it.hasNext()) {
            MessageStatusBean message = it.next();
            if (sourceId != null && sourceId.equals(message.getData().getMsgSrcId())) {
                it.remove();
            }
        }
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Only flags change and the rows already hold the same objects, so no rebuild is needed.
     */
    public void updateReadState(String sourceId) {
        for (MessageStatusBean message : data) {
            if (sourceId != null && sourceId.equals(message.getData().getMsgSrcId())) {
                message.getData().setHasNotRead(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips every row, headers included; selections are left as they are.
     */
    public void switchEditMode() {
        editing = !editing;
        for (MessageStatusBean row : rows) {
            row.setEdit(editing);
        }
        itemAnimationEnabled = true;
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        MessageStatusBean last = null;
        for (MessageStatusBean message : data) {
            // Compares against the previous message of any type. For example, alarms dated the
            // 3rd, 3rd and 4th give header, alarm, alarm, header, alarm.
            boolean newDay = last == null || !message.getDay().equals(last.getDay()) || !message.getMonth().equals(last.getMonth());
            if (message.getType() == 5 && newDay) {
                MessageStatusBean header = new MessageStatusBean();
                header.setType(TYPE_DATE);
                header.setDay(message.getDay());
                header.setMonth(message.getMonth());
                // The header copies the current mode so that it shows its checkbox in edit mode.
                header.setEdit(editing);
                rows.add(header);
            }
            message.setEdit(editing);
            rows.add(message);
            last = message;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's own type, which onCreateViewHolder maps to a holder.
        return rows.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3, and any other type, fall to the normal card.
        switch (viewType) {
            case TYPE_DATE:
                return MessageDateViewHolder.create(parent);
            case 4:
                return MessageGroupViewHolder.create(parent);
            case 5:
                return MessageReportViewHolder.create(parent);
            default:
                return MessageNormalViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MessageStatusBean row = rows.get(position);
        if (holder instanceof MessageDateViewHolder) {
            ((MessageDateViewHolder) holder).bind(row, position, itemAnimationEnabled);
        } else if (holder instanceof MessageReportViewHolder) {
            // True when the next row is a header or there is no next row.
            boolean lastOfDay = position + 1 >= rows.size() || rows.get(position + 1).getType() == TYPE_DATE;
            ((MessageReportViewHolder) holder).bindReport(row, position, lastOfDay, itemAnimationEnabled, listener);
        } else {
            ((MessageBaseViewHolder) holder).bind(row, position, itemAnimationEnabled, listener);
        }
        // The handlers are set again on every bind, so each one holds the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since rows may have moved after binding.
                int index = holder.getAdapterPosition();
                if (row.isEdit()) {
                    toggle(row, index);
                } else if (listener != null && row.getType() != TYPE_DATE) {
                    listener.onItemClick(v, index, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses are ignored in edit mode and on headers, and are always consumed,
                // so no tap follows them.
                if (listener != null && !row.isEdit() && row.getType() != TYPE_DATE) {
                    listener.onItemLongClick(v, holder.getAdapterPosition(), row);
                }
                return true;
            }
        });
    }

    private void toggle(MessageStatusBean row, int position) {
        boolean checked = !row.isChecked();
        // The new state comes from the tapped header itself: if it was unchecked, every row,
        // including messages that were already checked, becomes checked. Other headers toggle only
        // themselves.
        if (row.getType() == TYPE_DATE && position == 0) {
            for (MessageStatusBean each : rows) {
                each.setChecked(checked);
            }
        } else {
            row.setChecked(checked);
        }
        itemAnimationEnabled = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
