/*
 * Gives the splash screen's resource ids under the names its code reads; each constant copies a
 * value from the app's R, so renaming a resource there breaks the build here.
 */
package unnamed;

/** The splash screen's resources, under the names its code reads. */
public final class SplashR {
    /**
     * The splash activity's layout and the body of the privacy dialog.
     */
    public static final class layout {
        public static final int splash_activity_splash = R.layout.splash_activity_splash;
        public static final int splash_dialog_privacy_content = R.layout.splash_dialog_privacy_content;
    }

    public static final class id {
        /**
         * The view in the privacy dialog that holds the policy link text.
         */
        public static final int tv_privacy_link = R.id.tv_privacy_link;
    }

    /**
     * Titles, button texts and link labels of the splash and privacy dialog.
     */
    public static final class string {
        public static final int app_name = R.string.app_name;
        public static final int login_privacy_title = R.string.login_privacy_title;
        public static final int ty_agree = R.string.ty_agree;
        public static final int ty_disagree = R.string.ty_disagree;
        public static final int service_agreement = R.string.service_agreement;
        public static final int privacy = R.string.privacy;
        public static final int login_and = R.string.login_and;
        public static final int service_running_tips_title = R.string.service_running_tips_title;
        /**
         * These two urls are what SplashPresenter's policy links open.
         */
        public static final int privacy_policy_url = R.string.privacy_policy_url;
        public static final int service_agreement_url = R.string.service_agreement_url;
    }

    /**
     * Colours used by the splash and its dialog text.
     */
    public static final class color {
        public static final int color_2374CC = R.color.color_2374CC;
        public static final int device_subtitle_font = R.color.device_subtitle_font;
    }
}
