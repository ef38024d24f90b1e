package com.tuya.reactnativesweeper.manager;

import com.facebook.react.bridge.ReactApplicationContext;

/** The laser robot's module the JS side calls as TYRCTLaserManager; an error reaches JS as its message. */
public class TYRCTLaserManager extends AbsLaserManager {

    public TYRCTLaserManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    protected Object toErrorResult(String message) {
        // The error JS receives is only the message string.
        return message;
    }
}
