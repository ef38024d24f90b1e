/*
 * Supplies the rows of the scene screen's popup menu. Each row shows an icon and a title taken by
 * position from two parallel resource arrays, and carries its position as a tag so one shared
 * click listener can tell rows apart. DividerDecoration reserves space under the first row and
 * draws a thin line under every row except the last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class SceneFuncAdapter extends RecyclerView.Adapter {
    /**
     * Runs parallel to titleIds: entry n of each forms row n, so both must keep the same length,
     * since getItemCount counts only titleIds.
     */
    private static final int[] iconIds = new int[]{SceneR.drawable.scene_sort};
    private static final int[] titleIds = new int[]{SceneR.string.scene_ui_sort};
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;

    public SceneFuncAdapter(Context context, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context = context;
    }

    @NonNull
    public FuncViewHolder createFuncViewHolder(@NonNull ViewGroup parent, int viewType) {
        FuncViewHolder holder = new FuncViewHolder(this.inflater.inflate(SceneR.layout.scene_list_item_home_popupwindow, parent, false));
        if (this.clickListener != null) {
            // One listener serves every row; without one, the rows do not respond to clicks.
            holder.itemView.setOnClickListener(this.clickListener);
        }
        return holder;
    }

    public void bindViewHolder(@NonNull FuncViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return titleIds.length;
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public FuncViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(SceneR.id.tv_func_title);
            this.iconView = (ImageView) itemView.findViewById(SceneR.id.iv_func_icon);
        }

        public void bind(int position) {
            // The tag, boxed as an Integer, is what HouseSceneFragment reads to know which row was
            // tapped.
            this.itemView.setTag(Integer.valueOf(position));
            this.titleView.setText(SceneFuncAdapter.titleIds[position]);
            this.iconView.setImageResource(SceneFuncAdapter.iconIds[position]);
        }
    }

    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint = new Paint();
        /**
         * Half a dp in pixels, computed once when the class loads, from the application context.
         */
        private static final int dividerHeight = DensityUtils2.dip2px(AppHolder.getApplication(), 0.5f);

        public DividerDecoration() {
            this.dividerPaint.setColor(-855310);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the first row reserves room below it for a divider.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();
            // Stops one short of childCount, so no line follows the last row; with the single row,
            // childCount - 1 is 0 and nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int startX = parent.getPaddingLeft();
                // Adding the translation keeps the line under the row while the row animates.
                int startY = (view.getBottom() + params.bottomMargin) + Math.round(ViewCompat.getTranslationY(view));
                c.drawRect((float) startX, (float) startY, (float) (parent.getWidth() - parent.getPaddingRight()), (float) (dividerHeight + startY), this.dividerPaint);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both framework callbacks cast to FuncViewHolder and delegate to the typed helpers above.
        bindViewHolder((FuncViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFuncViewHolder(parent, viewType);
    }
}
