/*
 * Event that carries an integer code and an optional Bundle; EventPoster creates and posts it.
 */
package unnamed;

import android.os.Bundle;

public class CodeEvent {

    private int code;
    private Bundle bundle;

    public CodeEvent(int code) {
        this.code = code;
    }

    /**
     * With the one-argument constructor the bundle stays null.
     */
    public CodeEvent(int code, Bundle bundle) {
        this(code);
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
