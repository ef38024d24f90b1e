/*
 * Backs the pairing-failure screen. It picks a text provider by mode and passes that provider's
 * text to view.a. reportError hands both mode strings to the view and sends a fixed stat event.
 * The failure code is read through an interactor built over ConfigRepositoryImpl in the
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.result.interactors.ConfigInteractor;
import com.tuya.smart.deviceconfig.result.view.IConfigFailureView;
import com.tuya.smart.sdk.TuyaSdk;

public class ConfigFailurePresenter {

    private final IConfigFailureView view;
    private final ConfigInteractor interactor;

    public ConfigFailurePresenter(IConfigFailureView view) {
        this.view=view;
        ConfigRepositoryImpl configRepository=new ConfigRepositoryImpl();
        interactor=new ConfigInteractorImpl(configRepository);
    }

    public void showFailureText(int mode){
        Context context= TuyaSdk.getApplication().getApplicationContext();
        DeviceTypeConfigModel configModel=null;
        // Mode 1 picks the EZ text model and mode 0 the AP one; any other value leaves configModel
        // null, so the view gets no call.
        if (mode==1) {
            configModel=new EzDeviceConfigModel(context);
        }else if (mode==0) {
            configModel=new ApConfigTextProvider(context);
        }
        if (configModel!=null) {
            String text=configModel.getText();
            view.a(text);
        }

    }

    public void reportError(String autoConfigurationMode,String manualMode) {
        view.a(autoConfigurationMode,manualMode);
        StatManager.getInstance().sendStatEvent("def0f1b5f532dabcd10e6e3600ac93ef");
    }

    public int getFailureCode() {
        return interactor.a();
    }
}
