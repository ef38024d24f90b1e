/*
 * Value object for a room tab. Two beans are equal when both the id and the name match, and the
 * hash uses only the id.
 */
package com.tuya.smart.homepage.view.bean;

/** One room tab of the Home tab; roomId 0 is the "all devices" tab. */
public class RoomUIBean {
    private long roomId;
    private String name;

    public RoomUIBean(long roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoomUIBean)) {
            return false;
        }
        RoomUIBean other = (RoomUIBean) o;
        // Names are compared null-safely. (1, "Kitchen") equals (1, "Kitchen") but not (1, null).
        return roomId == other.roomId && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal beans share roomId. The cast keeps the low 32 bits,
        // so ids 1 and 4294967297 hash alike.
        return (int) roomId;
    }
}
