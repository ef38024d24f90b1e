package com.tuya.smart.deviceconfig.base.view;

/** The Wi-Fi page as its presenter sees it. */
public interface IWifiChooseView {
    /** Shows or hides the confirm button's loading state. */
    void a(boolean loading);

    /** Shows the phone's current SSID. */
    void a_(String ssid);

    /** Opens the system Wi-Fi settings. */
    void b_();

    /** Fills in a saved password. */
    void b(String password);

    /** Shows that the phone is on no Wi-Fi. */
    void d();

    /** The SSID entered or shown. */
    String e();

    /** The password entered. */
    String f();

    /** Whether the SSID shown is a real one. */
    boolean h();

    /** Whether the user asked for the location permission from this page. */
    boolean i();

    /** Called when the page is opened from EZ mode. */
    void j();
}
