/*
 * Lists feedback conversations, binding each row's title, content text and date-time string from
 * its item. The divider is hidden under the last row. Each row is inflated once, and its child
 * views are kept in a TalkViewHolder stored as the row's tag, so recycled rows skip the view
 * lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.personal.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

public class FeedbackTalkAdapter extends BaseAdapter {
    public static final String TAG = "cqj";

    private final Context context;
    private final LayoutInflater inflater;

    private ArrayList<FeedbackTalkBean> talkList;

    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> talkList) {

        this.context = context;
        this.talkList = talkList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The previous list is emptied in place before the adapter switches to the new one, so whoever
     * passed the old list sees it cleared. No change notification is sent, so the caller must
     * notify.
     */
    public void setTalks(ArrayList<FeedbackTalkBean> talks) {
        if (talkList != null) {
            talkList.clear();
        }

        this.talkList = talks;
        return;
    }

    @Override
    public int getCount() {
        return talkList.size();
    }

    @Override
    public Object getItem(int position) {
        return getTalk(position);
    }

    public FeedbackTalkBean getTalk(int position) {
        return talkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids move when rows are inserted or removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        TalkViewHolder viewHolder;
        // A null convertView means a fresh row, so it is inflated and gets its holder as the tag.
        // Otherwise the tag is the holder that was created when that row was first inflated.
        if (rootView == null) {
            //inflate
            rootView = inflater.inflate(R.layout.personal_feedback_type_item, parent, false);
            viewHolder = new TalkViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (TalkViewHolder) rootView.getTag();
        }
        //bindview
        FeedbackTalkBean item = getTalk(position);
        String content = item.getContent();
        viewHolder.contentView.setText(content);
        viewHolder.titleView.setText(item.getTitle());
        String time = item.getDateTime();

        // Only the final row hides its divider. The else branch restores the divider on a recycled
        // row that was last in an earlier layout pass.
        if (position == talkList.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        viewHolder.timeView.setText(time);

        return rootView;
    }

    public static class TalkViewHolder {
        TextView timeView, contentView, titleView;
        View divider;

        public TalkViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            titleView = (TextView) view.findViewById(R.id.tv_message_title);
            contentView = (TextView) view.findViewById(R.id.tv_message);
            divider = (View) view.findViewById(R.id.line_long);
        }
    }


}
