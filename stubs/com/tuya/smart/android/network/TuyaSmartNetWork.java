// Stand-in for the vendor SDK's network settings: the app key the app's requests are signed with, which
// the SDK takes from the manifest's TUYA_SMART_APPKEY meta-data when it starts (none here until set).
package com.tuya.smart.android.network;

public class TuyaSmartNetWork {
    public static String mAppId;
}
