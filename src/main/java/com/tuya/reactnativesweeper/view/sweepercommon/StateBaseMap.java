/*
 * Base for sweeper map views. It turns zone lists in map coordinates into view pixels and hands
 * them to the sticker, wall and appoint layers that the subclass supplies. Each draw runs at once,
 * or is queued while isAnimation is set and runs when the subclass calls dequeuePendingTask().
 * Colours come from SweeperMapStateManager when this map is the one being edited, otherwise from
 * SweeperOverlayHolder, with a default when the colour is empty.
 */
package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SweeperOverlayHolder;

/**
 * A sweeper map with its state layers: appointed spot, sweep regions, no-go areas and virtual walls, given in
 * map coordinates. Drawing waits while the map animates; the subclass calls dequeuePendingTask() at the end.
 */
public abstract class StateBaseMap extends FrameLayout {
    private static final String DEFAULT_VIRTUAL_COLOR = "#80F5A623";
    private static final String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";

    /**
     * Set by subclasses while the map animates; while it is true, draws wait in pendingTasks.
     */
    protected final AtomicBoolean isAnimation = new AtomicBoolean(false);
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public StateBaseMap(Context context) {
        this(context, null, 0);
    }

    /**
     * initView() runs here, inside the superclass constructor, before any field of the subclass
     * has been assigned, so it must not rely on the subclass's own fields.
     */
    public StateBaseMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public abstract void initView();

    public abstract StickerLayout getStickerLayout();

    public abstract VirtualWallLayout getWallLayout();

    public abstract AppointView getAppointIv();

    public abstract float getMapPreScale();

    public abstract PointF calculateInView(PointF originalPoint);

    public abstract PointF calculateXYInMap(PointF point);

    public abstract boolean isInitMap();

    /**
     * Copies and clears the queue before running it, so a task that queues another one adds it to
     * a fresh list instead of the one being walked. Tasks run in the order they were queued.
     */
    protected void dequeuePendingTask() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    private void runWhenIdle(Runnable task) {
        if (isAnimation.get()) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public void drawAppoint(final PointF appoint) {
        runWhenIdle(new Runnable() {
            @Override
            public void run() {
                // A null spot clears the icon. The icon is read when the task runs, not when it
                // was queued.
                getAppointIv().setAppoint(appoint == null ? null : calculateInView(appoint),
                        SweeperMapStateManager.getInstance().getAppointIcon());
            }
        });
    }

    public void drawSweepRegion(List<List<PointF>> sweepRegionList) {
        boolean edit = SweeperMapStateManager.getInstance().isEditing(this);
        // The colour is picked when the draw is called, but the zones are converted to view pixels
        // when the task runs, so a queued draw uses the list's contents at that later time.
        drawStickers(StickerLayout.SWEEP_REGION, sweepRegionList, colorOf(edit
                ? SweeperMapStateManager.getInstance().getSweepRegionColor()
                : SweeperOverlayHolder.getInstance().getSweepRegionColor(), DEFAULT_SWEEP_COLOR));
    }

    public void drawVirtualArea(List<List<PointF>> virtualAreaList) {
        boolean edit = SweeperMapStateManager.getInstance().isEditing(this);
        drawStickers(StickerLayout.VIRTUAL_AREA, virtualAreaList, colorOf(edit
                ? SweeperMapStateManager.getInstance().getVirtualAreaColor()
                : SweeperOverlayHolder.getInstance().getVirtualAreaColor(), DEFAULT_VIRTUAL_COLOR));
    }

    public void drawVirtualWall(final List<List<PointF>> virtualWallList) {
        boolean edit = SweeperMapStateManager.getInstance().isEditing(this);
        final String color = colorOf(edit
                ? SweeperMapStateManager.getInstance().getVirtualWallColor()
                : SweeperOverlayHolder.getInstance().getVirtualWallColor(), DEFAULT_VIRTUAL_COLOR);
        runWhenIdle(new Runnable() {
            @Override
            public void run() {
                // Width in pixels; for example, the default 2 dp at density 3 is 6 px.
                float width = SweeperMapStateManager.getInstance().getGlobalWidth() * getResources().getDisplayMetrics().density;
                getWallLayout().setWalls(toView(virtualWallList), color, width);
            }
        });
    }

    private void drawStickers(final int type, final List<List<PointF>> zones, final String color) {
        runWhenIdle(new Runnable() {
            @Override
            public void run() {
                getStickerLayout().setOverlays(type, toView(zones), color);
            }
        });
    }

    private List<List<PointF>> toView(List<List<PointF>> zones) {
        List<List<PointF>> result = new ArrayList<>();
        // A null list is treated as an empty one.
        if (zones == null) {
            return result;
        }
        for (List<PointF> zone : zones) {
            List<PointF> points = new ArrayList<>();
            for (PointF point : zone) {
                points.add(calculateInView(point));
            }
            result.add(points);
        }
        return result;
    }

    /**
     * Null and empty colours both fall back to the default.
     */
    private static String colorOf(String color, String fallback) {
        return TextUtils.isEmpty(color) ? fallback : color;
    }
}
