/*
 * Talk modes with int values: DOUBLE gives 2 and SINGLE gives 1.
 */
package unnamed;

public enum TalkMode {

    DOUBLE(2), SINGLE(1);

    private int talkValue;

    TalkMode(int talkValue) {
        this.talkValue = talkValue;
    }

    public int getTalkValue() {
        return talkValue;
    }
}
