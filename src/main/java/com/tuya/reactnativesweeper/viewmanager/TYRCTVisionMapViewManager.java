/*
 * Bridges a React Native sweeper-map component to SweeperMapView. Display props such as radius,
 * history, path, global grid, icons and positions go straight to the view. Editing props such as
 * the appoint point, sweep regions, virtual areas and walls, their colors and the stroke width go
 * to the shared SweeperMapStateManager singleton, and only while that manager reports the given
 * view as being edited. History points and the radius are cached per view in weak maps because the
 * history path needs both; when either changes, buildHistoryPath parses the path on a background
 * executor and hands it to the view on the main thread.
 */
package com.tuya.reactnativesweeper.viewmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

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
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.HistoryPointParser;
import unnamed.MapResources;
import unnamed.PointData;
import unnamed.SweeperMapView;

public class TYRCTVisionMapViewManager extends SimpleViewManager<SweeperMapView> {

    private static final String TAG = TYRCTVisionMapViewManager.class.getSimpleName();

    /**
     * Default used for virtual areas and virtual walls when their color prop is empty.
     */
    private final static String DEFAULT_VIRTUAL_COLOR = "#80F5A623";

    /**
     * Default used for sweep regions when their color prop is empty.
     */
    private final static String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";

    /**
     * Latest history points for each view, replaced whole on every historyData update; weak keys
     * let entries go with their views.
     */
    private final Map<SweeperMapView, List<PointData>> mHistoryDataMap = new WeakHashMap<>();

    /**
     * History line diameter in pixels, twice the radius, for each view; no entry means radius has
     * not been set, which buildHistoryPath treats as 0 and so skips building.
     */
    private final Map<SweeperMapView, Float> mDiaMap = new WeakHashMap<>();

