package unnamed;

/** Posted on the event bus; carries nothing. */
public class SceneNotInterestEvent {
}
