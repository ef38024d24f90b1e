/*
 * Assembles the sweeper map from a vision map and sticker, virtual wall and appoint overlays, all
 * registered with a ScaleLayout that handles gestures. Map data, icons and history path settings
 * are forwarded to the vision map. Double taps reset the view, and single taps go to
 * SweeperMapStateManager. An automatic initial zoom starts once the map has reported
 * initialization and a target scale, point and nonzero radius are all known, whichever comes last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.AppointView;
import com.tuya.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;
import com.tuya.reactnativesweeper.view.visionmap.VisionMapView;
import com.tuya.smart.android.common.utils.L;

import java.util.List;

public class SweeperMapView extends StateBaseMap  {

    public static final String TAG = "arl";

    private StickerLayout stickerLayout;
    private VisionMapView visionMap;

    private ScaleLayout scaleLayout;


    private VirtualWallLayout wallLayout;
    private AppointView appointView;

    public SweeperMapView(Context context) {
        super(context);
    }

    @Override
    public void initView() {

        // Inflates into this view itself; the forwarding methods below dereference visionMap and
        // the other layers assigned here.
        View inflate = LayoutInflater.from(getContext()).inflate(MapResources.layout.panel_layout_visual_map, this);

        stickerLayout = (StickerLayout) inflate.findViewById(MapResources.id.panel_visual_sticker_layer);
        visionMap = (VisionMapView) inflate.findViewById(MapResources.id.panel_visual_map_view);
        scaleLayout = (ScaleLayout) inflate.findViewById(MapResources.id.panel_visual_map_scale_layout);

        wallLayout = (VirtualWallLayout) inflate.findViewById(MapResources.id.panel_visual_virtual_wall_layer);
        appointView = (AppointView) inflate.findViewById(MapResources.id.panel_visual_appoint_iv);
        scaleLayout.addLayer(visionMap);
        scaleLayout.addLayer(stickerLayout);
        scaleLayout.addLayer(wallLayout);
        scaleLayout.addLayer(appointView);
        // Listeners are attached only after every layer is found, because both callbacks
        // dereference these fields.
        setupListeners();

    }

    @Override
    public StickerLayout getStickerLayout() {
        return stickerLayout;
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return wallLayout;
    }

    @Override
    public AppointView getAppointIv() {
        return appointView;
    }

    @Override
    public float getMapPreScale() {
        return visionMap.getPreScale();
    }

    @Override
    public PointF calculateInView(PointF originalPoint) {
        return visionMap.calculateInView(originalPoint);
    }

    @Override
    public PointF calculateXYInMap(PointF point) {
        return visionMap.calculateXYInMap(point);
    }


    /**
     * Set once the vision map's init callback fires, never cleared, and read through isInitMap by
     * autoScale.
     */
    private boolean mapReady;

    @Override
    public boolean isInitMap() {
        return mapReady;
    }

    private void setupListeners() {
        scaleLayout.setActionListener(new ScaleLayout.ActionListener() {

            @Override
            public void onDoubleClick() {
                resetMap();
            }

            @Override
            public void onSingleClick(float x, float y) {
                SweeperMapStateManager.getInstance().onMapClick(SweeperMapView.this, x, y);
            }
        });

        visionMap.setMapInitListener(new VisionMapView.MapInitListener() {
            @Override
            public void onMapInit() {
                L.d("VisionMapView", " MAP Init success ");
                mapReady = true;
                autoScale();
            }
        });
    }


    private void resetMap() {

        L.d(TAG, " reset is called ----");

        // isAnimation and dequeuePendingTask come from the base class; the flag stays set until
        // the reset animation ends, and then queued work resumes.
        isAnimation.set(true);

        Matrix matrixR = new Matrix();

        // Before the map animates back, the inverse of its current output matrix goes to the three
        // overlay layers.
        visionMap.getOutMatrix().invert(matrixR);


        stickerLayout.applyMatrix(matrixR);

        wallLayout.applyMatrix(matrixR);

        appointView.applyMatrix(matrixR);

        visionMap.animateReset(new MatrixAnimator.AnimationListener() {

            @Override
            public void onAnimationUpdate(Matrix animMatrix) {

            }

            @Override
            public void onAnimationEnd() {
                L.d(TAG, " reset is end ----");

                isAnimation.set(false);
                dequeuePendingTask();
            }
        });

    }


    /**
     * Ensures the auto-scale animation sends the map-ready notification only on its first
     * completion, even if autoScale runs again.
     */
    private boolean autoScaleDone;


    private void autoScale() {

        // Needs a nonzero radius scale, a positive scale, a point and an initialized map. Because
        // it is called from both setAutoScale and the map init callback, whichever happens last
        // starts the zoom.
        if (radiusScale == 0 || initScale <= 0 || initPoint == null) {

            return;
        }

        if (!isInitMap()) {
            return;
        }

        L.i("VisionMapView", "autoScale  is called Scale=" + initScale + " point=" + initPoint);


        // Map coordinates become view pixels through radiusScale, which is twice the diameter
        // passed to setRadius.
        PointF tempPoint = new PointF(initPoint.x * (radiusScale), initPoint.y * (radiusScale));

        Matrix tempMatrix = new Matrix();
        // Moves the scaled point onto the view pivot, then scales about that pivot so it stays
        // there. Radius scale 4 and point (10,20) give (40,80); with pivot (200,300) the shift is
        // (160,220), and a scale of 2 keeps the point at (200,300).
        tempMatrix.postTranslate(this.getPivotX() - tempPoint.x, this.getPivotY() - tempPoint.y);
        tempMatrix.postScale(initScale, initScale, this.getPivotX(), this.getPivotY());

        visionMap.animateMatrix(tempMatrix, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {

            }

            @Override
            public void onAnimationEnd() {
                if (autoScaleDone) {
                    return;
                }
                L.i("VisionMapView", "autoScale Finish ------ ");
                autoScaleDone = true;
                SweeperMapStateManager.getInstance().setMapReady(true);
            }

        });
    }


    public void setRadius(float diameter) {
        // Marks the map ready immediately, apart from the auto-scale path.
        this.radiusScale = diameter * 2;
        visionMap.setRadius(diameter);
        SweeperMapStateManager.getInstance().setMapReady(true);
    }


    public void setGlobalData(List<PointData> mapLineList) {
        visionMap.setGlobalData(mapLineList);
    }

    public void setHistoryPath(Path historyPath) {
        visionMap.setHistoryPath(historyPath);
    }

    public void setHistoryColor(String color) {
        visionMap.setHistoryColor(color);
    }


    public void setHistoryWidth(float strokeWidth) {
        visionMap.setHistoryWidth(strokeWidth);
    }

    public void setPathWidth(float pathWidth) {
        visionMap.setPathWidth(pathWidth);
    }


    public void setPathList(List<PointData> pathList) {
        visionMap.setPathList(pathList);
    }

    public void setMarkerIcon(final Bitmap bmp) {
        // Icon updates are posted to the view's message queue, so they run on the UI thread after
        // the current message.
        post(new Runnable() {
            @Override
            public void run() {
                visionMap.setCurrentIcon(bmp);
            }
        });

    }


    public void setPileIcon(final Bitmap chargePile) {

        post(new Runnable() {
            @Override
            public void run() {
                visionMap.setPileIcon(chargePile);
            }
        });
    }

    public void setPilePosition(PointF point) {
        visionMap.setPilePosition(point);
    }

    public void setInitPosition(PointF pointF) {
        visionMap.setInitPointPosition(pointF);
    }

    public void setInitPositionIcon(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                visionMap.setInitPointIcon(bitmap);
            }
        });


    }


    /**
     * Zero until setRadius is called, which keeps autoScale from running.
     */
    private float radiusScale;

    /**
     * Target zoom and map point for autoScale, both set by setAutoScale.
     */
    private float initScale;
    private PointF initPoint;

    public void setAutoScale(float scaleValue, PointF point) {
        this.initScale = scaleValue;
        this.initPoint = point;
        autoScale();

        // scaleLayout is only assigned in initView, so it is checked before use.
        if (scaleLayout != null) {
            scaleLayout.setInitScale(initScale);
        }
    }



}
