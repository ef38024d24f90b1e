package unnamed;

/**
 * The icons of a page's title bar buttons.
 */
public enum ToolbarAction {
    BACK(R.drawable.camera_toolbar_back);

    private final int resId;

    ToolbarAction(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
