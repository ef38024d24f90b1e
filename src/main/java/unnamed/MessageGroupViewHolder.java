/*
 * Binds a grouped message card: an icon, the message type as title, a "time | content" line and an
 * unread dot. The constructor styles two stacked card layers with ViewShadowUtil: a white front
 * card and a bottom layer in the card-hide colour. It then raises the front card above its
 * siblings. bind runs the base selection logic first and then fills the card from the MessageBean.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

/**
 * 消息收纳盒多选 Group Holder
 */

public class MessageGroupViewHolder extends MessageBaseViewHolder {

    private SimpleDraweeView iconView;
    private TextView titleText;
    private TextView contentText;
    private ImageView redDot;


    public MessageGroupViewHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.iv_icon);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        redDot = view.findViewById(R.id.iv_red_dot);

        // This local hides the inherited contentLayout field: it is the cv_content card, while the
        // base class animates cl_content.
        View contentLayout = view.findViewById(R.id.cv_content);

        Context context = view.getContext();
        ViewShadowUtil.setShadowDrawable(contentLayout, Color.WHITE, context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.personal_card_shadows), context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_0), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));

        // Moving the card to the end of its parent's drawing order makes it draw over its
        // siblings.
        contentLayout.bringToFront();

        View contentLayoutBottom = view.findViewById(R.id.fl_content_bottom);
        // The bottom layer uses the same shadow colour and dimensions as the front card but its
        // own fill colour.
        ViewShadowUtil.setShadowDrawable(contentLayoutBottom,
                ContextCompat.getColor(context, R.color.personal_card_hide),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8), ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    @Override
    public void bind(final MessageStatusBean data, final int position, boolean animation, final MessageListAdapter.OnItemClickListener listener) {
        super.bind(data, position, animation, listener);
        MessageBean message = data.getData();
        // The icon is forced visible on every bind because the holder may be reused.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageURI(message.getIcon());
        titleText.setText(message.getMsgTypeContent());
        // getTime is in seconds, and the 1000L factor makes the product a long count of
        // milliseconds; for example, 1700000000 becomes 1700000000000.
        contentText.setText(TimeFormatUtil.formatTime(AppHolder.getAppContext(), message.getTime() * 1000L) + " | " + message.getMsgContent());
        // The unread dot is set in both branches so a reused holder never keeps a stale dot.
        if (message.isHasNotRead()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        contentText.setContentDescription(AppHolder.getAppContext().getString(R.string.auto_test_message_view_more));
    }

    public static MessageGroupViewHolder create(ViewGroup parent) {
        return new MessageGroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_group, parent, false));
    }

}
