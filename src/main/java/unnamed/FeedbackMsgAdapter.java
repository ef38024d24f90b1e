/*
 * Feeds a list of feedback messages, drawing each row either as the user's bubble or as the reply
 * bubble. A time header appears only above the first message, or above one that comes more than a
 * fixed gap after the message before it. getView and showTimeForPosition both read the same list
 * by position, so the header decision follows the list's order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

public class FeedbackMsgAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FeedbackMsgBean> messages;
    /**
     * This is the gap in ctime units above which a header shows. ctime is multiplied by 1000
     * before formatting, which treats it as seconds, so the gap is 300 seconds.
     */
    private int timeGapThreshold = 300;

    public FeedbackMsgAdapter(Context context, ArrayList<FeedbackMsgBean> messages) {
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A list that is already held, including one given to the constructor, is cleared and refilled
     * in place, so its owner sees the new contents. No change notification is sent here.
     */
    public void setMessages(ArrayList<FeedbackMsgBean> messages) {
        if (this.messages != null) {
            this.messages.clear();
        } else {
            this.messages = new ArrayList<>();
        }
        this.messages.addAll(messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.personal_feedback_msg_item, parent, false);
        TextView timeView = (TextView) ViewUtil.findView(convertView, R.id.time);
        RelativeLayout userRl = (RelativeLayout) ViewUtil.findView(convertView, R.id.user);
        RelativeLayout adminRl = (RelativeLayout) ViewUtil.findView(convertView, R.id.admin);
        TextView userTv = (TextView) ViewUtil.findView(convertView, R.id.user_text);
        TextView adminTv = (TextView) ViewUtil.findView(convertView, R.id.admin_text);
        SimpleDraweeView userPhoto = (SimpleDraweeView) ViewUtil.findView(convertView, R.id.user_headpic);

        FeedbackMsgBean message = messages.get(position);
        String timeText = null;
        if (showTimeForPosition(position)) {
            timeText = DateFormatUtil.format(message.getCtime() * 1000L, "MM-dd HH:mm");
            if (timeText != null) {
                timeView.setText(timeText);
            }
        }

        // This is set on every bind because rows are recycled. A header left visible by an earlier
        // row must hide when this row shows no time.
        timeView.setVisibility(timeText != null ? View.VISIBLE : View.GONE);
        // Type 0 is the user's own message, shown with the signed-in user's head picture; any
        // other type uses the reply bubble. Both bubbles are toggled each time, for the same reuse
        // reason.
        if (message.getType() == 0) {
            adminRl.setVisibility(View.GONE);
            userRl.setVisibility(View.VISIBLE);
            userTv.setText(message.getContent());
            userPhoto.setImageURI(TuyaHomeSdk.getUserInstance().getUser().getHeadPic());
        } else {
            userRl.setVisibility(View.GONE);
            adminRl.setVisibility(View.VISIBLE);
            adminTv.setText(message.getContent());
        }
        return convertView;
    }

    private boolean showTimeForPosition(int position) {
        // Position 0 short-circuits before position - 1 is read. For example, ctimes 1000 then
        // 1400 differ by 400, which is above 300, so a header shows; 1000 then 1250 differ by 250,
        // so none shows.
        return position == 0 || timeGapThreshold < messages.get(position).getCtime() - messages.get(position - 1).getCtime();
    }
}
