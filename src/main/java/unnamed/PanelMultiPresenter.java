package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.view.IPanelMultiFragmentView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;

/**
 * One multi-control link of a switch (devId, dpId): the other switches that follow it, the link's name and
 * whether it is on. Each change is saved to the cloud at once; the link ends when no other switch is left.
 */
public class PanelMultiPresenter extends BasePresenter {
    private final Activity activity;
    private final IPanelMultiFragmentView view;
    private final String devId;
    private final int dpId;
    private final String switchName;
    private final Business business = new Business();
    private final ArrayList<GroupExprBean.GroupDetailBean> linked = new ArrayList<>();
    private String linkId;
    private boolean loading = true;

    public PanelMultiPresenter(Activity activity, IPanelMultiFragmentView view, Bundle data) {
        this.activity = activity;
        this.view = view;
        this.devId = data.getString("devId");
        this.dpId = Integer.parseInt(data.getString("dpId", "1"));
        this.switchName = data.getString("switchName");
        load();
    }

    private void load() {
        ApiParams params = new ApiParams("tuya.m.device.multi.control.of.dp", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("dpId", dpId);
        business.asyncRequest(params, GroupMutilExprBean.class, new Business.ResultListener<GroupMutilExprBean>() {
            @Override
            public void onFailure(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                loading = false;
                view.showGroups(linked);
                ToastUtil2.showToast(activity, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                show(bean);
            }
        });
    }

    private void show(GroupMutilExprBean bean) {
        loading = false;
        linked.clear();
        linkId = bean == null ? null : bean.getId();
        if (bean != null) {
            for (GroupExprBean.GroupDetailBean detail : bean.getGroupDetail()) {
                if (!(devId.equals(detail.getDevId()) && detail.getDpId() == dpId)) {
                    linked.add(detail);
                }
            }
            view.setLinkName(bean.getName());
            view.setSwitchChecked(bean.isEnabled());
        }
        view.showGroups(linked);
    }

    /** Saves the link as the page shows it. */
    private void save(final ArrayList<GroupExprBean.GroupDetailBean> switches) {
        loading = true;
        GroupExprBean.GroupDetailBean self = new GroupExprBean.GroupDetailBean();
        self.setDevId(devId);
        self.setDpId(dpId);
        self.setSwitchName(switchName);
        ArrayList<GroupExprBean.GroupDetailBean> all = new ArrayList<>(switches);
        all.add(0, self);
        ApiParams params = new ApiParams("tuya.m.device.multi.control.save", "1.0");
        if (linkId != null) {
            params.putPostData("id", linkId);
        }
        params.putPostData("name", view.getLinkName());
        params.putPostData("enabled", view.isSwitchChecked());
        params.putPostData("groupDetail", JSON.toJSONString(all));
        business.asyncRequest(params, GroupMutilExprBean.class, new Business.ResultListener<GroupMutilExprBean>() {
            @Override
            public void onFailure(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                ToastUtil2.showToast(activity, response.getErrorMsg());
                load();
            }

            @Override
            public void onSuccess(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                show(bean);
            }
        });
    }

    public void onPageHidden() {
        view.hideLoading();
    }

    public void onSwitchChanged(boolean enabled) {
        save(linked);
    }

    public void removeItem(int position) {
        ArrayList<GroupExprBean.GroupDetailBean> switches = new ArrayList<>(linked);
        switches.remove(position);
        save(switches);
    }

    public void onLinkNameClick() {
        FamilyDialogUtils.showInputDialog(activity, activity.getString(R.string.panel_multi_link_name), "", view.getLinkName(),
                activity.getString(android.R.string.cancel), activity.getString(android.R.string.ok),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        view.setLinkName(text);
                        save(linked);
                        return true;
                    }
                });
    }

    public boolean shouldBlockAdd() {
        return loading;
    }

    public ArrayList<GroupExprBean.GroupDetailBean> getLinkedDevices() {
        return linked;
    }

    public void addDevice(String devId, int dpId, long groupId, String switchName) {
        GroupExprBean.GroupDetailBean detail = new GroupExprBean.GroupDetailBean();
        detail.setDevId(devId);
        detail.setDpId(dpId);
        detail.setSwitchName(switchName);
        ArrayList<GroupExprBean.GroupDetailBean> switches = new ArrayList<>(linked);
        switches.add(detail);
        save(switches);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
