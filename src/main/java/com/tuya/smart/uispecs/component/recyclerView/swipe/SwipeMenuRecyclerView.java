/*
 * Builds its swipe and drag behaviour from an ItemTouchHelper that is created and attached in the
 * constructor. For each item the helper asks getMovementFlags, which asks the SwipeMenuCreator to
 * fill fresh left and right menus and allows a swipe direction only when the matching menu has
 * items. A finished swipe becomes a SwipeMenuAction handed to the click listener. Dragging up or
 * down is always allowed, and it starts on a long press only when enabled, or by calling
 * a(holder).
 */
package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import unnamed.SwipeMenuAction;

/**
 * A RecyclerView whose items can be dragged to a new place and swiped for their menu: a swipe to the left
 * picks the right-hand menu's action, a swipe to the right the left-hand one's.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private boolean longPressDragEnabled;
    private final ItemTouchHelper touchHelper;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                // With no menu creator set, swipe stays 0 and items cannot be swiped.
                int swipe = 0;
                if (menuCreator != null) {
                    SwipeMenu left = new SwipeMenu();
                    SwipeMenu right = new SwipeMenu();
                    // Menus are rebuilt on every query, so the creator can vary them by position
                    // and must be cheap to call.
                    menuCreator.onCreateMenu(left, right, holder.getAdapterPosition());
                    // A left swipe reveals the right menu, so a non-empty right menu enables LEFT.
                    // If only the right menu has items, the result is LEFT alone.
                    swipe = (right.getMenuItems().isEmpty() ? 0 : ItemTouchHelper.LEFT)
                            | (left.getMenuItems().isEmpty() ? 0 : ItemTouchHelper.RIGHT);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipe);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Defaults to false, so by default dragging starts only through a(holder).
                return longPressDragEnabled;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                // Tells the adapter the item moved, and returns true so the helper treats the move
                // as done and keeps dragging.
                recyclerView.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                // LEFT maps to -1 and any other direction to 1, matching which menu that swipe
                // reveals.
                SwipeMenuAction action = new SwipeMenuAction(SwipeMenuRecyclerView.this,
                        direction == ItemTouchHelper.LEFT ? -1 : 1, position);
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(action);
                } else {
                    action.closeMenu();
                }
            }
        });
        // Attaching here wires the helper to this view's touch events. Without it no swipe or drag
        // would happen.
        touchHelper.attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    /** Starts dragging an item, as a touch on its drag handle asks. */
    public void a(ViewHolder holder) {
        // Works even when long-press dragging is disabled.
        touchHelper.startDrag(holder);
    }
}
