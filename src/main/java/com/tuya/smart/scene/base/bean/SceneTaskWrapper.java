/*
 * Pairs a scene task with the run-time state the execute page shows for it: the device's icon and
 * online flag, a delay and its label, and whether it succeeded or timed out. Each flag starts
 * false and changes only through its setter.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/** A scene action while the scene runs: its device's icon and presence, its delay, and whether it was carried out. */
public class SceneTaskWrapper {
    /**
     * Never replaced; getId, getEntityId and getActionExecutor read it on each call.
     */
    private final SceneTask task;
    /**
     * Copied from the task once, so setEntityName renames only this wrapper, not the task.
     */
    private String entityName;
    private String devIconUrl;
    private boolean online;
    private boolean executeSuccess;
    private boolean timeOut;
    private boolean delay;
    /**
     * A display string, shown after the delay label while a delayed task has not finished.
     */
    private String deleyTime;
    private boolean delayFinish;

    /**
     * The task must not be null, because its name is read here.
     */
    public SceneTaskWrapper(SceneTask task) {
        this.task = task;
        this.entityName = task.getEntityName();
    }

    public SceneTask getTask() { return task; }
    public String getId() { return task.getId(); }
    public String getEntityId() { return task.getEntityId(); }
    public String getActionExecutor() { return task.getActionExecutor(); }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getDevIconUrl() { return devIconUrl; }
    public void setDevIconUrl(String devIconUrl) { this.devIconUrl = devIconUrl; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isExecuteSuccess() { return executeSuccess; }
    public void setExecuteSuccess(boolean executeSuccess) { this.executeSuccess = executeSuccess; }
    public boolean isTimeOut() { return timeOut; }
    public void setTimeOut(boolean timeOut) { this.timeOut = timeOut; }
    public boolean isDelay() { return delay; }
    public void setDelay(boolean delay) { this.delay = delay; }
    public String getDeleyTime() { return deleyTime; }
    public void setDeleyTime(String deleyTime) { this.deleyTime = deleyTime; }
    public boolean isDelayFinish() { return delayFinish; }
    public void setDelayFinish(boolean delayFinish) { this.delayFinish = delayFinish; }
}
