package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.homepage.api.AbsHomepageService;

/**
 * The home page service registered at start: b() reloads the current home on the Home tab, by telling the family
 * observers (the tab among them) that it is the current home again.
 */
public class HomepageService extends AbsHomepageService {

    @Override
    public void b() {
        // Null when no family service is registered; then b() does nothing.
        AbsFamilyService family = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        // A current home id of 0 is skipped and nothing is switched.
        if (family != null && family.getCurrentHomeId() != 0) {
            family.switchHome(family.getCurrentHomeId());
        }
    }
}
