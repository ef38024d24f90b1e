/*
 * Opens app screens by route name through UrlRouter, passing arguments in a Bundle; most targets
 * get the camera's device id under the "extra_camera_uuid" key. Methods that take a themeId go
 * through navigate, which first stores that id in the static TemperatureUtils.themeId. Opening
 * such a screen therefore also changes the theme seen by any later reader of that field, such as
 * PanelItemFactory.newGridListItem. The other methods build their RouteRequest directly and leave
 * the shared theme as it was.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.panel.newota.activity.OtaUpdateActivity;

import java.util.ArrayList;

public class CameraNavigator {

    public static void openLocalVideoPhoto(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_local_video_photo");
    }



    public static void openFaceRecognition(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_face_recognition");
    }

    /**
     * themeId is not used and TemperatureUtils.themeId is not changed; the update screen is
     * started directly instead of through the router.
     */
    public static void checkOta(Context ctx, String devId, int themeId) {
        OtaUpdateActivity.start(ctx, devId);
    }

    /**
     * Opens the given URI in the web container.
     *
     * @param webUri the URI to open
     */
    public static void openWebUrl(String webUri) {
        String uri = webUri;
        Bundle bundle = new Bundle();
        bundle.putString("Uri", uri);
        // Takes the application context from AppHolder, so no caller Context is needed; the
        // "tuyaweb" target gets the URI under the "Uri" key.
        Context context = AppHolder.getApplication();
        UrlRouter.open(UrlRouter.buildRequest(context, "tuyaweb", bundle));
    }

    public static void openPanelMore(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_panel_more");
    }

    public static void openOldPanelMore(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_old_panel_more");
    }


    public static void openMotionMonitor(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_motion_monitor");
    }

    public static void openOldMotionMonitor(Context ctx, String uuid, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        navigate(ctx, themeId, bundle, "camera_old_motion_monitor");
    }

    public static void navigate(Context ctx, int themeId, Bundle bundle, String url) {
        // The theme is written before the request is built and opened, so it is already set when
        // the target starts; the value stays set after that screen closes, until the next writer
        // changes it.
        TemperatureUtils.themeId = themeId;
        RouteRequest request = new RouteRequest(ctx, url).setExtras(bundle);
        UrlRouter.open(request);
    }

    public static void openPanel2(Context ctx, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        // Bypasses navigate, so the shared theme is untouched.
        UrlRouter.open(new RouteRequest(ctx, "camera_panel_2").setExtras(bundle));
    }

    public static void openGwSubConfig(Context ctx, String devId, String productId) {
        Bundle bundle = new Bundle();
        // The device id goes under "devid" here, not under the camera key used elsewhere,
        // alongside the product id.
        bundle.putString("devid", devId);
        bundle.putString("productId", productId);
        UrlRouter.open(UrlRouter.buildRequest(ctx, "device_gw_sub_config").setExtras(bundle));
    }

    public static void openMessagePanel(Context ctx, String uuid, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", uuid);
        // The time string is passed unchanged under "extra_camera_daytime".
        bundle.putString("extra_camera_daytime", time);
        UrlRouter.open(UrlRouter.buildRequest(ctx, "camera_message_panel").setExtras(bundle));
    }

    public static void openPlaybackPanel(Context ctx, String devId, boolean forceQuit) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid" , devId);
        // forceQuit travels as the "destroyCamera" flag.
        bundle.putBoolean("destroyCamera", forceQuit);
        UrlRouter.open(UrlRouter.buildRequest(ctx, "camera_playback_panel").setExtras(bundle));
    }

    public static void openCloudPanel(Context ctx, String devId, int mode, boolean clearCache) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid" , devId);
        // mode is stored under "extra_position" and clearCache under its own name.
        bundle.putInt("extra_position" , mode);
        bundle.putBoolean("clearCache" , clearCache);
        UrlRouter.open(UrlRouter.buildRequest(ctx, "camera_cloud_panel").setExtras(bundle));
    }

    public static void openBaseStationStorage(Context ctx, String devId) {
        Bundle b = new Bundle();
        b.putString("extra_camera_uuid", devId);
        UrlRouter.open(UrlRouter.buildRequest(ctx, "ipc_base_station_storage").setExtras(b));
    }

    public static void openMultiPanel(Context ctx, String parentDevId, ArrayList<String> ids) {
        Bundle b = new Bundle();
        // The parent id takes the camera key; the sub-device ids go as a string list under
        // "subDeviceIds".
        b.putString("extra_camera_uuid", parentDevId);
        b.putStringArrayList("subDeviceIds", ids);
        UrlRouter.open(new RouteRequest(ctx, "camera_mutli_panel").setExtras(b));
    }
}
