/*
 * Page that shows the QR code a camera scans to join Wi-Fi. onViewCreated binds the image, help
 * text and confirm button, then creates a CameraQrPresenter from the fragment arguments, which
 * starts QR generation at once, and raises screen brightness. The presenter hands the finished
 * bitmap back through a(Bitmap). The help text opens the help page and the confirm button moves on
 * to activation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

public class CameraQrFragment extends BaseFragment2 implements ICameraView {
    private ImageView qrImageView;
    private TextView helpTextView;
    private LoadingButton confirmButton;

    private CameraQrPresenter presenter;

    /**
     * One shared listener dispatches on view id and uses presenter without a check; clicks cannot
     * arrive before onViewCreated finishes, and by then presenter is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.txt_help) {
                presenter.openConfigHelp(getContext());
            } else if (v.getId() == AppResources.id.btn_confirm) {
                presenter.proceedToActivation();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.config_fragment_qrcode_camera_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must follow bindViews: the presenter's constructor starts QR generation, and its result
        // is written into qrImageView.
        presenter = new CameraQrPresenter(getContext(), this, getArguments());
        presenter.brightenScreen();
    }

    private void bindViews(View view) {
        qrImageView =  view.findViewById(AppResources.id.iv_qrcode);
        helpTextView = view.findViewById(AppResources.id.txt_help);
        helpTextView.setOnClickListener(clickListener);
        confirmButton = view.findViewById(AppResources.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its view was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void a(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
