package unnamed;

import android.support.v7.widget.RecyclerView;

/** The swipe menu action the user picked: which side (-1 right, 1 left), which item, and a way to close the menu. */
public class SwipeMenuAction {
    private final RecyclerView recyclerView;
    private final int direction;
    private final int position;

    public SwipeMenuAction(RecyclerView recyclerView, int direction, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
    }

    public void closeMenu() {
        // Redrawing the item closes its open menu; the bound check skips positions removed since
        // the swipe.
        if (recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }
}
