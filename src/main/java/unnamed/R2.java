package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through R2; each area adds the lines it reads. */
public final class R2 {
    public static final class drawable {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class style {
    }
}
