package com.tuya.smart.sociallogin_api;

/** Facebook sign-in, offered by the Facebook login plugin when that plugin is in the app. */
public interface ITuyaFacebookLogin {
}
