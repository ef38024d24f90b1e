// Stand-in for the vendor SDK's message kinds: alarms, family messages, notices.
package com.tuya.smart.sdk.bean.message;

public enum MessageType {
    MSG_REPORT, MSG_FAMILY, MSG_NOTIFY
}
