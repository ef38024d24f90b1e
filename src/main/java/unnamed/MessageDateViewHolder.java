/*
 * Binds a date header row in the message list, showing the day and a localized month name. On the
 * first position only, it also shows a select-all icon and label. Their visibility follows the
 * edit flag and the icon follows the checked flag. create inflates the row layout without
 * attaching it, as RecyclerView requires.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.personal.base.bean.MessageStatusBean;

/**
 * 消息收纳盒多选 daga Holder
 */

public class MessageDateViewHolder extends RecyclerView.ViewHolder {
    ImageView selectIcon;
    TextView monthText;
    TextView dayText;
    TextView selectAllText;

    public MessageDateViewHolder(View itemView) {
        super(itemView);
        selectIcon = itemView.findViewById(R.id.cb_select);
        selectAllText = itemView.findViewById(R.id.tv_select_all);
        dayText = itemView.findViewById(R.id.tv_day);
        monthText = itemView.findViewById(R.id.tv_month);
    }

    public void bind(MessageStatusBean data, final int position, boolean animation) {
        // Only the header at adapter position 0 carries the select-all control; every other date
        // row hides it with GONE so it takes no space.
        if (position == 0) {
            // A holder reused from a later position arrives with these views GONE, so they are
            // made visible before animateVisibility applies the edit state.
            selectIcon.setVisibility(View.VISIBLE);
            selectAllText.setVisibility(View.VISIBLE);
            ViewAnimUtil.animateVisibility(selectIcon, data.isEdit(), animation);
            ViewAnimUtil.animateVisibility(selectAllText, data.isEdit(), animation);
            // Image and tint are set together so a reused holder cannot keep the other state's
            // tint.
            if (data.isChecked()) {
                selectIcon.setImageResource(UiSpecsR.drawable.uispecs_svg_checked);
                selectIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.uispecs_check_color));
            } else {
                selectIcon.setImageResource(R.drawable.uispecs_svg_unchecked);
                selectIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.personal_service_item_title_color));
            }
        } else {
            selectIcon.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
        }
        dayText.setText(data.getDay());
        // The month is expected as a two-digit string from "01" to "12".
        setMonthText(itemView.getContext(), monthText, data.getMonth());
    }

    public void setMonthText(Context context, TextView tvMonth, String month) {
        String monthStr = "";
        // A switch on a null String throws NullPointerException. For example, "03" selects the
        // March string, while "3" or "13" matches no case and leaves monthStr empty.
        switch (month) {
            case "01":
                monthStr = context.getString(R.string.message_center_jan);
                break;
            case "02":
                monthStr = context.getString(R.string.message_center_feb);
                break;
            case "03":
                monthStr = context.getString(R.string.message_center_mar);
                break;
            case "04":
                monthStr = context.getString(R.string.message_center_apr);
                break;
            case "05":
                monthStr = context.getString(R.string.message_center_may);
                break;
            case "06":
                monthStr = context.getString(R.string.message_center_jun);
                break;
            case "07":
                monthStr = context.getString(R.string.message_center_jul);
                break;
            case "08":
                monthStr = context.getString(R.string.message_center_aug);
                break;
            case "09":
                monthStr = context.getString(R.string.message_center_sep);
                break;
            case "10":
                monthStr = context.getString(R.string.message_center_oct);
                break;
            case "11":
                monthStr = context.getString(R.string.message_center_nov);
                break;
            case "12":
                monthStr = context.getString(R.string.message_center_dec);
                break;
        }
        // An unmatched month sets empty text, clearing any value left from an earlier bind.
        tvMonth.setText(monthStr);

    }

    public static MessageDateViewHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MessageDateViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_data, parent, false));
    }
}
