/*
 * RecyclerView adapter for a single-selection column of string titles. The row at selectedPosition
 * is drawn with the primary color, a white background, a visible icon and full opacity, and every
 * other row is dimmed on a grey background. A click reports the row's layout position to the
 * IHandClickCallBack. The adapter never changes the selection itself, so the caller must call
 * setSelectedPosition to move the highlight.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;

import java.util.List;

public class LeftHandAdapter extends RecyclerView.Adapter{
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called. A position
     * outside the list highlights no row.
     */
    private int selectedPosition;
    private Context context;
    private List<String> items;
    private IHandClickCallBack callback;

    public LeftHandAdapter(Context context, List<String> list, IHandClickCallBack callBack){
        this.context = context;
        // The list is kept as given, not copied, so later changes to it need a notify call before
        // they show.
        this.items = list;
        this.callback = callBack;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Rebinds every row, so both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createLeftViewHolder(viewGroup,viewType);
    }

    @NonNull
    public LeftViewHolder createLeftViewHolder(@NonNull ViewGroup viewGroup, int viewType){
        // Inflating with a null parent means the layout_ attributes on the item's XML root are not
        // applied against the RecyclerView.
        return new LeftViewHolder(LayoutInflater.from(context).inflate(AppResources.layout.config_item_hand_left,null));
    }

    @RequiresApi
    public void bindItem(@NonNull final LeftViewHolder holder, int i) {
        // The title is looked up by the holder's layout position, while the highlight check below
        // uses the index passed in.
        int position = holder.getLayoutPosition();
        String title = items.get(position);
        holder.titleView.setText(title);
        if (i == selectedPosition){
            holder.titleView.setTextColor(context.getResources().getColor(AppResources.color.primary_button_bg_color));
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(AppResources.color.white));
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setAlpha(1);
        } else{
            holder.titleView.setTextColor(context.getResources().getColor(AppResources.color.config_22242C));
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(AppResources.color.config_F7F7F7));
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setAlpha(0.7f);
        }
        // Every row gets the same content description string.
        holder.itemView.setContentDescription(context.getString(AppResources.string.auto_test_catalog_mode1_list));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it reflects the row's current
                // place in the list rather than its place when bound.
                callback.onLeftItemClick(holder.getLayoutPosition());
            }

        });

    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder only ever creates LeftViewHolder.
        bindItem((LeftViewHolder) viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LeftViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;

        public LeftViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(AppResources.id.config_left_item_rel);
            iconView = (ImageView) view.findViewById(AppResources.id.config_left_item_img);
            titleView = (TextView) view.findViewById(AppResources.id.config_left_item_tv);
        }
    }
}
