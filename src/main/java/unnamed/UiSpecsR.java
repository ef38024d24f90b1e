package unnamed;

/** The ui-specs resources, under the names the code reads. */
public final class UiSpecsR {
    public static final class drawable {
        /**
         * The checked tick picture, as an app drawable resource.
         */
        public static final int uispecs_svg_checked = R.drawable.uispecs_svg_checked;
    }
}
