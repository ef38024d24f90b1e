/*
 * Keeps the current home's scene list and acts on single scenes through cloud requests sent on one
 * Business object. Each outcome is reported to BaseModel through resultSuccess or resultError with
 * a code. A successful list query fills SceneCacheManager and sets the loaded flag. The map and id
 * list are built from that cache, so they are empty or stale until a query has succeeded. Running
 * a scene and switching one on or off each send one request, and a successful switch writes the
 * flipped state into the cached bean.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the current home's scenes from the cloud into SceneCacheManager, runs them and switches them on or off. */
public class SceneListModel extends BaseModel implements ISceneListModel {
    private final Business business = new Business();
    /**
     * True after a list query has succeeded; only d() sets it back, and a failed query leaves it
     * as it was.
     */
    private boolean loaded;

    public SceneListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void a() {
        // The home id is read from HomeManager at call time, so each query asks for whichever home
        // is current then.
        ApiParams params = new ApiParams("tuya.m.linkage.rule.query", "1.0");
        params.setSessionRequire(true);
        params.setGid(String.valueOf(HomeManager.getCurrentHomeId()));
        business.asyncArrayList(params, SmartSceneBean.class, new Business.ResultListener<ArrayList<SmartSceneBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<SmartSceneBean> scenes, String apiName) {
                // The flag and the cache are set before the event and the result go out, so
                // listeners that read f() or c() already see the new list.
                loaded = true;
                SceneCacheManager.getInstance().refresh(scenes);
                TuyaSmartSdk.getEventBus().post(new SceneVoiceEvent(false));
                resultSuccess(1235, scenes);
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<SmartSceneBean> scenes, String apiName) {
                // A failure only reports the error; the cache keeps its previous scenes.
                resultError(6, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    /** Shows the cached scenes again, without loading them. */
    @Override
    public void b() {
        TuyaSmartSdk.getEventBus().post(new SceneVoiceEvent(false));
    }

    /**
     * Rates how reachable a scene's device actions are: -1 with no actions, 2 when every device
     * action's device is unknown, 1 when each is unknown or offline, else 0. Actions that
     * SceneActionRegistry does not count as device actions are left out. Example: three device
     * actions, two with unknown devices and one offline, give 2 + 1 = 3 = devices, so 1. A scene
     * with actions but none on devices keeps devices at 0 and gives 0.
     */
    @Override
    public int b(SmartSceneBean scene) {
        if (scene.getActions() == null || scene.getActions().isEmpty()) {
            return -1;
        }
        int devices = 0;
        int missing = 0;
        int offline = 0;
        for (SceneTask task : scene.getActions()) {
            if (!SceneActionRegistry.getInstance().isDeviceAction(task.getActionExecutor())) {
                continue;
            }
            devices++;
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            if (device == null) {
                missing++;
            } else if (!device.getIsOnline()) {
                offline++;
            }
        }
        // The all-unknown test comes first, so a scene whose devices are all unknown gives 2, not
        // 1.
        if (devices > 0 && missing == devices) {
            return 2;
        }
        if (devices > 0 && missing + offline == devices) {
            return 1;
        }
        return 0;
    }

    @Override
    public void a(List<SceneTask> tasks) {
        // Sends each task straight to its device, with its executor properties written as a JSON
        // string; no cloud request is made and no result is reported.
        for (SceneTask task : tasks) {
            DeviceCommandSender.sendCommand(task.getEntityId(), new com.alibaba.fastjson.JSONObject(task.getExecutorProperty()).toJSONString());
        }
    }

    @Override
    public void a(SceneMenuBean scene) {
        // The bean must be a SmartSceneBean, or the cast throws ClassCastException.
        trigger(((SmartSceneBean) scene).getId());
    }

    @Override
    public void a(String meshId, String sceneId) {
        // meshId is not used; this overload and the next both run the scene through the cloud by
        // its id.
        trigger(sceneId);
    }

    @Override
    public void b(String meshId, String sceneId) {
        trigger(sceneId);
    }

    /**
     * Shared by the three run methods; it reports 1237 with the cloud's Boolean, or 1238 with the
     * error.
     */
    private void trigger(String sceneId) {
        ApiParams params = new ApiParams("tuya.m.linkage.rule.trigger", "1.0");
        params.setSessionRequire(true);
        params.putPostData("ruleId", sceneId);
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                resultSuccess(1237, result);
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                resultError(1238, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void a(final SmartSceneBean scene) {
        ApiParams params = new ApiParams("tuya.m.linkage.rule.enable", "1.0");
        params.setSessionRequire(true);
        params.putPostData("ruleId", scene.getId());
        // Asks for the opposite of the bean's current state; the bean itself stays unchanged until
        // the cloud accepts.
        params.putPostData("enable", !scene.isEnabled());
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // The bean flips only now, so the bean and the cache follow the cloud; on failure
                // both keep the old state.
                scene.setEnabled(!scene.isEnabled());
                SceneCacheManager.getInstance().updateScene(scene);
                TuyaSmartSdk.getEventBus().post(new SceneVoiceEvent(true));
                resultSuccess(1234, result);
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                resultError(6, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void a(String id, int type) {
        // type is not used; only the id is handed to RecommendListHelper.
        RecommendListHelper.setSelectedId(id);
    }

    @Override
    public ArrayList<String> e() {
        // Returns the ids in cache order, from a map built afresh on each call.
        return new ArrayList<>(c().keySet());
    }

    @Override
    public void d() {
        loaded = false;
    }

    @Override
    public boolean f() {
        return loaded;
    }

    @Override
    public Map<String, SmartSceneBean> c() {
        // A LinkedHashMap keeps the cache's order. If two scenes share an id, the later bean
        // replaces the earlier one, but the key keeps its first position.
        Map<String, SmartSceneBean> map = new LinkedHashMap<>();
        for (SmartSceneBean scene : SceneCacheManager.getInstance().getScenes()) {
            map.put(scene.getId(), scene);
        }
        return map;
    }

    @Override
    public void g() {
        RecommendCache.clear();
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
