/*
 * Backs a ListView-style action sheet with a list of strings, one platform one-line row each.
 * getCount treats a null list as empty, and getView reuses a recycled row when one is passed in.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of an action sheet: one text each.
 */
public class ActionSheetAdapter extends BaseAdapter {
    private final List<String> items;
    private final Context context;

    public ActionSheetAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested and getItem is never reached
        // with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; BaseAdapter reports no stable ids by default.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. It must be one this adapter created, because it is
        // cast to TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position));
        return view;
    }
}
