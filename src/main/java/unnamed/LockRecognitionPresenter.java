/*
 * Edits a lock-recognition scene condition that fires for a chosen set of home members. Members
 * load through DoorRecognitionModel, which reports to the handler: 5 delivers the member list to
 * the view and 6 shows the error. When the intent carries condition JSON, the presenter edits that
 * condition under its temp id and getMemberIds recovers the ids stored in it. Otherwise
 * saveMembers builds a new condition. An empty selection removes the condition from the scene
 * cache instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class LockRecognitionPresenter extends BasePresenter {

    private Activity activity;
    private IDoorRecoginitionView view;
    private final String devId;
    private String sceneId;
    private final DoorRecognitionModel model;
    private SceneCondition condition;
    /**
     * Stays -1 unless the intent carried an existing condition, and is passed to the cache on
     * remove and update.
     */
    private int conditionTempId;

    public LockRecognitionPresenter(Context context, IDoorRecoginitionView view) {
        super();
        this.conditionTempId = -1;
        this.activity = (Activity) context;
        this.view = view;
        model = new DoorRecognitionModel(context, mHandler);
        devId = activity.getIntent().getStringExtra("devId");
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        String conditionInfo = activity.getIntent().getStringExtra("extra_condtion_data");
        if (!TextUtils.isEmpty(conditionInfo)) {
            conditionTempId = activity.getIntent().getIntExtra("extra_condition_temp_id", -1);
            condition = JSONObject.parseObject(conditionInfo, SceneCondition.class);
        }
    }

    public void loadConditions() {
        model.loadMembers();
    }

    /**
     * Expects the first expr entry to have exactly three elements with a comma-joined id string
     * last, e.g. [[...], "inRange", "12,34"] gives [12, 34]. Any other shape gives an empty list;
     * a non-numeric part makes Long.valueOf throw.
     */
    public List<Long> getMemberIds() {
        List<Long> memberIds = new ArrayList<>();
        if (condition != null) {
            List<Object> exprData = condition.getExpr();
            if (exprData == null || exprData.isEmpty()) return memberIds;
            List exprItem = (List) exprData.get(0);
            if (exprItem == null || exprItem.size() == 0 || exprItem.size() != 3) {
                return memberIds;
            }
            String memberStr = (String) (exprItem.get(2));
            String[] member = memberStr.split(",");
            if (member != null && member.length > 0) {
                for (String id : member) {
                    memberIds.add(Long.valueOf(id));
                }
            }
        }
        return memberIds;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 6: loading members failed, 5: members loaded
            case 6:
                Result mResult = (Result) msg.obj;
                ToastUtil2.showToast(activity, mResult.error);
                break;
            case 5:
                Result mLastResult = (Result) msg.obj;
                List<MemberBean> list = (List<MemberBean>) mLastResult.obj;
                view.a(list);
                break;

        }
        // Runs after either case, so the base class also sees messages 5 and 6 and decides the
        // return value.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();

    }

    /**
     * Both branches store the expr [["$devId","lockRecognition","$allData"], "inRange", ids] and
     * comma-joined nicknames as members and entity name. A new condition also gets entity type 11,
     * the intent's sub ids, devId and a display text ending in the device name. The cache is then
     * updated under the temp id and the recommend list is notified.
     */
    public void saveMembers(List<MemberBean> memberBeens) {
        String entitySubIds = activity.getIntent().getStringExtra("entitySubId");
        // Clearing every member deletes the condition rather than saving an empty one.
        if (memberBeens == null || memberBeens.size() == 0) {
            SceneCacheManager.getInstance().removeCondition(sceneId, conditionTempId);
            RecommendCache.setPosition(-1);
            RecommendCache.notifyUpdate();
            return;
        }
        if (condition == null) {
            condition = new SceneCondition();
            condition.setEntitySubIds(entitySubIds);
            StringBuilder memberIds = new StringBuilder();
            StringBuilder memberNames = new StringBuilder();
            for (MemberBean memberBean : memberBeens) {
                memberIds.append(memberBean.getMemberId() + ",");
                memberNames.append(memberBean.getNickName() + ",");
            }
            DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            List<Object> exps = new ArrayList<>();
            ConditionExtraInfoBean bean = new ConditionExtraInfoBean();
            List expr = new ArrayList<>();
            List<String> expButton = new ArrayList<>();
            //$devId,lockRecognition,$allData
            expButton.add("$devId");
            expButton.add("lockRecognition");
            expButton.add("$allData");
            expr.add(expButton);
            expr.add("inRange");
            // Drops the trailing comma; the non-empty check above guarantees one, e.g. members 7
            // and 9 give "7,"+"9," and then "7,9".
            expr.add(memberIds.substring(0, memberIds.length() - 1));
            exps.add(expr);
            bean.setMembers(memberNames.substring(0, memberNames.length() - 1));
            condition.setExtraInfo(bean);
            condition.setExpr(exps);
            condition.setEntityType(11);
            condition.setEntityName(memberNames.substring(0, memberNames.length() - 1));
            condition.setEntityId(devId);
            // The device must be known to the data instance, since its name is read here.
            condition.setExprDisplay(activity.getString(AppResources4.string.ty_scene_member_back_home) + ":" + mDeviceBean.getName());
        } else {
            StringBuilder memberIds = new StringBuilder();
            StringBuilder memberNames = new StringBuilder();
            for (MemberBean memberBean : memberBeens) {
                memberIds.append(memberBean.getMemberId() + ",");
                memberNames.append(memberBean.getNickName() + ",");
            }
            List<Object> exps = new ArrayList<>();
            ConditionExtraInfoBean bean = new ConditionExtraInfoBean();
            List expr = new ArrayList<>();
            List<String> expButton = new ArrayList<>();
            //$devId,lockRecognition,$allData
            expButton.add("$devId");
            expButton.add("lockRecognition");
            expButton.add("$allData");
            expr.add(expButton);
            expr.add("inRange");
            expr.add(memberIds.substring(0, memberIds.length() - 1));
            exps.add(expr);
            bean.setMembers(memberNames.substring(0, memberNames.length() - 1));
            condition.setExtraInfo(bean);
            condition.setExpr(exps);
            // Editing keeps the condition's entity type, id and display text, and replaces only
            // the expression, extra info and name.
            condition.setEntityName(memberNames.substring(0, memberNames.length() - 1));
        }
        SceneCacheManager.getInstance().updateCondition(sceneId, condition, conditionTempId);
        RecommendCache.setPosition(-1);
        RecommendCache.notifyUpdate();
    }
}
