/*
 * Presenter behind the camera QR page. The constructor reads the Wi-Fi SSID, password and token
 * from the page arguments and asks a camera activator to create a QR code. When the activator
 * reports the code content, it is encoded into a square bitmap and delivered to the view on the UI
 * thread. When the user proceeds, the same values are re-keyed into a new bundle and posted as
 * event 12, and the "helpUrl" argument feeds the help page. The context must be an Activity, since
 * the constructor casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.zxing.WriterException;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.camera.activity.CameraConfigHelpActivity;
import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraQrPresenter extends BasePresenter {
    private ICameraView view;
    private Activity activity;
    protected ITuyaCameraDevActivator activator;
    /**
     * openConfigHelp and proceedToActivation must run before onDestroy, which sets this field to
     * null.
     */
    private Bundle args;

    public CameraQrPresenter(Context context, ICameraView iCameraView, Bundle args) {
        super(context);
        view = iCameraView;
        activity = (Activity) context;
        this.args = args;
        // QR code size: screen width minus a 50dp margin
        startQrCodeActivation(args, DensityUtils2.getScreenWidth(context) - DensityUtils2.dip2px(context, 50.0f));
    }

    /**
     * size is the QR side in pixels; for example, if dip2px turns 50 dp into 150 px on a 1080 px
     * wide screen, size is 930.
     */
    private void startQrCodeActivation(final Bundle args, final int size) {
        // Missing keys give null strings, which are passed on to the builder as they are.
        String ssid = args.getString("INTENT_CONFIG_DEV_SSID");
        String password = args.getString("INTENT_CONFIG_DEV_PASSWORD");
        String token = args.getString("INTENT_CONFIG_DEV_TOKEN");
        // Only the QR callback does work here; the error and activation callbacks are empty.
        // Binding happens after event 12, when QcConfigPresenter shows a CameraBindFragment whose
        // presenter builds a separate activator.
        activator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(new TuyaCameraActivatorBuilder()
                .setContext(activity)
                .setSsid(ssid)
                .setPassword(password)
                .setToken(token)
                .setListener(new ITuyaSmartCameraActivatorListener() {
                    @Override
                    public void onQRCodeSuccess(String s) {
                        showQrCode(s, size);
                    }

                    @Override
                    public void onError(String s, String s1) {

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean mDeviceBean) {

                    }
                }));
        activator.createQRCode();
    }

    public void openConfigHelp(Context context) {
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        // The help URL travels under the "Uri" extra; FLAG_ACTIVITY_NEW_TASK lets startActivity
        // work even when the context passed in is not an Activity.
        intent.putExtra("Uri", args.getString("helpUrl"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void proceedToActivation() {
        // Keys are renamed from the INTENT_CONFIG_DEV_ form to the extra_key_ form that
        // QcConfigPresenter.startQcFlow reads and maps back.
        Bundle bundle = new Bundle();
        String ssid = args.getString("INTENT_CONFIG_DEV_SSID");
        String password = args.getString("INTENT_CONFIG_DEV_PASSWORD");
        String token = args.getString("INTENT_CONFIG_DEV_TOKEN");
        bundle.putString("extra_key_ssid", ssid);
        bundle.putString("extra_key_pwd", password);
        bundle.putString("extra_key_token", token);
        EventPoster.postCodeWithBundle(12, bundle);
    }

    public void showQrCode(final String url, final int size) {
        Bitmap bitmap = null;
        // On a WriterException the stack trace is printed and a null bitmap is still sent to the
        // view.
        try {
            bitmap = QrCodeUtils.createQrCode(url, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        final Bitmap finalBitmap = bitmap;
        // The view is touched only through runOnUiThread, so the thread that calls showQrCode does
        // not matter; the null check skips a view that is gone.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.a(finalBitmap);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        args = null;
        if (activator != null) {
            activator.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    public void brightenScreen() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The value 0.7 is on the window brightness scale from 0 to 1 and applies only to this
        // activity's window.
        attributes.screenBrightness = 0.7f;
        activity.getWindow().setAttributes(attributes);
    }
}
