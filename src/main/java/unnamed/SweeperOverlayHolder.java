/*
 * Process-wide holder for the sweep region, virtual area and virtual wall polygons and their
 * colors. Each draw method records the latest list and forwards it to mapView once that view
 * exists and reports an initialized map. Each color setter stores the color, readable through its
 * getter, then resends the matching recorded list.
 */
package unnamed;

import android.graphics.PointF;

import com.tuya.reactnativesweeper.view.sweepercommon.ISweeperMapView;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SweeperOverlayHolder implements ISweeperMapView {
    private String sweepRegionColor;
    private String virtualAreaColor;
    private String virtualWallColor;
    private final String TAG = SweeperOverlayHolder.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile SweeperOverlayHolder INSTANCE;
    private List<StateBaseMap> mapViews = new ArrayList<>();

    private List<List<PointF>> sweepRegions;
    private List<List<PointF>> virtualAreas;
    private List<List<PointF>> virtualWalls;

    private StateBaseMap mapView;

    private SweeperOverlayHolder() {
    }

    public static SweeperOverlayHolder getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, keeps two threads that both saw null from creating two instances.
        if (INSTANCE == null) {
            synchronized (SweeperOverlayHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SweeperOverlayHolder();
                }
            }
        }
        return INSTANCE;
    }

    public void setSweepRegionColor(String color) {
        this.sweepRegionColor = color;
        // Redraws with the last recorded list, which is null if none has been set yet.
        drawSweepRegions(sweepRegions);
    }

    public void setVirtualAreaColor(String color) {
        this.virtualAreaColor = color;
        drawVirtualAreas(virtualAreas);
    }

    public void setVirtualWallColor(String color) {
        this.virtualWallColor = color;
        drawVirtualWalls(virtualWalls);
    }

    public String getSweepRegionColor() {
        return sweepRegionColor;
    }

    public String getVirtualAreaColor() {
        return virtualAreaColor;
    }

    public String getVirtualWallColor() {
        return virtualWallColor;
    }

    public void drawVirtualWalls(List<List<PointF>> list) {

        // The list is stored before the readiness check, so a list sent while the map is
        // uninitialized is kept and resent by the next color change.
        this.virtualWalls = list;
        if (mapView == null || !mapView.isInitMap()) {
            L.w(TAG, "drawVirtualWall  historyMap not init do nothing ");
            return;
        }

        // Null or empty lists are still forwarded; only the log message differs.
        if (CollectionUtils.isNullOrEmpty(list)) {
            L.d(TAG, "drawVirtualWall  virtualWallList is empty CLEAR ");
        } else {
            L.d(TAG, "drawVirtualWall is called size=" + list);
        }
        mapView.drawVirtualWall(list);

    }

    public void drawVirtualAreas(List<List<PointF>> list) {

        this.virtualAreas = list;

        if (mapView == null || !mapView.isInitMap()) {
            L.w(TAG, "drawVirtualArea  historyMap not init do nothing ");
            return;
        }

        if (CollectionUtils.isNullOrEmpty(list)) {
            L.d(TAG, "drawVirtualArea  virtualAreaList is empty CLEAR ");
        } else {
            L.d(TAG, "drawVirtualArea is called size=" + list);
        }

        mapView.drawVirtualArea(list);

    }

    public void drawSweepRegions(List<List<PointF>> list) {

        this.sweepRegions = list;
        if (mapView == null || !mapView.isInitMap()) {
            L.w(TAG, "drawSweepRegion  historyMap not init do nothing ");
            return;
        }

        if (CollectionUtils.isNullOrEmpty(list)) {
            L.d(TAG, "drawSweepRegion  sweepRegionList is empty CLEAR ");
        } else {
            L.d(TAG, "drawSweepRegion is called size=" + list);
        }

        mapView.drawSweepRegion(list);

    }


}
