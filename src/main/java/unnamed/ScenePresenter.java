/*
 * Backs the scene sort screen. It loads one kind of scene from the shared cache into the view and
 * forwards order saving and deletion to a sort model that is built with this presenter's handler.
 * handleMessage reacts to the codes that arrive on that handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneSortModel;
import com.tuya.smart.scene.main.view.ISceneSortView;

import java.util.List;

public class ScenePresenter extends BasePresenter {
    private ISceneSortModel sceneSortModel;
    private ISceneSortView sceneSortView;

    public ScenePresenter(Context context, ISceneSortView v) {
        this.sceneSortModel = new SceneSortModel(context, this.mHandler);
        this.sceneSortView = v;
    }

    public void saveSceneOrder(List<SmartSceneBean> sceneBeans) {
        this.sceneSortModel.saveSceneOrder(sceneBeans);
    }

    public void deleteScene(SmartSceneBean bean) {
        this.sceneSortModel.deleteScene(bean);
    }

    public void loadScenes(int type) {
        // Type 0 shows manual scenes; any other value shows automatic ones.
        if (type == 0) {
            List<SmartSceneBean> sceneBean = SceneCacheManager.getInstance().getManualScenes();
            this.sceneSortView.showScenes(sceneBean);
            return;
        }
        List<SmartSceneBean> sceneBean2 = SceneCacheManager.getInstance().getAutoScenes();
        this.sceneSortView.showScenes(sceneBean2);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1500 closes the screen and 1502 reports the deletion, and both ask the recommend
            // list to refresh; 1501 and 1503 only show a toast.
            case 1500:
                this.sceneSortView.finishActivity();
                RecommendListHelper.notifyRefresh();
                break;
            case 1501:
                this.sceneSortView.showToast(CommonR.string.ty_sort_fail);
                break;
            case 1502:
                this.sceneSortView.showToast(CommonR.string.ty_del_scene_succ);
                this.sceneSortView.onSceneDeleted();
                RecommendListHelper.notifyRefresh();
                break;
            case 1503:
                // msg.obj must be a Result here, or the cast throws.
                this.sceneSortView.showToast(((Result) msg.obj).error);
                break;
        }
        // Every message, handled or not, also reaches the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
