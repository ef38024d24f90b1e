/*
 * Holds the sweeper map editor's state in one process-wide instance and pushes it onto whichever
 * StateBaseMap is in edit mode. Setters store the zones, spot, colours and widths, then redraw
 * through refresh(), which waits until the map is ready unless forced. addRectWithType and
 * onMapClick turn view pixels into map coordinates through the edited map before storing them.
 * getMapPoints flattens everything into plain maps and lists for the JS side.
 */
package com.tuya.reactnativesweeper.manager;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.tuya.reactnativesweeper.bean.MapPointsData;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map editor: which map is in edit mode, its state (what a tap or an added rectangle means), and the zones,
 * walls and appointed spot being edited, in map coordinates. JS reads them back through getMapPoints().
 */
public class SweeperMapStateManager {
    private static final String TAG = "SweeperMapStateManager";
    /**
     * These state values also serve as the type field in getMapPoints' output; for example, a
     * virtual wall is reported with type 3.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_SWEEP_REGION = 1;
    public static final int STATE_VIRTUAL_AREA = 2;
    public static final int STATE_VIRTUAL_WALL = 3;
    public static final int STATE_APPOINT = 4;

    private static final SweeperMapStateManager INSTANCE = new SweeperMapStateManager();

    /**
     * Only one map can be edited at a time. Null means no map is in edit mode, and the drawing
     * calls are skipped.
     */
    private StateBaseMap editMap;
    private int state = STATE_NONE;
    private boolean mapReady;
    private Bitmap appointIcon;
    private PointF appointPoint;
    /**
     * The setters replace these lists wholesale. After setSweepRegionData, the caller's own list
     * is the one that addRectWithType appends to.
     */
    private List<List<PointF>> sweepRegions = new ArrayList<>();
    private List<List<PointF>> virtualAreas = new ArrayList<>();
    private List<List<PointF>> virtualWalls = new ArrayList<>();
    private String sweepRegionColor;
    private String virtualAreaColor;
    private String virtualWallColor;
    /**
     * Only its "factor" entry is read, and only when that entry is a Number; it scales the size of
     * a newly added zone.
     */
    private HashMap<String, Object> zoomFactor;
    /**
     * Virtual wall stroke width in dp. StateBaseMap multiplies it by the screen density, so 2
     * becomes 6 px at density 3.
     */
    private float globalWidth = 2f;

    public static SweeperMapStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Turning edit off clears the slot only if this map is the one being edited, so a late call
     * from another map cannot end the current edit.
     */
    public void setEdit(StateBaseMap map, boolean edit) {
        if (edit) {
            editMap = map;
            refresh(false);
        } else if (editMap == map) {
            editMap = null;
        }
    }

    public boolean isEditing(StateBaseMap map) {
        return map != null && editMap == map;
    }

    public void setMapState(int status) {
        L.i(TAG, "setMapState " + status);
        state = status;
    }

    public void setMapReady(boolean ready) {
        mapReady = ready;
        if (ready) {
            refresh(false);
        }
    }

    /** Draws the edited state on the map in edit mode: now when forced, else once the map is ready. */
    public void refresh(boolean force) {
        // With no edited map nothing is drawn. Otherwise a non-forced refresh waits for
        // setMapReady(true), which calls back here.
        if (editMap == null || !(force || mapReady)) {
            return;
        }
        editMap.drawSweepRegion(sweepRegions);
        editMap.drawVirtualArea(virtualAreas);
        editMap.drawVirtualWall(virtualWalls);
        editMap.drawAppoint(appointPoint);
    }

