package unnamed;

/** The app's version and the cloud environment it talks to (meta-data "env": online, preview or daily). */
public class ServerEnv {
    public enum Env { ONLINE, PREVIEW, DAILY }

    /**
     * Read once, when the class is first used.
     */
    public static final String versionName = AppHolder.getAppInfo().getVersionName();

    public static Env getEnv() {
        String env = SettingsUtils.getString(AppHolder.getAppContext(), "env");
        if ("preview".equals(env)) {
            return Env.PREVIEW;
        }
        // Any other value, including a missing one, selects ONLINE.
        return "daily".equals(env) ? Env.DAILY : Env.ONLINE;
    }
}
