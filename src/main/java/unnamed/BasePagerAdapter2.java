package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

/** A pager of views whose tabs may show an icon-font glyph or an icon image instead of a title. */
public abstract class BasePagerAdapter2 extends PagerAdapter {

    /**
     * Null means the tab shows its title; a subclass returns a glyph here or an icon in
     * getIconUri.
     */
    public Spanned getIconFont(int position) {
        return null;
    }

    public Uri getIconUri(int position) {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Expects instantiateItem to have returned the page's view after adding it to container.
        container.removeView((View) object);
    }
}
