package com.tuya.smart.sociallogin_api;

/** Twitter sign-in, offered by the Twitter login plugin when that plugin is in the app. */
public interface ITuyaTwitterLogin {
}
