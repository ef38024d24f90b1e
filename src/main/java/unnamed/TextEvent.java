/*
 * Event that carries a single string, read back through getText.
 */
package unnamed;

public class TextEvent {
    public TextEvent(String name) {
        this.name = name;
    }

    private String name;

    public String getText() {
        return name;
    }
}
