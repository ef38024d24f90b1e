package unnamed;

/** Closes the scene editing pages. */
public class SceneCloseEvent {
}
