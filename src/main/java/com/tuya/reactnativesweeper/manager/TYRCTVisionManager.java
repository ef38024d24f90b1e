/*
 * Vision-map counterpart of the laser map calls, exposed as TYRCTVisionManager. Setting state,
 * adding rectangles, refreshing and reading points all go to the shared SweeperMapStateManager
 * singleton, so they act on the same map state as the matching calls in AbsLaserManager.
 */
package com.tuya.reactnativesweeper.manager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tuya.reactnativesweeper.bean.MapPointsData;
import com.tuya.smart.android.common.utils.L;

import unnamed.ReactJsonHelper;

public class TYRCTVisionManager extends ReactContextBaseJavaModule {
    private static final String TAG = "TYRCTVisionManager";

    public TYRCTVisionManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTVisionManager";
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    @ReactMethod
    public void setVisionMapState(int status, Callback callback) {
        L.i(TAG, "setVisionMapState is called" + " status=" + status + " callback=" + callback);
        SweeperMapStateManager.getInstance().setMapState(status);
        // Echoes the requested status rather than any state read back from the manager.
        callback.invoke(status);

    }

    @ReactMethod
    public void addVisionMapRectWithType(int opeMode) {
        L.i(TAG, "addVisionMapRectWithType is called" + " state=" + opeMode);
        SweeperMapStateManager.getInstance().addRectWithType(opeMode);

    }

    @ReactMethod
    public void refreshStateView() {
        // Passes true to refresh, the same argument the laser module's refreshStateView uses.
        SweeperMapStateManager.getInstance().refresh(true);
    }

    @ReactMethod
    public void getVisionMapPoints(Callback callback) {
        MapPointsData points = SweeperMapStateManager.getInstance().getMapPoints();
        if (points != null) {
            L.i(TAG, "getVisionMapPoints  " + points);
        }
        // Unlike the laser version, a null point list is not replaced with an empty one before
        // conversion.
        callback.invoke(ReactJsonHelper.objectToMap(points));
    }
}
