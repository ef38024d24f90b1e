/*
 * Re-exposes ids from the app's R under grouped names for the push code: notification channel
 * names, two text views of a push layout, and one style.
 */
package unnamed;

/** The app's resources under the names the push classes read. */
public final class AppR {
    public static final class StringRes {
        public static final int push_channel_common = R.string.push_channel_common;
        public static final int push_channel_shortbell = R.string.push_channel_shortbell;
        public static final int push_channel_longbell = R.string.push_channel_longbell;
        public static final int push_channel_doorbell = R.string.push_channel_doorbell;
    }

    public static final class IdRes2 {
        public static final int tv_push_title = R.id.tv_push_title;
        public static final int tv_push_msg = R.id.tv_push_msg;
    }

    public static final class AnimRes2 {
        /**
         * Holds a style id (R.style), even though its group is named for animations.
         */
        public static final int take_photo_anim = R.style.take_photo_anim;
    }
}
