/*
 * Builds the menu of scene-condition choices, opens the editing screen for the entry the user
 * picks, and folds the chosen values into one condition item. The model reports back through the
 * handler. Message 2 makes refreshMenu read the wrapper list, format each entry with buildSubTitle
 * and pass the finished menu to the view. buildSubTitle also records the percent, second-percent,
 * number and raw flags, keyed by wrapper id. onMenuClick and buildConditionData read those flags
 * later, so they only see flags for wrappers already formatted. The event bus registration made in
 * the constructor is undone in onDestroy, and subclasses supply initView and onConditionsChanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConditionListPresenter extends BasePresenter implements ScenePageCloseEvent, SceneModifyActionEvent {

    protected final Activity activity;
    private IFuncListView view;
    protected IConditionListModel model;
    protected String devId;
    protected String sceneId;

    /**
     * Keyed by the wrapper id as a string; a true entry means buildSubTitle classed that item's dp
     * as a percent dp. The code only ever adds true entries, so a missing key reads as null.
     */
    protected Map<String, Boolean> percentFlags;
    /**
     * Same keying as percentFlags, for dps classed as second-percent; onMenuClick forwards the
     * entry for the clicked tag as an intent extra.
     */
    protected Map<String, Boolean> percentSecondFlags;
    /**
     * Filled by buildSubTitle for number dps, keyed by wrapper id.
     */
    protected Map<String, Boolean> numberFlags;
    protected Map<String, Boolean> rawFlags;


    /**
     * Rebuilt on every refreshMenu. geofenceMenu is only assigned when geofence support checks
     * pass, so it stays null otherwise.
     */
    private MenuBean timerMenu;
    private MenuBean geofenceMenu;
    private MenuBean deviceMenu;
    private MenuBean executeMenu;
    /**
     * Built once from the device bean for devId and used to classify each dp by its id.
     */
    private final Map<String, SchemaExt> schemaMap;

    /**
     * Result of buildConditionData: expr holds one list per chosen wrapper, and dpIds is the
     * comma-joined list of their dp ids.
     */
    public static class ConditionItem {

        private String name;
        private int entityType;
        private String dpIds;
        private List<Object> expr;
        private String display;
        private String displayValue;
        private ConditionExtraInfoBean extraInfo;
        private String iconUrl;
        private Integer conditionType;

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getDpIds() {
            return dpIds;
        }

        public void setDpIds(String dpIds) {
            this.dpIds = dpIds;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Object> getExpr() {
            return expr;
        }

        public void setDisplayValue(String displayValue) {
            this.displayValue = displayValue;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public String getName() {
            return name;
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public void setExpr(List<Object> expr) {
            this.expr = expr;
        }

        public ConditionExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ConditionExtraInfoBean extra) {
            this.extraInfo = extra;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public Integer getConditionType() {
            return conditionType;
        }

        public void setConditionType(Integer conditionType) {
            this.conditionType = conditionType;
        }
    }

    private StatService statService;

    /**
     * devId and the scene id come from the launching intent, so the activity must be started with
     * those extras.
     */
    public ConditionListPresenter(Activity context, IFuncListView view) {
        super(context);
        this.activity = context;
        this.view = view;
        devId = context.getIntent().getStringExtra("devId");
        sceneId = context.getIntent().getStringExtra("extra_scene_id");
        // Pairs with the unregister call in onDestroy; the presenter receives ConditionChangeEvent
        // and SceneCloseEvent from this point on.
        TuyaSdk.getEventBus().register(this);
        model = createModel();
        schemaMap = HomeManager.getSchemaExtMap(TuyaHomeSdk.getDataInstance().getDeviceBean(devId));
        percentFlags = new HashMap<>();
        percentSecondFlags = new HashMap<>();
        numberFlags = new HashMap<>();
        rawFlags = new HashMap<>();

        statService = (StatService) AppHolder.getInstance().findServiceByName(StatService.class.getName());
    }

    /**
     * Overridable factory; the default model is given this presenter's mHandler, so its messages
     * arrive in handleMessage.
     */
    protected IConditionListModel createModel() {
        return new ConditionListModelImpl(activity, mHandler);
    }

    public abstract void initView();

    /**
     * Menu order: execute entry first (action presenter only), then wrappers in model order. The
     * fixed geofence, timer and device entries go right before the first wrapper of entity type 9
     * or 11. If there is no such wrapper but a type-3 wrapper exists, they go at the end. Disabled
     * entries are then moved last.
     */
    private void refreshMenu() {
        List<ConditionBeanWrapper> list = model.b();
        // An empty or null list returns early without calling the view, so any earlier menu stays
        // shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MenuBean> result = new ArrayList<>();
        List<MenuBean> disableList = new ArrayList<>();
        // Geofence needs all three: platform support, a non-empty geo API key in app meta-data,
        // and the boolean resource.
        if (GeofenceSupport.isSupported() && !TextUtils.isEmpty(HomeManager.getMetaData("com.google.android.geo.API_KEY", activity))
                && activity.getResources().getBoolean(AppResources4.bool.is_geofence_support)) {
            geofenceMenu = new MenuBean();
            geofenceMenu.setTitle(activity.getString(AppResources4.string.ty_geofence_title));
            geofenceMenu.setUri("mock");
            geofenceMenu.setTag("12347");
        }
        // The fixed entries use tags 12345 to 12348; onMenuClick matches these numbers when the
        // model gives no wrapper for a tag.
        timerMenu = new MenuBean();
        timerMenu.setTitle(activity.getString(AppResources4.string.timer));
        timerMenu.setUri("mock");
        timerMenu.setTag("12345");

        deviceMenu = new MenuBean();
        deviceMenu.setTitle(activity.getString(AppResources4.string.ty_smart_scene_device));
        deviceMenu.setUri("mock");
        deviceMenu.setTag("12346");

        executeMenu = new MenuBean();
        executeMenu.setTitle(activity.getString(AppResources4.string.scene_click_execute));
        executeMenu.setTag("12348");


        List<SceneCondition> conditions = SceneCacheManager.getInstance().getCurrentScene().conditions;
        List<SceneTask> actions = SceneCacheManager.getInstance().getCurrentScene().actions;
        // Execute is disabled when the current scene already has conditions or its actions contain
        // unsupported ones; onMenuClick then shows a dialog instead of adding it.
        if ((conditions != null && !conditions.isEmpty()) || HomeManager.containsUnsupportedAction(actions)) {
            executeMenu.setDisable(true);
        }
        if (this instanceof SceneActionPresenter) {
            result.add(executeMenu);
        }

        boolean isHasDeviceItem = false;
        for (ConditionBeanWrapper info : list) {
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(info.getIconUrl());
            menuBean.setTitle(info.getName());
            menuBean.setUri("mock");
            menuBean.setTag(String.valueOf(info.getId()));
            menuBean.setData(new IMenuBean());
            String subTitle = buildSubTitle(info);
            List<String> tips = info.getMcGroupNames();
            if (info.getEntityType() == 3) {
                isHasDeviceItem = true;
            }
            // A wrapper with group names shows the first name as its subtitle and is disabled;
            // otherwise the formatted subtitle is used.
            if (tips != null && !tips.isEmpty()) {
                menuBean.setSubTitle(new SpannableString(tips.get(0)));
                menuBean.setDisable(true);
                disableList.add(menuBean);
            } else {
                menuBean.setSubTitle(new SpannableString(subTitle));
                menuBean.setDisable(false);
            }

            // The contains check inserts the fixed entries only once. For example, wrappers [A
            // type 3, B type 9, C type 11] give [A, geofence, timer, device, B, C].
            if (info.getEntityType() == 9 && !result.contains(timerMenu)) {
                if (geofenceMenu != null) {
                    result.add(geofenceMenu);
                }
                result.add(timerMenu);
                result.add(deviceMenu);
            }
            if (info.getEntityType() == 11 && !result.contains(timerMenu)) {
                if (geofenceMenu != null) {
                    result.add(geofenceMenu);
                }
                result.add(timerMenu);
                result.add(deviceMenu);
            }

            result.add(menuBean);

        }

        // Fallback when no type 9 or 11 wrapper was seen: the fixed entries are appended after the
        // device wrappers.
        if (!result.isEmpty() && !result.contains(timerMenu) && isHasDeviceItem) {
            if (geofenceMenu != null) {
                result.add(geofenceMenu);
            }
            result.add(timerMenu);
            result.add(deviceMenu);
        }

        // Moves disabled entries to the end and keeps their relative order, e.g. [A, B disabled,
        // C] becomes [A, C, B].
        result.removeAll(disableList);
        result.addAll(disableList);

        view.a(result);

    }

    /**
     * The text starts with the operator's display form for "value" types, then adds the chosen
     * value. The first matching dp category formats the value and returns early, so no unit is
     * added for those categories. Classifying an item also records its flag, even when no value is
     * chosen yet.
     */
    protected String buildSubTitle(ConditionBeanWrapper info) {
        StringBuilder subTitleBuilder = new StringBuilder();
        if (info.getType().equals("value")) {
            String operator = info.getChoosedOperator();
            if (!TextUtils.isEmpty(operator)) {
                String displayOperator = HomeManager.getOperatorDisplay(operator);
                subTitleBuilder.append(displayOperator);
            }
        }
        String choosedValue = info.getChooseRangeValue();
        String subTitle;
        if (RangeUtils.isPercentDp(schemaMap, String.valueOf(info.getDpId()))) {
            percentFlags.put(String.valueOf(info.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                int max = info.getValueSceheamData().getMax();
                int min = info.getValueSceheamData().getMin();
                // The chosen value must be an integer string; it is rescaled between the schema
                // min and max and shown with a percent sign.
                subTitle = RangeUtils.toPercent(Integer.parseInt(choosedValue), min, max) + "%";
                subTitleBuilder.append(subTitle);
                return subTitleBuilder.toString();
            }
        } else if (RangeUtils.isSecondPercentDp(schemaMap, String.valueOf(info.getDpId()))) {
            percentSecondFlags.put(String.valueOf(info.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                int max = info.getValueSceheamData().getMax();
                int min = info.getValueSceheamData().getMin();
                subTitle = RangeUtils.toSecondPercent(Integer.parseInt(choosedValue), min, max);
                subTitleBuilder.append(subTitle);
                return subTitleBuilder.toString();
            }
        } else if (HomeManager.isNumberDp(schemaMap, String.valueOf(info.getDpId()))) {
            numberFlags.put(String.valueOf(info.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                subTitleBuilder.append(choosedValue);
                return subTitleBuilder.toString();
            }
        } else if (HomeManager.isRawDp(schemaMap, String.valueOf(info.getDpId()))) {
            rawFlags.put(String.valueOf(info.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                subTitleBuilder.append(choosedValue);
                return subTitleBuilder.toString();
            }
        }
        // Reached when no category matched, or when the matched category had no chosen value.
        if (!TextUtils.isEmpty(choosedValue)) {
            if (info.getType().equals("value")) {
                int scale = info.getValueSceheamData().getScale();
                double mul = Math.pow(10, scale);
                // Scale 0 gives mul 1 and the raw text. Scale 2 with "1234" gives 1234 / 100
                // formatted as "12.34".
                if (mul == 1) {
                    subTitleBuilder.append(choosedValue);
                } else {
                    String value = String.format("%." + scale + "f", Integer.parseInt(choosedValue) / mul);
                    subTitleBuilder.append(value);
                }
            } else {
                subTitleBuilder.append(choosedValue);
            }
        }
        // The unit is appended only after some text, so an item with neither an operator nor a
        // value yields an empty string rather than a bare unit.
        if (!TextUtils.isEmpty(subTitleBuilder)) {
            subTitleBuilder.append(info.getValueUnit());
        }
        return subTitleBuilder.toString();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1: request failed, 2: condition list loaded
            case 1:
                Result error = (Result) msg.obj;
                view.showToast(error.getError());
                break;
            case 2:
                refreshMenu();
                break;
            default:
                return super.handleMessage(msg);
        }
        // Messages 1 and 2 are consumed here and report true; other codes go to the base class.
        return true;
    }

    /**
     * Tags from the model's wrappers open editors. Of the fixed tags, timer, device and geofence
     * each start their screen, while execute (12348) never navigates. Instead it either shows one
     * of two dialogs or adds a manual-execute condition.
     */
    public void onMenuClick(Activity context, MenuBean data) {
        // The tag must parse as an int; refreshMenu sets every tag from a numeric literal or a
        // wrapper id.
        ConditionBeanWrapper info = model.a(Integer.parseInt(data.getTag()));
        Intent intent = new Intent();
        // The scene id travels on every intent built here.
        intent.putExtra("extra_scene_id", sceneId);
        if (null == info) {
            if (Integer.parseInt(data.getTag()) == 12345) {
                if (statService != null) {
                    statService.a("45JQaYU93B1DdciCMDbMg");
                }
                intent.setClass(context, ConditionTimerActivity.class);
            } else if (Integer.valueOf(data.getTag()) == 12346) {
                if (statService != null) {
                    statService.a("4yEto3s8j3KNE65tp1nJF");
                }
                intent.setClass(context, DeviceChooseActivity.class);
                intent.putExtra("type", 2);
            } else if (Integer.valueOf(data.getTag()) == 12347) {
                intent.setClass(context, GeofenceSelectActivity.class);
            } else if (Integer.parseInt(data.getTag()) == 12348) {
                // The disabled state was set in refreshMenu. The dialog explains unsupported
                // actions if the scene has any, and otherwise that manual execution cannot coexist
                // with other conditions.
                if (data.isDisable()) {
                    if (HomeManager.containsUnsupportedAction(SceneCacheManager.getInstance().getCurrentScene().getActions())) {
                        FamilyDialogUtils.showConfirmDialog(activity, "", activity.getString(AppResources4.string.scene_action_not_support_this_condition),
                                activity.getString(AppResources4.string.ty_confirm), null);
                    } else {
                        FamilyDialogUtils.showConfirmDialog(activity, "", activity.getString(AppResources4.string.scene_maunal_execute_not_exsit_with_other),
                                activity.getString(AppResources4.string.ty_confirm), null);
                    }

                } else {
                    addManualExecute();
                }
            }

            if (Integer.parseInt(data.getTag()) != 12348) {
                ActivityNavigator.startActivity(context, intent, 0, false);
            }
            return;
        }

        // Value-type wrappers go to the value operator screen with the whole wrapper as JSON.
        if (TextUtils.equals(info.getType(), "value")) {
            if (TextUtils.equals("temp", info.getEntitySubId()) && statService != null) {
                statService.a("4iwhgfLMZoYnjqczbMoCZ");
            }
            intent.setClass(context, ConditionValueOperatorActivity.class);
            String json = JSONObject.toJSONString(info);
            intent.putExtra("extra_scene_id", sceneId);
            intent.putExtra("extra_operate_data", json);
            ActivityNavigator.startActivity(context, intent, 0, false);
        } else {
            // Each listed sub id makes one stat call with its own fixed id; other sub ids, or a
            // missing stat service, make none.
            if (!TextUtils.isEmpty(info.getEntitySubId())) {
                if (TextUtils.equals("temp", info.getEntitySubId()) && statService != null) {
                    statService.a("4iwhgfLMZoYnjqczbMoCZ");
                } else if (TextUtils.equals("humidity", info.getEntitySubId()) && statService != null) {
                    statService.a("4wWsQvb9r9pUBE9E8JqIG");
                } else if (TextUtils.equals("condition", info.getEntitySubId()) && statService != null) {
                    statService.a("4Kutb5ugXFIoXe4USYgZO");
                } else if (TextUtils.equals("pm25", info.getEntitySubId()) && statService != null) {
                    statService.a("4eKNM64Ea9vOlT2D6GagL");
                } else if (TextUtils.equals("aqi", info.getEntitySubId()) && statService != null) {
                    statService.a("4xwKXh00EpR2YJTBpPyRR");
                } else if (TextUtils.equals("sunsetrise", info.getEntitySubId()) && statService != null) {
                    statService.a("4zfFVQu24K1CxKOJLTDBl");
                }
            }
            intent.setClass(context, ConditionOperateListActivity.class);
            // Entity types 9 and 11 override the operate-list target with the device chooser,
            // passing the type, devId and sub id.
            if (info.getEntityType() == 11 || info.getEntityType() == 9) {
                try {
                    intent.putExtra("type", info.getEntityType());
                    intent.putExtra("devId", devId);
                    intent.putExtra("entitySubId", info.getEntitySubId());
                    intent.setClass(context, DeviceChooseActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    intent.putExtra("extra_operate_data", JSONObject.toJSONString(info));
                    // The flag maps are keyed by wrapper id, which matches the tag because
                    // refreshMenu built the tag from the id; an unflagged tag puts a null Boolean.
                    intent.putExtra("extra_operate_percent", percentFlags.get(data.getTag()));
                    intent.putExtra("extra_operate_percent_1", percentSecondFlags.get(data.getTag()));
                } catch (Exception e) {
                    // If serialising the wrapper throws, the screen gets an empty JSON object
                    // instead.
                    intent.putExtra("extra_operate_data", "{}");
                    e.printStackTrace();
                }
            }

            ActivityNavigator.startActivity(context, intent, 0, false);
        }

    }

    /**
     * Adds a condition of entity type 99 to the scene, resets the recommend position to -1 and
     * closes this screen.
     */
    private void addManualExecute() {
        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityType(99);
        ConditionManager.getInstance().addCondition(sceneId, sceneCondition);
        RecommendCache.setPosition(-1);
        activity.finish();
    }

    @Override
    public void onEvent(ConditionChangeEvent event) {
        if (model.a((ConditionBeanWrapper) event.getData())) {
            refreshMenu();
        }
        onConditionsChanged();
    }

    protected abstract void onConditionsChanged();


    @Override
    public void onEvent(SceneCloseEvent event) {
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Folds every wrapper with a chosen key into one item. Each adds ["$dp" + id, operator,
     * value], while raw items add only ["$dp" + id]. name, iconUrl and entityType end up from the
     * last chosen wrapper (entityType from the last non-zero one). E.g. dp 1 "value" ">" 20 and dp
     * 2 "bool" "==" true give [["$dp1",">",20],["$dp2","==",true]] and dpIds "1,2".
     */
    protected ConditionItem buildConditionData() {
        List<ConditionBeanWrapper> beans = model.b();
        ConditionExtraInfoBean bean = new ConditionExtraInfoBean();
        // Default temperature unit; a chosen wrapper whose extra info has a non-empty unit or city
        // name overrides it.
        bean.setTempUnit(TempUnitHelper.getTempUnit());
        List<Object> expValues = new ArrayList<>();
        Integer conditionType = null;
        String name = "";
        String iconUrl = "";
        String dpIds = null;
        // Stays 1 when no chosen wrapper has a non-zero entity type; with no chosen wrapper at
        // all, dpIds stays null and expr empty.
        int entityType = 1;
        for (ConditionBeanWrapper item : beans) {
            Object select = item.getChooseKey();
            if (select != null) {
                if (item.getEntityType() != 0) {
                    entityType = item.getEntityType();
                }
                String dpId = String.valueOf(item.getDpId());
                dpIds = joinIds(dpIds, dpId);
                List<Object> exp = new ArrayList<>();
                String type = item.getType();
                exp.add("$dp" + dpId);
                if (!TextUtils.equals(type, "raw")) {
                    String operator = item.getChoosedOperator();
                    exp.add(operator);
                    // Non-raw names combine the wrapper name with its subtitle, which also records
                    // its category flag as a side effect.
                    name = item.getName() + ":" + buildSubTitle(item);
                } else {
                    name = item.getName();
                    conditionType = 2;
                }
                ConditionExtraInfoBean info = item.getExtraInfo();
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getTempUnit())) {
                        bean.setTempUnit(info.getTempUnit());
                    }
                    if (!TextUtils.isEmpty(info.getCityName())) {
                        bean.setCityName(info.getCityName());
                    }
                }
                // Percent text uses the chosen key, which must be an Integer here, rescaled
                // between the schema min and max; the map key is dpIds as joined so far.
                Boolean percent = percentFlags.get(String.valueOf(item.getId()));
                if (percent != null && percent) {
                    int min = item.getValueSceheamData().getMin();
                    int max = item.getValueSceheamData().getMax();
                    String per = RangeUtils.toPercent(((Integer) select).intValue(), min, max) + "%";
                    Map<String, String> percentMap = new HashMap<>();
                    percentMap.put(dpIds, per);
                    bean.setPercent(percentMap);
                }
                Boolean percent1 = percentSecondFlags.get(String.valueOf(item.getId()));
                if (percent1 != null && percent1) {
                    int min = item.getValueSceheamData().getMin();
                    int max = item.getValueSceheamData().getMax();
                    String per = RangeUtils.toSecondPercent((Integer) select, min, max);
                    Map<String, String> percentMap = new HashMap<>();
                    percentMap.put(dpIds, per);
                    bean.setPercent1(percentMap);
                }


                // 7: countdown condition
                if (item.getEntityType() == 7) {
                    bean.setDelayTime(String.valueOf(select));
                }

                // No type stores the key as text. "value" parses it to Integer, so 25 becomes 25
                // and non-numeric text throws. "bool" becomes Boolean, "raw" adds nothing, and any
                // other type stores text.
                if (TextUtils.isEmpty(type)) {
                    exp.add(String.valueOf(select));
                } else {
                    switch (type) {
                        case "value":
                            exp.add(Integer.valueOf(String.valueOf(select)));
                            break;
                        case "bool":
                            exp.add(Boolean.valueOf(String.valueOf(select)));
                            break;
                        case "raw":
                            break;
                        default:
                            exp.add(String.valueOf(select));
                            break;
                    }
                }
                expValues.add(exp);
                iconUrl = item.getIconUrl();
            }
        }
        ConditionItem conditionItem = new ConditionItem();
        conditionItem.setExtraInfo(bean);
        conditionItem.setEntityType(entityType);
        conditionItem.setDpIds(dpIds);
        conditionItem.setName(name);
        conditionItem.setExpr(expValues);
        // conditionType is set only when a raw wrapper was chosen, and is otherwise left unset.
        if (conditionType != null) {
            conditionItem.setConditionType(conditionType);
        }
        conditionItem.setIconUrl(iconUrl);
        return conditionItem;
    }

    /**
     * Empty or null ids start the list, e.g. (null, "3") gives "3" and ("3", "5") gives "3,5".
     */
    protected static String joinIds(String ids, String dpId) {
        return TextUtils.isEmpty(ids) ? dpId : ids + "," + dpId;
    }

}
