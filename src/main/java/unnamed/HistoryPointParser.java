/*
 * Turns grid points into a Path that traces the outline of the square cells around them. Points
 * are deduplicated, and each one yields the four edges of its cell. The edges are gathered in a
 * map keyed by edge position. An edge produced by two neighboring cells is flagged as shared, and
 * only unflagged edges are drawn, each as its own separate segment.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.MapLineInfo;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class HistoryPointParser {

    /**
     * Returns null for a null or empty list or a non-positive cell size; otherwise each coordinate
     * is multiplied by centiMeter.
     */
    public static Path parsePath(List<PointData> pointList, float centiMeter) {
        if (CollectionUtils.isNullOrEmpty(pointList) || centiMeter <= 0) {
            L.w("VisionHistoryPointParse", "parsePoint dia or  list empty ");
            return null;
        }

        L.i("VisionHistoryPointParse", "STEP1 parsePoint  before size=" + pointList.size());
        // Deduplication relies on PointData equality; without it, a repeated point would meet its
        // own edges and flag all of them as shared.
        LinkedHashSet<PointData> uniqueSet = new LinkedHashSet<>(pointList.size());

        //画轮廓,所有点去重
        uniqueSet.addAll(pointList);

        L.i("VisionHistoryPointParse", "STEP2 parsePoint  after size=" + uniqueSet.size());

        String key;

        Map<String, MapLineInfo> lineMap = new HashMap<>();


        List<MapLineInfo> cellLines;

        MapLineInfo combineLine;
        for (PointData pointF : uniqueSet) {

            cellLines = getCellLines(pointF, centiMeter);

            for (MapLineInfo line : cellLines) {
                key = line.getKey();
                if (TextUtils.isEmpty(key)) {
                    L.w("VisionHistoryPointParse", "MapLineInfo continue -- ");
                    continue;
                }

                combineLine = lineMap.get(key);
                if (combineLine == null) {
                    lineMap.put(key, line);
                } else {
                    // When a second cell produces the same key, it shares that edge with the first
                    // cell, so the edge is hidden. For example, the right edge of (0,0) and the
                    // left edge of (1,0) both key at x 0.5, y 0.
                    combineLine.setFlag(true);
                }
            }
        }


        L.i("VisionHistoryPointParse", "STEP3 parsePoint  LINE MAP size=" + lineMap.size());


        int count = 0;
        Path path = new Path();
        for (Map.Entry<String, MapLineInfo> entry : lineMap.entrySet()) {
            MapLineInfo value = entry.getValue();
            if (value.isFlag()) {
                continue;
            }
            PointF point0 = value.getStart();
            PointF point1 = value.getEnd();

            path.moveTo(point0.x, point0.y);
            path.lineTo(point1.x, point1.y);
            count += 1;
        }


        L.i("VisionHistoryPointParse", "STEP4 parsePoint final LINE MAP size=" + count);

        return path;
    }

    /**
     * 每个小点所在格子的四条边
     */
    private static List<MapLineInfo> getCellLines(PointData pointF, float ratio) {
        String k0, k1, k2, k3;


        float sX = pointF.getX() * ratio;
        float sY = pointF.getY() * ratio;

        // Each cell is a square of side ratio centered on the scaled point: ratio 10 and point
        // (2,3) give corners from (15,25) to (25,35).
        float sideLen = ratio / 2;

        float expand = sideLen;
        float startX = sX - expand;
        float startY = sY - expand;
        float endX = pointF.getX() * ratio + expand;
        float endY = pointF.getY() * ratio + expand;

        PointF point0 = new PointF(startX, startY);
        PointF point1 = new PointF(endX, startY);
        PointF point2 = new PointF(endX, endY);
        PointF point3 = new PointF(startX, endY);

        // Keys are in grid units, with the point moved half a cell toward the edge, so adjacent
        // cells build equal strings for a shared edge.
        k0 = pointF.getX() + "_" + (pointF.getY() - 0.5f);

        k1 = (pointF.getX() + 0.5f) + "_" + pointF.getY();

        k2 = pointF.getX() + "_" + (pointF.getY() + 0.5f);
        k3 = (pointF.getX() - 0.5f) + "_" + pointF.getY();

        List<MapLineInfo> lineList = new ArrayList<>();

        lineList.add(createLine(point0, point1, k0));
        lineList.add(createLine(point1, point2, k1));
        lineList.add(createLine(point2, point3, k2));
        lineList.add(createLine(point3, point0, k3));

        return lineList;
    }

    private static MapLineInfo createLine(PointF start, PointF end, String key) {

        MapLineInfo mapLineInfo = new MapLineInfo(start, end);
        mapLineInfo.setKey(key);
        return mapLineInfo;

    }


}
