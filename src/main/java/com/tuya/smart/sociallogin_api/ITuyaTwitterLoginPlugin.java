package com.tuya.smart.sociallogin_api;

/** The Twitter login plugin, registered with SocialLoginPluginManager when present. */
public interface ITuyaTwitterLoginPlugin {
    ITuyaTwitterLogin getLoginInstance();
}
