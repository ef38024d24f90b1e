package unnamed;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/** The app's usual look of a vertical list: rows parted by a divider. */
public class RecyclerViewUtils {

    public static void setDefaultStyle(RecyclerView recyclerView) {
        // Each call adds another divider, so calling it twice on one list draws dividers twice.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }
}
