/*
 * Builds a type-1 chain whose nodes run in order: index 2, a plain node, then index 1.
 */
package unnamed;

/**
 * 责任链
 *
 */
public class ItemChain extends BaseChain {
    public ItemChain() {
        initChain();
    }

    private void initChain() {
        setType(1);
        addNext(new IndexedChainNode(2))
                .addNext(new ChainNode())
                .addNext(new IndexedChainNode(1));
    }
}
