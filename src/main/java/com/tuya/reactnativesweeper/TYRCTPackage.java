/*
 * Registers the app's native modules and view managers with React Native, which calls the two
 * factory methods while it sets up an instance and keeps what they return. Each call builds new
 * objects, so nothing is shared between two React instances through this class.
 */
package com.tuya.reactnativesweeper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.chart.viewmanager.TYRCTCurveLineChartManager;
import com.tuya.chart.viewmanager.TYRCTMultiLineChartManager;
import com.tuya.chart.viewmanager.TYRCTSimpleLineChartManager;
import com.tuya.reactnativesweeper.manager.TYRCTLaserManager;
import com.tuya.reactnativesweeper.manager.TYRCTTransferManager;
import com.tuya.reactnativesweeper.manager.TYRCTVisionManager;
import com.tuya.reactnativesweeper.viewmanager.TYRCTLaserMapManager;
import com.tuya.reactnativesweeper.viewmanager.TYRCTPointMapViewManager;
import com.tuya.reactnativesweeper.viewmanager.TYRCTVisionMapViewManager;

import java.util.Arrays;
import java.util.List;

/** The app's React Native views (charts, robot maps) and modules (laser, vision, transfer) for a panel's JS bundle. */
public class TYRCTPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The modules get the application context when they are built. Arrays.asList returns a
        // fixed-size list, and the explicit type argument makes it a List of NativeModule rather
        // than a list of the concrete subclasses.
        return Arrays.<NativeModule>asList(new TYRCTLaserManager(reactContext), new TYRCTVisionManager(reactContext),
                new TYRCTTransferManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new TYRCTCurveLineChartManager(), new TYRCTSimpleLineChartManager(),
                new TYRCTMultiLineChartManager(), new TYRCTLaserMapManager(), new TYRCTVisionMapViewManager(),
                new TYRCTPointMapViewManager());
    }
}
