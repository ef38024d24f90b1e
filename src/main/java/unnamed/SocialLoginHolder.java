/*
 * Exposes the login objects of four social sign-in plugins, looking up each plugin once when this
 * class is first loaded. Each getter returns null when its plugin was not registered, so callers
 * must check for null before using the result.
 */
package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaQQLogin;
import com.tuya.smart.sociallogin_api.ITuyaQQLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLoginPlugin;

public class SocialLoginHolder {

    private static final ITuyaTwitterLoginPlugin twitterPlugin;
    private static final ITuyaFacebookLoginPlugin facebookPlugin;
    private static final ITuyaQQLoginPlugin qqPlugin;
    private static final ITuyaAmazonLoginPlugin amazonPlugin;

    static {
        twitterPlugin = SocialLoginPluginManager.getPlugin(ITuyaTwitterLoginPlugin.class);
        facebookPlugin = SocialLoginPluginManager.getPlugin(ITuyaFacebookLoginPlugin.class);
        qqPlugin = SocialLoginPluginManager.getPlugin(ITuyaQQLoginPlugin.class);
        amazonPlugin = SocialLoginPluginManager.getPlugin(ITuyaAmazonLoginPlugin.class);
    }

    public static ITuyaQQLogin getQqLogin() {
        // The ternary keeps an absent plugin from causing a call on null.
        return qqPlugin == null ? null : qqPlugin.getLoginInstance();
    }

    public static ITuyaTwitterLogin getTwitterLogin() {
        return twitterPlugin == null ? null : twitterPlugin.getLoginInstance();
    }

    public static ITuyaFacebookLogin getFacebookLogin() {
        return facebookPlugin == null ? null : facebookPlugin.getLoginInstance();
    }

    public static ITuyaAmazonLogin getAmazonLogin() {
        return amazonPlugin == null ? null : amazonPlugin.getLoginInstance();
    }
}
