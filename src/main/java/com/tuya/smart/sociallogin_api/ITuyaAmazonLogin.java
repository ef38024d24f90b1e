package com.tuya.smart.sociallogin_api;

/** Amazon sign-in, offered by the Amazon login plugin when that plugin is in the app. */
public interface ITuyaAmazonLogin {
}
