/*
 * Lazily creates one shared holder for a family id, fills it once from the family service's
 * current home id, and lets callers overwrite it afterwards.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

public class CurrentFamily {
    private static CurrentFamily instance;
    private long familyId;

    private CurrentFamily() {
        // Read only when the instance is first created; if no family service is registered,
        // familyId keeps its default of 0.
        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            familyId = absFamilyService.getCurrentHomeId();
        }
    }

    public static CurrentFamily getInstance() {
        if (instance == null) {
            instance = new CurrentFamily();
        }

        return instance;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

}
