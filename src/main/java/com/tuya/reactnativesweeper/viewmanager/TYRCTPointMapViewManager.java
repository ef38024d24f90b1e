/*
 * Bridges a React Native point-map component to its native view: each @ReactProp setter converts
 * the JavaScript value and pushes it into the view. Sizes become pixels from dp, maps become
 * coordinates, and URIs become bitmaps loaded through Fresco. Points received through "data" are
 * kept per view in a weak map, so later style props can redraw the same points with the new style
 * without JavaScript sending them again. Points accumulate across "data" updates until "clearData"
 * empties both the stored list and the view.
 */
package com.tuya.reactnativesweeper.viewmanager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tuya.reactnativesweeper.view.pointMap.TYRCTPointMap;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.PointData;

public class TYRCTPointMapViewManager extends SimpleViewManager<TYRCTPointMap> {
    private static final String TAG = TYRCTPointMapViewManager.class.getSimpleName();

    /**
     * Point store for each view, shared by every instance this manager creates; weak keys let an
     * entry go once its view is no longer referenced elsewhere.
     */
    private final Map<TYRCTPointMap, List<PointData>> pointDataMap = new WeakHashMap<>();

    /**
     * Returns the live list for a view, creating and registering an empty one on first use, so
     * points added to it are seen on the next lookup.
     */
    private List<PointData> getPointDatas(TYRCTPointMap map) {
        List<PointData> list = pointDataMap.get(map);
        if (list == null) {
            list = new ArrayList<>();
            pointDataMap.put(map, list);
        }
        return list;
    }
    @Override
    public String getName() {
        // JavaScript looks up this native component by this name.
        return "TYRCTPointMap";
    }

    @Override
    protected TYRCTPointMap createViewInstance(ThemedReactContext reactContext) {
        return  new TYRCTPointMap(reactContext);
    }

    @ReactProp(name = "width")
    public void setWidth(final TYRCTPointMap map, final float width) {
        map.setWidth(PixelUtil.toPixelFromDIP(width));
    }

    @ReactProp(name = "height")
    public void setHeight(final TYRCTPointMap map, final float height) {
        map.setHeight(PixelUtil.toPixelFromDIP(height));
    }

    @ReactProp(name = "radius")
    public void setRadius(final TYRCTPointMap map, final float radius) {
        // The radius arrives in dp and is turned into pixels; the stored points are then redrawn
        // even when the list is empty, unlike the style setters further down.
        map.setRadius(PixelUtil.toPixelFromDIP(radius));
        map.drawPoints(getPointDatas(map));
    }

    @ReactProp(name = "space")
    public void setSpace(final TYRCTPointMap map, final float space) {
        // Space is passed to the view as given, with no dp conversion.
        map.setSpace(space);
        map.drawPoints(getPointDatas(map));
    }

    @ReactProp(name = "pointType")
    public void setPointType(final TYRCTPointMap map, final String type) {
        map.setPointType(type);
        map.drawPoints(getPointDatas(map));
    }

    @ReactProp(name = "data")
    public void setData(final TYRCTPointMap map, final ReadableArray data) {
        if (data == null) {
            return;
        }
        L.i(TAG, "setData is called =" + data.size());
        // Each entry is appended to the stored list rather than replacing it, so sending 3 points
        // and then 2 leaves 5 stored and drawn; only clearData resets the list.
        for (int i = 0; i < data.size(); i++) {
            ReadableMap readableMapMap = data.getMap(i);
            PointData pointData = new PointData(readableMapMap.getInt("x"),readableMapMap.getInt("y"),readableMapMap.getString("color"));
            getPointDatas(map).add(pointData);
        }
        // An empty array adds nothing, so no redraw is made for it.
        if (getPointDatas(map).size() > 0) {
            map.drawPoints(getPointDatas(map));
        }
    }

    @ReactProp(name = "clearData", defaultBoolean = false)
    public void setClearData(final TYRCTPointMap map, Boolean clear) {
        // The boxed Boolean may be null; null or false does nothing, and true empties the stored
        // list before the view so a later style redraw cannot bring the old points back.
        if(clear != null && clear) {
            getPointDatas(map).clear();
            map.clearData();
        }
    }

