/*
 * Builds three tabs and keeps one fragment per tab in the same container, each found again by its
 * tag in TAB_TAGS. On a fresh start only the Home page is added; each other page is created the
 * first time its tab is selected. showTab hides every page but the chosen one. After re-creation
 * the fragment manager restores the pages itself, and the tab whose page is not hidden is selected
 * again.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/** The home screen behind route "home": the tab host of the app's Home, Smart and Me tabs. */
public class HomeActivity extends BaseActivity2 {
    private static final String[] TAB_TAGS = {"tab_home", "tab_smart", "tab_me"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_home);
        TabLayout tabs = findViewById(R.id.home_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_home));
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_smart));
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_me));
        // Only on a fresh start: after re-creation the restored fragment already holds tag
        // tab_home, and adding it again would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_tab_content, FamilyClassicFragment.newInstance(), TAB_TAGS[0]).commitNow();
        }
        // The listener is added before restored tabs are reselected, so that selection also runs
        // showTab.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState != null) {
            for (int i = 0; i < TAB_TAGS.length; i++) {
                Fragment page = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
                // Tab 0 starts selected, so selecting another tab here fires onTabSelected.
                // Restoring tab 0 fires nothing, and its page is already the one shown.
                if (page != null && !page.isHidden()) {
                    tabs.getTabAt(i).select();
                }
            }
        }
    }

    /** Shows one tab's page; the others are hidden, not removed, so the Home tab keeps its current home. */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment page = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
            if (i != position) {
                if (page != null) {
                    transaction.hide(page);
                }
            } else if (page != null) {
                transaction.show(page);
            } else if ((page = newTabPage(i)) != null) {
                transaction.add(R.id.home_tab_content, page, TAB_TAGS[i]);
            }
        }
        // commitNow applies the change at once, so the next showTab finds the new page by its tag.
        transaction.commitNow();
    }

    private Fragment newTabPage(int position) {
        switch (position) {
            case 0:
                return FamilyClassicFragment.newInstance();
            case 1:
                return HouseSceneFragment.newInstance();
            case 2:
                return PersonalCenterFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    protected String getPageName() {
        return "HomeActivity";
    }
}
