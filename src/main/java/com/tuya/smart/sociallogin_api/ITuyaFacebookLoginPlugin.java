package com.tuya.smart.sociallogin_api;

/** The Facebook login plugin, registered with SocialLoginPluginManager when present. */
public interface ITuyaFacebookLoginPlugin {
    ITuyaFacebookLogin getLoginInstance();
}
