/*
 * Wraps the cloud API calls for face recognition. Each method builds an ApiParams with a fixed API
 * name and version, adds its arguments as POST fields and hands it to the Business base class,
 * which calls the listener asynchronously. The methods differ mainly in which base helper parses
 * the reply: asyncRequest for a raw JSON object or a bean, asyncArrayList for a typed list, and
 * asyncRequestBoolean for a success flag. Most calls are scoped by a group id gid. They share no
 * state, so they can be called in any order.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;

/**
 * 与AI人脸识别相关的网络请求。
 */
public class FaceAiBusiness extends Business {

    /**
     * Posts only the group id; the count comes back as an untyped JSON object for the caller to
     * read.
     */
    public void getUnconfirmedCount(final long gid, final ResultListener<JSONObject> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams = new ApiParams("tuya.m.ai.face.unconfirm.count", "1.0");
        aiApiParams.putPostData("gid", gid);
        asyncRequest(aiApiParams, listener);
    }

    /**
     * Uses version 2.0 of the API and parses the reply into a list of FacePhoto beans.
     */
    public void getUnconfirmedFaces(final long gid, final ResultListener<ArrayList<FacePhoto>> listener) {
        L.d("AIBusiness", "--devId--" + gid);
        final ApiParams aiApiParams = new ApiParams("tuya.m.ai.face.unconfirm.get", "2.0");
        aiApiParams.putPostData("gid", gid);
        asyncArrayList(aiApiParams, FacePhoto.class, listener);
    }

    /**
     * All five values are posted as given, with no checks in this method; the listener receives
     * only a boolean result.
     */
    public void confirmFace(final long gid, final String faceId, final int confirmType,
                            final String name, final String acquaintanceId, final ResultListener<Boolean> listener) {
        L.d("AIBusiness", "--devId--" + gid);
        final ApiParams aiApiParams = new ApiParams("tuya.m.ai.face.confirm", "1.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("faceId", faceId);
        aiApiParams.putPostData("confirmType", confirmType);
        aiApiParams.putPostData("name", name);
        aiApiParams.putPostData("acquaintanceId", acquaintanceId);
        asyncRequestBoolean(aiApiParams, listener);
    }

    /**
     * A type of 0 selects the acquaintance list at API version 2.0; any other value, such as 1,
     * selects the separate unacquaintance list at version 1.0. Both replies parse into
     * AquaintanceFaceBean.
     */
    public void getAquaintanceFaces(final int type, final long gid, final ResultListener<ArrayList<AquaintanceFaceBean>> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        if (type == 0) {
            aiApiParams = new ApiParams("tuya.m.ai.face.aquaintance.get", "2.0");
        } else {
            aiApiParams = new ApiParams("tuya.m.ai.face.unaquaintance.get", "1.0");
        }
        aiApiParams.putPostData("gid", gid);
        asyncArrayList(aiApiParams, AquaintanceFaceBean.class, listener);
    }

    public void renameAquaintance(final long gid, final String name, final String faceId, final ResultListener<Boolean> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.aquaintance.rename", "1.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("name", name);
        aiApiParams.putPostData("faceId", faceId);
        asyncRequestBoolean(aiApiParams, listener);
    }

    /**
     * faceIds is a single string posted unchanged, so the caller must format the list, for example
     * as the bracketed comma list built by FacePersonModel.buildStateList.
     */
    public void mergeAquaintance(final long gid, final String faceIds, final ResultListener<Boolean> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.aquaintance.merge", "1.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("faceIds", faceIds);
        asyncRequestBoolean(aiApiParams, listener);
    }

    public void deleteAquaintance(final long gid, final String faceIds, final ResultListener<Boolean> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.aquaintance.delete", "1.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("faceIds", faceIds);
        asyncRequestBoolean(aiApiParams, listener);
    }

    /**
     * Pages through one face's records: offset is the number already fetched and limit is the page
     * size, so offset 30 with limit 30 asks for the second page.
     */
    public void queryRecordsById(final long gid, final String faceId, final int offset, final int limit, final ResultListener<JSONObject> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.record.by.id.query", "2.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("faceId", faceId);
        aiApiParams.putPostData("offset", offset);
        aiApiParams.putPostData("limit", limit);
        asyncRequest(aiApiParams, listener);
    }

    public void deleteRecordsById(final long gid, final String recordIds, final ResultListener<Boolean> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.record.by.id.delete", "1.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("recordIds", recordIds);
        asyncRequestBoolean(aiApiParams, listener);
    }

    /**
     * Uses the same paging as the by-id query, but bounded by timeGT and timeLT. FaceRecordModel
     * passes an offset that grows by each page's size, together with a limit of 30.
     */
    public void queryRecordsByTimeRange(final long gid, final long timeGT, final long timeLT, final int offset, final int limit, final ResultListener<JSONObject> listener) {
        L.d("AIBusiness", "--gid--" + gid);
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.m.ai.face.record.by.timerange.query", "2.0");
        aiApiParams.putPostData("gid", gid);
        aiApiParams.putPostData("timeGT", timeGT);
        aiApiParams.putPostData("timeLT", timeLT);
        aiApiParams.putPostData("offset", offset);
        aiApiParams.putPostData("limit", limit);
        asyncRequest(aiApiParams, listener);
    }

    /**
     * Unlike the other calls, this one takes no gid. It asks about the served instance for the
     * fixed serve type "ai_vision" and parses the reply into FaceServiceStatueBean.
     */
    public void getServiceStatus(String clientId, String instanceId, ResultListener<FaceServiceStatueBean> listener) {
        final ApiParams aiApiParams;
        aiApiParams = new ApiParams("tuya.customer.serve.type.instance.served.get", "1.0");
        aiApiParams.putPostData("clientId", clientId);
        aiApiParams.putPostData("instanceId", instanceId);
        aiApiParams.putPostData("serveType", "ai_vision");
        asyncRequest(aiApiParams, FaceServiceStatueBean.class, listener);
    }
}
