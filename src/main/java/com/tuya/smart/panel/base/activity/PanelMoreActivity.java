/*
 * Shows the settings rows for either one device or one group, and a nonzero group id in the launch
 * intent makes it a group page. onCreate reads the ids and sets up the offline switch. Group pages
 * also ask the group model for the group's info, which returns through handleMessage. Each
 * onResume rebuilds the rows from PanelMenuModel, so changes made on pages opened from here show
 * on return. A row click sends its tag, parsed as a resource id, to rename, the icon picker or
 * another page, and a successful rename or icon upload refreshes the rows and the home page.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.newota.activity.OtaUpdateActivity;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.BaseActivity2;
import unnamed.DeviceInfoRepositoryImpl;
import unnamed.MenuConverter;
import unnamed.ModifyDevInfoInteractorImpl;
import unnamed.OffLineInteractorImpl;
import unnamed.OfflineStatusRepositoryImpl;
import unnamed.PanelGroupModel;
import unnamed.PanelMenuModel;
import unnamed.R;
import unnamed.ServiceManager;
import unnamed.SharedSentFragment;

/**
 * A device's (or group's) settings page: the rows PanelMenuModel builds for it, each row's action tag
 * handled by the class for it. Rows whose page the app does not hold stay inert.
 */
public class PanelMoreActivity extends BaseActivity2 implements Handler.Callback {
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_GROUP_ID = "groupId";
    /**
     * Request code matched in onActivityResult, so results of any other request are ignored there.
     */
    private static final int PICK_ICON = 1;

    private PanelMenuModel menuModel;
    /**
     * Built at field init with a SafeHandler bound to this activity as its callback, so the
     * model's replies land in handleMessage; it is released in onDestroy.
     */
    private final PanelGroupModel groupModel = new PanelGroupModel(this, new SafeHandler(this));
    private final OffLineInteractorImpl offLine = new OffLineInteractorImpl(new OfflineStatusRepositoryImpl());
    private String devId;
    /**
     * Zero means a device page; any other value makes every check below treat the page as a
     * group's.
     */
    private long groupId;
    private LinearLayout menuList;

    /**
     * Pass a groupId of 0 to open a device's page; devId then keys every device request made here.
     */
    public static void start(Context context, String devId, long groupId) {
        context.startActivity(new Intent(context, PanelMoreActivity.class)
                .putExtra(EXTRA_DEV_ID, devId).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_more);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        // A missing extra defaults to 0, so the page falls back to being a device page.
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        menuList = (LinearLayout) findViewById(R.id.panel_menu_list);
        menuModel = new PanelMenuModel(this);
        // Must run after devId and groupId are read, since it hides the switch for groups and
        // queries by devId.
        initOfflineSwitch();
        if (groupId != 0) {
            groupModel.queryGroupInfo(groupId);
        }
    }

