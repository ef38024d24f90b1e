/*
 * A BasePresenter that keeps the Context passed at construction; its onDestroy adds nothing to the
 * base teardown.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

public class ContextPresenter extends BasePresenter {

    private Context context;

    public ContextPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
