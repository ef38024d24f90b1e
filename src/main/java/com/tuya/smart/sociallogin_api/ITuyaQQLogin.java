package com.tuya.smart.sociallogin_api;

/** QQ sign-in, offered by the QQ login plugin when that plugin is in the app. */
public interface ITuyaQQLogin {
}
