/*
 * Groups the string keys of camera event types, such as motion, doorbell and connection events, as
 * static fields of a nested class, so callers can compare an event's type value against them
 * without creating an object.
 */
package unnamed;

/***
 * 描述：定义ipc相关的常量
 *
 */
public class IpcEventConstants {
    public static class EventType {
        //设备事件感应类型
        public static String motion = "ipc_motion";
        public static String doorbell = "ipc_doorbell";
        public static String passby = "ipc_passby";
        public static String linger = "ipc_linger";
        public static String leaveMsg = "ipc_leave_msg";
        public static String connected = "ipc_connected";
        public static String unconnected = "ipc_unconnected";
        public static String refuse = "ipc_refuse";

    }
}
