package com.tuya.smart.sociallogin_api;

/** The Amazon login plugin, registered with SocialLoginPluginManager when present. */
public interface ITuyaAmazonLoginPlugin {
    ITuyaAmazonLogin getLoginInstance();
}
