package unnamed;

import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: SoLoader has no native library folder here, so Fresco's loads are skipped. */
public class TestProgramApplication extends ProgramApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
