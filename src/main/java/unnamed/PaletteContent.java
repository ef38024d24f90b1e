/*
 * Shows a dialog content view with a four-column grid of colour swatches taken from the palette
 * bean, and lets the user pick one. PaletteAdapter draws each swatch from the bean's colour
 * strings and rings the one equal to the bean's current object. A click stores the clicked string
 * in the bean and redraws the grid. The bean is the only shared state: the adapter reads and
 * writes its current object, and a() returns it as the dialog's result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;

import java.lang.ref.WeakReference;

public class PaletteContent implements IContentManager {

    /**
     * Held weakly, so inflating, dp conversion and grid setup all read the context through get().
     */
    private WeakReference<Context> contextRef;
    private View rootView;
    private RecyclerView paletteView;
    private PaletteAdapter adapter;
    private ContentTypePaletteBean contentBean;

    public PaletteContent(Context context, ContentTypePaletteBean contentBean) {
        contextRef = new WeakReference<>(context);
        this.contentBean = contentBean;
        rootView = LayoutInflater.from(contextRef.get())
                .inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_rv_center, null);

        bindViews();
    }

    private void bindViews() {
        paletteView = (RecyclerView) rootView.findViewById(UiResources.IdRes2.rv);
        // Four columns; the same count is passed to ItemSpacing so that it can tell where the
        // first row ends.
        paletteView.setLayoutManager(new GridLayoutManager(contextRef.get(), 4));
        int spaceTop = DisplayUtils.dpToPx(contextRef.get(), 28.0F);
        // Adds 28 dp of space above every row after the first.
        paletteView.addItemDecoration(new ItemSpacing(contextRef.get(), 4, spaceTop));

        adapter = new PaletteAdapter();
        paletteView.setAdapter(adapter);
    }

    @Override
    public View a(Dialog dialog) {
        return rootView;
    }

    @Override
    public Object a() {
        // Returns the clicked colour string as stored, without any added "#", or whatever the bean
        // held before any click.
        return contentBean.getCurrentObject();
    }

    static class ItemSpacing extends RecyclerView.ItemDecoration {

        private int columnCount;
        private int edgeSpacing;
        Context context;

        public ItemSpacing(Context context, int columnCount, int edgeSpacing) {
            this.columnCount = columnCount;
            this.edgeSpacing = edgeSpacing;
            this.context = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Positions below columnCount form the first row and get no top offset. For example,
            // with 4 columns, item 5 is in the second row and gets edgeSpacing.
            if (position >= columnCount) {
                outRect.top = edgeSpacing;
            }
        }
    }

    /**
     *  自绘 Color 调色盘
     */
    class PaletteAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindColorHolder((ColorViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createColorHolder(parent, viewType);
        }

        @NonNull
        public ColorViewHolder createColorHolder(@NonNull ViewGroup parent, int viewType) {
            return new ColorViewHolder(View.inflate(contextRef.get(),
                    UiResources.LayoutIds.uipsecs_item_family_dialog_content_palette, null));
        }

        public void bindColorHolder(@NonNull final ColorViewHolder holder, final int position) {
            int fillColor;
            // 颜色值可能没有 # 前缀
            if (!contentBean.getColors()[position].contains("#")) {
                fillColor = Color.parseColor("#"+contentBean.getColors()[position]);
            } else {
                fillColor = Color.parseColor(contentBean.getColors()[position]);
            }

            holder.fillImage.setColorFilter(fillColor);
            // The ring shows when the raw colour string equals the current object as text, so the
            // selection matches the stored string, not the parsed colour.
            if (TextUtils.equals(contentBean.getColors()[position], String.valueOf(contentBean.getCurrentObject()))) {
                // Builds an oval ring, 3 dp wide, in the swatch's own colour.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                int strokeSize = DisplayUtils.dpToPx(contextRef.get(), 3.0F);
                drawable.setStroke(strokeSize, fillColor);
                holder.strokeImage.setImageDrawable(drawable);
                holder.strokeImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the ring's space, so the swatch layout does not shift
                // when the selection changes.
                holder.strokeImage.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the string exactly as it appears in the bean, then redraws every item
                    // so the old ring hides and the new one shows.
                    contentBean.setCurrentObject(contentBean.getColors()[position]);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One swatch per colour string.
            return contentBean.getColors().length;
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {

            private ImageView strokeImage;
            private ImageView fillImage;

            public ColorViewHolder(View itemView) {
                super(itemView);

                strokeImage = (ImageView) itemView.findViewById(UiResources.IdRes2.iv_stroke);
                fillImage = (ImageView) itemView.findViewById(UiResources.IdRes2.iv_fill);
            }
        }
    }
}
