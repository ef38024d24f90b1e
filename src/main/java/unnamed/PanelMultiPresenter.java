/*
 * Keeps one switch's multi-control link in sync with the cloud. The constructor starts loading:
 * model.queryGroupLink answers with message 1005; if a link exists, queryGroupMutilExpr follows
 * and answers with 1003, and show fills linked with every switch except this one. Each edit copies
 * linked, changes the copy and passes it to save. save puts this switch back in front and posts
 * the whole list; on success the page shows the returned link, and on failure it reloads. loading
 * stays true while a load or save is in progress.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;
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
    private final PanelGroupModel model;
    private final PanelBusiness business = new PanelBusiness();
    private final ArrayList<GroupExprBean.GroupDetailBean> linked = new ArrayList<>();
    private String linkId;
    private boolean loading = true;

    public PanelMultiPresenter(Activity activity, IPanelMultiFragmentView view, Bundle data) {
        this.activity = activity;
        this.view = view;
        this.devId = data.getString("devId");
        // dpId arrives as text and defaults to "1"; text that is not a number throws
        // NumberFormatException here.
        this.dpId = Integer.parseInt(data.getString("dpId", "1"));
        this.switchName = data.getString("switchName");
        this.model = new PanelGroupModel(activity, mHandler);
        // Loading starts in the constructor, so the page fetches its link as soon as the presenter
        // exists.
        load();
    }

    /** The link the switch is in (PanelGroupModel 1005), then its switches (1003). */
    private void load() {
        model.queryGroupLink(devId, String.valueOf(dpId));
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        // A 1005 answer with no object means the switch is in no link, which falls through to
        // show(null) and clears the page.
        if (msg.what == 1005 && result.getObj() != null) {
            model.queryGroupMutilExpr(((PanelMutilGroupLinkBean) result.getObj()).getId());
        } else if (msg.what == 1005 || msg.what == 1003) {
            show((GroupMutilExprBean) result.getObj());
        } else if (msg.what == 1006 || msg.what == 1004) {
            loading = false;
            view.showGroups(linked);
            ToastUtil2.showToast(activity, result.getError());
        }
        return super.handleMessage(msg);
    }

    private void show(GroupMutilExprBean bean) {
        loading = false;
        linked.clear();
        // A null linkId makes the next save create a new link.
        linkId = bean == null ? null : bean.getId();
        if (bean != null) {
            for (GroupExprBean.GroupDetailBean detail : bean.getGroupDetail()) {
                // This switch (same devId and dpId) is left out so the list shows only the other
                // switches; save adds it back.
                if (!(devId.equals(detail.getDevId()) && detail.getDpId() == dpId)) {
                    linked.add(detail);
                }
            }
            // Name and enabled state change only when a link came back; otherwise the view keeps
            // its values.
            view.setLinkName(bean.getName());
            view.setSwitchChecked(bean.isEnabled());
        }
        view.showGroups(linked);
    }

    /** Saves the link as the page shows it. */
    private void save(final ArrayList<GroupExprBean.GroupDetailBean> switches) {
        loading = true;
        // This switch is rebuilt on each save and put first in the list sent.
        GroupExprBean.GroupDetailBean self = new GroupExprBean.GroupDetailBean();
        self.setDevId(devId);
        self.setDpId(dpId);
        self.setSwitchName(switchName);
        ArrayList<GroupExprBean.GroupDetailBean> all = new ArrayList<>(switches);
        all.add(0, self);
        // Name and enabled state are read from the view at call time, so callers set the view
        // before calling save.
        business.saveGroupMutilExpr(linkId, view.getLinkName(), view.isSwitchChecked(), all, new Business.ResultListener<GroupMutilExprBean>() {
            @Override
            public void onFailure(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                ToastUtil2.showToast(activity, response.getErrorMsg());
                // Reloading after a failure puts back what the cloud holds, undoing the change the
                // page showed.
                load();
            }

            @Override
            public void onSuccess(BusinessResponse response, GroupMutilExprBean bean, String apiName) {
                // A null bean, meaning the link has ended, goes through show to clear the list and
                // linkId.
                show(bean);
            }
        });
    }

    public void onPageHidden() {
        view.hideLoading();
    }

    public void onSwitchChanged(boolean enabled) {
        // The new state is read by save from view.isSwitchChecked().
        save(linked);
    }

    public void removeItem(int position) {
        // Works on a copy, so linked changes only when the cloud's answer arrives; a position
        // outside the list throws.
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
                        // The name is set on the view first because save reads it from there.
                        view.setLinkName(text);
                        save(linked);
                        return true;
                    }
                });
    }

    /**
     * Adding is blocked while the first load or a save is in progress, so a change cannot be based
     * on an outdated list.
     */
    public boolean shouldBlockAdd() {
        return loading;
    }

    public ArrayList<GroupExprBean.GroupDetailBean> getLinkedDevices() {
        // The live list is returned, and show clears and refills it.
        return linked;
    }

    public void addDevice(String devId, int dpId, long groupId, String switchName) {
        GroupExprBean.GroupDetailBean detail = new GroupExprBean.GroupDetailBean();
        detail.setDevId(devId);
        detail.setDpId(dpId);
        detail.setSwitchName(switchName);
        ArrayList<GroupExprBean.GroupDetailBean> switches = new ArrayList<>(linked);
        // The new switch goes at the end of the list sent.
        switches.add(detail);
        save(switches);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model and the request helper are released along with the presenter.
        model.onDestroy();
        business.onDestroy();
    }
}
