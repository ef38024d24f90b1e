package com.tuya.smart.shortcuts;

import android.app.Activity;

/** The launcher-shortcuts module's service, when the app carries that module. */
public abstract class AbsShortcutsService {
    public abstract void initShortcuts(Activity activity);
}
