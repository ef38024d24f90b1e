/*
 * Pages face-recognition records for a time range from the cloud into one growing list and deletes
 * records by id. a(fromTime, toTime) fetches the next page of 30, starting at the count already
 * loaded. records and offset are shared by every call, so repeated calls append pages until an
 * empty page marks the end. a() exposes the accumulated list, a(faces) deletes records remotely
 * and then locally, and each outcome is posted to the handler as a message code.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionRecordModel;

import java.util.ArrayList;
import java.util.List;

public class FaceRecordModel extends BaseModel implements IFaceRecognitionRecordModel {
    private List<FaceRecordAllBean> records;
    private FaceAiBusiness business;
    /**
     * Number of records loaded so far, used as the start of the next page.
     */
    private int offset = 0;
    /**
     * Set when a page comes back empty, which stops further fetches from sending requests.
     */
    private boolean reachedEnd;

    public FaceRecordModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        business = new FaceAiBusiness();
        records = new ArrayList<>();
    }

    @Override
    public void a(long fromTime, long toTime) {
        if (reachedEnd) return;
        // Neither the time bounds nor the group id are stored; only offset links one page to the
        // next.
        business.queryRecordsByTimeRange(CameraContextHolder.getInstance().getGid(), fromTime, toTime, offset, 30, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject o, String s) {
                mHandler.sendMessage(MessageFactory.create(11002));
                reachedEnd = false;
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject o, String s) {
                // A missing or unparsable "datas" field leaves beans null, and in that case no
                // message is posted at all.
                List<FaceRecordAllBean> beans = null;
                try {
                    String data = o.getString("datas");
                    beans = JSONArray.parseArray(data, FaceRecordAllBean.class);
                } catch (Exception ignored) {

                }
                if (beans != null) {
                    // An empty page marks the end and posts 11010 instead of 11001.
                    if (beans.size() == 0) {
                        reachedEnd = true;
                        mHandler.sendMessage(MessageFactory.create(11010));
                        return;
                    }

                    records.addAll(beans);
                    // Advances by the actual page size, so pages of 30 and 12 leave offset at 42.
                    offset += beans.size();
                    mHandler.sendMessage(MessageFactory.create(11001));
                }
                reachedEnd = false;
            }
        });
    }

    @Override
    public List<FaceRecordAllBean> a() {
        return records;
    }

    /**
     * Joins the ids into a bracketed comma list such as "[5,8]", the same form FacePersonModel
     * builds; an empty input sends "[]".
     */
    @Override
    public void a(final List<FaceRecordBean> faces) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (FaceRecordBean person : faces) {
            if (sb.length() == 1)
                sb.append(person.getId());
            else {
                sb.append(',');
                sb.append(person.getId());
            }
        }
        sb.append(']');
        business.deleteRecordsById(CameraContextHolder.getInstance().getGid(), sb.toString(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean ok, String s) {
                mHandler.sendMessage(MessageFactory.create(11004,
                        businessResponse != null ? businessResponse.getErrorMsg() : ""));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean ok, String s) {
                // Local entries are removed only if the server reports success and every deleted
                // record is present in the list; removeAll matches entries by the beans' equals.
                if (ok && records.containsAll(faces)) {
                    records.removeAll(faces);
                }
                // A false result from the server is posted as 11004, the same code as a request
                // error, along with the server's message when a response exists.
                mHandler.sendMessage(MessageFactory.create(ok ? 11003 : 11004,
                        businessResponse != null ? businessResponse.getErrorMsg() : ""));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases pending requests, then drops the reference.
        if (business != null) {
            business.onDestroy();
        }
        business = null;
    }
}
