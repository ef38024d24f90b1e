package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;

/** Adds the conditions the user picks to the scene being edited. */
public class ConditionManager {
    /**
     * Created eagerly; all callers share this one instance.
     */
    private static final ConditionManager INSTANCE = new ConditionManager();

    public static ConditionManager getInstance() {
        return INSTANCE;
    }

    /** Makes the condition the only one of the scene with this id, or of the scene being edited. */
    public void updateCondition(String sceneId, SceneCondition condition) {
        // A null or unknown sceneId falls back to the scene being edited, which must then be set.
        SmartSceneBean scene = sceneId == null ? null : SceneCacheManager.getInstance().getScene(sceneId);
        if (scene == null) {
            scene = SceneCacheManager.getInstance().getCurrentScene();
        }
        // A new list is set instead of clearing the old one, so any list the scene held before is
        // left untouched.
        scene.setConditions(new ArrayList<SceneCondition>());
        scene.getConditions().add(condition);
    }

    /** Adds the condition to the scene with this id, or to the scene being edited. */
    public void addCondition(String sceneId, SceneCondition condition) {
        SmartSceneBean scene = sceneId == null ? null : SceneCacheManager.getInstance().getScene(sceneId);
        if (scene == null) {
            scene = SceneCacheManager.getInstance().getCurrentScene();
        }
        // The list is created on first use. Duplicates are not checked: adding the same condition
        // twice keeps both.
        if (scene.getConditions() == null) {
            scene.setConditions(new ArrayList<SceneCondition>());
        }
        scene.getConditions().add(condition);
    }
}
