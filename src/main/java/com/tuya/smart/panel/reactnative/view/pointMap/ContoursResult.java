package com.tuya.smart.panel.reactnative.view.pointMap;

import java.util.ArrayList;

/**
 * Contours found in a bitmap: each contour's pixels, its area in pixels, and its hierarchy entry
 * [next, previous, first child, parent] (-1 for none), the way OpenCV's two-level contour retrieval gives them.
 */
public class ContoursResult {
    /**
     * Entry i belongs to contoursList.get(i) and areas[i].
     */
    private final ArrayList<ArrayList<Integer>> hierarchysList;
    private final ArrayList<ArrayList<PathInfo>> contoursList;
    private final float[] areas;

    /**
     * The lists are kept as given, not copied.
     */
    public ContoursResult(ArrayList<ArrayList<Integer>> hierarchysList, ArrayList<ArrayList<PathInfo>> contoursList, float[] areas) {
        this.hierarchysList = hierarchysList;
        this.contoursList = contoursList;
        this.areas = areas;
    }

    public ArrayList<ArrayList<Integer>> getHierarchysList() {
        return hierarchysList;
    }

    public ArrayList<ArrayList<PathInfo>> getContoursList() {
        return contoursList;
    }

    public float[] getAreas() {
        return areas;
    }
}
