/*
 * Bridges React Native props to a laser-map view. Simple props such as sizes, widths, colors and
 * the zoom limit are applied directly. Map, path, pile, appointment and region data go through a
 * shared run queue. Each queued task parses its payload, posts the view update to the main looper
 * through the handler, and calls dequeue() on every exit path. While the state-manager singleton
 * reports edit mode, appointment, region, area and wall data and the overlay colors are stored in
 * that singleton instead of drawn. Icon props load through Fresco and fall back to bundled
 * drawables when the URI is empty or the load fails.
 */
package com.tuya.reactnativesweeper.viewmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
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
import com.tuya.reactnativesweeper.manager.SweeperMapRunQueue;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.laserMap.LaserPoint;
import com.tuya.reactnativesweeper.view.laserMap.TYRCTLaserMap;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MapResources;
import unnamed.SweeperOverlayHolder;
import unnamed.BitmapScaler;
import unnamed.CollectionUtils;

public class TYRCTLaserMapManager extends SimpleViewManager<TYRCTLaserMap> {
    private static final String TAG = TYRCTLaserMapManager.class.getSimpleName();

    private static final String DEFAULT_VIRTUAL_COLOR = "#80F5A623";
    private static final String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";
    /**
     * Bound to the main looper, so every view update posted through it runs on the UI thread,
     * whatever thread ran the queued task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created in getName() rather than at construction, so every enqueueing setter relies on
     * getName() having been called first. Tasks are tagged by kind, such as MAP, PATH or PILE.
     */
    private SweeperMapRunQueue laserMapParseQueue;

    /**
     * Width and height in dp, held by the manager so the view size is applied only once both props
     * have arrived with positive values. They are fields of the manager, not of a view, so they
     * hold the last values set through this manager.
     */
    private float width;
    private float height;

    @Override
    public String getName() {
        // Each call builds a fresh queue and replaces the field.
        laserMapParseQueue = new SweeperMapRunQueue();
        return "TYRCTLaserMap";
    }

    @Override
    protected TYRCTLaserMap createViewInstance(ThemedReactContext themedReactContext) {
        TYRCTLaserMap tyrctLaserMap = new TYRCTLaserMap(themedReactContext);
        return tyrctLaserMap;
    }

    @ReactProp(name = "width")
    public void setWidth(@NonNull final TYRCTLaserMap map, float dpWidth) {
        width = dpWidth;
        // Example: width 360 arriving while height is still 0 skips the call; when height 640
        // arrives, setHeight passes (360, 640). These values stay in dp, unlike pathWidth, which
        // is converted to pixels.
        if (width > 0 && height > 0) {
            map.setViewSize(width, height);
        }
    }

    @ReactProp(name = "height")
    public void setHeight(@NonNull final TYRCTLaserMap map, float dpHeight) {
        height = dpHeight;
        // Mirrors setWidth, so the order in which the two props arrive does not matter.
        if (width > 0 && height > 0) {
            map.setViewSize(width, height);
        }
    }

    @ReactProp(name = "pathWidth")
    public void setPathWidth(@NonNull final TYRCTLaserMap map, float dpPathWidth) {
        // Converted from dp to pixels by screen density, e.g. 2 dp becomes 6 px at density 3. The
        // local shadows the width field.
        float width = PixelUtil.toPixelFromDIP(dpPathWidth);
        map.setPathWidth(width);
    }

    @ReactProp(name = "edit")
    public void setEdit(@NonNull final TYRCTLaserMap map, boolean isEdit) {
        // Edit state is kept per map in the state-manager singleton. The data and color setters
        // below read it to decide whether to draw or to store.
        SweeperMapStateManager.getInstance().setEdit(map, isEdit);
    }


    @ReactProp(name = "pathColor")
    public void setPathColor(@NonNull final TYRCTLaserMap map, String pathColor) {
        map.setPathColor(pathColor);
    }

