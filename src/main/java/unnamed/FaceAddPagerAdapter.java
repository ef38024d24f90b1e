/*
 * Builds the pages of a swipe pager over a list of new-face photos. Each page is inflated from one
 * layout, filled from its FacePhotoItem, added to the container and returned as its own key. That
 * is why isViewFromObject compares by identity and destroyItem removes the object as a View.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One page per new face: the scene, the face, when and by which camera it was caught.
 */
public class FaceAddPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<FacePhotoItem> photos;

    public FaceAddPagerAdapter(Context context, List<FacePhotoItem> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FacePhotoItem photo = photos.get(position);
        // Inflated without attaching, because the page is added to the container by hand below and
        // must be added only once.
        View page = LayoutInflater.from(context).inflate(R.layout.camera_face_add_item, container, false);
        // An empty or null path leaves the layout's own image in place instead of parsing an empty
        // URI.
        if (!TextUtils.isEmpty(photo.getScenePath())) {
            ((SimpleDraweeView) page.findViewById(R.id.camera_face_add_scene)).setImageURI(Uri.parse(photo.getScenePath()));
        }
        // The caption below treats createTime as seconds and multiplies it by 1000 before
        // formatting, so 90 becomes 90000 ms, followed by a space and the device name.
        if (!TextUtils.isEmpty(photo.getFacePath())) {
            ((SimpleDraweeView) page.findViewById(R.id.camera_face_add_face)).setImageURI(Uri.parse(photo.getFacePath()));
        }
        ((TextView) page.findViewById(R.id.camera_face_add_info)).setText(
                TimeFormatUtils.formatTime(photo.getCreateTime() * 1000L) + " " + photo.getDevName());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
