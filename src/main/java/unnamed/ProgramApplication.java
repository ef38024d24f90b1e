/*
 * Prepares the process once, in onCreate: the SDK and AppHolder first, then a crash hook, Fresco,
 * services, route names, push setup and more services. Screens find services through
 * ServiceManager by abstract class name, and open pages through UrlRouter by the names registered
 * here. A route name used elsewhere must therefore match one of these register calls.
 */
package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.dashboard.DashboardService;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.familylist.FamilyListService;
import com.tuya.smart.fcmpush.FcmApp;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.ble.api.BleConfigService;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.stat.StatServiceImpl;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;

/** The app: sets up the SDK, AppHolder, Fresco and the route table before any screen opens. */
public class ProgramApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK and AppHolder are set up ahead of the registrations and the push setup below.
        TuyaSdk.init(this);
        AppHolder.init(this);
        ServiceManager.getInstance().registerService(StatService.class.getName(), new StatServiceImpl());
        // Keeps the handler set before this one, so each crash is reported and then still reaches
        // it. Without the chaining, the default handling, which ends the process, would be
        // skipped.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable crash) {
                CrashReporter.reportCrash(crash);
                if (previous != null) {
                    previous.uncaughtException(thread, crash);
                }
            }
        });
        Fresco.initialize(this);
        ServiceManager.getInstance().registerService(AbsFamilyService.class.getName(), new FamilyService());
        ServiceManager.getInstance().registerService(AbsDeviceService.class.getName(), new DeviceService());
        // Each name maps to one activity; for example, the Me tab opens "messageCenter", and web
        // targets go through "tuyaweb".
        UrlRouter.register("home", HomeActivity.class);
        UrlRouter.register("dashboard_device_info", com.tuya.smart.dashboard.activity.DeviceInfoSortActivity.class);
        UrlRouter.register("config_device_type", ConfigAllDMSActivity.class);
        UrlRouter.register("camera_panel_2", CameraPanelActivity.class);
        UrlRouter.register("camera_cloud_panel", com.tuya.smart.ipc.cloud.panel.activity.CameraCloudActivity.class);
        UrlRouter.register("camera_playback_panel", com.tuya.smart.camera.blackpanel.activity.CameraPlaybackActivity.class);
        UrlRouter.register("camera_message_panel", com.tuya.smart.ipc.messagecenter.activity.CameraMotionActivity.class);
        UrlRouter.register("camera_face_recognition", com.tuya.smart.ipc.recognition.activity.FaceDetectActivity.class);
        UrlRouter.register("tuyaweb", ConfigDeviceWebViewActivity.class);
        UrlRouter.register("messageCenter", MessageCenterActivity.class);
        // "fcmAction" maps to an action object, not an activity.
        UrlRouter.registerAction("fcmAction", new FcmApp());
        // Channels are created before push handling starts, since notifications are posted on
        // them.
        NotificationChannelHelper.createNotificationChannels();
        // Registers the receiver for activity lifecycle events and as the push receiver.
        PushMessageReceiver.init(this);
        PushChannelSelector.getInstance().selectPushChannel();
        ServiceManager.getInstance().registerService(AbsDashboardService.class.getName(), new DashboardService());
        ServiceManager.getInstance().registerService(AbsFamilyListService.class.getName(), new FamilyListService());
        ServiceManager.getInstance().registerService(BleConfigService.class.getName(), new BleConfigService());
        ServiceManager.getInstance().registerService(com.tuya.smart.homepage.api.AbsHomepageService.class.getName(), new HomepageService());
    }
}
