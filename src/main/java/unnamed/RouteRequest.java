/*
 * Collects what the router needs to open a target: the context, the route name, a Bundle of extras
 * and a request code. The setters return this for chaining.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** One request to the router: the target's route name and the extras it is opened with. */
public class RouteRequest {
    private final Context context;
    private final String target;
    private final Bundle extras = new Bundle();
    /**
     * Stays -1 unless setRequestCode is called.
     */
    private int requestCode = -1;

    public RouteRequest(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public RouteRequest putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteRequest putExtras(Bundle bundle) {
        // A null bundle is ignored; keys already present are overwritten by the bundle's.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteRequest setExtras(Bundle bundle) {
        // Merges like putExtras and keeps extras set earlier.
        return putExtras(bundle);
    }

    public RouteRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Returns the live Bundle, so changes made through it reach the request.
     */
    public Bundle getExtras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
