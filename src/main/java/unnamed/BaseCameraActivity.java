/*
 * Base for camera screens that works out which device the screen shows and runs the lifecycle work
 * they share. onCreate takes a device id from saved state, then lets an intent extra override it.
 * If the device cannot be found in the SDK's device data, every activity in ActivityStack is
 * finished and isExitDeviceBean is cleared. Each resume registers a headset receiver and requests
 * audio focus, and each pause undoes both, so these calls stay paired.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public abstract class BaseCameraActivity extends BaseActivity2 {

    private static final String TAG = "BaseCameraActivity";

    public String mDevId;
    /**
     * Starts true and is set false only by checkDevId, when no usable device id or device bean is
     * found; subclasses can read it to skip their own setup.
     */
    protected boolean isExitDeviceBean = true;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * True between onResume and onPause, so it reports whether this screen is in the foreground.
     */
    protected boolean isFront;

    // Audio focus changes are ignored
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    protected void homeBack() {
        L.d(TAG, "homeback !!!!");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            mDevId = bundle.getString("devId");
        }
        // Registered in ActivityStack before checkDevId runs; onDestroy removes it again.
        ActivityStack.push(this);
        checkDevId();
        // The theme follows the global themeId flag: 1 selects the new camera theme, and any other
        // value selects the old one.
        if (1 == TemperatureUtils.themeId) {
            setTheme(AppResources2.CameraThemeIds.newCameraTheme);
        } else {
            setTheme(AppResources2.CameraThemeIds.oldCameraTheme);
        }
    }

    /**
     * With no saved id, the "extra_camera_uuid" extra is required; with a saved id, the extra
     * still wins when present. Example: saved "a" and extra "b" make mDevId "b", which is then
     * looked up. If the chosen id has no device bean, or neither source gives an id, the flag is
     * cleared and all stacked activities are finished.
     */
    private void checkDevId() {
        Intent intent = getIntent();
        if (mDevId == null) {
            if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId) == null) {
                    isExitDeviceBean = false;
                    ActivityStack.finishAll();
                }
            } else {
                isExitDeviceBean = false;
                ActivityStack.finishAll();
            }
        } else if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
            mDevId = intent.getStringExtra("extra_camera_uuid");
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId) == null) {
                isExitDeviceBean = false;
                ActivityStack.finishAll();
            }
        }
    }

    @Override
    public void initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void initToolbar() {
        // The view is looked up only once; a toolbar set earlier is kept.
        if (mToolBar == null) {
            mToolBar = (Toolbar) findViewById(AppResources2.ViewIds.toolbar_top_view);
        }
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(AppResources2.StringIds.auto_test_toolbar_navigation));
            // A null listener installs a default that calls onBackPressed.
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseCameraActivity.this.onBackPressed();
                    }
                });
            }
        }
    }

    private void registerHeadSetPlugListener() {
        // A new receiver is made on every resume; onPause unregisters the current one, so each
        // registration is matched by one release.
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerHeadSetPlugListener();
        // The same afChangeListener instance is passed here and to abandonAudioFocus in onPause,
        // so the request and the release match.
        AudioFocusUtils.requestAudioFocus(AppHolder.getApplication(), afChangeListener);
        isFront = true;
        L.e("Current ClassName：", getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        if (mHeadsetPlugReceiver != null) {
            unregisterReceiver(mHeadsetPlugReceiver);
        }
        AudioFocusUtils.abandonAudioFocus(AppHolder.getApplication(), afChangeListener);
    }

    public void gotoActivity(Intent intent) {
        ActivityNavigator.navigate(this, intent, 0, 0, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
}
