/*
 * FragmentPagerAdapter over two parallel arrays, where page i shows fragments[i] with title
 * titles[i]. The page count comes from the fragments array, so titles must be at least as long, or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Returns the stored array itself, so writes through it change the pages.
     */
    public Fragment[] getFragments(){
        return fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns the same element as getItem.
     */
    public Fragment getFragment(int position){
        return fragments[position];
    }
}
