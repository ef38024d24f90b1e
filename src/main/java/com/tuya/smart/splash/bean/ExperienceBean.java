package com.tuya.smart.splash.bean;

/** The cloud's answer to the experience check: whether this app runs in experience (demo) mode. */
public class ExperienceBean {
    /**
     * A missing value reads as false, Java's default for a boolean field.
     */
    private boolean experience;

    public boolean isExperience() { return experience; }
    public void setExperience(boolean experience) { this.experience = experience; }
}