    /** Adds a default zone of the given state's kind in the middle of the map in edit mode. */
    public void addRectWithType(int opeMode) {
        if (editMap == null || !editMap.isInitMap()) {
            return;
        }
        // Half the side of the new zone is 40 dp in pixels, times the zoom factor. Example:
        // density 3 and factor 0.5 give 40 * 3 * 0.5 = 60 px, which makes a 120 px square.
        float half = 40 * editMap.getResources().getDisplayMetrics().density;
        if (zoomFactor != null && zoomFactor.get("factor") instanceof Number) {
            half *= ((Number) zoomFactor.get("factor")).floatValue();
        }
        // The zone is centred on the view rather than on the map, so it lands wherever the user
        // has panned to.
        float cx = editMap.getWidth() / 2f;
        float cy = editMap.getHeight() / 2f;
        List<PointF> zone = new ArrayList<>();
        // A virtual wall is a horizontal segment of two points across the centre instead of a
        // rectangle.
        if (opeMode == STATE_VIRTUAL_WALL) {
            zone.add(editMap.calculateXYInMap(new PointF(cx - half, cy)));
            zone.add(editMap.calculateXYInMap(new PointF(cx + half, cy)));
            virtualWalls.add(zone);
            editMap.drawVirtualWall(virtualWalls);
            return;
        }
        // The corners go top-left, top-right, bottom-right, bottom-left in view pixels, and each
        // is converted to map coordinates.
        zone.add(editMap.calculateXYInMap(new PointF(cx - half, cy - half)));
        zone.add(editMap.calculateXYInMap(new PointF(cx + half, cy - half)));
        zone.add(editMap.calculateXYInMap(new PointF(cx + half, cy + half)));
        zone.add(editMap.calculateXYInMap(new PointF(cx - half, cy + half)));
        // For any mode other than a sweep region or a virtual area, the corners are built but
        // nothing is stored or drawn.
        if (opeMode == STATE_SWEEP_REGION) {
            sweepRegions.add(zone);
            editMap.drawSweepRegion(sweepRegions);
        } else if (opeMode == STATE_VIRTUAL_AREA) {
            virtualAreas.add(zone);
            editMap.drawVirtualArea(virtualAreas);
        }
    }

    /** A tap on a map: in the appoint state it moves the appointed spot there. */
    public void onMapClick(StateBaseMap map, float x, float y) {
        // Taps are ignored when they land on another map, come outside the appoint state, or
        // arrive before the map is placed. x and y are view pixels.
        if (map != editMap || state != STATE_APPOINT || !map.isInitMap()) {
            return;
        }
        appointPoint = map.calculateXYInMap(new PointF(x, y));
        map.drawAppoint(appointPoint);
    }

    /**
     * The output order is sweep regions, then virtual areas, then walls, then the appointed spot
     * as a one-point entry if one is set. All lists are built fresh on each call.
     */
    public MapPointsData getMapPoints() {
        List<Map<String, Object>> data = new ArrayList<>();
        addZones(data, STATE_SWEEP_REGION, sweepRegions);
        addZones(data, STATE_VIRTUAL_AREA, virtualAreas);
        addZones(data, STATE_VIRTUAL_WALL, virtualWalls);
        if (appointPoint != null) {
            List<List<PointF>> appoint = new ArrayList<>();
            appoint.add(Collections.singletonList(appointPoint));
            addZones(data, STATE_APPOINT, appoint);
        }
        MapPointsData points = new MapPointsData();
        points.setData(data);
        return points;
    }

    private static void addZones(List<Map<String, Object>> data, int type, List<List<PointF>> zones) {
        for (List<PointF> zone : zones) {
            List<Map<String, Object>> points = new ArrayList<>();
            for (PointF point : zone) {
                Map<String, Object> xy = new HashMap<>();
                xy.put("x", point.x);
                xy.put("y", point.y);
                points.add(xy);
            }
            Map<String, Object> item = new HashMap<>();
            item.put("type", type);
            item.put("points", points);
            data.add(item);
        }
    }

    public Bitmap getAppointIcon() {
        return appointIcon;
    }

    public void setAppointIcon(Bitmap appointIcon) {
        this.appointIcon = appointIcon;
    }

    public void setAppointPoint(PointF appointPoint) {
        this.appointPoint = appointPoint;
        refresh(false);
    }

    public void setSweepRegionData(List<List<PointF>> list) {
        sweepRegions = list;
        refresh(false);
    }

    public void setVirtualAreaData(List<List<PointF>> list) {
        virtualAreas = list;
        refresh(false);
    }

    public void setVirtualWallData(List<List<PointF>> list) {
        virtualWalls = list;
        refresh(false);
    }

    public String getSweepRegionColor() {
        return sweepRegionColor;
    }

    public void setSweepRegionColor(String color) {
        sweepRegionColor = color;
        refresh(false);
    }

    public String getVirtualAreaColor() {
        return virtualAreaColor;
    }

    public void setVirtualAreaColor(String color) {
        virtualAreaColor = color;
        refresh(false);
    }

    public String getVirtualWallColor() {
        return virtualWallColor;
    }

    public void setVirtualWallColor(String color) {
        virtualWallColor = color;
        refresh(false);
    }

    public void setZoomFactor(HashMap<String, Object> zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public float getGlobalWidth() {
        return globalWidth;
    }

    public void setGlobalWidth(float globalWidth) {
        this.globalWidth = globalWidth;
    }
}
