/*
 * Inflates a dialog content layout whose list shows the bean's images in a four-column grid, one
 * cell per entry. The cell equal, as text, to the bean's current object is marked selected.
 * Tapping a cell stores its entry as the current object and redraws every cell, so the mark moves.
 * Subclasses override newCell and bindCell to change what a cell is; here each cell is a centred
 * text view showing the entry as an icon-font glyph. a(Dialog) gives the dialog the built view,
 * and a() returns the pick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

/** A family dialog page of icon-font icons to pick one from; PicContentManager shows pictures in its cells. */
public class IconContentManager implements IContentManager {
    private final ContentTypeChooseImageBean bean;
    private final View rootView;

    public IconContentManager(Context context, ContentTypeChooseImageBean bean) {
        this.bean = bean;
        // Inflated with no parent, so the dialog attaches the view itself.
        rootView = LayoutInflater.from(context).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_rv_center, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(UiResources.IdRes2.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(newCell(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final String image = IconContentManager.this.bean.getImages()[position];
                // String.valueOf turns a null current object into the text null, so with nothing
                // picked no ordinary entry is marked.
                bindCell(holder.itemView, image, TextUtils.equals(image, String.valueOf(IconContentManager.this.bean.getCurrentObject())));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is written into the bean, which a() reads later.
                        IconContentManager.this.bean.setCurrentObject(image);
                        // Every cell is redrawn, since the old and new picks can be anywhere in
                        // the grid.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return IconContentManager.this.bean.getImages().length;
            }
        });
    }

    protected View newCell(Context context) {
        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextSize(28);
        // Each cell fills its column's width and is 56 dp high.
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 56f)));
        return icon;
    }

    /**
     * The cell comes from newCell, and this cast expects a TextView, so a subclass that overrides
     * one of the two must override the other.
     */
    protected void bindCell(View cell, String image, boolean picked) {
        ((TextView) cell).setText(image);
        cell.setSelected(picked);
    }

    @Override
    public View a(Dialog dialog) {
        return rootView;
    }

    @Override
    public Object a() {
        return bean.getCurrentObject();
    }
}
