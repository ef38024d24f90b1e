/*
 * Builds a drop-down menu backed by a vertical RecyclerView list with divider lines, whose row
 * clicks go to the listener given to the constructor. The PopupWindow is created on the first
 * show() and reused afterwards. dismiss() does nothing before that first show().
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tuya.smart.homepage.view.bean.Style;

public final class FuncPopupWindow {

    private View contentView;
    private PopupWindow popupWindow;
    private FuncAdapter adapter;

    public FuncPopupWindow(Context context, View.OnClickListener listener) {
        adapter = new FuncAdapter(context, listener);
        contentView = LayoutInflater.from(context).inflate(R.layout.homepage_pop_window_func,
                null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(
                R.id.recycler_func);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false));
    }

    public void selectItem(int position) {
        if (adapter != null) {
            adapter.setSelected(position);
        }
    }

    public void show(View anchor, Style style) {
        if (popupWindow == null) {
            // Created focusable (last argument true), so the window takes input and closes on an
            // outside touch once it has a background.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // An empty ColorDrawable gives the window a background, which PopupWindow needs on older
        // Android releases to close on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shown below the anchor and raised by the dp_12 dimension so it overlaps the anchor's
        // lower edge.
        popupWindow.showAsDropDown(anchor, 0
                , -anchor.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        // The style is applied after showing, and notifyDataSetChanged redraws the rows with it
        // and with the selection set through selectItem.
        adapter.setStyle(style);
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
