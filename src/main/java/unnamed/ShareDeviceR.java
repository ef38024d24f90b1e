package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through ShareDeviceR; each area adds the lines it reads. */
public final class ShareDeviceR {
    public static final class id {
    }

    public static final class layout {
    }

    public static final class string {
    }
}
