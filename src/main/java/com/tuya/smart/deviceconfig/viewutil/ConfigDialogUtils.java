/*
 * Declares only an empty nested CommitClickListener interface.
 */
package com.tuya.smart.deviceconfig.viewutil;

public class ConfigDialogUtils {
    public interface CommitClickListener {
    }
}
