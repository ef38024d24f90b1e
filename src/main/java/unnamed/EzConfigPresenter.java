/*
 * Runs the EZ pairing page from its parent's event flow. The status model is EzDeviceConfigModel,
 * and the first fragment shown is the Wi-Fi password page. Each CodeEvent the fragments post moves
 * the page on by its code: code 1's bundle of SSID, password and token is renamed into the bind
 * fragment's arguments, and the later codes open the result page, the failure page or close the
 * page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

/** The EZ mode's page: the Wi-Fi password (code 1 with it), binding, then the result (3), failure (4) or exit (6). */
public class EzConfigPresenter extends DeviceConfigPresenter2 {

    public EzConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
        // The context must be an Activity, because its intent is read here. When the extra is
        // true, the password page is shown at once, from the constructor.
        if (((Activity) context).getIntent().getBooleanExtra("extra_config_from_change", false)) {
            onConfigReady();
        }
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new EzDeviceConfigModel(context);
    }

    @Override
    public void onConfigReady() {
        view.showFragment(new ApPasswordFragment());
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        switch (event.getCode()) {
            case 1:
                // The incoming keys extra_key_ssid, extra_key_pwd and extra_key_token are copied
                // one to one under the INTENT_CONFIG_DEV_ names that the bind fragment receives.
                Bundle bundle = event.getBundle();
                Bundle parameter = new Bundle();
                parameter.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
                parameter.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
                parameter.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
                // Clears the password page first, so the bind fragment replaces it instead of
                // stacking on top of it.
                view.removeFragments();
                showFragment(new EzBindFragment(), parameter);
                break;
            case 3:
                showPage(new BindSuccessFactory());
                break;
            case 4:
                openFailurePage(1, statusModel.getTypeConfigBean().getApHelpUrl(), statusModel.getTypeConfigBean().getEzHelpUrl());
                break;
            case 6:
                closePage();
                break;
            default:
                break;
        }
    }
}
