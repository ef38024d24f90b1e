/*
 * Shows one multi-control link as a name, an on/off switch and a swipe-to-delete list of linked
 * device groups, acting as the view for PanelMultiPresenter. onCreateView builds the views, then
 * creates the presenter from the fragment arguments. Groups, the name and the switch state arrive
 * through the IPanelMultiFragmentView methods. User actions (name click, switch toggle, swipe
 * delete, add device) go to the presenter. The add flow opens a device picker and feeds its result
 * back through onActivityResult into presenter.addDevice.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.DevMultiSmartDevicesActivity;
import com.tuya.smart.panel.base.adapter.PanelDeviceSwitvhAdapter;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.view.IPanelMultiFragmentView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class PanelMultiFragment extends BaseFragment2 implements View.OnClickListener, IPanelMultiFragmentView {

    private String TAG = "PanelMultiFragment";
    private TextView conditionTip;
    private String linkName;
    private TextView linkNameView;
    private SwipeMenuRecyclerView conditionList;
    private SwitchButton linkSwitch;
    /**
     * Set by any touch on the switch and cleared whenever code sets the switch, so only
     * user-driven check changes reach the presenter.
     */
    private boolean userToggling;
    private PanelMultiPresenter presenter;
    private PanelDeviceSwitvhAdapter adapter;
    /**
     * Becomes true on the first showGroups. Until then, hiding the page does nothing.
     */
    private boolean loaded;
    private String devId;

    /**
     * dpId and switchName are stored here but reach the presenter only through the whole argument
     * Bundle.
     */
    public static PanelMultiFragment newInstance(String devId, String dpId, String switchName, String name) {
        PanelMultiFragment fragment = new PanelMultiFragment();
        Bundle args = new Bundle();
        args.putString("devId", devId);
        args.putString("dpId", dpId);
        args.putString("name", name);
        args.putString("switchName", switchName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only after data has loaded and only when the page turns invisible. Becoming visible
        // does nothing here.
        if (loaded && !isVisibleToUser) {
            showLoading();
            presenter.onPageHidden();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle data = getArguments();
            linkName = data.getString("name");
            devId = data.getString("devId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_multi_item, group, false);
        initViews(view);
        // initList must run after initViews, because it configures conditionList, which initViews
        // looks up.
        initList();
        return view;
    }

    private void initList() {
        Bundle data = getArguments();
        // The loading state stays shown until showGroups hides it.
        showLoading();
        presenter = new PanelMultiPresenter(getActivity(), this, data);
        adapter = new PanelDeviceSwitvhAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        conditionList.setLayoutManager(layoutManager);
        conditionList.setAdapter(adapter);
        RecyclerViewUtils.setDefaultStyle(conditionList);
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // The delete item width comes from a dimension resource, and its height matches the
            // row.
            int width = getResources().getDimensionPixelSize(R.dimen.mg_68);
            // MATCH_PARENT 自适应高度，保持和Item一样高;
            SwipeActionItem deleteItem = new SwipeActionItem(getActivity())
                    .setBackground(R.drawable.scene_shape_delete_red)
                    .setText(R.string.ty_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private void initViews(View view) {
        conditionList = (SwipeMenuRecyclerView) view.findViewById(R.id.condition_list);
        conditionList.setLongPressDragEnabled(false); // 是否支持长按拖拽效果。
        conditionList.setSwipeMenuCreator(menuCreator);
        conditionList.setSwipeMenuItemClickListener(menuItemClickListener);
        linkNameView = view.findViewById(R.id.smart_panel_multi_link_name);
        linkNameView.setText(linkName);
        linkNameView.setOnClickListener(this);
        view.findViewById(R.id.add_link_device).setOnClickListener(this);
        conditionTip = (TextView) view.findViewById(R.id.condition_tip);
        conditionTip.setOnClickListener(this);
        linkSwitch = (SwitchButton) view.findViewById(R.id.button_link_switch);
        linkSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the switch handle the touch normally; the touch only marks
                // the change as user-driven.
                userToggling = true;
                return false;
            }
        });
        linkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setSwitchChecked clears userToggling before calling setChecked, so code-driven
                // changes do not loop back to the presenter.
                if (userToggling) {
                    presenter.onSwitchChanged(linkSwitch.isChecked());
                }
            }
        });
    }

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuAction menuBridge) {
            // The menu is closed whatever the direction. Only the right-hand menu triggers
            // removal.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int position = menuBridge.getPosition();
            // -1: the right-hand (delete) menu
            if (direction == -1) {
                presenter.removeItem(position);
            }
        }
    };

    @Override
    public void showGroups(List<GroupExprBean.GroupDetailBean> list) {
        loaded = true;
        hideLoading();
        // A null or empty list shows the tip view in place of the list. The adapter still receives
        // the list as given, null included.
        if (list != null && list.size() > 0) {
            conditionTip.setVisibility(View.GONE);
            conditionList.setVisibility(View.VISIBLE);
        } else {
            conditionTip.setVisibility(View.VISIBLE);
            conditionList.setVisibility(View.GONE);
        }
        adapter.setData(list);
    }

    @Override
    public void setLinkName(String name) {
        // A null or empty name keeps the current text, which starts as the "name" argument.
        if (!TextUtils.isEmpty(name)) {
            linkNameView.setText(name);
        }
    }

    @Override
    public void setSwitchChecked(boolean enabled) {
        // Cleared before setChecked so the check-change callback it triggers is ignored.
        userToggling = false;
        linkSwitch.setChecked(enabled);
    }

    @Override
    public boolean isSwitchChecked() {
        return linkSwitch.isChecked();
    }

    @Override
    public String getLinkName() {
        return linkNameView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.smart_panel_multi_link_name) {
            presenter.onLinkNameClick();
        } else if (id == R.id.add_link_device || id == R.id.condition_tip) {
            // Adding is refused silently when the presenter blocks it, or when the device is
            // missing from the SDK cache or offline.
            if (presenter.shouldBlockAdd()) {
                return;
            }
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null || !deviceBean.getIsOnline()) {
                return;
            }

            // With exactly four items listed, a max-count toast shows and the picker is not
            // opened.
            if (adapter.getItemCount() == 4) {
                ToastUtil2.showToast(getActivity(), R.string.ty_device_bind_max_device_count_error);
                return;
            }
            // Hands the presenter's current linked devices to the picker activity. Its result
            // returns through onActivityResult.
            DevMultiSmartDevicesActivity.startForResult(this, devId, presenter.getLinkedDevices());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled picker, is ignored before the codes are
        // checked.
        if (data == null) {
            return;
        }
        // Only request code 1002 with RESULT_OK is handled; any other result is dropped.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String outerDevId = data.getStringExtra("devId");
            // A missing dpId extra defaults to 1, and the third argument to addDevice is always
            // 0L.
            int outerDpId = data.getIntExtra("dpId", 1);
            String outerSwitchName = data.getStringExtra("switchName");
            presenter.addDevice(outerDevId, outerDpId, 0L, outerSwitchName);
        }
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
