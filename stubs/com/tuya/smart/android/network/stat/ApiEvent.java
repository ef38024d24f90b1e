// Stand-in for the vendor network SDK's registry of API call listeners (none register in this app).
package com.tuya.smart.android.network.stat;

import com.tuya.smart.android.network.api.IApiEvent;

import java.util.ArrayList;

public class ApiEvent {
    private static final ArrayList<IApiEvent> EVENTS = new ArrayList<>();

    public static synchronized ArrayList<IApiEvent> getApiEvents() {
        return new ArrayList<>(EVENTS);
    }
}
