/*
 * Holds its own copy of the users and fills Android's two-line list rows from it, reusing row
 * views when given one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The rows of the "shared by me" list: each user's name and account. */
public class SharedUserAdapter extends BaseAdapter {
    private final Context context;
    private final List<SharedUserInfoBean> users = new ArrayList<>();

    public SharedUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter's own list is skipped, because clearing it first would leave nothing to add. The
     * caller must call notifyDataSetChanged afterwards, since this method does not.
     */
    public void setData(List<SharedUserInfoBean> data) {
        if (data != users) {
            users.clear();
            users.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public SharedUserInfoBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Line one prefers the remark name to the user name, and line two the mobile number to the
        // user name; empty counts like null.
        SharedUserInfoBean user = users.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                TextUtils.isEmpty(user.getRemarkName()) ? user.getUserName() : user.getRemarkName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                TextUtils.isEmpty(user.getMobile()) ? user.getUserName() : user.getMobile());
        return row;
    }
}
