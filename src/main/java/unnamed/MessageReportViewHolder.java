/*
 * Binds a report message card: type title, content with an optional clickable detail label, time,
 * a tag icon chosen by alarm type, a divider line, and an optional media preview. bindReport runs
 * the base selection binding itself, so the adapter calls it instead of bind. getMediaType
 * classifies the attachment string as video, encrypted picture, plain picture or none. Each kind
 * sets its own preview and a click listener that reports the media to the list listener.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MediaType;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

public class MessageReportViewHolder extends MessageBaseViewHolder {

    private TextView timeText;
    private TextView titleText;
    private TextView contentText;
    private ImageView tagIcon;
    private DecryptImageView backgroundImage;
    private View dividerLine;
    private View backgroundLayout;
    /**
     * Overlay shown on the preview only for video attachments.
     */
    private ImageView videoFlagIcon;

    public MessageReportViewHolder(View view) {
        super(view);
        timeText = view.findViewById(R.id.tv_time);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        tagIcon = view.findViewById(R.id.iv_tag);
        backgroundImage = view.findViewById(R.id.iv_bg);
        dividerLine = view.findViewById(R.id.view_line);
        videoFlagIcon = view.findViewById(R.id.iv_video_flag);
        backgroundLayout = view.findViewById(R.id.rl_bg);

        View contentLayout = view.findViewById(R.id.fl_content);
        Context context = view.getContext();
        ViewShadowUtil.setShadowDrawable(contentLayout, Color.WHITE,
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    /**
     * isNextNotEdit decides the divider: true hides it with INVISIBLE, keeping its space; false
     * shows it and lets the edit flag animate both the divider and the tag icon out while editing.
     */
    public void bindReport(final MessageStatusBean data, final int position, boolean isNextNotEdit, boolean animation, final MessageListAdapter.OnItemClickListener listener) {
        super.bind(data, position, animation, listener);
        final MessageBean message = data.getData();
        if (isNextNotEdit) {
            dividerLine.setVisibility(View.INVISIBLE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            // The tag icon is animated only in this branch, so when isNextNotEdit is true its
            // visibility is left as it was.
            ViewAnimUtil.animateVisibility(tagIcon, !data.isEdit(), animation);
            ViewAnimUtil.animateVisibility(dividerLine, !data.isEdit(), animation);
        }
        titleText.setText(data.getData().getMsgTypeContent());
        if (message.getActionURL() == null) {
            contentText.setText(message.getMsgContent());
        } else {
            String string = itemView.getContext().getString(R.string.message_center_detail);
            SpannableString spannableString = new SpannableString(message.getMsgContent() + " " + string);
            // The span covers only the appended label and forwards taps with the position and data
            // captured at bind time; a null listener makes taps do nothing.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.personal_text_action));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onDetailClick(widget, position, data);
                    }
                }
            }, spannableString.length() - string.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            // LinkMovementMethod lets the TextView deliver taps to the span.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        contentText.setContentDescription(AppHolder.getAppContext().getString(R.string.auto_test_message_view_more));
        // Seconds times 1000L gives milliseconds as a long.
        timeText.setText(TimeFormatUtil.formatTime(AppHolder.getAppContext(), data.getData().getTime() * 1000L));
        // A null or empty attachment string hides the whole preview block.
        if (TextUtils.isEmpty(data.getData().getAttachPics())) {
            backgroundLayout.setVisibility(View.GONE);
        } else {
            MediaType mediaType = getMediaType(message.getAttachPics());
            switch (mediaType) {
                case ENCRYPT_PIC:
                    backgroundLayout.setVisibility(View.VISIBLE);
                    videoFlagIcon.setVisibility(View.GONE);
                    // Split on "@": the first part is the image location and the second part's
                    // bytes, in the platform default charset, go to loadEncryptedImage. Trailing
                    // empty parts are dropped, so "a@" yields one part and neither the image nor a
                    // click listener is set, though the block stays visible.
                    String[] path = data.getData().getAttachPics().split("@");
                    if (path.length >= 2) {
                        backgroundImage.loadEncryptedImage(path[0], path[1].getBytes());
                        backgroundImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onMediaClick(v, MediaType.ENCRYPT_PIC, position, data.getData().getAttachPics());
                                }
                            }
                        });
                    }
                    break;
                case PIC:
                    backgroundLayout.setVisibility(View.VISIBLE);
                    videoFlagIcon.setVisibility(View.GONE);
                    // Plain pictures load straight from the attachment string, and a tap reports
                    // the full string.
                    backgroundImage.setImageURI(data.getData().getAttachPics());
                    backgroundImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onMediaClick(v, MediaType.PIC, position, data.getData().getAttachPics());
                            }
                        }
                    });
                    break;
                case VIDEO:
                    // A video attachment must split on ";" into exactly two parts: the first goes
                    // to the click listener and the second is shown as the preview. For
                    // "v.mp4;t.jpg" the preview loads t.jpg and a tap reports v.mp4; any other
                    // part count hides the block.
                    final String[] urlPath = data.getData().getAttachPics().split(";");
                    if (urlPath.length == 2) {
                        backgroundLayout.setVisibility(View.VISIBLE);
                        // Only the video branch explicitly makes backgroundImage visible.
                        backgroundImage.setVisibility(View.VISIBLE);
                        videoFlagIcon.setVisibility(View.VISIBLE);
                        backgroundImage.setImageURI(urlPath[1]);
                        backgroundImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onMediaClick(v, mediaType, position, urlPath[0]);
                                }
                            }
                        });
                    } else {
                        backgroundLayout.setVisibility(View.GONE);
                    }
                    break;
                case NA:
                    backgroundLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // Alarm type 1 selects the urgency drawable and 2 the normal one; any other value leaves
        // the current image unchanged.
        if (message.getAlarmType() == 1) {
            tagIcon.setImageResource(R.drawable.personal_message_report_urgency);
        } else if (message.getAlarmType() == 2) {
            tagIcon.setImageResource(R.drawable.personal_message_report_normal);
        }
    }

    /**
     * Checks run in order, so a string whose URI path contains ".mp4" is a video even if it also
     * contains "@". The "@" test looks at the whole string, not just the path.
     */
    private static MediaType getMediaType(String data) {
        String url = Uri.parse(data).getPath();
        // Uri.parse does not validate its input, and getPath returns null for opaque URIs, which
        // are treated as having no media.
        if (url == null) {
            return MediaType.NA;
        }
        if (url.contains(".mp4")) {
            return MediaType.VIDEO;
        }
        if (data.contains("@")) {
            return MediaType.ENCRYPT_PIC;
        }
        return MediaType.PIC;
    }

    public static MessageReportViewHolder create(ViewGroup parent) {
        return new MessageReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_report, parent, false));
    }

}
