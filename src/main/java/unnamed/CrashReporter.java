package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.statapi.StatService;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports application crashes and error messages to the stat service.
 */
public class CrashReporter {

    /**
     * Report an uncaught exception to the stat service.
     *
     * @param throwable The uncaught exception
     */
    public static void reportCrash(Throwable throwable) {
        L.i("BuglyManager", "uncaughtException");

        // A null throwable gives an empty string. Otherwise every line gets a trailing newline, so
        // "A","B" becomes "A\nB\n".
        String[] stackTrace = getStackTraceLines(throwable);
        String stackTraceString = "";
        for (int i = 0; i < stackTrace.length; i++) {
            stackTraceString = stackTraceString + stackTrace[i] + "\n";
        }
        L.e("BuglyManager", "error message：" + stackTraceString);

        reportCrashToStats(stackTraceString);
    }

    /**
     * Report a crash message to the stat service; the tag is not used.
     *
     * @param tag     Unused tag
     * @param message Crash description or stack trace message
     */
    public static void reportCrashWithTag(String tag, String message) {
        reportCrashToStats(message);
    }

    /**
     * Send crash data to the Tuya stats service.
     *
     * @param crashMessage Crash message or stack trace string
     */
    private static void reportCrashToStats(String crashMessage) {
        // Nothing is reported when no StatService is registered.
        StatService statService = (StatService) AppHolder.getServiceLocator()
                .getService(StatService.class.getName());

        if (statService != null) {
            Map data = new HashMap<>();
            data.put("crash", crashMessage);

            String pkg = AppHolder.getApplication().getPackageName();
            data.put("packageName", pkg);

            // If the package lookup fails, versionCode stays 0 and versionName falls back to
            // "1.0.0". versionCode is sent as a string.
            int versionCode = 0;
            String versionName;
            try {
                PackageInfo info = AppHolder.getApplication().getPackageManager()
                        .getPackageInfo(AppHolder.getApplication().getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
            } catch (Exception e) {
                L.e("BuglyManager", "getVersionName exception, msg: " + e.getMessage());
                versionName = "1.0.0";
            }

            data.put("appId", TuyaSmartNetWork.mAppId);
            data.put("versionName", versionName);
            data.put("versionCode", "" + versionCode);
            // region comes from the manifest meta-data. If the package is not found, the key is
            // left out and the report is still sent.
            try {
                ApplicationInfo ai = AppHolder.getApplication().getPackageManager()
                        .getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                data.put("region", ai.metaData.getString("region"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            statService.a(data);
        }
    }

    /**
     * Convert a Throwable's stack trace to a String array of lines.
     *
     * @param throwable The throwable whose stack trace to convert
     * @return Array of stack trace lines, or empty array if throwable is null
     */
    public static String[] getStackTraceLines(Throwable throwable) {
        // Returns an empty array instead of throwing.
        if (throwable == null) {
            return new String[0];
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace writes the whole chain, including "Caused by" sections, so all of them
        // become lines.
        throwable.printStackTrace(printWriter);
        printWriter.flush();

        LineNumberReader reader = new LineNumberReader(
                new StringReader(stringWriter.toString()));
        List<String> lines = new ArrayList<>();

        // If reading fails, the IOException text is added as the last line.
        try {
            String line = reader.readLine();
            while (line != null) {
                lines.add(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            lines.add(e.toString());
        }

        String[] result = new String[lines.size()];
        lines.toArray(result);
        return result;
    }
}
