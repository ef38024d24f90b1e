/*
 * Hosts one device-pairing screen whose behaviour comes from a presenter that each subclass
 * supplies through createPresenter. onCreate binds the views, builds the presenter and toolbar,
 * then asks the presenter to show the device status. The presenter then drives the screen through
 * the view callbacks, which set the status image, texts and fragments. Fragments are tracked in
 * fragmentMap under their toString tag, so back handling and cleanup can find them again in the
 * fragment manager. The activity listens on the SDK event bus from onCreate to onDestroy and
 * closes itself on those events, on result code 1001, or when the presenter asks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.activity.ConfigOtherModelActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.result.eventbus.ConfigFailureEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DeviceConfigActivity extends BaseActivity2 implements IDeviceConfigView, ConfigFailureEvent, PageCloseEvent {

    protected LoadingButton loadingButton;
    protected View configTipContent;
    protected TextView rightButton;
    protected DeviceConfigPresenter2 presenter;
    private SimpleDraweeView statusImage;
    private TextView tipText;
    private TextView helpText;
    /**
     * Keys are each fragment's toString value, which is also passed as its fragment-manager tag,
     * so a key can be turned back into the live fragment with findFragmentByTag; adding the same
     * fragment twice just overwrites its entry.
     */
    private ConcurrentHashMap<String, BaseFragment2> fragmentMap = new ConcurrentHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_device_config);
        // Order matters: views are bound before the presenter exists so that view callbacks have
        // targets, and showDeviceStatus runs only after the presenter has been created.
        bindViews();
        initPresenter();
        initToolbar();
        setupToolbarButtons();
        presenter.showDeviceStatus();
        // Registered here and unregistered in onDestroy, so the onEvent handlers below can close
        // the page only while it is alive.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        // Assumes the toolbar's parent is a ViewGroup; the cast throws otherwise.
        ViewGroup parentView = (ViewGroup) mToolBar.getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initSystemBarColor() {
        DateFormatUtil.setStatusBarColor(this, 0xFFDCDCDC, true, true);
    }

    @Override
    public void showStatusImage(String url) {
        // A null or empty URL leaves the current image untouched.
        if (TextUtils.isEmpty(url)) return;
        // Only URLs ending in .gif, matched case-insensitively, go through a Fresco controller
        // that auto-plays the animation and resizes the view once the image is decoded; other
        // images are set directly and keep the layout's size.
        if (url.toLowerCase().endsWith(".gif")) {
            BaseControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    setGifSize(id, (ImageInfo) imageInfo, animatable);
                }

                // Starts the animation if one was produced, then, when image info is present,
                // stretches the view to the screen width and keeps the image's aspect ratio: on a
                // 1080-pixel-wide screen a 400x300 image gets height 1080 * 300 / 400 = 810.
                public void setGifSize(String id, ImageInfo info, Animatable animatable) {
                    if (animatable != null) {
                        Animatable animatable2 = animatable;
                        animatable2.start();
                    }
                    if (null == info) {
                        return;
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    ViewGroup.LayoutParams params = statusImage.getLayoutParams();
                    params.width = screenWidth;
                    // Integer arithmetic multiplies before dividing, so truncation happens once:
                    // 1080 * 301 / 400 gives 812.
                    params.height = screenWidth * info.getHeight() / info.getWidth();
                    statusImage.setLayoutParams(params);
                    statusImage.setMaxWidth(screenWidth);
                }
            };
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true)
                    .build();
            statusImage.setController(controller);
        } else {
            statusImage.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Replaces the left toolbar control with a plain cancel text that calls onBackPressed, so it
     * goes through the same fragment checks as the back key.
     */
    protected void setupToolbarButtons() {
        TextView leftButton = setDisplayLeftTitle((View v) -> {
            onBackPressed();
        });
        leftButton.setText(getResources().getString(R.string.cancel));
        leftButton.setTextColor(getResources().getColor(R.color.uispecs_text_color_title));
        leftButton.setCompoundDrawables(null, null, null, null);

        // Reads the device-type JSON from ConfigStorage; if parsing yields null, no right button
        // is added and rightButton stays null.
        DeviceTypeBean bean = JSONObject.parseObject(ConfigStorage.getString("wrapper_device_type_config_json"), DeviceTypeBean.class);
        if (bean == null) {
            return;
        }
        List<Integer> linkMode = bean.getLinkModes();
        // The other-methods button appears only when more than one link mode is listed: [1] gives
        // none, [1, 2] gives the button, and null or empty lists give none.
        if (linkMode != null && linkMode.size() != 0 && linkMode.size() != 1) {
            rightButton = setDisplayRightRedSave((View v) -> {
                gotoOtherMethods();
            });

            rightButton.setText(getString(R.string.ipc_connect_other_methods));
            rightButton.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
        }
    }

    protected void gotoOtherMethods() {
        // Started with request code 1001; onActivityResult closes this page whenever a result
        // arrives with result code 1001.
        Intent intent = new Intent(this, ConfigOtherModelActivity.class);
        ActivityNavigator.startActivityForResult(this, intent, 1001, 0, false);
    }

    @Override
    public void showButtonText(String buttonText, String buttonTextRepeat) {
        loadingButton.setText(buttonText);
        helpText.setText(buttonTextRepeat);
    }

    @Override
    public void showHelpText(String hint) {
        tipText.setText(hint);
    }

    @Override
    public void addFragment(BaseFragment2 fragment) {
        // Added to the default ll_main container with no animation and tagged with toString, so
        // removeFragments and allFragmentsCanClose can look it up.
        fragmentMap.put(fragment.toString(), fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_main, fragment, fragment.toString()).commit();
    }

    @Override
    public void showFragment(BaseFragment2 baseFragment2) {
        // Passing -1 as the container selects the default ll_main container in
        // addFragmentWithAnim.
        addFragmentWithAnim(baseFragment2, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right, -1);
    }

    @Override
    public void removeFragments() {
        // Only fragments recorded in fragmentMap are touched. Each one still attached is removed
        // in its own transaction and dropped from the map, while entries whose fragment is not
        // found or is detached stay in the map.
        FragmentManager mgr = getSupportFragmentManager();
        List<Fragment> fragmentList = mgr.getFragments();
        if (null != fragmentList) {
            L.d("DeviceConfigActivity", "fragment size:" + fragmentList.size());
            FragmentTransaction trans;
            Iterator<Map.Entry<String, BaseFragment2>> iterator = fragmentMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BaseFragment2> entry = iterator.next();
                Fragment fragment = mgr.findFragmentByTag(entry.getKey());
                if (fragment != null && !fragment.isDetached()) {
                    trans = getSupportFragmentManager().beginTransaction();
                    trans.remove(fragment).commit();
                    iterator.remove();
                }
            }
            // Runs the queued removals now instead of on a later pass of the main loop.
            mgr.executePendingTransactions();
        }
    }

    /**
     * Records the fragment under its toString tag before committing, with the four animations
     * applied to enter, exit, pop-enter and pop-exit; containerId -1 means ll_main, and any other
     * value is used as the container id.
     */
    public void addFragmentWithAnim(BaseFragment2 fragment, @AnimRes int enterAnim, @AnimRes int exitAnim, @AnimRes int popEnterAnim, @AnimRes int popExitAnim, int containerId) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        fragmentMap.put(fragment.toString(), fragment);
        if (containerId == -1) {
            trans.add(R.id.ll_main, fragment, fragment.toString()).commit();
        } else {
            trans.add(containerId, fragment, fragment.toString()).commit();
        }
    }

    /**
     * The loading button and the help text share clickListener, which is already set because field
     * initializers run at construction, before onCreate.
     */
    private void bindViews() {
        configTipContent = findViewById(R.id.config_tip_content);
        statusImage = (SimpleDraweeView) findViewById(R.id.status_light_imageview);
        tipText = (TextView) findViewById(R.id.tv_config_device_tip);
        loadingButton = (LoadingButton) findViewById(R.id.status_light_option);
        loadingButton.setOnClickListener(clickListener);
        helpText = (TextView) findViewById(R.id.tv_config_device_help);
        helpText.setOnClickListener(clickListener);
    }

    private void initPresenter() {
        // This activity is passed as both the presenter's context and its view.
        presenter = createPresenter(this, this);
    }

    /**
     * The main button hides the other-methods button, if one was created, and the tip area, then
     * tells the presenter the user is ready; the help text opens the presenter's help page and
     * records a statistics event.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.status_light_option) {
                if (rightButton != null) {
                    rightButton.setVisibility(View.GONE);
                }
                presenter.onConfigReady();
                configTipContent.setVisibility(View.GONE);
            } else if (view.getId() == R.id.tv_config_device_help) {
                presenter.openUriPage(DeviceConfigActivity.this);
                StatManager.getInstance().sendStatEvent("551194ee14a2c54185b0d579b5550d3c");
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back presses go through handleBack so tracked fragments can veto closing.
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false as soon as any tracked, attached fragment reports it cannot close. Keys the
     * manager no longer knows are ignored, and a null fragment list yields true.
     */
    private boolean allFragmentsCanClose() {
        FragmentManager mgr = getSupportFragmentManager();
        List<Fragment> fragmentList = mgr.getFragments();
        if (null != fragmentList) {
            L.d("DeviceConfigActivity", "fragment size:" + fragmentList.size());
            Iterator<Map.Entry<String, BaseFragment2>> iterator = fragmentMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BaseFragment2> entry = iterator.next();
                // The cast relies on every tracked tag belonging to a BaseFragment2, which holds
                // for fragments added through this class.
                BaseFragment2 fragment = (BaseFragment2) mgr.findFragmentByTag(entry.getKey());
                if (fragment != null && !fragment.isDetached()) {
                    if (!fragment.canClose()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void handleBack() {
        // When a fragment refuses, the press is consumed and nothing closes; otherwise the default
        // back behaviour runs.
        if (!allFragmentsCanClose()) {
            return;
        }
        L.d("DeviceConfigActivity", "backStackEntryCount: " + getSupportFragmentManager().getBackStackEntryCount());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down first, and the event bus registration from onCreate is
        // released before the base class tears down.
        presenter.onDestroy();
        fragmentMap.clear();
        removeFragments();
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result carrying result code 1001 closes this page too, whatever the request
        // code was.
        if (1001 == resultCode) {
            finish();
        }
    }

    @Override
    public void hideTipContent() {
        configTipContent.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        // Closes through the navigator with 4 as its second argument, unlike finishPage, which
        // calls finish directly.
        ActivityNavigator.finishActivity(this, 4);
    }

    /**
     * Both bus events close the page at once, without asking the fragments' canClose.
     */
    @Override
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }

    @Override
    public void onEvent(EmptyHolder emptyHolder) {
        finish();
    }

    /**
     * Called once from onCreate after the views are bound; the returned presenter is used for the
     * rest of the activity's life, so it must not be null.
     */
    public abstract DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view);
}
