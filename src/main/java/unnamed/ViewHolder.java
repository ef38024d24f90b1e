/*
 * Reusable holder for list item views that stores itself in the item view's tag. obtain inflates a
 * new item when convertView is null and otherwise reads the holder back from the tag, so
 * convertView must come from a view this class inflated. findView caches lookups by id. setText2
 * puts a string into a TextView as text, or into a SimpleDraweeView as an image URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder {
    private View itemView;
    private Map<Integer, View> viewCache;

    public ViewHolder(Context context, int layoutId, ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the view to the list.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        viewCache = new HashMap<>();
        // obtain reads this tag back when the view is recycled.
        itemView.setTag(this);
    }

    public static synchronized ViewHolder obtain(Context context, int layoutId, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
            holder = new ViewHolder(context, layoutId, parent);
        else
            holder = (ViewHolder) convertView.getTag();

        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int id) {
        View v;
        // Misses are cached too, including a null result, so an absent id is searched only once.
        if (viewCache.containsKey(id))
            v = viewCache.get(id);
        else {
            v = itemView.findViewById(id);
            viewCache.put(id, v);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller.
        return (T) v;


    }


    public ViewHolder setText2(int id, String text) {
        View v;

        v = this.<View>findView(id);
        // Any other view type is left unchanged; the holder is returned for chaining.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        } else if (v instanceof SimpleDraweeView) {
            Uri uri = Uri.parse(text);
            ((SimpleDraweeView) v).setImageURI(uri);
        }
        return this;
    }

}
