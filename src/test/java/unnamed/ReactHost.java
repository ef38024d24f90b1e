/*
 * Hosts the app's React Native package inside a Robolectric test so its view managers and native
 * modules run on the JVM. The constructor binds a ReactApplicationContext to the inner Instance,
 * then registers every manager and module the package creates, keyed by getName(). view() builds a
 * view through its manager, remembers that manager so update() can route later props, and lays the
 * view out at 480x480. drawn() replays the view's drawing onto a recording Canvas. Events that
 * modules emit through the device event emitter collect in the shared events list, and idle()
 * drains the main looper so posted work and cloud replies run.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeDeltaClient;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.reactnativesweeper.TYRCTPackage;
import com.tuya.reactnativesweeper.manager.TYRCTLaserManager;
import com.tuya.reactnativesweeper.manager.TYRCTTransferManager;
import com.tuya.reactnativesweeper.manager.TYRCTVisionManager;
import com.tuya.smart.android.network.TuyaCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native's part for the app's package (README: the React Native command), with no JS engine: a
 * ReactApplicationContext over a CatalystInstance that hands JS the events the modules send, the package's view
 * managers and modules, each view made with a ThemedReactContext and given props the way the JS side's do, module
 * methods called with callbacks. React Native's native libraries don't load on the JVM: Arguments' maps are
 * JavaOnlyMap/JavaOnlyArray here (ShadowArguments), and the multi-line chart, whose manager needs its Yoga shadow
 * node, is not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class ReactHost {

    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /** The events the modules sent to JS, "name data" each. */
    final List<String> events = new ArrayList<>();
    /**
     * Built during field initialisation from Robolectric's application, so each ReactHost has its
     * own context; it gets a CatalystInstance only in the constructor.
     */
    final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    /**
     * Keyed by each manager's getName(), the string view() and the tests look up; the
     * LinkedHashMap keeps the package's order for the printed key list, and a repeated name keeps
     * only the later manager.
     */
    final Map<String, ViewManager> views = new LinkedHashMap<>();
    /**
     * Instance.getNativeModule(String) and getNativeModules read this same map, so a module that
     * looks another up by name gets the instance the tests hold.
     */
    final Map<String, NativeModule> modules = new LinkedHashMap<>();
    /**
     * Filled only by view(), so update() works only on views made there; any other view has no
     * manager entry.
     */
    private final Map<View, ViewManager> managers = new HashMap<>();

    public ReactHost() {
        // The instance is bound before the package creates anything, so managers and modules built
        // below can already reach the event emitter and the module lookups.
        context.initializeWithInstance(new Instance());
        // React Native's dp and pixel conversions read these metrics, so they are set before any
        // manager creates or measures a view.
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(context);
        TYRCTPackage reactPackage = new TYRCTPackage();
        for (ViewManager manager : reactPackage.createViewManagers(context)) {
            views.put(manager.getName(), manager);
        }
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
    }

    /** The panel's activity for a device comes to the front, as React Native's host tells the context. */
    Activity resume(String devId) {
        // setup() takes the activity through create, start and resume; the devId extra is the only
        // data its intent carries, so code reading the current activity's intent sees this device.
        Activity panel = Robolectric.buildActivity(Activity.class, new Intent().putExtra("devId", devId)).setup().get();
        // Makes panel the context's current activity and notifies any lifecycle listeners the
        // modules registered, as React Native's host does when the panel comes forward.
        context.onHostResume(panel);
        return panel;
    }

    /** A view of the named manager, given props in order as JS sets them (name, value, ...), laid out at 480x480. */
    @SuppressWarnings("unchecked")
    <V extends View> V view(String name, Object... props) {
        // The cast is unchecked, so a wrong type parameter only fails where the caller uses the
        // result; the ThemedReactContext wraps the same context as both its React context and its
        // base context.
        V view = (V) views.get(name).createView(new ThemedReactContext(context, context), new JSResponderHandler());
        // Recorded before update() runs so the prop routing there finds this view's manager.
        managers.put(view, views.get(name));
        update(view, props);
        // Measured and laid out only after all props are applied, so size-dependent drawing uses
        // the data already set; 480 matches the bitmap drawn() paints into.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 480);
        return view;
    }

    /**
     * Props arrive as alternating name and value; each pair goes through its own updateProperties
     * call, so setters run one at a time in argument order, as a series of JS prop diffs would.
     * For ("a", 1, "b", 2) i takes 0 and 2. A null value is passed on as an explicit null, the
     * form JS uses for a removed prop.
     */
    void update(View view, Object... props) {
        for (int i = 0; i < props.length; i += 2) {
            managers.get(view).updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(props[i], props[i + 1])));
        }
    }

    /** What a view draws: its texts, bitmaps (by size) and non-empty paths. */
    static List<String> drawn(View view) {
        // Only the three overridden calls leave entries, in the order the view makes them; every
        // other Canvas call still paints into the scratch 480x480 bitmap without being recorded.
        final List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add("text " + text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                // Only this Matrix overload is recorded; bitmaps drawn through the other
                // drawBitmap overloads leave no entry.
                drawn.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                // exact=true measures the path's actual points; a path counts if it spans in
                // either direction, so a line from (0,0) to (10,0) with width 10 and height 0 is
                // recorded while an empty path or single point is not.
                path.computeBounds(bounds, true);
                if (bounds.width() > 0 || bounds.height() > 0) {
                    drawn.add("path");
                }
            }
        });
        return drawn;
    }

    /** A callback that prints and keeps what it is called with. */
    com.facebook.react.bridge.Callback callback(final String call, final List<Object> into) {
        // Each call appends all its arguments flat to into, so a callback invoked with (a, b) adds
        // two entries and several callbacks sharing one list form one sequence the tests index by
        // position.
        return new com.facebook.react.bridge.Callback() {
            @Override
            public void invoke(Object... args) {
                System.out.println("  " + call + " -> " + Arrays.toString(args));
                into.addAll(Arrays.asList(args));
            }
        };
    }

    /**
     * Walks the package end to end, printing what it sees rather than asserting; ReactNativeTest
     * checks the same flows.
     */
    @Test
    public void start() throws Exception {
        System.out.println("== React Native package " + TYRCTPackage.class.getName());
        System.out.println("view managers: " + views.keySet() + "; modules: " + modules.keySet());
        List<Object> results = new ArrayList<>();
        View curve = view("TYRCTCurveChartView", "pointArray", JavaOnlyArray.of("36.5", "37.6", "38.9"),
                "xAxisTitleArray", JavaOnlyArray.of("8:00", "12:00", "16:00"), "xAxisIntervalNum", 1, "isCentigrade", true);
        System.out.println("<TYRCTCurveChartView> draws " + drawn(curve));
        View line = view("TYRCTLineChartView", "yAxisMax", 100.0, "yAxisNum", 4, "pointArray", JavaOnlyArray.of("20", "60"),
                "xAxisTitleArray", JavaOnlyArray.of("Mon", "Tue"));
        System.out.println("<TYRCTLineChartView> draws " + drawn(line));
        System.out.println("<TYRCTMultiLineChartView> not run here: its manager reads the Yoga shadow node"
                + " (LayoutShadowNode), which only React Native's native layout engine makes");
        final View laser = view("TYRCTLaserMap", "mapData", JavaOnlyMap.of("origin", JavaOnlyMap.of("x", 1.0, "y", 1.0),
                "width", 2, "height", 2, "data", "[-1,-16777216,-16777216,-1]"), "pathData", "[{\"x\":0,\"y\":0},{\"x\":1,\"y\":1}]");
        // The laser map's path is not drawn right after its props are set, so drawn() is polled
        // until a path appears before the result is printed.
        Launcher.waitUntil(() -> drawn(laser).contains("path"));
        System.out.println("<TYRCTLaserMap> draws " + drawn(laser));
        View vision = view("TYRCTVisionMap", "radius", 5.0, "globalData", JavaOnlyArray.of(JavaOnlyMap.of("x", 2, "y", 2,
                "color", "#FFFFFF")), "edit", true, "sweepRegionData", JavaOnlyArray.of(JavaOnlyArray.of(
                JavaOnlyMap.of("x", 1.0, "y", 1.0), JavaOnlyMap.of("x", 4.0, "y", 1.0), JavaOnlyMap.of("x", 4.0, "y", 3.0))));
        System.out.println("<TYRCTVisionMap> draws " + drawn(vision));
        View points = view("TYRCTPointMap", "data", JavaOnlyArray.of(JavaOnlyMap.of("x", 3, "y", 4, "color", "#FF0000")));
        // The drawable is captured before clearData so the identity comparison afterwards shows
        // whether the image view received a new one.
        Object image = ((ImageView) points.findViewById(R.id.iv_point_map)).getDrawable();
        update(points, "clearData", true);
        System.out.println("<TYRCTPointMap> after clearData shows a new blank image: "
                + (image != ((ImageView) points.findViewById(R.id.iv_point_map)).getDrawable()));

        String robot = "sd000000000000000001";
        System.out.println("== modules, on the panel of " + robot);
        // Resuming first gives the context a current activity whose intent names this robot before
        // any module call.
        resume(robot);
        TYRCTLaserManager laserModule = (TYRCTLaserManager) modules.get("TYRCTLaserManager");
        // Success and error callbacks both write into results; only the printed label tells them
        // apart.
        laserModule.updateCloudConfig("sweeper", callback("TYRCTLaserManager.updateCloudConfig sweeper", results),
                callback("error", results));
        laserModule.getSweeperCurrentPath(robot, callback("TYRCTLaserManager.getSweeperCurrentPath", results),
                callback("error", results));
        // Lets the replies to the two calls above be delivered before getCloudFileUrl is asked.
        idle();
        laserModule.getCloudFileUrl(robot, "map/1700000000.bin", callback("TYRCTLaserManager.getCloudFileUrl", results),
                callback("error", results));
        // The report is published between start and stop because, as ReactNativeTest checks, a
        // stopped channel emits no event for it.
        laserModule.startConnectSweeperDataChannel();
        System.out.println("  (the robot reports DP 1 = true)");
        TuyaCloud.getInstance().publishDps(robot, "{\"1\":true}");
        idle();
        laserModule.stopConnectSweeperDataChannel();
        TYRCTVisionManager visionModule = (TYRCTVisionManager) modules.get("TYRCTVisionManager");
        visionModule.setVisionMapState(1, callback("TYRCTVisionManager.setVisionMapState 1", results));
        visionModule.getVisionMapPoints(callback("TYRCTVisionManager.getVisionMapPoints", results));
        TYRCTTransferManager transfer = (TYRCTTransferManager) modules.get("TYRCTTransferManager");
        transfer.startConnect();
        transfer.subscribeDevice();
        idle();
        System.out.println("  (the robot reports raw DP 15 = 0a0b0c)");
        TuyaCloud.getInstance().publishDps(robot, "{\"15\":\"0a0b0c\"}");
        idle();
        // Runs after the last idle, so the transfer events have already been emitted when the
        // module is torn down as the bridge would on destroy.
        transfer.onCatalystInstanceDestroy();
    }

    /**
     * Runs every main-looper task due within one second of simulated time; anything scheduled
     * further out stays queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The bridge's JS side as far as the modules reach it: JS modules, of which the event emitter keeps the events. */
    private class Instance implements CatalystInstance {
        /**
         * Each event is printed and appended to events as "name data", with data rendered by its
         * toString, for example "transferState {state=true}".
         */
        private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                System.out.println("  event " + eventName + " " + data);
                events.add(eventName + " " + data);
            }
        };

        @SuppressWarnings("unchecked")
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
            // Hands back the one emitter for any requested JS module interface, so only callers
            // asking for RCTDeviceEventEmitter get a usable object.
            return (T) emitter;
        }

        @Override
        public ReactQueueConfiguration getReactQueueConfiguration() {
            // Every queue thread comes back null, so this instance serves only code that never
            // asks it for a React queue thread.
            return new ReactQueueConfiguration() {
                @Override public MessageQueueThread getUIQueueThread() { return null; }
                @Override public MessageQueueThread getNativeModulesQueueThread() { return null; }
                @Override public MessageQueueThread getJSQueueThread() { return null; }
                @Override public void destroy() { }
            };
        }

        @Override public void runJSBundle() { }
        /**
         * Reports the bundle as already run, so code that checks for loaded JS carries on.
         */
        @Override public boolean hasRunJSBundle() { return true; }
        @Override public String getSourceURL() { return null; }
        @Override public void invokeCallback(int callbackID, NativeArrayInterface arguments) { }
        @Override public void callFunction(String module, String method, NativeArray arguments) { }
        @Override public void destroy() { }
        /**
         * Always reports itself alive, so the context keeps treating this instance as active.
         */
        @Override public boolean isDestroyed() { return false; }
        @Override public void initialize() { }
        /**
         * Lookups by class find nothing; only the by-name lookup and getNativeModules reach the
         * package's modules.
         */
        @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) { return false; }
        @Override public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) { return null; }
        @Override public NativeModule getNativeModule(String moduleName) { return modules.get(moduleName); }
        @Override public <T extends JSIModule> T getJSIModule(Class<T> moduleClass) { return null; }
        @Override public Collection<NativeModule> getNativeModules() { return modules.values(); }
        @Override public void extendNativeModules(NativeModuleRegistry modules) { }
        @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void registerSegment(int segmentId, String path) { }
        @Override public void setGlobalVariable(String propName, String jsonValue) { }
        @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
        @Override public void addJSIModules(List<JSIModuleSpec> jsiModules) { }
        @Override public void handleMemoryPressure(int level) { }
        @Override public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) { }
        @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) { }
        @Override public void loadScriptFromDeltaBundle(String sourceURL, NativeDeltaClient deltaClient, boolean loadSynchronously) { }
        @Override public void setSourceURLs(String deviceURL, String remoteURL) { }
    }
}
