/*
 * Eight directions listed clockwise from UP, each coded by its position as "0" to "7".
 */
package unnamed;

public enum PtzDirection {

    UP("0"),
    RIGHT_UP("1"),
    RIGHT("2"),
    RIGHT_DOWN("3"),
    DOWN("4"),
    LEFT_DOWN("5"),
    LEFT("6"),
    LEFT_UP("7");

    private String dpValue;

    PtzDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
