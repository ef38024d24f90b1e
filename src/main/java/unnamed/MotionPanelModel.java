/*
 * Holds the state behind a camera's motion-message panel: paged messages for one day, the messages
 * picked for deletion, a per-month cache of days that have messages, the category list and the
 * edit mode. Queries go through MessageBusiness, and each result is posted to the handler as a
 * numeric code that MotionPanelPresenter switches on. queryMessages appends a page and advances
 * offset, so reloadMessages must be used when the day or category changes, because it clears the
 * list first. Selection is kept both as a flag on each message bean and in selectedMessages, and
 * the selection methods update both together.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MotionPanelModel extends CameraModel implements IMoreMotionPanelModel {
    /**
     * Count of messages already loaded for the current query. It is sent as the paging offset and
     * reset to 0 by reloadMessages.
     */
    private int offset = 0;
    private MessageBusiness business;

    protected Map<String,List<String>> daysByMonth;//记录有消息日期的返回结果
    protected List<CameraMessageBean> messages; //根据日期获取某一天的消息列表（包含编辑状态）
    private List<CameraMessageBean> selectedMessages; //选中要删除的消息
    /**
     * Only stored here; no method of this model reads it besides the getter.
     */
    private EditMode editMode;

    private List<CameraMessageClassifyBean> classifies; //云中分类

    public MotionPanelModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        daysByMonth = new HashMap<>();
        messages = new ArrayList<>();
        selectedMessages = new ArrayList<>();
        business = new MessageBusiness();
        classifies = new ArrayList<>();
    }



    @SuppressLint("CheckResult")
    @Override
    public void queryMessages(final int startTime, final int endTime, String[] msgCodes) {
        if (business == null)
            return;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgSrcId",device.getDevId());
        jsonObject.put("startTime",startTime);
        jsonObject.put("endTime",endTime);
        jsonObject.put("msgType",4);
        // Each request asks for at most 30 messages, starting at offset. The other fields are sent
        // unchanged on every page.
        jsonObject.put("limit",30);
        jsonObject.put("keepOrig",true);
        jsonObject.put("offset",offset);
        // With null msgCodes, no msgCodes key is sent.
        if (msgCodes != null)
            jsonObject.put("msgCodes", msgCodes);
        L.d("MoreMotionPanelModel", "getCameraMessageList offset " + offset);
        // No observeOn is applied, so the consumers run on whichever thread the request callback
        // emits on. They reach the UI only through the handler.
        business.queryMessageList(jsonObject.toJSONString())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        parseMessages((JSONObject) o);
                    }

                    public void parseMessages(JSONObject o) {
                        L.d("MoreMotionPanelModel", "getCameraMessageList o" + o);
                        List<CameraMessageBean> datas = null;
                        // If datas cannot be parsed, the exception is swallowed and datas stays
                        // null, which is reported as a failure (2081 with 1).
                        try{
                            datas = JSONArray.parseArray(o.getString("datas"), CameraMessageBean.class);
                        }catch (Exception ee){

                        }
                        if (datas != null){
                            messages.addAll(datas);
                            // offset advances by the page size: from 0 it becomes 30 after a full
                            // page. An empty page leaves offset unchanged and still reports
                            // success.
                            offset = offset+ datas.size();
                            mHandler.sendMessage(MessageFactory.obtainMessage(2081, 0));
                        }else {
                            mHandler.sendMessage(MessageFactory.obtainMessage(2081, 1));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mHandler.sendMessage(MessageFactory.obtainMessage(2081, 1));
                    }
                });
    }

    @Override
    public void reloadMessages(int startTime, int endTime, String[] msgCodes) {
        // Clearing the list and zeroing offset before querying makes the new day or category start
        // from its first page.
        messages.clear();
        offset = 0;
        queryMessages(startTime, endTime, msgCodes);
    }

    @Override
    public void toggleSelection(CameraMessageBean message) {
        // Membership decides the branch, and the bean's delete flag is set to match it. The 2083
        // sent afterwards makes the presenter redraw the list and the selected count.
        if (selectedMessages.contains(message)) {
            message.setDelete(false);
            selectedMessages.remove(message);
        } else {
            message.setDelete(true);
            selectedMessages.add(message);
        }
        mHandler.sendEmptyMessage(2083);
    }

    @Override
    public void deleteMessages() {
        // Builds a comma-separated id list: ids 5, 8 and 9 give "5,8,9". The presenter calls this
        // only when the selected count is above zero.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedMessages.size(); i++) {
            builder.append(selectedMessages.get(i).getId());
            if (i != selectedMessages.size() - 1) {
                builder.append(",");
            }
        }
        business.removeMessages(builder.toString(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean o, String errorMsg) { //删除消息失败
                handleDeleteFailure(businessResponse, o, errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean o, String errorMsg) { //删除消息成功
                handleDeleteSuccess(businessResponse, o, errorMsg);
            }

            void handleDeleteFailure(BusinessResponse businessResponse, Boolean o, String errorMsg){
                mHandler.sendMessage(MessageFactory.obtainMessage(2085, 1));
            }

            void handleDeleteSuccess(BusinessResponse businessResponse, Boolean o, String errorMsg){
                // The local lists change only after the server confirms, so a failed delete keeps
                // both the messages and the selection.
                messages.removeAll(selectedMessages);
                selectedMessages.clear();
                mHandler.sendMessage(MessageFactory.obtainMessage(2085, 0));
            }
        });
    }

    //查询某月有消息的日期
    @Override
    public  void loadMonthDays(final int year, int month) {
        // The key is the year followed by a zero-padded two-digit month, so month 3 adds "03" and
        // month 11 adds "11". The presenter builds the same key to read this cache.
        String key = String.valueOf(year);
        if (month < 10)
            key = key + "0" + String.valueOf(month);
        else
            key = key + String.valueOf(month);
        // A cached month replies at once with 8000 and skips the request. Only successful
        // responses are stored, so a failed month is fetched again on the next call.
        if (daysByMonth.containsKey(key)) {
            mHandler.sendEmptyMessage(8000);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgSrcId",device.getDevId());
            jsonObject.put("timeZone",TimeZone.getDefault().getID());
            // Unlike the cache key, the month sent to the server is not zero-padded; month 3 is
            // sent as year, "-" and "3".
            jsonObject.put("month",String.valueOf(year) + "-" + String.valueOf(month));
            final String finalKey = key;
            business.queryMessageDays(jsonObject.toJSONString(), new Business.ResultListener<JSONArray>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, JSONArray o, String errorMsg) {
                    handleMonthFailure(businessResponse, o, errorMsg);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, JSONArray o, String errorMsg) {
                    handleMonthSuccess(businessResponse, o, errorMsg);
                }

                void handleMonthFailure(BusinessResponse businessResponse, JSONArray o, String errorMsg){
                    mHandler.sendEmptyMessage(8001);
                }

                void handleMonthSuccess(BusinessResponse businessResponse, JSONArray o, String errorMsg){
                    // The array is re-serialised and parsed as strings to get a typed list of the
                    // returned days.
                    List<String> monthDays = JSONArray.parseArray(o.toJSONString(), String.class);
                    daysByMonth.put(finalKey, monthDays);
                    mHandler.sendEmptyMessage(8000);
                }
            });
        }
    }

    @Override
    public Map<String,List<String>> getDaysByMonth() {
        return daysByMonth;
    }

    @Override
    public void queryClassifies(String devId) {
        if (business != null)
            business.queryClassifies(devId, new Business.ResultListener<ArrayList<CameraMessageClassifyBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> list, String errorMsg) {
                    handleClassifiesFailure(businessResponse, list, errorMsg);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> list, String errorMsg) {
                    handleClassifiesSuccess(businessResponse, list, errorMsg);
                }

                void handleClassifiesFailure(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> list, String errorMsg){
                    mHandler.sendEmptyMessage(8101);
                }

                void handleClassifiesSuccess(BusinessResponse businessResponse, ArrayList<CameraMessageClassifyBean> list, String errorMsg){
                    // The list is replaced in place, so a reference obtained earlier from
                    // getClassifies sees the new entries.
                    classifies.clear();
                    classifies.addAll(list);
                    mHandler.sendEmptyMessage(8100);
                }
            });
    }

    @Override
    public List<CameraMessageClassifyBean> getClassifies() {
        return classifies;
    }

    @Override
    public int getSelectedCount() {
        return selectedMessages.size();
    }

    @Override
    public void selectAll() {
        // Clearing first avoids duplicate entries when select-all is applied twice.
        selectedMessages.clear();
        selectedMessages.addAll(messages);
        for (CameraMessageBean message : messages) {
            message.setDelete(true);
        }
    }

    @Override
    public List<CameraMessageBean> getMessages() {
        // Returns the live list, not a copy. It grows as pages load, reloads clear it, and
        // deletions remove from it.
        return messages;
    }


    @Override
    public void selectNone() {
        selectedMessages.clear();
        for (CameraMessageBean bean : messages) {
            bean.setDelete(false);
        }
    }

    @Override
    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    @Override
    public EditMode getEditMode() {
        return editMode;
    }
}
