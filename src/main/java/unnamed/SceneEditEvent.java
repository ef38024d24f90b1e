package unnamed;

/** The new scene has a condition and an action: go on to editing it. */
public class SceneEditEvent {
}
