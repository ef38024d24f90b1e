/*
 * Fills a three-row menu from ITEMS. Each bound row shows its string and is highlighted when its
 * position equals selected. It shows its check mark when its position equals the current style's
 * ordinal. Each row carries its position as a tag, so one shared click listener can tell the rows
 * apart. setSelected and setStyle only store values, so the caller has to refresh the adapter
 * before a change shows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.view.bean.Style;

/**
 * The Home tab's room menu: "list", "grid" and "room management", in that order. Each item's tag is its
 * index for the click listener; the selected item is highlighted and the current style's item checked.
 */
public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.Holder> {

    private static final int[] ITEMS = {R.string.homepage_style_list, R.string.homepage_style_grid, R.string.homepage_room_manage};

    private final Context context;
    private final View.OnClickListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until setSelected is called.
     */
    private int selected = -1;
    private Style style;

    public FuncAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.homepage_item_func, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(ITEMS[position]);
        holder.title.setSelected(position == selected);
        // Rows are matched to styles by ordinal: ordinal 0 checks the first row and ordinal 1 the
        // second. While style is null, no row is checked. INVISIBLE keeps the check's space, so
        // the titles stay aligned.
        holder.check.setVisibility(style != null && position == style.ordinal() ? View.VISIBLE : View.INVISIBLE);
        // The tag is the row index that the shared listener gets from the clicked view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return ITEMS.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View check;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_func_title);
            check = itemView.findViewById(R.id.iv_func_check);
        }
    }
}
