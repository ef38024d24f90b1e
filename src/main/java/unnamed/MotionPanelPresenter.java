/*
 * Drives the motion-message panel. View actions such as picking a date, a category or an edit mode
 * become calls on MotionPanelModel, and the model's handler codes become view updates in
 * handleMessage. The selected day and category are held here: choosing either reloads that day
 * from its first page, while loadDayMessages appends the next page with the same filter. Clicking
 * a message opens the video player or the photo screen, depending on its attachments. The
 * constructor puts the model in UN_EDIT mode and starts loading categories.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraVideoPlayerActivity;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class MotionPanelPresenter extends BasePresenter {

    private IMoreMotionView view;
    private IMoreMotionPanelModel model;
    /**
     * Null means no category filter; loadDay and loadDayMessages both read it.
     */
    private CameraMessageClassifyBean selectedClassify;
    /**
     * Milliseconds within the chosen day. It stays 0 until selectDate or selectToday runs, and
     * loadDayMessages does nothing while it is 0.
     */
    private long selectedTime;
    private String devId;
    private Context context;

    public void selectClassify(CameraMessageClassifyBean bean) {
        this.selectedClassify = bean;
        // Keeps the current day and reloads it from the first page with the new category.
        loadDay(selectedTime);
    }

    public MotionPanelPresenter(Context context, Intent intent, String devId, IMoreMotionView view) {
        super(context);
        this.context =  context;
        model = new MotionPanelModel(context, devId, mHandler);
        this.view = view;
        this.devId = devId;

        model.setEditMode(IMoreMotionPanelModel.EditMode.UN_EDIT);

        loadClassifies(devId);
    }

    public void loadClassifies(String devId) {
        model.queryClassifies(devId);
    }

    public void loadMonthDays(int year, int month) {
        Map<String, List<String>> days = model.getDaysByMonth();
        String key = String.valueOf(year);
        if (month < 10)
            key = key + "0" + String.valueOf(month);
        else
            key = key + String.valueOf(month);
        // The model is queried when the cache has no list, or an empty list, for this month, so a
        // month that came back with no days is requested again each time.
        if (days == null || days.size() == 0){
            model.loadMonthDays(year,month);
        } else {
            List<String> list = days.get(key);
            if (list == null || list.size() == 0){
                model.loadMonthDays(year,month);
            } else {
                // The whole map is passed, not only this month's days.
                view.showMonthDays(days);
            }
        }
    }

    public void showDays() {
        Map<String, List<String>> days = model.getDaysByMonth();
        if (days == null || days.size() == 0) {
            view.showEmptyDays();
        } else {
            view.showMonthDays(days);
        }
    }

    public void selectDate(String date) {
        // date must be yyyyMMdd. An unparseable string is only logged, leaving the previous day
        // selected.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            long time = sdf.parse(date).getTime();
            this.selectedTime = time;
            loadDay(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void selectToday(){
        long time = CalendarUtils.getCurrentTimeMillSeconds();
        selectedTime = time;
        loadDay(time);
    }

    // Loads the next page of the selected day's messages
    public void loadDayMessages() {
        if (selectedTime > 0) {
            long start = CalendarUtils.getTodayStart(selectedTime);
            long end = CalendarUtils.getTodayEnd(selectedTime) - 1;
            // Both bounds are divided by 1000 and sent as seconds. Unlike loadDay, this keeps the
            // loaded list and appends the next page.
            model.queryMessages((int) (start / 1000), (int) (end / 1000), selectedClassify != null ? selectedClassify.getMsgCode() : null);
        }
    }

    //查询当天消息列表
    private void loadDay(long time) {
        long start = CalendarUtils.getTodayStart(time);
        long end = CalendarUtils.getTodayEnd(time) - 1;
        // reloadMessages clears the list and offset first, so the day starts again from its first
        // page.
        model.reloadMessages((int) (start / 1000), (int) (end / 1000), selectedClassify != null ? selectedClassify.getMsgCode() : null);
    }

    public void toggleMessageSelection(CameraMessageBean message) {
        // Selection is toggled only while the current mode's state is above 0. The model then
        // posts 2083, which redraws the list.
        if (getEditMode().getState() > 0)
            model.toggleSelection(message);
    }

    //点击查看消息
    public void onMessageClick(CameraMessageBean message) {
        String attachPics = message.getAttachPics();
        // A message without a picture is ignored, even if it carries a video.
        if (TextUtils.isEmpty(attachPics)) {
            return;
        }
        // Only the first video is used. The text after its last '@' is split off as the key:
        // "a@b@k" gives url "a@b" and key "k". A video string without '@' opens nothing.
        if (message.getAttachVideos() != null && message.getAttachVideos().length > 0) {
            String videoUrl = message.getAttachVideos()[0];
            if (videoUrl.contains("@")) {
                String url = videoUrl.substring(0, videoUrl.lastIndexOf('@'));
                String encryptKey = videoUrl.substring(videoUrl.lastIndexOf('@') + 1);
                gotoVideo(devId, url, encryptKey, 6);
            }
        } else {
            // Without a video, a picture path ending in mp4 is VIDEO and opens nothing; NA and PIC
            // open the photo screen.
            AttachType type = getAttachType(attachPics);
            switch (type) {

                case NA:
                case PIC:
                    openPhoto(attachPics);
                    break;
                default:
                    break;
            }
        }
    }

    private void gotoVideo(String devId, String attachVideo, String encryptKey, int playDuration) {
        Intent intent = new Intent(context, CameraVideoPlayerActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("playUrl", attachVideo);
        intent.putExtra("encryptKey", encryptKey);
        intent.putExtra("playDuration", playDuration);
        view.gotoActivity(intent);
    }

    private AttachType getAttachType(String attachPics) {
        // A null path from Uri parsing gives NA. Otherwise the type comes only from the path's
        // ending, so any query string is ignored.
        Uri uri = Uri.parse(attachPics);
        String path = uri.getPath();
        if (path == null) {
            return AttachType.NA;
        }
        if (path.endsWith("mp4")) {
            return AttachType.VIDEO;
        }
        return AttachType.PIC;
    }

    public void openPhoto(String attachPics) {
        view.gotoActivity(CameraPhotoActivity.buildIntent(attachPics, AttachType.PIC, "https", context, devId, true));
    }

    public void setEditMode(IMoreMotionPanelModel.EditMode editMode) {
        model.setEditMode(editMode);
        // EDIT changes no selection. SELECT_ALL and SELECT_NONE keep the view editing and refresh
        // the count. Any other mode clears the selection and leaves editing without refreshing the
        // count.
        switch (editMode) {

            case EDIT:
                break;
            case SELECT_ALL:
                model.selectAll();
                view.setEditing(true);
                refreshSelectCount();
                break;
            case SELECT_NONE:
                model.selectNone();
                view.setEditing(true);
                refreshSelectCount();
                break;
            default:
                model.selectNone();
                view.setEditing(false);
                break;
        }
    }

    public IMoreMotionPanelModel.EditMode getEditMode() {
        return model.getEditMode();
    }

    public void deleteSelected() {
        // Nothing is sent when the selection is empty. The loading indicator shown here is hidden
        // when 2085 arrives, whatever the result.
        if (model.getSelectedCount() > 0) {
            view.showLoading();
            model.deleteMessages();
        }
    }

    public boolean isCameraInitialized() {
        return model.isInitCamera();
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2081: // message list loaded
                onMessagesLoaded(msg);
                break;
            case 2083: // selection toggled
                showMessages();
                break;
            case 8000: // month days loaded
                showDays();
                break;
            case 8001: // month days failed
                ToastUtil.showToast(context, AppResources3.string.fail);
                break;
            case 8100: // classifies loaded
                showClassifies();
                break;
            case 8101: // classifies failed
                break;
            case 2085: // messages deleted
                onDeleteResult(msg);
                break;
            case 2084:
                showMessages();
                break;
        }
        // Every message, handled or not, is also passed to the base class.
        return super.handleMessage(msg);
    }

    private void showClassifies() {
        view.showClassifies(model.getClassifies());
    }

    private void showMessages() {
        view.showMessages(model.getMessages());
        refreshSelectCount();
    }

    private void onDeleteResult(Message msg) {
        view.hideLoading();
        // On failure only the loading indicator is hidden; the list and selection stay as they
        // were.
        if (msg.arg1 == 0) {
            view.showMessages(model.getMessages());
            refreshSelectCount();
        }
    }

    private void refreshSelectCount() {
        int count = model.getSelectedCount();
        view.showSelectedCount(count);
    }

    private void onMessagesLoaded(Message msg) {
        if (msg.arg1 == 0) {
            view.showMessages(model.getMessages());
        } else {
            ToastUtil.showToast(context, AppResources3.string.fail);
        }
    }
}