    @ReactProp(name = "mapData")
    public void setMapData(@NonNull final TYRCTLaserMap map, final ReadableMap mapData) {
        if (null == mapData) {
            return;
        }
        L.i(TAG, "RN  setMapData is called --" + mapData.toString());

        // All four keys must be present before anything is queued. A missing key only logs and
        // leaves the current map as it is.
        if (!mapData.hasKey("origin") || !mapData.hasKey("data") || !mapData.hasKey("width") || !mapData.hasKey("height")) {
            L.e(TAG, "setMapData  Parameters illegal ");
            return;
        }

        final ReadableMap origin = mapData.getMap("origin");
        // Both origin coordinates must exist and be non-null. This is checked on the calling
        // thread, so a bad origin never reaches the queue.
        if (origin.hasKey("x") && origin.hasKey("y")) {
            if (!origin.getDynamic("x").isNull() && !origin.getDynamic("y").isNull()) {
            } else {
                L.e(TAG, "setMapData  x  y is null ");
                return;
            }
        } else {
            L.e(TAG, "setMapData  origin have not x y  key illegal");
            return;
        }

        // Parsing and bitmap building happen inside the queued task; only drawMap is posted to the
        // main thread.
        laserMapParseQueue.enqueue("MAP", new Runnable() {
            @Override
            public void run() {
                final double x = origin.getDouble("x");
                final double y = origin.getDouble("y");
                final PointF originPoint = new PointF((float) x, (float) y);
                final int width = mapData.getInt("width");
                final int height = mapData.getInt("height");
                String data = mapData.getString("data");
                // Every early return in this task calls dequeue() first, so the queue is released
                // even when nothing is drawn.
                if (TextUtils.isEmpty(data)) {
                    dequeue();
                    return;
                }
                // data is a JSON array of integers, one per pixel.
                List<Integer> dataIntList = JSON.parseArray(data, Integer.class);
                if (CollectionUtils.isNullOrEmpty(dataIntList)) {
                    L.e(TAG, "setMapData  dataIntList  empty --");
                    dequeue();
                    return;
                }
                // The pixel count must match the grid exactly. Example: width 4 and height 3 need
                // 12 values, and 11 or 13 values abort the draw.
                if (width * height != dataIntList.size()) {
                    L.e(TAG, "setMapData  width*height -> " + width + "*" + height + " !=" + dataIntList.size());
                    dequeue();
                    return;
                }
                final int[] pixels = new int[dataIntList.size()];
                for (int i = 0; i < dataIntList.size(); i++) {
                    pixels[i] = (int) dataIntList.get(i);
                }

                // Each int is an ARGB color read row by row with a stride of width. Index i lands
                // at column i % width and row i / width, so index 5 on a 4-wide grid is column 1
                // of row 1.
                final Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        map.drawMap(bitmap, width, height, originPoint);
                        L.d(TAG, "really drawMap size=" + pixels.length + " origin=" + originPoint.toString());
                        // dequeue() waits until drawMap has been called on the main thread, not
                        // merely until parsing ends.
                        dequeue();
                    }
                });
            }
        });
    }

    private void dequeue() {
        laserMapParseQueue.dequeue();
    }

    @ReactProp(name = "pathData")
    public void setPathData(@NonNull final TYRCTLaserMap map, final String pathData) {
        if (null == pathData) {
            return;
        }
        L.d(TAG, "path data =" + pathData);
        laserMapParseQueue.enqueue("PATH", new Runnable() {
            @Override
            public void run() {
                //判断是否需要逐点画
                List<HashMap> oldList = JSON.parseArray(pathData, HashMap.class);

                // pathData is a JSON array of point objects. A null parse result ends the task
                // with nothing drawn.
                if (oldList == null) {
                    dequeue();
                    return;
                }

                // Copied into a CopyOnWriteArrayList because pointFilter removes entries while
                // iterating. oldList keeps the unfiltered count for the comparison below.
                CopyOnWriteArrayList<HashMap> needFilterList = new CopyOnWriteArrayList<>();
                needFilterList.addAll(oldList);

                //过滤点
                String filterJson = pointFilter(needFilterList);
                // The filtered JSON is parsed again, this time as PointF, so only x and y survive
                // from each entry.
                final List<PointF> pointFList = JSON.parseArray(filterJson, PointF.class);

                if (pointFList == null) {
                    dequeue();
                    return;
                }

                boolean isNeedStepByStep = false;
                // A size difference means at least one point carried skip 1. Example: five points
                // with one skip flag filter down to four, 4 != 5, so the step-by-step branch is
                // taken.
                if (oldList.size() != pointFList.size()) {
                    isNeedStepByStep = true;
                }

                final boolean finalIsNeedStepByStep = isNeedStepByStep;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIsNeedStepByStep) {
                            // This branch re-parses the original pathData as LaserPoint, so the
                            // skipped entries are passed along with the rest. The filtered PointF
                            // list is drawn only when nothing was skipped.
                            List<LaserPoint> laserPointList = JSON.parseArray(pathData, LaserPoint.class);
                            map.drawPath(laserPointList, true);
                        } else {
                            map.drawPath(pointFList);
                        }
                        // The logged size is always the filtered count, even when the step-by-step
                        // branch drew the full list.
                        L.d(TAG, "really drawPath size=" + pointFList.size());
                        dequeue();
                    }
                });
            }
        });

    }

    @ReactProp(name = "planPathData")
    public void setPlanPathData(@NonNull final TYRCTLaserMap map, final String planPathData) {
        if (null == planPathData) {
            return;
        }
        laserMapParseQueue.enqueue("PLAN_PATH", new Runnable() {
            @Override
            public void run() {

                // Parsed straight into PointF with no skip filtering, unlike pathData.
                final List<PointF> planPathList = JSON.parseArray(planPathData, PointF.class);

                // A null parse result releases the queue and keeps the current plan path.
                if (planPathList == null) {
                    dequeue();
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        L.d(TAG, "really draw  planPathList size=" + planPathList.size());
                        map.drawPlanPath(planPathList);
                        dequeue();
                    }
                });
            }
        });
    }

    @ReactProp(name = "planPathWidth")
    public void setPlanPathWidth(@NonNull final TYRCTLaserMap map, float dpWidth) {
        // Converted from dp to pixels in the same way as pathWidth.
        float width = PixelUtil.toPixelFromDIP(dpWidth);
        map.setPlanPathWidth(width);
    }

    @ReactProp(name = "planPathColor")
    public void setPlanPathColor(@NonNull final TYRCTLaserMap map, String color) {
        map.setPlanPathColor(color);
    }

    @ReactProp(name = "markerIcon")
    public void setMarkerIcon(@NonNull final TYRCTLaserMap map, String uri) {
        // A null or empty URI uses the bundled marker drawable, scaled to 32 by 32, without any
        // fetch.
        if (TextUtils.isEmpty(uri)) {
            map.setMarkerIcon(BitmapScaler.scale(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_current), 32.0F, 32.0F));
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        // Fresco fetches and decodes the image asynchronously, with the manager passed as the
        // caller context.
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, not
        // through the handler.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only a finished result with a non-null bitmap sets the icon, and the data source
                // is closed after that. Intermediate results are ignored.
                if (dataSource.isFinished() && bitmap != null) {
                    map.setMarkerIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // On failure the data source is closed and the default 32 by 32 marker is used.
                map.setMarkerIcon(BitmapScaler.scale(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_current), 32.0F, 32.0F));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @ReactProp(name = "currentPos")
    public void setCurrentPos(@NonNull final TYRCTLaserMap map, final ReadableMap currentPos) {
    }

    @ReactProp(name = "pilePosition")
    public void setPilePos(@NonNull final TYRCTLaserMap map, final ReadableMap pilePosition) {
        // A null prop is ignored. A map without x or y is still queued and clears the pile, as
        // handled below.
        if (null == pilePosition) {
            return;
        }
        laserMapParseQueue.enqueue("PILE", new Runnable() {
            @Override
            public void run() {
                // Nothing is parsed off the main thread here. The task goes through the queue only
                // so the pile update is ordered with the other queued updates.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing x or y key clears the pile marker by passing null. Keys that
                        // are present but null only log, leaving the current pile in place.
                        if (!pilePosition.hasKey("x") || !pilePosition.hasKey("y")) {
                            L.w(TAG, "setPilePos  Point empty  so do clear");
                            map.setPilePosition(null);
                        } else {
                            if (!pilePosition.getDynamic("x").isNull() && !pilePosition.getDynamic("y").isNull()) {
                                // Coordinates arrive as doubles and are narrowed to float for
                                // PointF.
                                double x = pilePosition.getDouble("x");
                                double y = pilePosition.getDouble("y");
                                PointF pilePoint = new PointF((float) x, (float) y);
                                map.setPilePosition(pilePoint);
                            } else {
                                L.e(TAG, "setPilePos  x  y is null ");
                            }
                        }
                        // Reached from all three branches, so the queue is released whichever case
                        // applied.
                        dequeue();
                    }
                });
            }
        });
    }

    @ReactProp(name = "pileIcon")
    public void setPileIcon(@NonNull final TYRCTLaserMap map, String uri) {
        if (TextUtils.isEmpty(uri)) {
            // The default pile icon is scaled to 42 by 42, larger than the 32 by 32 default
            // marker.
            map.setPileIcon(BitmapScaler.scale(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_pile), 42.0F, 42.0F));
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (dataSource.isFinished() && bitmap != null) {
                    // Same pattern as the marker icon: only a finished, non-null result is
                    // applied, and the data source is closed afterwards.
                    map.setPileIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // A failed load falls back to the 42 by 42 default pile icon.
                map.setPileIcon(BitmapScaler.scale(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_pile), 42.0F, 42.0F));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @ReactProp(name = "appointData")
    public void setAppointData(@NonNull final TYRCTLaserMap map, final ReadableArray appointData) {
        // A null array is ignored. An empty array still queues a task, which passes a null point
        // on.
        if (null == appointData) {
            return;
        }
        L.i(TAG, "setAppointData is called data size=" + appointData.size());
        laserMapParseQueue.enqueue("APPOINT", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the last point with both x and y wins
                        PointF appointPoint = null;
                        // Example: [{x:1,y:2},{y:4},{x:5,y:6}] gives (5, 6). An array with no
                        // complete entry leaves appointPoint null, and that null is still drawn or
                        // stored.
                        for (int i = 0; i < appointData.size(); i++) {
                            ReadableMap data = appointData.getMap(i);
                            if (data.hasKey("x") && data.hasKey("y")) {
                                double x = data.getDouble("x");
                                double y = data.getDouble("y");
                                appointPoint = new PointF((float) x, (float) y);
                            }
                        }

                        L.d(TAG, "setAppointData really called ");

                        // Outside edit mode the point is drawn on the view. While editing it is
                        // stored in the state manager instead, and the view is not touched.
                        if (!SweeperMapStateManager.getInstance().isEditing(map)) {
                            map.drawAppoint(appointPoint);
                        } else {
                            SweeperMapStateManager.getInstance().setAppointPoint(appointPoint);
                        }

                        dequeue();
                    }
                });
            }
        });
    }

    @ReactProp(name = "appointIcon")
    public void setAppointIcon(@NonNull final TYRCTLaserMap map, String uri) {
        if (TextUtils.isEmpty(uri)) {
            // Unlike the marker and pile icons, the appointment icon is not scaled, and it is
            // handed to the state-manager singleton rather than set on the view.
            SweeperMapStateManager.getInstance().setAppointIcon(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_appoint));
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (dataSource.isFinished() && bitmap != null) {
                    // Stored only when the fetch has finished with a non-null bitmap; the data
                    // source is closed after that.
                    SweeperMapStateManager.getInstance().setAppointIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // A failed load falls back to the unscaled bundled appointment drawable.
                SweeperMapStateManager.getInstance().setAppointIcon(BitmapFactory.decodeResource(map.getResources(), MapResources.drawable.panel_appoint));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @ReactProp(name = "factorInfo")
    public void setZoomFactor(@NonNull final TYRCTLaserMap map, ReadableMap factorInfo) {
        if (factorInfo == null) {
            return;
        }
        L.i(TAG, "zoom factor is " + factorInfo.toString());
        // The factor map is converted to a plain HashMap and stored in the state manager; the view
        // is not touched here.
        SweeperMapStateManager.getInstance().setZoomFactor(factorInfo.toHashMap());
    }


    @ReactProp(name = "sweepRegionColor")
    public void setSweepRegionColor(@NonNull final TYRCTLaserMap map, String color) {
        // Edit state is read when the color arrives. While editing, the color goes to the state
        // manager; otherwise it goes to the overlay holder. An empty value sets the default
        // constant in whichever holder was chosen.
        if (SweeperMapStateManager.getInstance().isEditing(map)) {
            if (TextUtils.isEmpty(color)) {
                SweeperMapStateManager.getInstance().setSweepRegionColor(DEFAULT_SWEEP_COLOR);
                return;
            }
            L.i(TAG, "setSweepRegionColor is called color=" + color);
            SweeperMapStateManager.getInstance().setSweepRegionColor(color);
        } else {
            if (TextUtils.isEmpty(color)) {
                SweeperOverlayHolder.getInstance().setSweepRegionColor(DEFAULT_SWEEP_COLOR);
                return;
            }
            L.i(TAG, "setHistorySweepRegionColor is called color=" + color);
            SweeperOverlayHolder.getInstance().setSweepRegionColor(color);
        }

    }

    @ReactProp(name = "virtualAreaColor")
    public void setVirtualAreaColor(@NonNull final TYRCTLaserMap map, String color) {
        // Same routing as sweepRegionColor, but with the virtual default color.
        if (SweeperMapStateManager.getInstance().isEditing(map)) {
            if (TextUtils.isEmpty(color)) {
                SweeperMapStateManager.getInstance().setVirtualAreaColor(DEFAULT_VIRTUAL_COLOR);
                return;
            }
            L.i(TAG, "setVirtualAreaColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualAreaColor(color);
        } else {
            if (TextUtils.isEmpty(color)) {
                SweeperOverlayHolder.getInstance().setVirtualAreaColor(DEFAULT_VIRTUAL_COLOR);
                return;
            }
            L.i(TAG, "setHistoryVirtualAreaColor is called color=" + color);
            SweeperOverlayHolder.getInstance().setVirtualAreaColor(color);
        }

    }

    @ReactProp(name = "virtualWallColor")
    public void setVirtualWallColor(@NonNull final TYRCTLaserMap map, String color) {
        if (SweeperMapStateManager.getInstance().isEditing(map)) {
            // Virtual walls use the same default color as virtual areas.
            if (TextUtils.isEmpty(color)) {
                SweeperMapStateManager.getInstance().setVirtualWallColor(DEFAULT_VIRTUAL_COLOR);
                return;
            }
            L.i(TAG, "virtualWallColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualWallColor(color);
        } else {
            if (TextUtils.isEmpty(color)) {
                SweeperOverlayHolder.getInstance().setVirtualWallColor(DEFAULT_VIRTUAL_COLOR);
                return;
            }
            L.i(TAG, "virtualHistoryWallColor is called color=" + color);
            SweeperOverlayHolder.getInstance().setVirtualWallColor(color);
        }
    }

    @ReactProp(name = "sweepRegionData")
    public void setSweepRegionData(@NonNull final TYRCTLaserMap map, final ReadableArray sweepRegionData) {
        // A null array is ignored. An empty array is still queued and yields an empty region list.
        if (null == sweepRegionData) {
            return;
        }
        L.d(TAG, "sweep region " + sweepRegionData);
        laserMapParseQueue.enqueue("SWEEP_REGION", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The array is converted by getPointListByArray on the main thread. While
                        // editing, the result is stored in the state manager instead of drawn.
                        if (!SweeperMapStateManager.getInstance().isEditing(map)) {
                            map.drawSweepRegion(getPointListByArray(sweepRegionData));

                        } else {
                            SweeperMapStateManager.getInstance().setSweepRegionData(getPointListByArray(sweepRegionData));
                        }
                        L.i(TAG, "setSweepRegionData is called data size=" + sweepRegionData.size());
                        dequeue();
                    }
                });
            }
        });

    }

    @ReactProp(name = "virtualAreaData")
    public void setVirtualAreaData(@NonNull final TYRCTLaserMap map, final ReadableArray areaData) {
        if (null == areaData) {
            return;
        }
        L.d(TAG, "forbidden area " + areaData);
        laserMapParseQueue.enqueue("VIRTUAL_AREA", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same draw-or-store split as the sweep regions, keyed on the edit state
                        // at the moment the task runs.
                        if (!SweeperMapStateManager.getInstance().isEditing(map)) {
                            map.drawVirtualArea(getPointListByArray(areaData));
                        } else {
                            SweeperMapStateManager.getInstance().setVirtualAreaData(getPointListByArray(areaData));
                        }
                        L.i(TAG, "setVirtualAreaData is called data size=" + areaData.size());
                        dequeue();
                    }
                });
            }
        });
    }

    @ReactProp(name = "virtualWallData")
    public void setVirtualWallData(@NonNull final TYRCTLaserMap map, final ReadableArray wallData) {
        if (null == wallData) {
            return;
        }
        L.d(TAG, "virtual wall " + wallData.toString());
        laserMapParseQueue.enqueue("VIRTUAL_WALL", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Walls are converted in the same way; each inner list holds one wall's
                        // points.
                        if (!SweeperMapStateManager.getInstance().isEditing(map)) {
                            map.drawVirtualWall(getPointListByArray(wallData));
                        } else {
                            SweeperMapStateManager.getInstance().setVirtualWallData(getPointListByArray(wallData));
                        }
                        L.i(TAG, "setVirtualWallData is called data size=" + wallData.size());
                        dequeue();
                    }
                });
            }
        });
    }

    @ReactProp(name = "maxZoomScale")
    public void setMaxZoomScale(@NonNull final TYRCTLaserMap map, float maxZoomScale) {
        // Values of 1 or less are ignored and the previous maximum stays. For example, 3 is
        // applied and 0.5 is dropped.
        if (maxZoomScale > 1) {
            map.setMaxScale(maxZoomScale);
        }
    }

    /**
     * The input is an array of polygons, each an array of {x, y} maps. Entries missing either key
     * are skipped, but every inner list is kept even when empty, so the outer count matches the
     * input: [[{x:0,y:0},{x:1}],[]] gives [[(0,0)],[]].
     */
    private List<List<PointF>> getPointListByArray(ReadableArray areaData) {
        List<List<PointF>> dasList = new ArrayList<>();

        for (int i = 0; i < areaData.size(); i++) {
            ReadableArray sdd = areaData.getArray(i);
            List<PointF> correctData = new ArrayList<>();

            for (int j = 0; j < sdd.size(); j++) {
                ReadableMap map = sdd.getMap(j);
                if (map.hasKey("x") && map.hasKey("y")) {
                    double x = map.getDouble("x");
                    double y = map.getDouble("y");

                    correctData.add(new PointF((float) x, (float) y));
                }
            }
            dasList.add(correctData);
        }
        return dasList;
    }

    /**
     * Removes every entry whose skip value equals 1 and serializes the rest back to JSON. Entries
     * with no skip key or any other value stay. Removing inside the for-each does not throw,
     * because the CopyOnWriteArrayList iterator walks a snapshot taken when the loop starts.
     */
    private String pointFilter(CopyOnWriteArrayList<HashMap> list) {
        for (HashMap map : list) {
            if (map.containsKey("skip")) {
                int checkSkip = (int) map.get("skip");
                if (checkSkip == 1) {
                    list.remove(map);
                }
            }
        }
        return JSON.toJSONString(list);
    }

    /**
     * Parses a JSON array of points and returns the last one, or null when the array is empty.
     */
    private PointF getCurrentPoint(String currentPos) {
        final PointF cp;
        List<PointF> currentPoints = JSON.parseArray(currentPos, PointF.class);
        if (currentPoints.size() > 0) {
            cp = currentPoints.get(currentPoints.size() - 1);
        } else {
            cp = null;
        }
        return cp;
    }
}
