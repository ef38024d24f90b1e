package unnamed;

/** Posted when one source's message list closes after its messages were deleted. */
public class FeedbackDeleteEvent {
    /**
     * Identifies the source whose messages were deleted.
     */
    public String sourceId;
}
