// Stand-in for the vendor SDK's mesh group handle.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaBlueMeshGroup {
    void dismissGroup(IResultCallback callback);
}
