/*
 * A picture cell kind for IconContentManager: newCell makes a 56dp square image view, and bindCell
 * loads the image address into it and frames the picked cell.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

/** A family dialog page of pictures to pick one from; the picked one is framed. */
public class PicContentManager extends IconContentManager {

    public PicContentManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, bean);
    }

    @Override
    protected View newCell(Context context) {
        SimpleDraweeView picture = new SimpleDraweeView(context);
        int size = DisplayUtils.dp(context, 56f);
        picture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return picture;
    }

    @Override
    protected void bindCell(View cell, String image, boolean picked) {
        ((SimpleDraweeView) cell).setImageURI(Uri.parse(image));
        // Padding shrinks the picture inside its 56dp cell, so a picked cell shows a 3dp border.
        // Unpicked cells reset to 0 so that a reused view loses an earlier frame.
        int frame = picked ? DisplayUtils.dp(cell.getContext(), 3f) : 0;
        cell.setPadding(frame, frame, frame, frame);
    }
}
