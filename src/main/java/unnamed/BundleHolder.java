/*
 * Holds an Android Bundle given at construction and returns that same reference from getBundle.
 */
package unnamed;

import android.os.Bundle;

public class BundleHolder {

    private Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
