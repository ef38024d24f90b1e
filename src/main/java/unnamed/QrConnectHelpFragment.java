/*
 * Help page shown between the Wi-Fi choice and the QR code; its next button posts event 18 with
 * the fragment's own arguments unchanged, and QcConfigPresenter turns that event into the camera
 * QR page.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

public class QrConnectHelpFragment extends BaseFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.layout.config_activity_qrconnect_help, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindNextButton(view);
    }

    private void bindNextButton(View view) {
        LoadingButton nextButton = (LoadingButton) view.findViewById(AppResources.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments set by openQrConnectHelpPage already use INTENT_CONFIG_DEV_ keys
                // and carry helpUrl, which is exactly what openQrCodePage reads.
                EventPoster.postCodeWithBundle(18, getArguments());
            }
        });
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
