/*
 * Drives the create-scene screen by opening the activity that picks a condition or a task, chosen
 * by an integer type. The constructor starts a fresh current scene in the shared cache and
 * registers on the SDK event bus, so onDestroy must run to unregister. Edit events open the scene
 * editor, and condition-change events call createView.a().
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.action.activity.ChooseSmartActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.view.ISmartCreateView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.Map;

public class SmartCreatePresenter extends BasePresenter implements SceneConditionRefreshEvent, SceneTaskRefreshEvent {
    private Activity activity;
    private ISmartCreateView createView;

    public SmartCreatePresenter(Activity activity, ISmartCreateView createView) {
        this.activity = activity;
        this.createView = createView;
        // Replacing the cached current scene means each new presenter starts from an empty scene.
        SceneCacheManager.getInstance().setCurrentScene(new SmartSceneBean());
        TuyaSdk.getEventBus().register(this);
    }

    public void startConditionActivity(int type) {
        Intent intent = new Intent();
        // 1 opens the condition list limited by "onlyWeather", 2 opens geofence selection, 3 opens
        // the timer, and 4 opens the device chooser with type 2.
        switch (type) {
            case 1:
                intent.putExtra("type", "onlyWeather");
                intent.setClass(this.activity, ConditionCreateListActivity.class);
                break;
            case 2:
                intent.setClass(this.activity, GeofenceSelectActivity.class);
                break;
            case 3:
                intent.setClass(this.activity, ConditionTimerActivity.class);
                break;
            case 4:
                intent.setClass(this.activity, DeviceChooseActivity.class);
                intent.putExtra("type", 2);
                break;
        }
        ActivityNavigator.startActivity(this.activity, intent, 0, false);
    }

    public void startTaskActivity(int type) {
        // Type 2 goes through a mist page fed the cached automatic scenes under "scenes", and
        // skips the intent path below.
        if (type == 2) {
            Map params = new HashMap<>();
            params.put("scenes", SceneCacheManager.getInstance().getAutoScenes());
            MistPageNavigator.openMistPage(ChooseSmartActivity.class, this.activity, "scene_choose_smart.mist", params, "family");
            return;
        }
        Intent intent = new Intent();
        switch (type) {
            case 1:
                // The same device chooser serves conditions with type 2 and tasks with type 1.
                intent.putExtra("type", 1);
                intent.setClass(this.activity, DeviceChooseActivity.class);
                break;
            case 3:
                intent.setClass(this.activity, PushOperatorActivity.class);
                // The push operator opens with both choice flags set to false.
                intent.putExtra("isChoosePush", false);
                intent.putExtra("isChoosePhone", false);
                break;
            case 4:
                intent.setClass(this.activity, DelayActivity.class);
                break;
        }
        ActivityNavigator.startActivity(this.activity, intent, 0, false);
    }

    public void resetCondition() {
        SceneCondition condition = new SceneCondition();
        // A blank condition with entity type 99 is passed to updateCondition with a null first
        // argument, and then the view's a() is called.
        condition.setEntityType(99);
        ConditionManager.getInstance().updateCondition(null, condition);
        this.createView.a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(SceneEditEvent event) {
        Intent intent = new Intent(this.activity, SmartEditActivity.class);
        // Unlike the other navigations in this class, this one passes true as the last argument.
        ActivityNavigator.startActivity(this.activity, intent, 0, true);
    }

    @Override
    public void onEvent(SceneConditionChangedEvent event) {
        this.createView.a();
    }
}
