package unnamed;

import android.app.Activity;

import com.tuya.smart.scene.action.view.IFuncListView;

/** The condition list as the action picker shows it: it also offers "run by tap". */
public abstract class SceneActionPresenter extends ConditionListPresenter {

    /**
     * Passes straight to ConditionListPresenter; subclasses supply the rest.
     */
    public SceneActionPresenter(Activity context, IFuncListView view) {
        super(context, view);
    }
}
