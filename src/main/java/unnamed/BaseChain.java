package unnamed;

/** Head of a chain of responsibility: a type and the first node; addNext links nodes in order. */
public class BaseChain {
    /**
     * The chain's type, 0 until setType is called.
     */
    private int type;
    private ChainNode first;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ChainNode addNext(ChainNode node) {
        first = node;
        return node;
    }
}
