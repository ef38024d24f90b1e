package unnamed;

/** The scene being edited got a new or changed condition. */
public class SceneConditionChangedEvent {
}
