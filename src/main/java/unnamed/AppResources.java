package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources; each area adds the lines it reads. */
public final class AppResources {
    public static final class LayoutIds {
    }

    public static final class StringIds {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class string {
    }
}
