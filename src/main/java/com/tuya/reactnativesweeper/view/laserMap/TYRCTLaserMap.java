/*
 * Shows a zoomable laser map with sticker, virtual-wall and appointment-marker overlays stacked
 * inside a ScaleLayout, and forwards path, icon and map drawing calls to the LaserMapView layer.
 * Overlay data (appoint point, sweep regions, virtual walls and areas) is stored in fields on
 * every call, but it is only passed to the StateBaseMap drawing once the map view reports it is
 * initialized. The map's init callback marks SweeperMapStateManager ready and replays the stored
 * data, and a refresh marks it not ready. Single taps go to the state manager, and double taps run
 * an animated reset that keeps the overlays aligned.
 */
package com.tuya.reactnativesweeper.view.laserMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.AppointView;
import com.tuya.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;
import com.tuya.smart.android.common.utils.L;

import java.util.List;

import unnamed.MapResources;

public class TYRCTLaserMap extends StateBaseMap {
    private AppointView appointIv;
    private StickerLayout stickerLayout;
    private VirtualWallLayout virtualWallLayout;
    private LaserMapView laserMapView;
    private ScaleLayout scaleLayout;
    /**
     * These hold the latest overlay data even while the map is not initialized, so
     * drawAllStateView can replay it later. Each stays null until its draw method is first called,
     * and that null is passed on when replayed.
     */
    protected List<List<PointF>> mVirtualAreaList;
    protected List<List<PointF>> mVirtualWallList;
    protected PointF mAppoint;
    protected List<List<PointF>> mSweepRegionList;

    public TYRCTLaserMap(Context context) {
        this(context, null);
    }

    public TYRCTLaserMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYRCTLaserMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        // The two-argument inflate attaches the layout to this view, so the returned view is this
        // container and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(MapResources.layout.panel_layout_laser_map, this);
        scaleLayout = (ScaleLayout) view.findViewById(MapResources.id.panel_laser_map_scale_layout);
        stickerLayout = (StickerLayout) view.findViewById(MapResources.id.sticker_layout);
        virtualWallLayout = (VirtualWallLayout) view.findViewById(MapResources.id.panel_laser_virtual_wall_layer);
        appointIv = (AppointView) view.findViewById(MapResources.id.panel_laser_appoint_iv);
        laserMapView = (LaserMapView) view.findViewById(MapResources.id.panel_laser_virtual_map_layer);
        // Each of the four views is registered with scaleLayout, which also receives the tap
        // callbacks set up in setListener.
        scaleLayout.addLayer(laserMapView);
        scaleLayout.addLayer(stickerLayout);
        scaleLayout.addLayer(virtualWallLayout);
        scaleLayout.addLayer(appointIv);

