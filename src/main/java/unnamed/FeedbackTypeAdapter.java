/*
 * Renders a sectioned list of feedback categories from one flat list: items of type 0 are section
 * titles, and every other item is a category row. getView first hides all five optional views. It
 * then hands the row to bindTitleItem or bindTypeItem, each of which shows only the views its kind
 * needs and sets the title text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends BaseAdapter {
    private ArrayList<FeedbackTypeViewBean> typeList;
    private final LayoutInflater inflater;

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> typeList) {
        this.typeList = typeList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The previous list is emptied in place before the new one is adopted, so the holder of the
     * old list sees it cleared. No change notification is sent, so the caller must notify.
     */
    public void setTypes(ArrayList<FeedbackTypeViewBean> types) {
        if (typeList != null) {
            typeList.clear();
        }
        this.typeList = types;
        return;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    public FeedbackTypeViewBean getType(int position){
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.personal_listview_feedback_type, parent, false);
        }

        View advice_question_title = ViewUtil.findView(rootView, R.id.tv_title);
        View advice_question_type = ViewUtil.findView(rootView, R.id.rl_feedback_type);
        View advice_question_line_long_medium = ViewUtil.findView(rootView, R.id.line_long_medium);
        View advice_question_line_long = ViewUtil.findView(rootView, R.id.line_long);
        View advice_question_type_title = ViewUtil.findView(rootView, R.id.tv_feedback_type_title);
        //reset item
        advice_question_title.setVisibility(View.GONE);
        advice_question_type.setVisibility(View.GONE);
        advice_question_line_long_medium.setVisibility(View.GONE);
        advice_question_line_long.setVisibility(View.GONE);
        advice_question_type_title.setVisibility(View.GONE);

        FeedbackTypeViewBean feedbackData=getType(position);
        // Both branches bind onto the same root view and return it.
        if(feedbackData.getType()==0){
            return bindTitleItem(rootView, feedbackData);
        }else {
            return bindTypeItem(rootView,feedbackData);
        }

    }

    private View bindTypeItem(View rootView, FeedbackTypeViewBean feedbackData) {
        ViewUtil.findView(rootView, R.id.rl_feedback_type).setVisibility(View.VISIBLE);
        // A place of 1 picks the medium divider; any other value picks the long one. For example,
        // a category with place 1 gets line_long_medium, and one with place 0 gets line_long.
        if (feedbackData.getPlace() == 1) {
            ViewUtil.findView(rootView, R.id.line_long_medium).setVisibility(View.VISIBLE);
        } else {
            ViewUtil.findView(rootView, R.id.line_long).setVisibility(View.VISIBLE);
        }
        TextView tvTitle = (TextView) ViewUtil.findView(rootView, R.id.tv_feedback_type_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(feedbackData.getTitle());
        // When the description is empty or null, setContentDescription is not called.
        if (!TextUtils.isEmpty(feedbackData.getContentDescription())) {
            rootView.setContentDescription(feedbackData.getContentDescription());
        }
        return rootView;
    }



    private View bindTitleItem(View rootView, FeedbackTypeViewBean feedbackData) {
        TextView tv_title = (TextView) ViewUtil.findView(rootView, R.id.tv_title);
        // Title rows always show the long divider beneath them.
        ViewUtil.findView(rootView, R.id.line_long).setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(feedbackData.getTitle());
        return rootView;
    }
}