    @ReactProp(name = "scale")
    public void setScale(final TYRCTPointMap map, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }

        // All three keys are needed, otherwise the zoom is left untouched; the scale is read as a
        // double and narrowed to float.
        if (readableMap.hasKey("scale") && readableMap.hasKey("x") && readableMap.hasKey("y")) {
            float scale = (float) readableMap.getDouble("scale");
            int x = readableMap.getInt("x");
            int y = readableMap.getInt("y");
            map.setScaleData(scale, x, y);
        }
    }

    @ReactProp(name = "currentPos")
    public void setCurrentPos(final TYRCTPointMap map, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }

        if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
            int x = readableMap.getInt("x");
            int y = readableMap.getInt("y");
            map.setMarkerPosition(x, y);
        }
    }

    @ReactProp(name = "markerIcon")
    public void setMarkerIcon(final TYRCTPointMap map, String uri) {
        if (null == uri) {
            return;
        }
        // Loads the marker image through the Fresco pipeline; a null URI leaves the current icon
        // in place.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only the final result is used, so intermediate results of a progressive load are
                // skipped; the bitmap goes through createBitmap before close releases the
                // pipeline's hold on the decoded image.
                if (dataSource.isFinished() && bitmap != null) {
                    bitmap = Bitmap.createBitmap(bitmap);
                    map.setMarkerIcon(bitmap);
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if(dataSource!=null) {
                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    @ReactProp(name = "pilePosition")
    public void setPilePosition(final TYRCTPointMap map, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }

        if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
            int x = readableMap.getInt("x");
            int y = readableMap.getInt("y");
            map.setPilePosition(x, y);
        }
    }

    @ReactProp(name = "pileIcon")
    public void setPileIcon(final TYRCTPointMap map, String uri) {
        if (null == uri) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        // Same loading pattern as markerIcon, applied to the pile icon.
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
         dataSource.subscribe(new BaseBitmapDataSubscriber() {

             @Override
             public void onNewResultImpl(@Nullable Bitmap bitmap) {
                 if (dataSource.isFinished() && bitmap != null) {
                     bitmap = Bitmap.createBitmap(bitmap);
                     map.setPileIcon(bitmap);
                     dataSource.close();
                 }
             }

             @Override
             public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                 if(dataSource!=null) {
                     dataSource.close();
                 }
             }
         }, CallerThreadExecutor.getInstance());
    }

    @ReactProp(name = "strokeColor")
    public void setStrokeColor(final TYRCTPointMap map, final String strokeColor) {
        map.setStrokeColor(strokeColor);
        // Style setters redraw only when points are already stored, so a style set before any data
        // is just recorded in the view.
        if (getPointDatas(map).size() > 0) {
            map.drawPoints(getPointDatas(map));
        }
    }

    @ReactProp(name = "strokeWidth")
    public void setStrokeWidth(final TYRCTPointMap map, final float strokeWidth) {
        map.setStrokeWidth(strokeWidth);
        if (getPointDatas(map).size() > 0) {
            map.drawPoints(getPointDatas(map));
        }
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(final TYRCTPointMap map, final String pointColor) {
        map.setPointColor(pointColor);
        if (getPointDatas(map).size() > 0) {
            map.drawPoints(getPointDatas(map));
        }
    }

    @ReactProp(name = "limitPointNum")
    public void setLimitPointNum(final TYRCTPointMap map, final int limitPointNum) {
        map.setLimitPointNum(limitPointNum);
        if (getPointDatas(map).size() > 0) {
            map.drawPoints(getPointDatas(map));
        }
    }

    @ReactProp(name = "maxZoomScale")
    public void setMaxZoomScale(final TYRCTPointMap map, float scale) {
        // Values of 1 or below are ignored, so 0.5 keeps whatever maximum the view already had.
        if (scale > 1) {
            map.setMaxScale(scale);
        }
    }

}
