/*
 * Drives the app's Me tab and the features behind it under Robolectric, starting the way the app
 * starts and checking what the screens, the cloud state and the stat service show. Each test first
 * shapes the shared state of TuyaCloud or the push selector, then opens the screens, because what
 * they show is read from that state as they start. start stores the home activity in a field that
 * the row helpers read, so those helpers work only after start or openMeTab. The message centre
 * test reads lists on whatever page the pager shows, and lays out and draws them to check rows, a
 * divider and the loading of more messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.layout;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.stat.StatServiceImpl;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Me tab, its message centre, push and stats, opened the way the app starts: launcher, then home. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Set only by start; rows and row read from it, so calling either before start fails with a
     * NullPointerException.
     */
    private HomeActivity home;

    private HomeActivity start() {
        home = Launcher.startHome();
        return home;
    }

    /**
     * Tab index 2 is the third tab. Pending work is run before layout, and the tall 4000 passed to
     * layout leaves room for the lower menu groups and the services list.
     */
    private void openMeTab() {
        start();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        tabs.getTabAt(2).select();
        idle();
        layout(home.getWindow().getDecorView(), 4000);
    }

    /** "title: subtitle" of each row of a menu group. */
    private List<String> rows(int groupId) {
        ViewGroup group = home.findViewById(groupId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // An empty subtitle still adds ": ", so a row with no subtitle reads as "Change login
            // password: " with a trailing space, as the expected lists spell it.
            rows.add(((TextView) row.findViewById(R.id.tv_menu_title)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tv_menu_subtitle)).getText());
        }
        return rows;
    }

    private View row(int groupId, String title) {
        ViewGroup group = home.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Compares whole titles and returns the first match. A title that is not found throws
            // an AssertionError naming it, so the test fails at this point.
            if (((TextView) group.getChildAt(i).findViewById(R.id.tv_menu_title)).getText().toString().equals(title)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void meTabShowsTheAccountTheAboutMenuAndTheServices() {
        openMeTab();
        assertEquals("Demo", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(Arrays.asList("Bind mobile number: Not bound", "Email: demo@example.com", "Region: China",
                "Change login password: ", "Gesture password: Not set", "Terminate account: "), rows(R.id.ll_account_menus));
        assertEquals(Arrays.asList("Rate us: ", "Privacy Policy: ", "Service Agreement: ", "Open source components: ",
                "Current version: 1.0.0", "Check for updates: Up to date"), rows(R.id.ll_about_menus));

        // The click starts an activity instead of loading a page here. The started intent is fed
        // to a new web view activity to read the URL it loaded.
        row(R.id.ll_about_menus, "Privacy Policy").performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        ConfigDeviceWebViewActivity page = Robolectric.buildActivity(ConfigDeviceWebViewActivity.class, web).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) page.h_()).getLastLoadedUrl());

        RecyclerView services = home.findViewById(R.id.rv_services);
        // The services list must lay out exactly two rows, and only the first shows its discount
        // label.
        assertEquals(2, services.getChildCount());
        assertEquals("Cloud storage", ((TextView) services.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, services.getChildAt(0).findViewById(R.id.tv_discounts).getVisibility());
        services.getChildAt(0).performClick();
        assertEquals("https://example.com/services/cloud-storage", shadowOf(home).getNextStartedActivity().getStringExtra("Uri"));
    }

    @Test
    public void checkForUpdatesTellsOfTheNewerVersionTheSplashFound() {
        // Set before the tab opens, so the check done at start sees 9.9.9, which is newer than the
        // 1.0.0 shown as the current version. The sixth about row, index 5, then reads "New
        // version available".
        TuyaCloud.getInstance().state().getJSONObject("appVersion").put("version", "9.9.9");
        openMeTab();
        assertEquals("Check for updates: New version available", rows(R.id.ll_about_menus).get(5));
    }

    /** The contents of the messages the shown page of the message centre lists. */
    private static List<String> shownMessages(MessageCenterActivity centre) {
        android.support.v4.view.ViewPager pager = centre.findViewById(R.id.message_pager);
        // Picks the fragment at the pager's current index, which takes the fragment manager's list
        // to be in page order.
        View page = centre.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.rv_message);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            // Rows without a tv_content view are skipped, so only message rows are counted.
            if (content != null) {
                shown.add(content.getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void messageCentreListsLoadsMoreAndDeletes() {
        JSONArray messages = TuyaCloud.getInstance().state().getJSONArray("messages");
        // Adds 16 copies of message 1 with ids old1 to old16, each 60 seconds older than the last.
        // Old alarm 1 is dated 1765000000 - 60 and Old alarm 16 is dated 1765000000 - 960. Only
        // the first gets attachPics, a video and an image joined by ";".
        for (int i = 1; i <= 16; i++) {
            JSONObject message = (JSONObject) messages.getJSONObject(1).clone();
            message.put("id", "old" + i);
            message.put("msgContent", "Old alarm " + i);
            message.put("time", 1765000000 - i * 60);
            message.put("attachPics", i == 1 ? Arrays.asList("https://example.com/v1.mp4;https://example.com/v1.jpg") : null);
            messages.add(message);
        }
        // Counts every MSG_REPORT entry, copies included, as the total the alarm tab must reach
        // once every page is loaded.
        int alarms = 0;
        for (Object message : messages) {
            alarms += "MSG_REPORT".equals(((JSONObject) message).getString("msgType")) ? 1 : 0;
        }
        openMeTab();
        home.findViewById(R.id.tv_message_center).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
        idle();
        View root = centre.getWindow().getDecorView();
        layout(root, 6000);
        TabLayout tabs = centre.findViewById(R.id.message_tabs);
        assertEquals("Alarm •", tabs.getTabAt(0).getText().toString());
        assertEquals(3, tabs.getTabCount());
        List<String> shown = shownMessages(centre);
        // Only 15 rows appear at first, though more alarms exist, so the rest must come from
        // loading more further down.
        assertEquals(15, shown.size());
        assertEquals("Motion detected", shown.get(0));

        assertTrue(shown.contains("Old alarm 1"));
        RecyclerView list = centre.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_message);
        final List<String> rects = new ArrayList<>();
        // The Canvas subclass records each drawRect as "width x height at top". The check expects
        // a 480 by 5 rect whose top is the first row's bottom.
        list.draw(new Canvas(Bitmap.createBitmap(480, 6000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                rects.add(rect.width() + "x" + rect.height() + " at " + rect.top);
            }
        });
        assertTrue(rects.toString(), rects.contains("480.0x5.0 at " + list.getChildAt(0).getBottom() + ".0"));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && content.getText().toString().equals("Old alarm 1")) {
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.iv_video_flag).getVisibility());
            }
        }
        // Shrinks the window to 800, then scrolls 10000 down to reach the end of the list and load
        // more. The window is laid out tall again so that every loaded row is counted.
        layout(root, 800);
        list.scrollBy(0, 10000);
        idle();
        layout(root, 6000);
        assertEquals(alarms, shownMessages(centre).size());

        // The long click selects the second row, and its check mark must be filled with the check
        // colour.
        list.getChildAt(1).performLongClick();
        idle();
        ImageView mark = list.getChildAt(1).findViewById(R.id.cb_select);
        assertEquals(centre.getResources().getColor(R.color.uispecs_check_color), ((GradientDrawable) mark.getDrawable()).getColor().getDefaultColor());
        centre.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_delete).performClick();
        idle();
        layout(root, 6000);
        assertEquals(alarms - 1, shownMessages(centre).size());
        // The delete also reaches the cloud state, so its JSON must no longer hold the quoted id
        // m1.
        assertTrue(!messages.toJSONString().contains("\"m1\""));
    }

    @Test
    public void pushChannelIsChosenAtStartAndAPushedMessageShowsInTheBanner() {
        start();
        // The key is spelled "push_chanel_select" here, and it must match that spelling exactly to
        // be found.
        assertTrue(ConfigCache.getBoolean("push_chanel_select"));
        assertEquals("fcm", TuyaCloud.getInstance().state().getJSONObject("push").getString("channel"));
        JSONObject pushed = new JSONObject();
        pushed.put("type", 100);
        pushed.put("title", "Front door");
        pushed.put("content", "Motion detected");
        // The test expects the notification to be posted under id 100, the same number as the
        // pushed type.
        assertTrue(TuyaCloud.getInstance().push(pushed));
        // Runs the work queued on the main looper so that the banner and the notification exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertEquals("Front door", ((TextView) banner.getContentView().findViewById(R.id.tv_push_title)).getText().toString());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("Notifications", notification.getChannelId());
        assertEquals("Motion detected", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void aForeignAccountWithoutAnFcmSenderIdGetsNoPushChannel() {
        // With region AZ, the selector is reset so that an earlier choice does not carry over.
        // Selecting again must then leave the flag unset and no push entry in the state.
        TuyaCloud.getInstance().state().getJSONObject("user").put("regionCode", "AZ");
        PushChannelSelector.getInstance().reset();
        PushChannelSelector.getInstance().selectPushChannel();
        assertFalse(ConfigCache.getBoolean("push_chanel_select"));
        assertNull(TuyaCloud.getInstance().state().get("push"));
    }

    @Test
    public void aStatEventAndACrashReachTheStatService() throws InterruptedException {
        start();
        // The click must record an event, and only the last recorded event is checked.
        home.findViewById(R.id.toolbar_left_title).performClick();
        StatServiceImpl stats = (StatServiceImpl) ServiceManager.getInstance().findService(StatService.class.getName());
        assertEquals("4hmnKiS7Gkz0RpB9AIpfu", stats.events.get(stats.events.size() - 1).get("eventId"));

        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        // join waits for the thread to die, so the crash from its uncaught exception is recorded
        // before the list is read. The record must start with the exception class and message and
        // carry the region "domestic".
        crashing.start();
        crashing.join();
        Map<String, Object> crash = stats.crashes.get(stats.crashes.size() - 1);
        assertTrue(crash.get("crash").toString().startsWith("java.lang.IllegalStateException: boom"));
        assertEquals("domestic", crash.get("region"));
    }

    @Test
    public void aboutMenuShowsPrivacyByThePrivacyFlagAndTheAgreementByTheUserAgreementFlag() {
        List<String> titles = new ArrayList<>();
        // With the flags true, false and true, the list must hold Privacy Policy but not Service
        // Agreement. titles.toString() is the failure message, so a failure shows the whole list.
        for (MenuBean menu : new AboutModel(RuntimeEnvironment.getApplication(), new SafeHandler()).getMenuList(true, false, true)) {
            titles.add(menu.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Privacy Policy"));
        assertTrue(titles.toString(), !titles.contains("Service Agreement"));
    }
}
