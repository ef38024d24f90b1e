package unnamed;

/** Posted when one source's message list closes after its messages were read. */
public class FeedbackSyncEvent {
    /**
     * Identifies the source whose messages were read.
     */
    public String sourceId;
}
