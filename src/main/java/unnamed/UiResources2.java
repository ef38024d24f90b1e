package unnamed;

/** The uispecs dialogs' button texts, under the names their code reads. */
public final class UiResources2 {
    public static final class string {
        /**
         * The confirm and cancel texts, taken from the app's R.string entries.
         */
        public static final int ty_confirm = R.string.ty_confirm;
        public static final int ty_cancel = R.string.ty_cancel;
    }
}
