package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app in a test as Android does: the launcher's activity, then the home it opens. */
final class Launcher {
    private Launcher() {
    }

    /** The splash screen, built from the launcher's intent. */
    static SplashActivity splash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** With the privacy policy accepted earlier: the splash screen, then the home it opens. */
    static HomeActivity startHome() {
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
        SplashActivity splash = splash();
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        return home;
    }

    /** Runs the main looper's work of the next two seconds. */
    static void idle() {
        idle(2);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
