package com.tuya.smart.sociallogin_api;

/** The QQ login plugin, registered with SocialLoginPluginManager when present. */
public interface ITuyaQQLoginPlugin {
    ITuyaQQLogin getLoginInstance();
}
