/*
 * Serves the home list from TuyaHomeSdk's data instance and keeps the chosen home's id as a string
 * in the preferences. currentHome matches that string against the list and falls back to the first
 * home, so getCurrentHomeId, c and switchHome all follow one rule. switchHome saves the choice,
 * then calls each registered observer with the new home's id and name.
 */
package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The family service registered at start: the homes come from the SDK; the current home is kept in the
 * preferences and is the account's first home until the user picks another.
 */
public class FamilyService extends AbsFamilyService {

    private static final String KEY_CURRENT_HOME = "family_current_home_id";

    /**
     * Copy-on-write, so switchHome can call observers while others add or remove themselves; each
     * loop runs over a snapshot.
     */
    private final List<OnFamilyChangeExObserver2> observers = new CopyOnWriteArrayList<>();

    @Override
    public long getCurrentHomeId() {
        HomeBean home = currentHome();
        return home == null ? 0 : home.getHomeId();
    }

    @Override
    public String c() {
        HomeBean home = currentHome();
        return home == null ? "" : home.getName();
    }

    @Override
    public List<HomeBean> d() {
        List<HomeBean> homes = TuyaHomeSdk.getDataInstance().getHomeList();
        // Never returns null: a missing list becomes an empty one. The current home is then null
        // and its id is 0.
        return homes == null ? new ArrayList<HomeBean>() : homes;
    }

    @Override
    public void switchHome(long homeId) {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        // An id the SDK does not know is ignored: nothing is saved and no observer is called.
        if (home == null) {
            return;
        }
        PreferencesUtil.set(KEY_CURRENT_HOME, String.valueOf(homeId));
        for (OnFamilyChangeExObserver2 observer : observers) {
            observer.a(home.getHomeId(), home.getName());
        }
    }

    @Override
    public void a(OnFamilyChangeExObserver2 observer) {
        // Null and repeated registrations are dropped, so each observer is called once per switch.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void b(OnFamilyChangeExObserver2 observer) {
        observers.remove(observer);
    }

    private HomeBean currentHome() {
        List<HomeBean> homes = d();
        String saved = PreferencesUtil.getString(KEY_CURRENT_HOME);
        for (HomeBean home : homes) {
            if (String.valueOf(home.getHomeId()).equals(saved)) {
                return home;
            }
        }
        return homes.isEmpty() ? null : homes.get(0);
    }
}
