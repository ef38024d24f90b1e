/*
 * Abstract service whose subclasses report through isEnabled whether the debug tool is on.
 */
package com.tuya.smart.ipc.camera.debugtool.api;

import unnamed.BaseService;

public abstract class IPCDebugToolService extends BaseService {

    public abstract boolean isEnabled();


}
