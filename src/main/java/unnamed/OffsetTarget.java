package unnamed;

/** Something that can be moved by an offset (ScrollHelper.applyOffset). */
public interface OffsetTarget {
    /**
     * Shifts by dx and dy from the current position.
     */
    void offsetBy(float dx, float dy);
}
