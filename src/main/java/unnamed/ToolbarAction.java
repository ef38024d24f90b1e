/*
 * Each toolbar action carries a drawable id, which getResId returns.
 */
package unnamed;

/** The icons of the toolbar actions. */
public enum ToolbarAction {
    BACK(R.drawable.ic_toolbar_back),
    VOICE(R.drawable.ic_toolbar_voice),
    ADD_PRIMARY_COLOR(R.drawable.ic_toolbar_add);

    private final int resId;

    ToolbarAction(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
