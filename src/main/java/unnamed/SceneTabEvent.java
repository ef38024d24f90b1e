package unnamed;

/** Switches the Smart tab to its first (tap-to-run) or second (automation) page. */
public class SceneTabEvent {
    /**
     * true selects the first page, false the second; the field is not final.
     */
    public boolean isFirstTab;

    public SceneTabEvent(boolean isFirstTab) {
        this.isFirstTab = isFirstTab;
    }
}
