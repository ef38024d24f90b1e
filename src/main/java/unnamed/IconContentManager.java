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

import java.lang.ref.WeakReference;

/** A family dialog page of icon-font icons to pick one from. */
public class IconContentManager implements IContentManager {
    private final WeakReference<Context> contextRef;
    private final ContentTypeChooseImageBean bean;
    private final View rootView;

    public IconContentManager(Context context, ContentTypeChooseImageBean bean) {
        this.contextRef = new WeakReference<>(context);
        this.bean = bean;
        rootView = LayoutInflater.from(context).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_rv_center, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(UiResources.IdRes2.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView icon = new TextView(contextRef.get());
                icon.setGravity(Gravity.CENTER);
                icon.setTextSize(28);
                icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(contextRef.get(), 56f)));
                return new RecyclerView.ViewHolder(icon) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final String image = IconContentManager.this.bean.getImages()[position];
                TextView icon = (TextView) holder.itemView;
                icon.setText(image);
                icon.setSelected(TextUtils.equals(image, String.valueOf(IconContentManager.this.bean.getCurrentObject())));
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IconContentManager.this.bean.setCurrentObject(image);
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

    @Override
    public View a(Dialog dialog) {
        return rootView;
    }

    @Override
    public Object a() {
        return bean.getCurrentObject();
    }
}
