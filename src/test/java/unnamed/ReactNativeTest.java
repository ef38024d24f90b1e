/*
 * Asserts what the package's views draw and what its modules return or emit, using a ReactHost
 * held as a field, so JUnit's new instance per test method gives each test empty events and fresh
 * managers and modules. Views are created with props and read back through ReactHost.drawn. Module
 * answers reach callbacks that append to the shared results list in call order, and device reports
 * come from TuyaCloud.publishDps followed by ReactHost.idle. Module tests resume the panel before
 * calling, except where the order of resume and subscribe is itself under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tuya.reactnativesweeper.manager.TYRCTLaserManager;
import com.tuya.reactnativesweeper.manager.TYRCTTransferManager;
import com.tuya.reactnativesweeper.manager.TYRCTVisionManager;
import com.tuya.smart.android.network.TuyaCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's React Native package hosted as React Native would (ReactHost): its views drawn, its modules called. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class ReactNativeTest {
    /**
     * One device id is used for resume(), the laser calls and publishDps, so the published reports
     * concern the device the panel was opened for.
     */
    private static final String ROBOT = "sd000000000000000001";
    private final ReactHost host = new ReactHost();
    /**
     * Callbacks append their arguments flat here, so an index counts delivered arguments, not
     * calls.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void chartsDrawTheirData() {
        View curve = host.view("TYRCTCurveChartView", "pointArray", JavaOnlyArray.of("36.5", "38.9"),
                "xAxisTitleArray", JavaOnlyArray.of("8:00", "12:00"), "xAxisIntervalNum", 1, "isCentigrade", true);
        // containsAll ignores order and extra entries: the curve must draw an x-axis title, both
        // values as text and at least one non-empty path.
        assertTrue(ReactHost.drawn(curve).containsAll(Arrays.asList("text 8:00", "text 36.5", "text 38.9", "path")));
        View line = host.view("TYRCTLineChartView", "yAxisMax", 100.0, "yAxisNum", 2, "pointArray", JavaOnlyArray.of("20", "60"),
                "xAxisTitleArray", JavaOnlyArray.of("Mon", "Tue"));
        // With yAxisMax 100 and yAxisNum 2 the expected axis labels are 0, 50 and 100, the maximum
        // split into two steps of 50.
        assertTrue(ReactHost.drawn(line).containsAll(Arrays.asList("text 0", "text 50", "text 100", "text Mon", "text 20", "text 60")));
    }

    @Test
    public void laserMapTakesAMapAndAPath() throws Exception {
        final View map = host.view("TYRCTLaserMap", "mapData", JavaOnlyMap.of("origin", JavaOnlyMap.of("x", 1.0, "y", 1.0),
                "width", 2, "height", 3, "data", "[-1,-1,-16777216,-16777216,-1,-1]"), "pathData", "[{\"x\":0,\"y\":0},{\"x\":1,\"y\":2}]");
        Launcher.waitUntil(() -> ReactHost.drawn(map).contains("path"));
        // Unlike the chart checks this compares the whole list: exactly one bitmap sized by
        // mapData's width and height (2x3), then one path.
        assertEquals(Arrays.asList("bitmap 2x3", "path"), ReactHost.drawn(map));
    }

    @Test
    public void visionMapZonesAreReadBackThroughTheVisionModule() {
        View map = host.view("TYRCTVisionMap", "radius", 5.0, "globalData", JavaOnlyArray.of(JavaOnlyMap.of("x", 2, "y", 2,
                "color", "#FFFFFF")), "edit", true, "sweepRegionData", JavaOnlyArray.of(JavaOnlyArray.of(JavaOnlyMap.of("x", 1.0, "y", 1.0),
                JavaOnlyMap.of("x", 4.0, "y", 1.0), JavaOnlyMap.of("x", 4.0, "y", 3.0))));
        assertTrue(ReactHost.drawn(map).contains("path"));
        TYRCTVisionManager vision = (TYRCTVisionManager) host.modules.get("TYRCTVisionManager");
        // The answer 2 becomes results[0]; the zone from sweepRegionData (type 1, points as given)
        // and the zone added with type 2 must then both appear in getVisionMapPoints' answer,
        // results[1].
        vision.setVisionMapState(2, host.callback("setVisionMapState", results));
        vision.addVisionMapRectWithType(2);
        vision.getVisionMapPoints(host.callback("getVisionMapPoints", results));
        assertEquals(2, results.get(0));
        String zones = results.get(1).toString();
        assertTrue(zones, zones.contains("{type=1, points=[{x=1.0, y=1.0}, {x=4.0, y=1.0}, {x=4.0, y=3.0}]}"));
        assertTrue(zones, zones.contains("type=2"));
    }

    @Test
    public void pointMapClearsItsImage() {
        View map = host.view("TYRCTPointMap", "data", JavaOnlyArray.of(JavaOnlyMap.of("x", 3, "y", 4, "color", "#FF0000")));
        ImageView image = map.findViewById(R.id.iv_point_map);
        Drawable points = image.getDrawable();
        host.update(map, "clearData", true);
        assertNotSame(points, image.getDrawable());
    }

    @Test
    public void propsTheJsSideRemovesAreTakenAsUnset() {
        View points = host.view("TYRCTPointMap", "data", JavaOnlyArray.of(JavaOnlyMap.of("x", 3, "y", 4, "color", "#FF0000")));
        // Null values are how JS removes props; setting them must not throw, and charts given a
        // null pointArray must still draw.
        host.update(points, "clearData", null, "markerIcon", null, "pileIcon", null);
        host.view("TYRCTLaserMap", "appointData", null);
        View curve = host.view("TYRCTCurveChartView", "pointArray", null, "xAxisTitleArray", JavaOnlyArray.of("8:00"));
        // A curve with no points must draw only the "no data" text: no axis titles and no path.
        assertEquals(Arrays.asList("text no data"), ReactHost.drawn(curve));
        View line = host.view("TYRCTLineChartView", "yAxisMax", 100.0, "yAxisNum", 2, "pointArray", null,
                "xAxisTitleArray", JavaOnlyArray.of("Mon"));
        assertTrue(ReactHost.drawn(line).contains("text Mon"));
    }

    @Test
    public void laserModuleAnswersFromTheCloudAndPassesTheRobotsFiles() {
        host.resume(ROBOT);
        TYRCTLaserManager laser = (TYRCTLaserManager) host.modules.get("TYRCTLaserManager");
        // Four answers land in results in call order: the storage host for the "sweeper" config, a
        // map of route and map paths, the error message for the unknown "none" config, then the
        // file URL.
        laser.updateCloudConfig("sweeper", host.callback("config", results), host.callback("error", results));
        laser.getSweeperCurrentPath(ROBOT, host.callback("path", results), host.callback("error", results));
        laser.updateCloudConfig("none", host.callback("config", results), host.callback("error", results));
        // Delivers the replies above before the URL request, which the expected URL builds from
        // the configured storage host.
        ReactHost.idle();
        laser.getCloudFileUrl(ROBOT, "map.bin", host.callback("url", results), host.callback("error", results));
        // The expected URL joins the storage host, a sweeper-files folder, the robot id and the
        // requested file name.
        assertEquals(Arrays.asList("https://storage.example.com", "{routePath=route/1700000000.bin, mapPath=map/1700000000.bin}",
                "no cloud storage config none", "https://storage.example.com/sweeper-files/" + ROBOT + "/map.bin"),
                Arrays.asList(results.get(0), results.get(1).toString(), results.get(2), results.get(3)));

        laser.startConnectSweeperDataChannel();
        TuyaCloud.getInstance().publishDps(ROBOT, "{\"1\":true}");
        ReactHost.idle();
        // The DP 1 report must turn into a laserMqttEventData event carrying the same mapPath that
        // getSweeperCurrentPath answered with.
        assertTrue(host.events.toString(), host.events.contains("laserMqttEventData {devId=" + ROBOT + ", mapType=0, mapPath=map/1700000000.bin}"));
    }

    @Test
    public void laserDataChannelStops() {
        host.resume(ROBOT);
        TYRCTLaserManager laser = (TYRCTLaserManager) host.modules.get("TYRCTLaserManager");
        laser.startConnectSweeperDataChannel();
        laser.stopConnectSweeperDataChannel();
        TuyaCloud.getInstance().publishDps(ROBOT, "{\"1\":true}");
        ReactHost.idle();
        // After stop nothing at all may be emitted, not even an event for the later report.
        assertEquals(new ArrayList<String>(), host.events);
    }

    @Test
    public void transferModulePassesTheRobotsRawData() {
        host.resume(ROBOT);
        TYRCTTransferManager transfer = (TYRCTTransferManager) host.modules.get("TYRCTTransferManager");
        transfer.startConnect();
        transfer.subscribeDevice();
        TuyaCloud.getInstance().publishDps(ROBOT, "{\"15\":\"0a0b0c\"}");
        ReactHost.idle();
        // The exact order matters: startConnect's transferState first, then the raw DP 15 value
        // passed on unchanged as transferData.
        assertEquals(Arrays.asList("transferState {state=true}", "transferData {data=0a0b0c}"), host.events);
    }

    @Test
    public void transferDataArrivesWhenJsSubscribedBeforeThePanelResumed() {
        TYRCTTransferManager transfer = (TYRCTTransferManager) host.modules.get("TYRCTTransferManager");
        // This first subscribe runs while no panel activity is current; the test only requires
        // that it does not stop the later subscribe from delivering data.
        transfer.subscribeDevice();
        host.resume(ROBOT);
        transfer.startConnect();
        transfer.subscribeDevice();
        TuyaCloud.getInstance().publishDps(ROBOT, "{\"15\":\"ff\"}");
        ReactHost.idle();
        assertTrue(host.events.toString(), host.events.contains("transferData {data=ff}"));
    }
}
