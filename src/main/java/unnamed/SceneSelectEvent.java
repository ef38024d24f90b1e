package unnamed;

/** A scene picked in a list: its id and the tab it is on. */
public class SceneSelectEvent {
    private final String id;
    /**
     * The tab as an int; its range is not checked here.
     */
    private final int type;

    public SceneSelectEvent(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
