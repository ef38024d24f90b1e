/*
 * Sends scene changes to the cloud and mirrors them into SceneCacheManager only after the cloud
 * accepts, reporting through resultSuccess or resultError. Saving an order sends every scene's id
 * in one list: the reordered group first, then the other group in its cached order. Deleting
 * removes one scene by its id.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneSortModel;

import java.util.ArrayList;
import java.util.List;

/** Saves the scenes' order and deletes scenes in the cloud, keeping SceneCacheManager in step. */
public class SceneSortModel extends BaseModel implements ISceneSortModel {
    private final Business business = new Business();

    public SceneSortModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void saveSceneOrder(final List<SmartSceneBean> scenes) {
        StringBuilder ids = new StringBuilder();
        // The cloud takes one list of all scenes, so the group not being sorted is appended. If
        // the manual scenes hold every given scene, the automations follow; otherwise the manual
        // scenes do. Example: given [m2, m1], with manual [m1, m2] and automations [a1], the ids
        // sent are m2,m1,a1. An empty list counts as contained, so only automations are appended.
        List<SmartSceneBean> all = new ArrayList<>(scenes);
        for (SmartSceneBean scene : SceneCacheManager.getInstance().getManualScenes().containsAll(scenes)
                ? SceneCacheManager.getInstance().getAutoScenes() : SceneCacheManager.getInstance().getManualScenes()) {
            all.add(scene);
        }
        for (SmartSceneBean scene : all) {
            // Puts a comma before every id except the first.
            ids.append(ids.length() == 0 ? "" : ",").append(scene.getId());
        }
        final List<SmartSceneBean> sorted = all;
        ApiParams params = new ApiParams("tuya.m.scene.sort", "1.0");
        params.setSessionRequire(true);
        params.setGid(String.valueOf(CurrentFamily.getInstance().getFamilyId()));
        params.putPostData("sceneIds", ids.toString());
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // The cache is replaced with the combined list, so its order matches what was
                // sent.
                SceneCacheManager.getInstance().refresh(sorted);
                resultSuccess(1500, result);
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                resultError(1501, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void deleteScene(final SmartSceneBean scene) {
        ApiParams params = new ApiParams("tuya.m.scene.remove", "1.0");
        params.setSessionRequire(true);
        params.putPostData("sceneId", scene.getId());
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // The scene leaves the cache only once the cloud has removed it; a failure leaves
                // it in place.
                SceneCacheManager.getInstance().removeScene(scene.getId());
                resultSuccess(1502, result);
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                resultError(1503, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
