package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.ArrayList;
import java.util.List;

/** The current home's scenes as last loaded, in the user's order: tap-to-run ones have no conditions but "run by tap". */
public class SceneCacheManager {
    private static final SceneCacheManager INSTANCE = new SceneCacheManager();

    private final List<SmartSceneBean> scenes = new ArrayList<>();
    private SceneCacheDataManager.SceneAppearanceListener appearanceListener;
    /**
     * Starts as an empty bean, so conditionsOf always has a scene to fall back on.
     */
    private SmartSceneBean currentScene = new SmartSceneBean();

    public static SceneCacheManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the cache with the scenes just loaded or sorted. */
    public synchronized void refresh(List<SmartSceneBean> loaded) {
        scenes.clear();
        // The loaded list must not be null; its order becomes the cache's order.
        scenes.addAll(loaded);
    }

    /** Forgets the scenes (the home changed). */
    public synchronized void refresh() {
        scenes.clear();
    }

    public synchronized List<SmartSceneBean> getScenes() {
        // Returns a copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(scenes);
    }

    /** Puts the scene in place of the cached one with its id, or adds it. */
    public synchronized void updateScene(SmartSceneBean scene) {
        SmartSceneBean old = getScene(scene.getId());
        // The updated scene also becomes the one being edited.
        currentScene = scene;
        if (old == null) {
            scenes.add(scene);
        } else {
            // A known scene is replaced in place, keeping the user's order; a new one goes to the
            // end.
            scenes.set(scenes.indexOf(old), scene);
        }
        if (appearanceListener != null) {
            appearanceListener.onAppearanceChanged();
        }
    }

    /** The scene being edited: the one last put in the cache, else a new one. */
    public synchronized SmartSceneBean getCurrentScene() {
        return currentScene;
    }

    public synchronized void setCurrentScene(SmartSceneBean scene) {
        currentScene = scene;
    }

    /** Puts the condition in place of the scene's condition at tempId, or adds it when tempId is -1. */
    public synchronized void updateCondition(String sceneId, SceneCondition condition, int tempId) {
        List<SceneCondition> conditions = conditionsOf(sceneId);
        // Any tempId out of range, -1 included, appends the condition.
        if (tempId >= 0 && tempId < conditions.size()) {
            conditions.set(tempId, condition);
        } else {
            conditions.add(condition);
        }
    }

    public synchronized void removeCondition(String sceneId, int tempId) {
        List<SceneCondition> conditions = conditionsOf(sceneId);
        // An out-of-range tempId removes nothing.
        if (tempId >= 0 && tempId < conditions.size()) {
            conditions.remove(tempId);
        }
    }

    /** The conditions of the scene with this id, else of the scene being edited. */
    private List<SceneCondition> conditionsOf(String sceneId) {
        // A null or unknown id falls back to the scene being edited.
        SmartSceneBean scene = sceneId == null ? null : getScene(sceneId);
        if (scene == null) {
            scene = currentScene;
        }
        // Gives the scene an empty list first, so edits land on the scene's own list.
        if (scene.getConditions() == null) {
            scene.setConditions(new ArrayList<SceneCondition>());
        }
        return scene.getConditions();
    }

    public void setAppearanceListener(SceneCacheDataManager.SceneAppearanceListener listener) {
        appearanceListener = listener;
    }

    public synchronized void removeScene(String sceneId) {
        SmartSceneBean scene = getScene(sceneId);
        // An unknown id finds no scene, and nothing is removed.
        scenes.remove(scene);
    }

    public synchronized SmartSceneBean getScene(String sceneId) {
        for (SmartSceneBean scene : scenes) {
            // Cached scenes must have non-null ids; a null sceneId matches none.
            if (scene.getId().equals(sceneId)) {
                return scene;
            }
        }
        return null;
    }

    /** A tap-to-run scene has no conditions but the "run by tap" one (entityType 99). */
    private static boolean isManual(SmartSceneBean scene) {
        // A scene with no conditions at all counts as tap-to-run.
        for (SceneCondition condition : scene.getConditions() == null ? new ArrayList<SceneCondition>() : scene.getConditions()) {
            // Any condition other than "run by tap" makes the scene automatic.
            if (condition.getEntityType() != 99) {
                return false;
            }
        }
        return true;
    }

    public synchronized List<SmartSceneBean> getManualScenes() {
        List<SmartSceneBean> manual = new ArrayList<>();
        for (SmartSceneBean scene : scenes) {
            if (isManual(scene)) {
                manual.add(scene);
            }
        }
        return manual;
    }

    public synchronized List<SmartSceneBean> getAutoScenes() {
        List<SmartSceneBean> auto = new ArrayList<>();
        for (SmartSceneBean scene : scenes) {
            if (!isManual(scene)) {
                auto.add(scene);
            }
        }
        return auto;
    }
}
