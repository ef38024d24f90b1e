package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The app's fragment pager adapter: pages are made by getItem and kept by the fragment manager. */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter keeps each fragment it makes and only detaches off-screen pages.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
