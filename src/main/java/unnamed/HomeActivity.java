package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

/** The home screen behind route "home": the tab host of the app's Home, Smart and Me tabs. */
public class HomeActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_home);
        TabLayout tabs = findViewById(R.id.home_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_home));
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_smart));
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_me));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_tab_content, FamilyClassicFragment.newInstance()).commitNow();
        }
    }

    @Override
    protected String getPageName() {
        return "HomeActivity";
    }
}
