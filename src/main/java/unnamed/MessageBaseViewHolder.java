/*
 * Base holder for message rows that can be multi-selected. While the item is in edit mode, bind
 * slides the content layout 36 dp to the left and reveals the select icon, animating only when
 * asked. It then shows the checked or unchecked icon with a matching tint. Subclasses call it
 * before binding their own views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;

/**
 * 消息收纳盒多选 Holder
 */

public abstract class MessageBaseViewHolder extends RecyclerView.ViewHolder {

    protected ImageView selectIcon;
    protected ViewGroup contentLayout;


    public MessageBaseViewHolder(View view) {
        super(view);
        selectIcon = view.findViewById(R.id.cb_select);
        contentLayout = view.findViewById(R.id.cl_content);
    }

    public void bind(MessageStatusBean data, final int position, boolean animation, final MessageListAdapter.OnItemClickListener listener) {
        // The offset is negative so the content moves left, converted from 36 dp to pixels for the
        // current display.
        ViewAnimUtil.animateTranslationX(contentLayout, data.isEdit(), -ViewAnimUtil.dpToPx(itemView.getContext(), 36), animation);
        ViewAnimUtil.animateVisibility(selectIcon, data.isEdit(), animation);
        // Both branches set the image and the tint together, so a reused holder never keeps the
        // other state's tint.
        if (data.isChecked()) {
            selectIcon.setImageResource(UiSpecsR.drawable.uispecs_svg_checked);
            selectIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.uispecs_check_color));
        } else {
            selectIcon.setImageResource(R.drawable.uispecs_svg_unchecked);
            selectIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.personal_service_item_title_color));
        }
        selectIcon.setContentDescription(AppHolder.getAppContext().getString(R.string.auto_test_message_choose_item));
    }
}
