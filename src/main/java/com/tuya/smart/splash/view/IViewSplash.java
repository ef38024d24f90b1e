/*
 * Lets the splash logic ask its screen to open a link, given its URL and a title.
 */
package com.tuya.smart.splash.view;

public interface IViewSplash {
    void jumpToAdLink(String jumpUrl, String title);
}
