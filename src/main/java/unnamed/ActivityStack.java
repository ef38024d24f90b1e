/*
 * Keeps a process-wide list of weak references to activities so they can be finished together.
 * push appends a new reference, and remove drops every reference whose referent is the given
 * activity. finishAllActivities walks the list from newest to oldest and calls finish() on each
 * live activity that is not already finishing, then empties the list. Weak references let an
 * activity be collected while it is still listed; cleared references are skipped, not pruned. All
 * state lives in one static list shared by every caller.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityStack {
    /**
     * Newest entries sit at the end, and both remove and finishAllActivities walk from the end.
     */
    private static ArrayList<WeakReference<Activity>> activities = new ArrayList();

    public static void finishAll() {
        finishAllActivities();
    }

    public static boolean isEmpty() {
        return activities.isEmpty();
    }

    public static void push(Activity activity) {
        WeakReference<Activity> reference = new WeakReference(activity);
        if (activities.indexOf(reference) == -1) activities.add(reference);
    }

    public static void remove(Activity activity) {
        if (isEmpty()) return;

        // Matches are gathered first and removed in one removeAll after the walk, so indices stay
        // valid during the loop.
        ArrayList<WeakReference<Activity>> arrayList = new ArrayList();
        int i = activities.size() - 1;
        while (true) {
            if (i >= 0) {
                WeakReference<Activity> reference = (WeakReference) activities.get(i);
                if (reference != null && reference.get() == activity) {
                    arrayList.add(reference);
                }
            } else {
                activities.removeAll(arrayList);
                arrayList.clear();
                arrayList = null;
                return;
            }
            i--;
        }

    }

    public static void finishAllActivities() {
        if (activities.size() == 0) return;
        try {
            for (int j = activities.size() - 1; j >= 0; j--) {
                if (activities.size() == j) {
                    return;
                }
                WeakReference<Activity> weakReference = (WeakReference) activities.get(j);
                if (weakReference != null && weakReference.get() != null) {
                    if (!((Activity) weakReference.get()).isFinishing())
                        ((Activity) weakReference.get()).finish();
                }
            }
            // Reached only when the loop ends without an exception; a throw from finish() leaves
            // the list populated.
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
