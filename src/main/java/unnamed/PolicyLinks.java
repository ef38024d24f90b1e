package unnamed;

/** The privacy policy and service agreement pages, the same ones the launch screen links to. */
public class PolicyLinks {

    /**
     * Reads through the application context, so AppHolder must be initialised first.
     */
    public static String getPrivacyUrl() {
        return AppHolder.getAppContext().getString(SplashR.string.privacy_policy_url);
    }

    public static String getServiceAgreementUrl() {
        return AppHolder.getAppContext().getString(SplashR.string.service_agreement_url);
    }
}
