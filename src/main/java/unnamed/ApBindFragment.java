/*
 * Binding screen that uses a GwDevBindPresenter and, when done, gives its caller a result holding
 * the config id and a panel flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 设备绑定界面
 */
public class ApBindFragment extends BaseBindFragment {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new GwDevBindPresenter(getActivity(), this, this);
    }

    /**
     * Puts configId from the given bundle and isPanel into a result intent under code 10011. The
     * result is set only while the fragment is attached to an activity, but finishActivity runs
     * either way.
     */
    public void finishWithResult(Bundle data, boolean isPanel) {
        Intent intent = new Intent();
        intent.putExtra("configId", data.getString("configId"));
        intent.putExtra("configStatus", isPanel);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(10011, intent);
        }
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