    /** A group's page is titled with the group's name, as PanelGroupModel reads it from the cloud (1007). */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1007) {
            // The result's object is a JSON string that is parsed here to read its field.
            setTitle(JSON.parseObject((String) ((Result) msg.obj).getObj()).getString("name"));
        }
        // Returning true marks every message as handled, and codes other than 1007 are simply
        // ignored.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupModel.onDestroy();
    }

    /** The device's offline notification: read from the cloud, switched by the user. */
    private void initOfflineSwitch() {
        final CompoundButton offlineSwitch = (CompoundButton) findViewById(R.id.panel_offline_switch);
        // Group pages hide the switch and return early; only device pages query it and listen for
        // clicks.
        offlineSwitch.setVisibility(groupId != 0 ? View.GONE : View.VISIBLE);
        if (groupId != 0) {
            return;
        }
        // The fetched state only calls setChecked, which does not fire the click listener below,
        // so loading it sends no update back.
        offLine.queryOfflineStatus(devId, new OffLineInteractor.OffLineStatusCallback() {
            @Override
            public void onOfflineStatus(boolean enabled) {
                offlineSwitch.setChecked(enabled);
            }
        });
        // onClick runs after the button has toggled, so isChecked() is the state the user now
        // wants.
        offlineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offLine.updateOfflineStatus(devId, offlineSwitch.isChecked(), new OffLineInteractor.UpdateOfflineStatusListener() {
                    @Override
                    public void onUpdateSuccess(UpdateOffLineBean bean) {
                        // The dialog appears only when the reply carries non-empty warning text.
                        if (!TextUtils.isEmpty(bean.getWarnText())) {
                            FamilyDialogUtils.showConfirmDialog(PanelMoreActivity.this, null, bean.getWarnText(), null);
                        }
                    }

                    @Override
                    public void onUpdateFailure(boolean status) {
                        // On failure the switch is set to the state the listener reports, undoing
                        // the user's toggle.
                        offlineSwitch.setChecked(status);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume so names, icons and settings changed elsewhere are
        // shown.
        showMenus();
    }

    private void showMenus() {
        // Cleared first, or each rebuild would append a second copy of every row.
        menuList.removeAllViews();
        // Menu type 3 for a group and 2 for a device, passing the business id, the group name
        // (null for devices) and the room name.
        for (final MenuBean menu : menuModel.buildMenus(this, bizId(), groupId != 0 ? 3 : 2, menuInfo(), position())) {
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            // Spacer rows get no text; other rows show the title, or, with title T and subtitle S,
            // the text "T  S" with two spaces.
            row.setText(MenuConverter.TAG_SPACE.equals(menu.getTag()) ? ""
                    : TextUtils.isEmpty(menu.getSubTitle()) ? menu.getTitle() : menu.getTitle() + "  " + menu.getSubTitle());
            row.setTag(menu.getTag());
            // Disabled rows get no listener, so tapping them does nothing.
            if (!menu.isDisable()) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds a resource id as a decimal string, which onMenuClick
                        // compares against action ids.
                        onMenuClick(Integer.parseInt(menu.getTag()));
                    }
                });
            }
            menuList.addView(row);
        }
    }

    private String bizId() {
        // For groups the id is the decimal form of groupId, so for example 42 becomes "42";
        // otherwise it is devId.
        return groupId != 0 ? String.valueOf(groupId) : devId;
    }

    private String menuInfo() {
        GroupBean group = groupId != 0 ? TuyaHomeSdk.getDataInstance().getGroupBean(groupId) : null;
        // Null for device pages, and also for a group missing from the local data cache.
        return group != null ? group.getName() : null;
    }

    private String position() {
        RoomBean room = groupId != 0 ? TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId)
                : TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        // An empty string when no room is known for the device or group.
        return room == null ? "" : room.getName();
    }

    /**
     * Tags matching none of these branches do nothing, and the info, link, sync, network,
     * multi-control and OTA pages receive only devId.
     */
    private void onMenuClick(int action) {
        if (action == R.id.action_rename) {
            rename();
        } else if (action == R.id.action_show_dev_img) {
            // The system picker for any image type; the choice returns to onActivityResult under
            // PICK_ICON.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_ICON);
        } else if (action == R.id.action_check_update) {
            OtaUpdateActivity.start(this, devId);
        } else if (action == R.id.action_dev_info) {
            PanelInfoActivity.start(this, PanelInfoActivity.INFO, devId);
        } else if (action == R.id.action_link) {
            PanelInfoActivity.start(this, PanelInfoActivity.LINK, devId);
        } else if (action == R.id.action_sync_control) {
            PanelInfoActivity.start(this, PanelInfoActivity.SYNC, devId);
        } else if (action == R.id.action_dev_network_check) {
            PanelInfoActivity.start(this, PanelInfoActivity.NETWORK, devId);
        } else if (action == R.id.action_mutil_switch_link) {
            PanelMultiActivity.start(this, devId);
        } else if (action == R.id.action_share) {
            PanelFragmentActivity.start(this, SharedSentFragment.class, null);
        }
    }

    /** The picked picture becomes the device's icon (ModifyDevInfoInteractorImpl uploads it). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops on other requests, cancelled picks and results without a content URI.
        if (requestCode != PICK_ICON || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed cache file is reused, and each pick overwrites it.
        File icon = new File(getCacheDir(), "device_icon.png");
        // try-with-resources closes the picked stream; if the copy throws IOException, the method
        // returns without uploading.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return;
        }
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // The cached device name is sent with the icon, or "" when the device is not in the cache.
        new ModifyDevInfoInteractorImpl(new DeviceInfoRepositoryImpl(this)).uploadDeviceIcon(devId, device == null ? "" : device.getName(), icon,
                new ModifyDevInfoInteractor.ModifyDeviceImgCallback() {
                    @Override
                    public void onSuccess(String url) {
                        showChanges();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /** The device's new name or icon: in its rows here, and on the Home tab on return (the home page service reloads it). */
    private void showChanges() {
        // Rows are re-read so the new name or icon shows at once.
        showMenus();
        AbsHomepageService homepageService = (AbsHomepageService) ServiceManager.getInstance().findService(AbsHomepageService.class.getName());
        // The service lookup can return null, and then only this page's rows refresh.
        if (homepageService != null) {
            homepageService.b();
        }
    }

    private void rename() {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // The input starts with the current cached name, or empty when the device is not cached.
        FamilyDialogUtils.showInputDialog(this, getString(R.string.rename_device), null, device == null ? "" : device.getName(),
                getString(android.R.string.cancel), getString(android.R.string.ok), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(text, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                            }

                            @Override
                            public void onSuccess() {
                                showChanges();
                            }
                        });
                        // Returns true straight away, before the rename finishes; the rows refresh
                        // only once onSuccess runs.
                        return true;
                    }
                });
    }

    @Override
    protected String getPageName() {
        return "PanelMoreActivity";
    }
}
