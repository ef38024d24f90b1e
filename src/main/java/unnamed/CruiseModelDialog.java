/*
 * Shows a two-item list dialog for a camera and turns the tapped item into a cruise_mode command.
 * newInstance stores the device id and the count of memory points in the fragment arguments, and
 * onCreateDialog reads them back, so the dialog must be made through newInstance. A memory-cruise
 * pick with fewer than two points shows a limit toast and sends nothing. Any other pick is
 * published through CameraCloudPlatformPresenter with FailToast, which reacts only to errors.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.sdk.api.IResultCallback;

/** Picks the camera's cruise mode: the full view, or its memory points (two at least). */
public class CruiseModelDialog extends DialogFragment {

    /**
     * The values travel in the argument Bundle, so they are still there when Android recreates the
     * fragment.
     */
    public static CruiseModelDialog newInstance(String devId, int pointCount) {
        CruiseModelDialog dialog = new CruiseModelDialog();
        Bundle args = new Bundle();
        args.putString("devId", devId);
        args.putInt("pointCount", pointCount);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String devId = getArguments().getString("devId");
        final int pointCount = getArguments().getInt("pointCount");
        String[] modes = {getString(R.string.ipc_cruise_mode_full), getString(R.string.ipc_cruse_mode_memory)};
        return new AlertDialog.Builder(getActivity())
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first entry of modes, the full view; any other index
                        // means memory cruise.
                        CruiseMode mode = which == 0 ? CruiseMode.FULL_CURISE : CruiseMode.MEMORY_CURISE;
                        // Example: pointCount 1 with memory chosen shows the toast and returns;
                        // pointCount 2 goes on to publish.
                        if (mode == CruiseMode.MEMORY_CURISE && pointCount < 2) {
                            ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                            return;
                        }
                        CameraCloudPlatformPresenter.publish(devId, "cruise_mode", mode.getDpValue(), new FailToast());
                    }
                })
                .create();
    }

    /** A failed command shows the failure toast. */
    static class FailToast implements IResultCallback {
        @Override
        public void onError(String code, String error) {
            ToastUtil.showToast(AppHolder.getAppContext(), R.string.fail);
        }

        @Override
        public void onSuccess() {
        }
    }
}
