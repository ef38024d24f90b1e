/*
 * Binds a single message card with an optional icon, formatted time, type title and content. bind
 * first applies the base selection state. When the message has an action URL and the special case
 * below does not apply, it appends a localized detail label to the content. Only that label is
 * clickable, and taps go to the list listener with the position and data captured at bind time.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

/**
 * 消息收纳盒多选 Normal Holder
 */

public class MessageNormalViewHolder extends MessageBaseViewHolder {

    private SimpleDraweeView iconView;
    private TextView timeText;
    private TextView titleText;
    private TextView contentText;


    public MessageNormalViewHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.iv_icon);
        timeText = view.findViewById(R.id.tv_time);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);

        View contentLayout = view.findViewById(R.id.cv_content);

        Context context = view.getContext();
        ViewShadowUtil.setShadowDrawable(contentLayout, Color.WHITE, context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.personal_card_shadows), context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_0), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    @Override
    public void bind(final MessageStatusBean data, final int position, boolean animation, final MessageListAdapter.OnItemClickListener listener) {
        super.bind(data, position, animation, listener);
        MessageBean message = data.getData();
        // The icon is shown only when a URL is present and the item type is 2; every other case
        // hides it so a reused holder shows no old icon.
        if (!TextUtils.isEmpty(message.getIcon()) && data.getType() == 2) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageURI(Uri.parse(message.getIcon()));
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Seconds are scaled by 1000L to milliseconds as a long before formatting.
        timeText.setText(TimeFormatUtil.formatTime(AppHolder.getAppContext(), message.getTime() * 1000L));
        titleText.setText(message.getMsgTypeContent());
        // For type 3 on API levels below 21 the content stays plain text even when an action URL
        // exists.
        if (data.getType() == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            contentText.setText(message.getMsgContent());
        } else if (message.getActionURL() == null) {
            contentText.setText(message.getMsgContent());
        } else {
            String string = itemView.getContext().getString(R.string.message_center_detail);
            // A single space separates the message text from the label.
            SpannableString spannableString = new SpannableString(message.getMsgContent() + " " + string);
            // The span covers only the appended label. For content "Door opened" (11 chars) and a
            // 7-char label, the text has 19 chars and the span runs from 12 to 19.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link styling: the action colour plus underline, applied on top of the
                    // default span drawing.
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.personal_text_action));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    // The listener may be null, in which case taps on the label do nothing.
                    if (listener != null) {
                        listener.onDetailClick(widget, position, data);
                    }
                }
            }, spannableString.length() - string.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            // Without LinkMovementMethod the TextView would not route touches to the
            // ClickableSpan.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setContentDescription(AppHolder.getAppContext().getString(R.string.auto_test_message_view_more));
        }
    }

    public static MessageNormalViewHolder create(ViewGroup parent) {
        return new MessageNormalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message, parent, false));
    }

}