    /**
     * Main-looper handler used to hand the parsed history path back to the UI thread, since
     * parsing runs on an executor.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public String getName() {
        return "TYRCTVisionMap";
    }
    @Override
    protected SweeperMapView createViewInstance(ThemedReactContext reactContext) {
        return new SweeperMapView(reactContext);
    }
    @ReactProp(name = "width")
    public void setWidth(final SweeperMapView mapView, final float width) {
        int value = (int) PixelUtil.toPixelFromDIP(width);
        L.d(TAG, "setWidth = " + width + " px=" + value);
    }

    @ReactProp(name = "height")
    public void setHeight(final SweeperMapView mapView, final float height) {
        int value = (int) PixelUtil.toPixelFromDIP(height);
        L.d(TAG, "setHeight = " + height + " px=" + value);
    }

    @ReactProp(name = "radius")
    public void setRadius(final SweeperMapView mapView, final float radius) {
        // The dp radius becomes pixels, for example 4 dp at density 2 gives 8 px and a stored
        // diameter of 16; the history path is rebuilt so existing history is drawn at the new
        // width.
        float value = PixelUtil.toPixelFromDIP(radius);
        mDiaMap.put(mapView, value * 2);
        mapView.setRadius(value);
        buildHistoryPath(mapView);
        L.i(TAG, "setRadius is called =" + radius + " px=" + value);
    }

    @ReactProp(name = "edit")
    public void setEdit(final SweeperMapView mapView, final boolean isEdit) {
        // The edit flag lives in the shared manager; the editing setters below check it and drop
        // their values while it is false rather than keeping them for later.
        SweeperMapStateManager.getInstance().setEdit(mapView, isEdit);
    }

    @ReactProp(name = "scale")
    public void setScale(final SweeperMapView mapView, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }

        // All three keys are needed; the zoom center is handed to the view as a PointF.
        if (readableMap.hasKey("scale") && readableMap.hasKey("x") && readableMap.hasKey("y")) {
            double scale = readableMap.getDouble("scale");
            int x = readableMap.getInt("x");
            int y = readableMap.getInt("y");
            mapView.setAutoScale((float) scale, new PointF(x, y));
        }
    }

    @ReactProp(name = "globalData")
    public void setGlobalData(final SweeperMapView mapView, final ReadableArray globalData) {
        if (globalData == null) {
            return;
        }
        L.i(TAG, "setGlobalData is called =" + globalData.size());
        List<PointData> list = new ArrayList<>();
        for (int i = 0; i < globalData.size(); i++) {
            ReadableMap gridMap = globalData.getMap(i);
            // Entries lacking any of x, y or color are skipped; the view then gets a new list,
            // replacing the previous grid.
            if (gridMap.hasKey("x") && gridMap.hasKey("y") && gridMap.hasKey("color")) {
                int x = gridMap.getInt("x");
                int y = gridMap.getInt("y");
                String color = gridMap.getString("color");
                PointData pointData = new PointData(x, y, color);
                list.add(pointData);
            }
        }
        mapView.setGlobalData(list);
    }

    @ReactProp(name = "historyData")
    public void setHistoryData(final SweeperMapView mapView, final ReadableArray history) {
        if (history == null) {
            return;
        }

        L.i(TAG, "setHistoryData is called =" + history.size());

        List<PointData> list = new ArrayList<>();
        // Every entry is read for x, y and color without the hasKey checks used by globalData and
        // pathData.
        for (int i = 0; i < history.size(); i++) {
            ReadableMap gridMap = history.getMap(i);
            PointData pointData = new PointData(gridMap.getInt("x"), gridMap.getInt("y"), gridMap.getString("color"));
            list.add(pointData);
        }
        // The cached list is replaced, not appended to, and the path is rebuilt from it.
        mHistoryDataMap.put(mapView, list);
        buildHistoryPath(mapView);
    }

    @ReactProp(name = "historyWidth")
    public void setHistoryWidth(final SweeperMapView mapView, final float historyWidth) {
        // The dp width becomes pixels; no rebuild is started, since the parsed path depends only
        // on the diameter from radius.
        mapView.setHistoryWidth(PixelUtil.toPixelFromDIP(historyWidth));
    }

    @ReactProp(name = "pathData")
    public void setPathData(final SweeperMapView mapView, final ReadableArray pathData) {
        if (pathData == null) {
            return;
        }

        List<PointData> list = new ArrayList<>();
        for (int i = 0; i < pathData.size(); i++) {
            ReadableMap gridMap = pathData.getMap(i);
            // As with globalData, incomplete entries are skipped before the list goes to the view.
            if (gridMap.hasKey("x") && gridMap.hasKey("y") && gridMap.hasKey("color")) {
                PointData pointData = new PointData(gridMap.getInt("x"), gridMap.getInt("y"), gridMap.getString("color"));
                list.add(pointData);
            }
        }
        L.d(TAG, "setPathList size=" + list.size());
        mapView.setPathList(list);
    }

    @ReactProp(name = "pathWidth")
    public void setPathWidth(final SweeperMapView mapView, final float pathWidth) {
        mapView.setPathWidth(PixelUtil.toPixelFromDIP(pathWidth));
    }

    @ReactProp(name = "markerIcon")
    public void setMarkerIcon(final SweeperMapView mapView, final String uri) {
        // A null or empty URI uses the bundled drawable, so clearing the prop puts back the
        // default marker.
        if (TextUtils.isEmpty(uri)) {
            mapView.setMarkerIcon(BitmapFactory.decodeResource(mapView.getResources(), MapResources.drawable.panel_current));
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setRotationOptions(RotationOptions.autoRotate()).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // Only the final result is used; createBitmap runs before close releases the
                    // pipeline's hold on the decoded image.
                    if (dataSource.isFinished() && bitmap != null) {
                        bitmap = Bitmap.createBitmap(bitmap);
                        mapView.setMarkerIcon(bitmap);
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

    }

    @ReactProp(name = "pilePosition")
    public void setPilePos(final SweeperMapView mapView, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }

        // Three cases: both keys present with numbers sets the pile position, keys present but
        // null is logged and ignored so the old position stays, and missing keys clear the
        // position by passing null.
        if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
            if (readableMap.getDynamic("x").isNull() || readableMap.getDynamic("y").isNull()) {
                L.e(TAG, "setPilePos  x  y is null ");
                return;
            }
            double x = readableMap.getDouble("x");
            double y = readableMap.getDouble("y");
            mapView.setPilePosition(new PointF((float) x, (float) y));
        } else {
            L.w(TAG, "setPilePos  Point empty  so do clear");
            mapView.setPilePosition(null);
        }
    }

    @ReactProp(name = "pileIcon")
    public void setPileIcon(final SweeperMapView mapView, String uri) {
        if (TextUtils.isEmpty(uri)) {
            mapView.setPileIcon(BitmapFactory.decodeResource(mapView.getResources(), MapResources.drawable.panel_pile));
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setRotationOptions(RotationOptions.autoRotate()).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // Same final-result-only handling as the marker icon.
                    if (dataSource.isFinished() && bitmap != null) {
                        bitmap = Bitmap.createBitmap(bitmap);
                        mapView.setPileIcon(bitmap);
                        dataSource.close();
                    }

                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if(dataSource!=null){
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }


    @ReactProp(name = "initialPos")
    public void setStartPos(final SweeperMapView mapView, ReadableMap readableMap) {
        if (null == readableMap) {
            return;
        }
        // Same three cases as pilePosition: numbers set the initial position, null values are
        // ignored, and missing keys clear it.
        if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
            if (readableMap.getDynamic("x").isNull() || readableMap.getDynamic("y").isNull()) {
                L.e(TAG, "setStartPos  x  y is null ");
                return;
            }

            double x = readableMap.getDouble("x");
            double y = readableMap.getDouble("y");
            mapView.setInitPosition(new PointF((float) x, (float) y));
        } else {
            L.w(TAG, "setStartPos  Point empty  so do clear");
            mapView.setInitPosition(null);
        }
    }

    @ReactProp(name = "initialIcon")
    public void setStartIcon(final SweeperMapView mapView, final String uri) {
        // An empty URI falls back to the bundled initial-position drawable.
        if (TextUtils.isEmpty(uri)) {
            mapView.setInitPositionIcon(BitmapFactory.decodeResource(mapView.getResources(), MapResources.drawable.panel_init_icon));
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setRotationOptions(RotationOptions.autoRotate()).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (dataSource.isFinished() && bitmap != null) {
                        bitmap = Bitmap.createBitmap(bitmap);
                        mapView.setInitPositionIcon(bitmap);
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
    }

    @ReactProp(name = "appointData")
    public void setAppointData(final SweeperMapView mapView, final ReadableArray appointPoint) {
        // The edit check comes first, so data sent while not editing is dropped even when it is
        // valid.
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        if (appointPoint == null) {
            return;
        }

        L.i(TAG, "setAppointData is called data size=" + appointPoint.size());
        PointF pointF = null;
        // The last entry with both x and y wins, so [{x:1,y:2},{x:5}] gives (1,2); with no
        // complete entry, null is passed to the manager.
        for (int i = 0; i < appointPoint.size(); i++) {
            ReadableMap gridMap = appointPoint.getMap(i);
            if (gridMap.hasKey("x") && gridMap.hasKey("y")) {
                double x = gridMap.getDouble("x");
                double y = gridMap.getDouble("y");
                pointF = new PointF((float) x, (float) y);
            }
        }
        SweeperMapStateManager.getInstance().setAppointPoint(pointF);
    }

    @ReactProp(name = "sweepRegionData")
    public void setSweepRegionData(final SweeperMapView mapView, final ReadableArray sweepRegion) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        if (sweepRegion == null) {
            return;
        }

        // Each inner array becomes one region's outline in the manager.
        List<List<PointF>> sweepPointList = getPointListByArray(sweepRegion);
        SweeperMapStateManager.getInstance().setSweepRegionData(sweepPointList);

        L.i(TAG, "setSweepRegionData is called data size=" + sweepRegion.size());
    }

    @ReactProp(name = "virtualAreaData")
    public void setVirtualAreaData(final SweeperMapView mapView, final ReadableArray virtualArea) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        if (virtualArea == null) {
            return;
        }
        List<List<PointF>> virtualAreaList = getPointListByArray(virtualArea);
        SweeperMapStateManager.getInstance().setVirtualAreaData(virtualAreaList);
        L.i(TAG, "setVirtualAreaData is called data size=" + virtualArea.size());
    }

    @ReactProp(name = "virtualWallData")
    public void setVirtualWallData(final SweeperMapView mapView, final ReadableArray virtualWall) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        if (virtualWall == null) {
            return;
        }
        // Walls use the same nested point format as areas.
        List<List<PointF>> virtualAreaList = getPointListByArray(virtualWall);
        SweeperMapStateManager.getInstance().setVirtualWallData(virtualAreaList);
        L.i(TAG, "setVirtualWallData is called data size=" + virtualWall.size());
    }

    @ReactProp(name = "appointIcon")
    public void setAppointIcon(final SweeperMapView mapView, final String appointIcon) {
        // An empty URI uses the bundled appoint drawable right away.
        if (TextUtils.isEmpty(appointIcon)) {
            SweeperMapStateManager.getInstance().setAppointIcon(BitmapFactory.decodeResource(mapView.getResources(), MapResources.drawable.panel_appoint));
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(appointIcon))
                    .setRotationOptions(RotationOptions.autoRotate()).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (dataSource.isFinished() && bitmap != null) {
                        bitmap = Bitmap.createBitmap(bitmap);
                        SweeperMapStateManager.getInstance().setAppointIcon(bitmap);
                        dataSource.close();
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if(dataSource!=null){
                        dataSource.close();
                    }
                    // On failure the default appoint drawable is set, so editing still has an icon
                    // to draw.
                    SweeperMapStateManager.getInstance().setAppointIcon(BitmapFactory.decodeResource(mapView.getResources(), MapResources.drawable.panel_appoint));
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    @ReactProp(name = "sweepRegionColor")
    public void setSweepRegionColor(final SweeperMapView mapView, final String sweepRegionColor) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        // An empty color falls back to the sweep default; any other string is passed on as given.
        if (TextUtils.isEmpty(sweepRegionColor)) {
            SweeperMapStateManager.getInstance().setSweepRegionColor(DEFAULT_SWEEP_COLOR);
        } else {
            L.i(TAG, "setSweepRegionColor is called color=" + sweepRegionColor);
            SweeperMapStateManager.getInstance().setSweepRegionColor(sweepRegionColor);
        }

    }

    @ReactProp(name = "virtualAreaColor")
    public void setVirtualAreaColor(final SweeperMapView mapView, final String virtualAreaColor) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        // An empty color falls back to the virtual default.
        if (TextUtils.isEmpty(virtualAreaColor)) {
            SweeperMapStateManager.getInstance().setVirtualAreaColor(DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "setVirtualAreaColor is called color=" + virtualAreaColor);
            SweeperMapStateManager.getInstance().setVirtualAreaColor(virtualAreaColor);
        }
    }

    @ReactProp(name = "virtualWallColor")
    public void setVirtualWallColor(final SweeperMapView mapView, final String virtualWallColor) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        // Virtual walls share the virtual-area default color.
        if (TextUtils.isEmpty(virtualWallColor)) {
            SweeperMapStateManager.getInstance().setVirtualWallColor(DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "virtualWallColor is called color=" + virtualWallColor);
            SweeperMapStateManager.getInstance().setVirtualWallColor(virtualWallColor);
        }
    }

    @ReactProp(name = "globalWidth")
    public void setGlobalStrokeWidth(final SweeperMapView mapView, final float globalWidth) {
        if (!SweeperMapStateManager.getInstance().isEditing(mapView)) {
            return;
        }
        // The width is passed as given, with no dp conversion, unlike historyWidth and pathWidth.
        SweeperMapStateManager.getInstance().setGlobalWidth(globalWidth);

    }

    /**
     * Turns an array of point arrays into nested lists. Points lacking x or y are dropped, but
     * each inner list is kept even if it ends up empty, so outer indexes match the input;
     * [[{x:0,y:0},{x:10}],[]] gives [[(0,0)],[]].
     */
    private List<List<PointF>> getPointListByArray(ReadableArray array) {
        List<List<PointF>> pointListList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            ReadableArray pointArray = array.getArray(i);
            List<PointF> pointList = new ArrayList<>();
            for (int j = 0; j < pointArray.size(); j++) {
                ReadableMap gridMap = pointArray.getMap(j);
                if (gridMap.hasKey("x") && gridMap.hasKey("y")) {
                    double x = gridMap.getDouble("x");
                    double y = gridMap.getDouble("y");
                    PointF pointF = new PointF((float) x, (float) y);
                    pointList.add(pointF);
                }
            }
            pointListList.add(pointList);
        }
        return pointListList;
    }

    // Builds the history path off the main thread, then applies it to the view on the main thread.
    private void buildHistoryPath(final SweeperMapView mapView) {
        // Both values are read on the calling thread and captured, so a later historyData puts a
        // new list in the map rather than changing the one this task is parsing.
        final List<PointData> historyDataList = mHistoryDataMap.get(mapView);
        Float diaValue = mDiaMap.get(mapView);
        final float dia = diaValue == null ? 0 : diaValue;
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                // Both history and a positive diameter are needed, so whichever of historyData and
                // radius arrives second triggers the real build; history sent before radius
                // returns here until radius stores a diameter.
                if (historyDataList == null || dia <= 0) {
                    return;
                }
                long start = System.currentTimeMillis();
                final Path path = HistoryPointParser.parsePath(historyDataList, dia);
                L.i(TAG,
                        "History ParsePath END size=" + historyDataList.size()
                                + " time=" + (System.currentTimeMillis() - start));
                // The path is applied through the main handler because the view must be updated on
                // the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The color comes from the last history point; with an empty list the
                        // color is left as it was, but the path is still set.
                        if (historyDataList.size() > 0) {
                            String color = historyDataList.get(historyDataList.size() - 1).getColor();
                            mapView.setHistoryColor(color);
                        }
                        mapView.setHistoryPath(path);
                    }
                });
            }
        });
    }

}
