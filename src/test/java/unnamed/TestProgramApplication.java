package unnamed;

import com.facebook.soloader.SoLoader;
import com.tuya.smart.android.network.TuyaCloud;

/**
 * The host's part under Robolectric: SoLoader has no native library folder here, so Fresco's loads are skipped;
 * and each test starts with the cloud stand-in's account as its data file holds it, its first home the current one
 * and no scenes cached.
 */
public class TestProgramApplication extends ProgramApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        TuyaCloud.getInstance().reset();
        super.onCreate();
        CurrentFamily.getInstance().setFamilyId(new FamilyService().getCurrentHomeId());
        SceneCacheManager.getInstance().refresh();
    }
}
