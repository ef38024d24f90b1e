package unnamed;

/** Posted on the SDK's event bus to close the open pairing pages (PageCloseEvent subscribers). */
public class CloseEvent {
}
