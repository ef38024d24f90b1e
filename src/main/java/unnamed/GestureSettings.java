package unnamed;

/** Whether the gesture password is switched on (it is asked for when the app comes back). */
public class GestureSettings {

    public static boolean isGestureOpen() {
        // Off until the setting has been stored.
        return ConfigStorage.getBoolean("setting_gesture_password_open", false);
    }
}
