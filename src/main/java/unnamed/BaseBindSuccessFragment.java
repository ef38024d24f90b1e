/*
 * Builds one row per device from showDevices and fills every row's room spinner from showRooms. On
 * Done it maps each succeeded device to its selected room for the presenter. The presenter is made
 * in onActivityCreated from the activity kept in onAttach, and it calls back through the
 * IBindDeviceSuccessView methods. Rows are matched to devices by index, so deviceContainer's
 * children stay in the same order as configProvider.devices.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.global.model.ISuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pairing result page: each paired device (tap its name to rename it, pick its room) and each device that
 * failed (with why, and a feedback link); "Done" puts the devices into their rooms and closes the flow.
 */
public abstract class BaseBindSuccessFragment extends BaseFragment2 implements IBindDeviceSuccessView {

    /**
     * Set in onAttach by casting the context; attaching to a context that is not an Activity
     * throws ClassCastException.
     */
    protected Activity hostActivity;
    /**
     * Null until onActivityCreated; onDestroy checks for that before releasing it.
     */
    protected BindDeviceSuccessPresenter presenter;
    /**
     * Holds the list last passed to showDevices; row i of deviceContainer shows device i.
     */
    protected final DeviceList configProvider = new DeviceList();
    private LinearLayout deviceContainer;
    private LoadingButton doneButton;
    /**
     * Never null; spinner position i in any row means rooms.get(i).
     */
    private List<RoomBean> rooms = new ArrayList<>();

    public abstract BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.config_fragment_bind_success, container, false);
        initToolbar(rootView);
        deviceContainer = (LinearLayout) rootView.findViewById(R.id.config_success_devices);
        doneButton = (LoadingButton) rootView.findViewById(R.id.config_success_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so deviceContainer and doneButton already
        // exist when the presenter calls back.
        presenter = createPresenter(hostActivity, this);
    }

    /**
     * Reads each row's spinner by the device's index. A device is placed only if it has no fail
     * status and a valid position. With rooms [Living, Bed] and the spinner at 1, the device maps
     * to Bed's room id. A spinner with no items returns -1 and is skipped.
     */
    private void onDone() {
        HashMap<String, Long> deviceRoomMap = new HashMap<>();
        for (int i = 0; i < configProvider.devices.size(); i++) {
            DevConfigFacadeBean bean = configProvider.devices.get(i);
            Spinner roomSpinner = (Spinner) deviceContainer.getChildAt(i).findViewById(R.id.config_success_room);
            int position = roomSpinner.getSelectedItemPosition();
            if (TextUtils.isEmpty(bean.getFailStatus()) && position >= 0 && position < rooms.size()) {
                deviceRoomMap.put(bean.getDevId(), rooms.get(position).getRoomId());
            }
        }
        // With nothing to place, for example when every device failed or no rooms arrived, the
        // flow closes without asking the presenter.
        if (deviceRoomMap.isEmpty()) {
            finishMeshBinding();
        } else {
            presenter.addDevicesToRoom(deviceRoomMap);
        }
    }

    @Override
    public void showDevices(List<DevConfigFacadeBean> devices) {
        // A null list becomes empty, so the loops below and onDone work on zero devices.
        configProvider.devices = devices == null ? new ArrayList<DevConfigFacadeBean>() : devices;
        // Clears earlier rows, so a repeated call neither duplicates rows nor breaks the
        // row-to-device index match.
        deviceContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        for (final DevConfigFacadeBean bean : configProvider.devices) {
            View row = inflater.inflate(R.layout.config_item_bind_success, deviceContainer, false);
            final TextView name = (TextView) row.findViewById(R.id.config_success_name);
            TextView status = (TextView) row.findViewById(R.id.config_success_status);
            Spinner roomSpinner = (Spinner) row.findViewById(R.id.config_success_room);
            name.setText(bean.getName());
            // An empty fail status marks a paired device: its status line hides and its name opens
            // the rename dialog.
            if (TextUtils.isEmpty(bean.getFailStatus())) {
                status.setVisibility(View.GONE);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showRenameDialog(bean.getDevId(), bean.getName(), new ISuccessCallback() {
                            @Override
                            public void a(String value) {
                                // Updates the bean as well as the label, so the list the page
                                // holds carries the new name.
                                bean.setName(value);
                                name.setText(value);
                            }
                        });
                    }
                });
            } else {
                // Failed rows hide their spinner and onDone skips them by fail status; tapping the
                // reason opens feedback for that device.
                status.setText(bean.getFailStatus());
                roomSpinner.setVisibility(View.GONE);
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openFeedback(bean.getDevId());
                    }
                });
            }
            deviceContainer.addView(row);
        }
        // The new rows need adapters; showRooms may arrive before or after this, and each one
        // fills the spinners with the rooms known so far.
        bindRooms();
    }

    @Override
    public void showRooms(List<RoomBean> roomList) {
        rooms = roomList == null ? new ArrayList<RoomBean>() : roomList;
        bindRooms();
    }

    /**
     * Gives every existing row a new adapter of room names in rooms order, so a spinner's position
     * lines up with the rooms index onDone uses.
     */
    private void bindRooms() {
        List<String> names = new ArrayList<>();
        for (RoomBean room : rooms) {
            names.add(room.getName());
        }
        for (int i = 0; i < deviceContainer.getChildCount(); i++) {
            Spinner roomSpinner = (Spinner) deviceContainer.getChildAt(i).findViewById(R.id.config_success_room);
            roomSpinner.setAdapter(new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, names));
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean loading) {
        doneButton.setLoading(loading);
    }

    /** The flow is over: the devices sit in their rooms; the pairing pages (and the add-device page) close. */
    @Override
    public void finishMeshBinding() {
        // Posts the close event, then finishes this fragment's activity.
        EventPoster.post(new CloseEvent());
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if the fragment is destroyed before onActivityCreated.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /** The devices the page shows. */
    public static class DeviceList {
        /**
         * Assigned directly by showDevices in the enclosing class.
         */
        private List<DevConfigFacadeBean> devices = new ArrayList<>();

        /**
         * Returns the held list itself, not a copy.
         */
        public List<DevConfigFacadeBean> getConfigDevices() {
            return devices;
        }
    }
}
