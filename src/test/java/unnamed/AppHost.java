/*
 * A single test walks the start-up chain. Each screen is built from the previous screen's recorded
 * start intent, printed through the recursive print walk, and given five seconds of main-looper
 * time before its next intent is read. The last screen reached is the one whose tabs are visited.
 * Output is plain stdout lines: one per text, with tab bars and dialog titles on lines of their
 * own.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part of a start (README: the start command): launches the manifest's launcher activity as
 * Android would, follows each activity it starts, and prints what each screen shows. Where a screen asks
 * the user with a dialog, the host prints it and answers with its first button. Of a pager, only the page shown is printed.
 * On the home screen it then taps each further tab and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // If the manifest declares no launcher activity, this is null and no screen is built.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // asSubclass throws ClassCastException when the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== screen: " + type.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // Only the most recent dialog is checked, and it is printed and answered only if it is
            // an AlertDialog that is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.println("  == dialog: " + shadowOf((AlertDialog) dialog).getTitle());
                print(dialog.getWindow().getDecorView(), "    ");
                System.out.println("  (the host taps \"" + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\")");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // idleFor runs everything the main looper has scheduled within the next five seconds,
            // including delayed posts, so a timed screen switch is recorded before the next intent
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // A screen that starts nothing ends the loop; activity then still holds that last
            // screen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Tab 0 is skipped because it was already printed with the screen. A screen without
        // home_tabs gives null here, and the loop does not run.
        TabLayout tabs = activity.findViewById(R.id.home_tabs);
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== tab: " + tabs.getTabAt(i).getText());
            print(activity.findViewById(R.id.home_tab_content), "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A tab bar prints as one line of bracketed titles, such as "tabs: [Home] [Me]", and its
        // children are not visited.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder line = new StringBuilder(indent + "tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(" [").append(tabs.getTabAt(i).getText()).append(']');
            }
            System.out.println(line);
            return;
        }
        // Buttons and other TextView subclasses print too; views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Every level prints with the same indent, so the tree comes out flat.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // In a ViewPager, the page on screen is the child whose left edge equals the
                // scroll offset. With 1080-pixel pages and the second page shown, scrollX is 1080,
                // so only the child at left 1080 prints.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child, indent);
                }
            }
        }
    }
}
