/*
 * Adapts PagerAdapter to pages that are plain views. instantiateItem adds the subclass's view and
 * returns it as the page key, destroyItem removes it, and isViewFromObject compares by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A pager adapter whose pages are plain views made by the subclass. */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the view itself as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
