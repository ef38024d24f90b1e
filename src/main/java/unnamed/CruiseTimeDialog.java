/*
 * Offers all-day or custom cruise time for a camera and publishes the choice as data points. The
 * all-day item sends cruise_time_mode at once. The custom item chains two time pickers through
 * pickTime, where a null start marks the first pick and a non-null start marks the second. Only
 * after the second pick are cruise_time and then cruise_time_mode sent, each with the FailToast
 * from CruiseModelDialog. As in CruiseModelDialog, devId must come in through newInstance's
 * arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/** Picks when the camera cruises: all day, or from a start to an end time ("HH:mm"). */
public class CruiseTimeDialog extends DialogFragment {

    public static CruiseTimeDialog newInstance(String devId) {
        CruiseTimeDialog dialog = new CruiseTimeDialog();
        Bundle args = new Bundle();
        args.putString("devId", devId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String devId = getArguments().getString("devId");
        String[] modes = {getString(R.string.ipc_cruise_time_mode_allday), getString(R.string.ipc_cruise_time_mode_custom)};
        return new AlertDialog.Builder(getActivity())
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            CameraCloudPlatformPresenter.publish(devId, "cruise_time_mode", RecordSchedule.ALL_DAY.getDpValue(), new CruiseModelDialog.FailToast());
                        } else {
                            // A null start makes pickTime ask for the start time first.
                            pickTime(getActivity(), devId, null);
                        }
                    }
                })
                .create();
    }

    /** Asks the start, then the end, then sets the time and the timed mode. */
    private static void pickTime(final Context context, final String devId, final String start) {
        // Each picker opens at 08:00, in 24-hour form when TimeFormatUtils reports that the
        // context uses it.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // Locale.US keeps the digits ASCII; for example, hour 9 and minute 5 give "09:05".
                String time = String.format(Locale.US, "%02d:%02d", hour, minute);
                // On the first pick the chosen time becomes the start of a new picker call for the
                // end time, and nothing is sent yet.
                if (start == null) {
                    pickTime(context, devId, time);
                    return;
                }
                JSONObject cruiseTime = new JSONObject();
                cruiseTime.put("t_start", start);
                cruiseTime.put("t_end", time);
                // The range goes out as JSON text such as {"t_start":"08:00","t_end":"18:30"},
                // before the mode is switched to the schedule value.
                CameraCloudPlatformPresenter.publish(devId, "cruise_time", cruiseTime.toJSONString(), new CruiseModelDialog.FailToast());
                CameraCloudPlatformPresenter.publish(devId, "cruise_time_mode", RecordSchedule.SCHEDULE.getDpValue(), new CruiseModelDialog.FailToast());
            }
        }, 8, 0, TimeFormatUtils.is24HourFormat(context)).show();
    }
}
