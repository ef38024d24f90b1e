package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

import java.lang.ref.WeakReference;

/** A family dialog page of pictures to pick one from; the picked one is framed. */
public class PicContentManager implements IContentManager {
    private final WeakReference<Context> contextRef;
    private final ContentTypeChooseImageBean bean;
    private final View rootView;

    public PicContentManager(Context context, ContentTypeChooseImageBean bean) {
        this.contextRef = new WeakReference<>(context);
        this.bean = bean;
        rootView = LayoutInflater.from(context).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_rv_center, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(UiResources.IdRes2.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SimpleDraweeView picture = new SimpleDraweeView(contextRef.get());
                int size = DisplayUtils.dp(contextRef.get(), 56f);
                picture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(picture) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final String image = PicContentManager.this.bean.getImages()[position];
                SimpleDraweeView picture = (SimpleDraweeView) holder.itemView;
                picture.setImageURI(Uri.parse(image));
                boolean picked = TextUtils.equals(image, String.valueOf(PicContentManager.this.bean.getCurrentObject()));
                int frame = picked ? DisplayUtils.dp(contextRef.get(), 3f) : 0;
                picture.setPadding(frame, frame, frame, frame);
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicContentManager.this.bean.setCurrentObject(image);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return PicContentManager.this.bean.getImages().length;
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
