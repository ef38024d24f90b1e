/*
 * Mutable scene record carrying its id, code, name, background, the enabled, top and
 * new-local-scene flags, and the scene's conditions and actions. It is Serializable through
 * SceneMenuBean, and the execute page builds one from a JSON intent extra.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A scene (tap-to-run or automation) as the scene screens edit and run it. */
public class SmartSceneBean extends SceneMenuBean {
    private String id;
    private String code;
    private String name;
    private String background;
    private boolean enabled;
    private boolean top;
    private boolean newLocalScene;
    /**
     * Public and null by default, so readers must allow for null; the add page treats null as no
     * conditions.
     */
    public List<SceneCondition> conditions;
    /**
     * Public like conditions but starts as an empty list, so a new scene has no actions rather
     * than a null list.
     */
    public List<SceneTask> actions = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneTask> getActions() { return actions; }
    /**
     * Replaces the list reference; the old list is not copied.
     */
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
}
