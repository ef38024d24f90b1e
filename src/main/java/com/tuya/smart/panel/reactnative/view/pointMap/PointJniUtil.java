/*
 * Labels connected regions with a breadth-first flood fill, keeping each region's first pixel in
 * raster order and its pixel count. Every drawn region becomes an outline, and every undrawn
 * region that does not touch the image edge becomes a hole. Each kept region's border is then
 * traced from its first pixel, and the next, previous, child and parent links are built in the
 * order of that list.
 */
package com.tuya.smart.panel.reactnative.view.pointMap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the contours of a point map's drawing: the outline of each drawn (non-transparent) region, 8-connected,
 * and of each hole inside one, 4-connected. Outlines come first and are top level; a hole's parent is the
 * outline around it.
 */
public class PointJniUtil {
    /**
     * Neighbour steps in clockwise order on screen (y grows downward): 0 right, 2 down, 4 left, 6
     * up, with the odd indices as diagonals.
     */
    private static final int[] DX = {1, 1, 0, -1, -1, -1, 0, 1};
    private static final int[] DY = {0, 1, 1, 1, 0, -1, -1, -1};

    public static ContoursResult find_contours(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] labels = new int[w * h];
        int[] queue = new int[w * h];
        List<Integer> starts = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        List<Integer> outlines = new ArrayList<>();
        List<Integer> holes = new ArrayList<>();
        for (int i = 0; i < pixels.length; i++) {
            if (labels[i] != 0) {
                continue;
            }
            // A pixel counts as drawn when its alpha byte is non-zero; labels start at 1 so that 0
            // can mean not yet visited.
            boolean drawn = pixels[i] >>> 24 != 0;
            int label = starts.size() + 1;
            boolean border = false;
            int head = 0;
            int tail = 0;
            // A pixel is labelled when it is queued, so it enters the queue at most once and a
            // queue of w*h entries is enough.
            queue[tail++] = i;
            labels[i] = label;
            while (head < tail) {
                int x = queue[head] % w;
                int y = queue[head++] / w;
                // An undrawn region that reaches the edge is background, not a hole.
                border |= x == 0 || y == 0 || x == w - 1 || y == h - 1;
                // Drawn regions try all 8 neighbours; undrawn ones step by 2 and try only right,
                // down, left and up.
                for (int k = 0; k < 8; k += drawn ? 1 : 2) {
                    int nx = x + DX[k];
                    int ny = y + DY[k];
                    int n = ny * w + nx;
                    if (nx >= 0 && ny >= 0 && nx < w && ny < h && labels[n] == 0 && (pixels[n] >>> 24 != 0) == drawn) {
                        labels[n] = label;
                        queue[tail++] = n;
                    }
                }
            }
            starts.add(i);
            // tail is the number of pixels queued for this region, which is its area.
            sizes.add(tail);
            if (drawn) {
                outlines.add(label);
            } else if (!border) {
                holes.add(label);
            }
        }
        List<Integer> all = new ArrayList<>(outlines);
        all.addAll(holes);
        int n = all.size();
        // Maps a region label to its contour index; labels of edge-touching background regions
        // stay unmapped.
        int[] index = new int[starts.size() + 1];
        for (int c = 0; c < n; c++) {
            index[all.get(c)] = c;
        }
        int[] next = new int[n];
        int[] prev = new int[n];
        int[] child = new int[n];
        Arrays.fill(next, -1);
        Arrays.fill(prev, -1);
        Arrays.fill(child, -1);
        Map<Integer, Integer> lastOfParent = new HashMap<>();
        ArrayList<ArrayList<PathInfo>> contours = new ArrayList<>();
        int[] parent = new int[n];
        float[] areas = new float[n];
        for (int c = 0; c < n; c++) {
            int start = starts.get(all.get(c) - 1);
            // A hole's first pixel is not on the edge, and the pixel above it cannot be undrawn,
            // since that pixel would then have joined the same 4-connected hole. So that pixel
            // belongs to the drawn region around the hole, and its contour index becomes the
            // parent.
            parent[c] = c < outlines.size() ? -1 : index[labels[start - w]];
            areas[c] = sizes.get(all.get(c) - 1);
            contours.add(trace(labels, w, h, all.get(c), start));
            // Contours sharing a parent, -1 for the top level, are chained in list order; the
            // first one seen becomes the parent's child.
            Integer last = lastOfParent.put(parent[c], c);
            if (last != null) {
                next[last] = c;
                prev[c] = last;
            }
            if (parent[c] >= 0 && child[parent[c]] == -1) {
                child[parent[c]] = c;
            }
        }
        ArrayList<ArrayList<Integer>> hierarchy = new ArrayList<>();
        for (int c = 0; c < n; c++) {
            hierarchy.add(new ArrayList<>(Arrays.asList(next[c], prev[c], child[c], parent[c])));
        }
        return new ContoursResult(hierarchy, contours, areas);
    }

    /** Moore-neighbour tracing of one region's border, from its first pixel in raster order. */
    private static ArrayList<PathInfo> trace(int[] labels, int w, int h, int label, int start) {
        ArrayList<PathInfo> points = new ArrayList<>();
        int x = start % w;
        int y = start / w;
        // Nothing above or to the left of the start pixel has the same label, so the search begins
        // upward (6) and turns clockwise.
        int search = 6;
        int firstDir = -1;
        while (true) {
            int dir = -1;
            for (int i = 0; i < 8 && dir == -1; i++) {
                int d = (search + i) % 8;
                int nx = x + DX[d];
                int ny = y + DY[d];
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && labels[ny * w + nx] == label) {
                    dir = d;
                }
            }
            // The walk ends when it returns to the start and is about to repeat its first move; a
            // lone pixel has no neighbour and gives a single point.
            if (dir == -1 || (firstDir != -1 && y * w + x == start && dir == firstDir)) {
                if (points.isEmpty()) {
                    points.add(new PathInfo(x, y));
                }
                return points;
            }
            if (firstDir == -1) {
                firstDir = dir;
            }
            points.add(new PathInfo(x, y));
            x += DX[dir];
            y += DY[dir];
            // The next search starts just behind the last step: two directions back after a
            // straight step and three after a diagonal one. For example, a step right (0) starts
            // the next search at 6 (up), and a step down-left (3) starts it at 0.
            search = (dir + 6 - (dir & 1)) % 8;
        }
    }
}
