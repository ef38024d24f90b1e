package com.tuya.smart.homepage.api;

/** The home page module's service: b() reloads the current home's devices on the home page. */
public abstract class AbsHomepageService {
    public abstract void b();
}
