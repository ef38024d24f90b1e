package unnamed;

/** The voice entry was opened or closed. */
public class SceneVoiceEvent {
    /**
     * SceneListModel posts false after a load and true after switching a scene on or off.
     */
    private final boolean open;

    public SceneVoiceEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
