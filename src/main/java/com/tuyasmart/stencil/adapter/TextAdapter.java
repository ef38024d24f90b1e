/*
 * Shows a list of strings in a RecyclerView. setData swaps in a new list and redraws,
 * onCreateViewHolder inflates the chosen item layout, and onBindViewHolder writes one string into
 * it. Because the bound view is cast to TextView, any layout passed to setItemLayout must have a
 * TextView as its root.
 */
package com.tuyasmart.stencil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of plain texts, each shown in the item layout (a TextView). */
public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Defaults to the platform's one-line list item, whose root is a TextView.
     */
    private int itemLayout = android.R.layout.simple_list_item_1;
    private List<String> data = new ArrayList<>();

    public TextAdapter(Context context) {
        this.context = context;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getItemCount never has to check for null. A
        // non-null list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
