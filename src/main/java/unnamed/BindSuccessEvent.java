package unnamed;

/** Posted on the SDK's event bus when devices were bound to the home. */
public class BindSuccessEvent {
}
