package unnamed;

/** A node of a BaseChain. */
public class ChainNode {
    private ChainNode next;

    /**
     * Returns the node given, so calls chain: a.addNext(b).addNext(c). Any earlier next is
     * replaced.
     */
    public ChainNode addNext(ChainNode node) {
        next = node;
        return node;
    }
}
