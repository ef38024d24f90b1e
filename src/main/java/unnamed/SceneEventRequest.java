package unnamed;

/** A request to the scene module, by code (1000: the list has not loaded yet). */
public class SceneEventRequest {
    /**
     * The code is stored as given; nothing here checks its value.
     */
    private final int code;

    public SceneEventRequest(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
