package unnamed;

/** A chain node for one item index. */
public class IndexedChainNode extends ChainNode {
    /**
     * Fixed when the node is made.
     */
    private final int index;

    public IndexedChainNode(int index) {
        this.index = index;
    }
}