        // This must run after the lookups above, because setListener dereferences scaleLayout and
        // laserMapView.
        setListener();
    }

    @Override
    public StickerLayout getStickerLayout() {
        return stickerLayout;
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return virtualWallLayout;
    }

    @Override
    public AppointView getAppointIv() {
        return appointIv;
    }

    @Override
    public float getMapPreScale() {
        return laserMapView.getPreScale();
    }

    @Override
    public PointF calculateInView(PointF dst) {
        return laserMapView.calculateInView(dst);
    }

    @Override
    public PointF calculateXYInMap(PointF src) {
        return laserMapView.calculateXYInMap(src);
    }

    public void setViewSize(float width, float height) {

    }

    @Override
    public boolean isInitMap() {
        return laserMapView.isInit();
    }

    private void setListener() {
        scaleLayout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onSingleClick(float x, float y) {
                SweeperMapStateManager.getInstance().onMapClick(TYRCTLaserMap.this, x, y);
            }

            @Override
            public void onDoubleClick() {
                reset();
            }
        });

        laserMapView.setListener(new LaserMapListener() {
            @Override
            public void onMapInit() {
                // The ready flag is set first and the stored overlays are replayed after it.
                // Anything drawn before initialization was only cached by the draw overrides and
                // appears now, with each draw still gated by isInitMap.
                SweeperMapStateManager.getInstance().setMapReady(true);
                drawAllStateView();
            }

            @Override
            public void onMapRefresh() {
                // A refresh clears the ready flag, and the overlay data stays cached for the next
                // onMapInit.
                SweeperMapStateManager.getInstance().setMapReady(false);
            }
        });

    }

    /**
     * Animates the map back to its reset transform. isAnimation is set before the animation starts
     * and cleared in onAnimationEnd, just before dequeuePendingTask is called. The overlays are
     * not animated; they move in one step by the inverse of the matrix the map had before the
     * reset.
     */
    public void reset() {
        L.d("LaserMapView", " animation is called ----");
        isAnimation.set(true);
        Matrix matrix = new Matrix();
        // The inverse must be taken before laserMapView.reset changes the current matrix. If that
        // matrix cannot be inverted, invert returns false and matrix stays the identity.
        laserMapView.getCurrentImageMatrix().invert(matrix);
        laserMapView.reset(new MatrixAnimator.AnimationListener() {
                               @Override
                               public void onAnimationUpdate(Matrix matrix) {

                               }

                               @Override
                               public void onAnimationEnd() {
                                   L.d("LaserMapView", " animation is end ----");
                                   isAnimation.set(false);
                                   dequeuePendingTask();
                               }
                           }
        );

        // Each overlay gets the inverse in one step with no per-frame updates, since
        // onAnimationUpdate does nothing.
        stickerLayout.applyMatrix(matrix);
        virtualWallLayout.applyMatrix(matrix);
        appointIv.applyMatrix(matrix);


    }


    /**
     * 地图大图和路径使用一个控件显示
     */
    public void drawMap(Bitmap pathInfo, final int area, final int use, final PointF cur) {
        laserMapView.drawMap(pathInfo, area, use, cur);
    }

    /**
     * 设置路径宽度
     */
    public void setPathWidth(final float width) {
        laserMapView.setPathWidth(width);
    }

    /**
     * 设置路径颜色
     */
    public void setPathColor(final String color) {
        laserMapView.setPathColor(color);
    }

    /**
     * 绘制路径
     */
    public void drawPath(List<PointF> path) {
        laserMapView.setPathList(path);
    }

    /**
     * 绘制路径
     */
    public void drawPath(List<LaserPoint> path, boolean modlel) {
        laserMapView.setPathList(path, modlel);
    }

    /**
     * 设置路径宽度
     */
    public void setPlanPathWidth(final float width) {
        laserMapView.setPlanPathWidth(width);
    }

    /**
     * 设置路径颜色
     */
    public void setPlanPathColor(final String color) {
        laserMapView.setPlanPathColor(color);
    }

    /**
     * 绘制路径
     */
    public void drawPlanPath(List<PointF> path) {
        laserMapView.setPlanPathList(path);
    }

    /**
     * 设置当前点图标
     */
    public void setMarkerIcon(Bitmap point) {
        laserMapView.setCurrentPointIcon(point);
    }

    public void setPileIcon(Bitmap icon) {
        laserMapView.setPileIcon(icon);
    }

    public void setPilePosition(PointF position) {
        laserMapView.setPilePosition(position);
    }

    public void setMaxScale(float scale) {
        scaleLayout.setMaxScale(scale);
    }


    /**
     * The point is stored first so that a call made before map initialization is not lost; the
     * StateBaseMap drawing only happens once isInitMap is true. The three overrides below follow
     * the same rule.
     */
    @Override
    public void drawAppoint(PointF appoint) {
        mAppoint = appoint;
        if (isInitMap()) {
            super.drawAppoint(appoint);
        }
    }

    @Override
    public void drawSweepRegion(List<List<PointF>> sweepRegionList) {
        mSweepRegionList = sweepRegionList;
        if (isInitMap()) {
            super.drawSweepRegion(sweepRegionList);
        }
    }

    @Override
    public void drawVirtualArea(List<List<PointF>> virtualAreaList) {
        mVirtualAreaList = virtualAreaList;
        if (isInitMap()) {
            super.drawVirtualArea(virtualAreaList);
        }
    }

    @Override
    public void drawVirtualWall(List<List<PointF>> virtualWallList) {
        mVirtualWallList = virtualWallList;
        if (isInitMap()) {
            super.drawVirtualWall(virtualWallList);
        }
    }

    /**
     * Replays all four cached overlays through the overrides above. If the map is not yet
     * initialized, this only stores the same values again.
     */
    public void drawAllStateView() {
        drawAppoint(mAppoint);
        drawSweepRegion(mSweepRegionList);
        drawVirtualWall(mVirtualWallList);
        drawVirtualArea(mVirtualAreaList);
    }
}
