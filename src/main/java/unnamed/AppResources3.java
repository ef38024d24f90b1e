/*
 * Holds a single string resource id, fail, copied from R.
 */
package unnamed;

public class AppResources3 {
    public static class string {
        public static final int fail = R.string.fail;
    }
}
