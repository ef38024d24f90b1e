package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/** The EZ bind step: the AP step's flow with an EZ (fast blink) activator. */
public class EzBindDevicePresenter extends ApBindPresenter {

    public EzBindDevicePresenter(Activity context, Fragment fragment, IBindDeviceView view) {
        super(context, fragment, view);
    }

    /**
     * Only the activator mode differs from the AP step; the rest of the flow is inherited.
     */
    @Override
    protected ActivatorModelEnum activatorModel() {
        return ActivatorModelEnum.TY_EZ;
    }
}
