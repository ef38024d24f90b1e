/*
 * Drives the QR pairing screen. The constructor adds a QrCodeBindFragment that carries the uuid
 * from the launching intent. Event code 16 then shows the success page from QrBindSuccessFactory,
 * and code 17 removes the fragments. It supplies no status model and does nothing in
 * onConfigReady.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

public class QrCodeBindPresenter extends DeviceConfigPresenter2 {

    public QrCodeBindPresenter(Context context, IDeviceConfigView iDeviceConfigView) {
        super(context, iDeviceConfigView);
        addBindFragment();
    }

    protected void addBindFragment() {
        // The cast requires the context to be an Activity; a missing extra puts a null uuid into
        // the bundle.
        String uuid = ((Activity) context).getIntent().getStringExtra("extra_device_qrcode_uuid");
        QrCodeBindFragment bindDeviceFragment = new QrCodeBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_CONFIG_DEV_UUID", uuid);
        showFragment(bindDeviceFragment, bundle);
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        switch (event.getCode()) {
            case 16: {
                showBindSuccess();
            }
            break;

            case 17: {
                onBindFailed();
            }
            break;
        }
    }

    private void onBindFailed() {
        view.removeFragments();
    }

    private void showBindSuccess() {
        QrBindSuccessFactory qrBindSuccessFactory=new QrBindSuccessFactory();
        showPage(qrBindSuccessFactory);
    }

    @Override
    public void onConfigReady() {

    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return  null;
    }
}
