/*
 * Holds zone polygons grouped by kind and draws them on this map layer. setOverlays passes each
 * zone's points through toLayer, wraps them in a new PathOverlay with the layer's matrix and fill
 * colour, and stores that list under its kind; onDraw draws every stored overlay, kind after kind.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.tuya.reactnativesweeper.view.sweepercommon.MapLayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.PathOverlay;

/** The layer of zones drawn as filled, dashed-outline polygons: sweep regions and no-go areas. */
public class StickerLayout extends MapLayer {
    public static final int SWEEP_REGION = 0;
    public static final int VIRTUAL_AREA = 1;

    /**
     * SparseArray keeps its keys sorted, so kinds draw in ascending order and virtual areas (1)
     * paint over sweep regions (0).
     */
    private final SparseArray<List<PathOverlay>> overlays = new SparseArray<>();

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the zones of one kind; each zone's points are in view pixels. */
    public void setOverlays(int type, List<List<PointF>> zones, String color) {
        // A new list on each call, so the kind's earlier zones are replaced, not merged; an empty
        // zones list leaves the kind drawing nothing.
        List<PathOverlay> list = new ArrayList<>();
        for (List<PointF> zone : zones) {
            List<PointF> points = new ArrayList<>();
            for (PointF point : zone) {
                points.add(toLayer(point));
            }
            PathOverlay overlay = new PathOverlay();
            overlay.setMatrix(matrix);
            overlay.setPoints(points);
            overlay.setFillColor(color);
            list.add(overlay);
        }
        overlays.put(type, list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < overlays.size(); i++) {
            for (PathOverlay overlay : overlays.valueAt(i)) {
                overlay.draw(canvas);
            }
        }
    }
}
