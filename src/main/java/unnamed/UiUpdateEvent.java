package unnamed;

/** Asks the screens to update; 909 means the scene list. */
public class UiUpdateEvent {
    private final int type;

    /**
     * The type is fixed at creation; receivers compare it, as with 909.
     */
    public UiUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
