/*
 * Mutable holder that exposes a single push message through a public field and a getter.
 */
package unnamed;

public class MessageHolder {
    public PushMessage message;

    public PushMessage getMessage() {
        return message;
    }
}
