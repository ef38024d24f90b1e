package unnamed;

/** A condition's value was chosen; carries the changed condition. */
public class ConditionChangeEvent {
    private final Object data;

    /**
     * Any object is accepted, including null. Receivers must cast it themselves.
     */
    public ConditionChangeEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
