/*
 * Runs the launch screen. It first asks for privacy agreement where needed, then may show a cached
 * ad, starts the update, experience and ad requests, and hands off to SplashIntentHandler.goNext.
 * startSplash is the main path, reached from onCreate directly or from the privacy dialog's
 * confirm button. The normal hand-off goes through jumpToHome, which keeps the screen up for at
 * least minDisplayMillis after startTime. jumpToHome is called right away, from the ad view's
 * dismiss callback, or when a cached ad's file is missing. onDestroy tears down the presenter, the
 * ad view and any pending jump.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.shortcuts.AbsShortcutsService;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.tuya.smart.splash.view.AdView;
import com.tuya.smart.splash.view.IViewSplash;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.upgrade.UpdateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity2 implements View.OnClickListener, IViewSplash {

    private Context context;
    private SplashPresenter splashNavigator;
    private SplashIntentHandler intentParser;
    /**
     * Set when startSplash begins; jumpToHome measures the elapsed display time from here.
     */
    private long startTime = 0;
    /**
     * Minimum time, in milliseconds, that the splash stays up before goNext.
     */
    private int minDisplayMillis = 1000;
    private AdView adView = null;
    private Handler handler = new Handler();

    /**
     * Posted by jumpToHome while the minimum display time has not yet passed; removed in
     * onDestroy.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            intentParser.goNext(SplashActivity.this);
        }
    };

    @Override
    protected boolean isUseCustomTheme() {
        return false;
    }

    @Override
    public boolean needLogin() {
        // No login is needed, so the splash can open before any session exists.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        splashNavigator = new SplashPresenter(context, this);

        boolean bAcceptPrivacy = isPrivacyAccepted();
        // The dialog is skipped in the "international" region, or once it has been accepted for
        // the current version name. A new version name therefore asks again.
        if (!bAcceptPrivacy && !"international".equals(getRegion())) {
            setContentView(SplashR.layout.splash_activity_splash);
            checkPrivacy();
        } else {
            startSplash();
        }
    }

    private void startSplash() {

        intentParser = new SplashIntentHandler(getIntent());
        // When other activities already sit below this one, a plain launcher start with no jump
        // data means the app is already running, so this copy closes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                if (!intentParser.hasJumpData()) {
                    L.w("TuyaSplashActivity", "Duplicate start");
                    finish();
                    return;
                }
            }
        }

        startTime = System.currentTimeMillis();
        boolean adEnabled = SplashAdConfig.isAdEnabled();
        boolean showedAd = false;
        if (adEnabled && !AppFlags.disableAd) {
            // showedAd becomes true whenever a cached ad bean exists, even if its image file is
            // missing; in that case showAdIfCached has already called jumpToHome.
            showedAd = showAdIfCached(showedAd);
        }
        //有网络
        if (NetworkUtil.isNetworkAvailable(this)) {
            checkVersion();
            checkExperience();
            //判断开关
            if (adEnabled && !AppFlags.disableAd) {
                int[] arr = ScreenSizeUtil.getScreenSize(this);
                int height = 0;
                if (ScreenSizeUtil.hasNavigationBar(this)) {
                    height = ScreenSizeUtil.getNavigationBarHeight(this);
                }
                // The requested height is the screen height minus about 100dp and any navigation
                // bar. For example, at 1080x1920, with 100dp as 300px and a 126px bar, it asks for
                // 1080x1494.
                loadAd(arr[0], arr[1] - DensityUtil.dip2px(this, 100) - height);//这不是准确的，相差100dp左右，不过目测问题不大。
            }
            // Without a cached ad nothing else will navigate, so the jump starts here. With one,
            // the ad view's dismiss callback or the missing-file branch does it.
            if (!showedAd) {
                jumpToHome();
            }
        } else {
            if (!showedAd) {
                jumpToHome();
            }
        }
        // Shortcuts are set up only when that service is available.
        AbsShortcutsService absShortcutsService = (AbsShortcutsService) ServiceManager.getInstance().findService(AbsShortcutsService.class.getName());
        if (null != absShortcutsService) {
            absShortcutsService.initShortcuts(this);
        }
    }

    private boolean showAdIfCached(boolean showedAd) {
        final SplashAdBean cacheAdBean = SplashAdCache.getCachedAd();
        if (null != cacheAdBean) {
            String fileName = SplashAdFileUtil.getFileName(cacheAdBean.getUri());//本地文件名字跟名字获取规则相同
            if (FileUtil.exists(new File(SplashAdCache.cacheDir), fileName)) {
                L.i("Splash-SplashActivity", "fileName : " + fileName + " exist，show");
                setContentView(SplashR.layout.splash_activity_splash);//设置内容
                String path = SplashAdCache.cachePath + "/" + fileName;
                final StatService statService = (StatService) AppHolder.getServiceLocator().findService(StatService.class.getName());
                adView = new AdView(this, cacheAdBean.getDuration(), path, cacheAdBean.getJumpLink());
                if (null != statService) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", cacheAdBean.getId());
                    // Sends a statistics event with the ad id when the cached ad is shown; the
                    // click handler sends a second event the same way.
                    statService.event("4cKGxVYbedZUV3xXheqwH", params);
                }
                adView.show(this, new AdView.OnSplashViewActionListener() {
                    @Override
                    public void onSplashImageClick(String jumpUrl) {
                        L.i("Splash-SplashActivity", "onSplashImageClick : " + jumpUrl);
                        // A blank link makes the click do nothing, and the ad keeps running.
                        if (TextUtils.isEmpty(jumpUrl))
                            return;
                        if (null != statService) {
                            Map<String, String> params = new HashMap<>();
                            params.put("id", cacheAdBean.getId());
                            statService.event("4nakeXvc5pFTzshtA8oZ9", params);
                        }
                        intentParser.openAdLink(SplashActivity.this, jumpUrl);
                    }

                    @Override
                    public void onSplashViewDismiss(boolean fromTimer) {
                        //view 结束的回调
                        L.i("Splash-SplashActivity", "onSplashViewDismiss : " + fromTimer);
                        // fromTimer tells whether the timer ended the ad or it was dismissed
                        // early; either way navigation goes through jumpToHome and its
                        // minimum-time check.
                        jumpToHome();
                    }
                });
            } else {
                L.i("Splash-SplashActivity", "fileName : " + fileName + " not exist");
                jumpToHome();
            }
            // Set even when the file is missing, because that branch already called jumpToHome and
            // startSplash must not call it a second time.
            showedAd = true;
        }
        return showedAd;
    }

    private void showPrivacyDialog(BooleanConfirmAndCancelListener listener) {
        // Inflates the scrollable privacy text and turns its TextView into two agreement links,
        // then shows a confirm dialog with agree and disagree buttons.
        ScrollView privacyItemView = (ScrollView) LayoutInflater.from(context).inflate(SplashR.layout.splash_dialog_privacy_content, null);
        TextView tvPrivacy = (TextView) privacyItemView.findViewById(SplashR.id.tv_privacy_link);
        setAgreementLinks(tvPrivacy);
        tvPrivacy.setOnClickListener(this);
        String title = context.getString(SplashR.string.login_privacy_title);
        String disagreeText = context.getString(SplashR.string.ty_disagree);
        String agreeText = context.getString(SplashR.string.ty_agree);
        DialogUtil.showCustomConfirmDialog(context, title, null, agreeText, disagreeText, false, privacyItemView, listener);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 检查隐私条款 ,并保存结果  用于启动检测时提示
     */
    private void checkPrivacy() {
        showPrivacyDialog(new BooleanConfirmAndCancelListener() {

            @Override
            public boolean onConfirm(Object object) {
                // The stored version name is what isPrivacyAccepted compares against on later
                // launches.
                ConfigCache.putString("key_splash_privacy_showed", AppHolder.getAppInfo().getVersionName());
                startSplash();
                return true;
            }

            @Override
            public boolean onCancel(Object obj) {
                // Declining closes the splash without starting anything.
                finish();
                return true;
            }
        });
    }

    public void setAgreementLinks(TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String service = context.getString(SplashR.string.service_agreement);
        String privacy = context.getString(SplashR.string.privacy);
        stringBuilder.append(service + privacy);
        LinkSpanBuilder tyLinkColorSpan = new LinkSpanBuilder();
        // Builds "《privacy》 and 《service》" at size 15, where each bracketed title opens its page
        // through the presenter, then applies the spans to the TextView.
        tyLinkColorSpan.appendLink("《" + privacy + "》", 15, ColorCompat.getColor(context, SplashR.color.color_2374CC), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashNavigator.openPrivacyPolicy();
            }
        });
        tyLinkColorSpan.appendText(" " + context.getString(SplashR.string.login_and) + " ", 15, context.getResources().getColor(SplashR.color.device_subtitle_font));
        tyLinkColorSpan.appendLink("《" + service + "》", 15, ColorCompat.getColor(context, SplashR.color.color_2374CC), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashNavigator.openServiceAgreement();
            }
        });
        tyLinkColorSpan.applyTo(textView);
    }

    private boolean isPrivacyAccepted() {
        String ret = ConfigCache.getString("key_splash_privacy_showed");
        // True only when the stored value equals the current version name; if nothing is stored,
        // the result is false.
        return AppHolder.getAppInfo().getVersionName().equals(ret);
    }

    private void checkExperience() {
        // The experience check runs only when the app's package name differs from the fixed name
        // compared here.
        if (!"com.tuya.smart".equals(AppHolder.getApplication().getPackageName())) {
            L.i("Splash-SplashActivity", "this is not acmehome.check is perience");
            if (splashNavigator != null) {
                splashNavigator.checkExperience();
            }
        }
    }

    private void checkVersion() {
        try {
            CheckVersionTask task = new CheckVersionTask();
            // The task runs off the UI thread; an exception while starting it is only logged.
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
            L.e("Splash-SplashActivity", "CheckVersionTask error:");
        }
    }

    public void loadAd(int width, int height) {
        splashNavigator.requestAd(width, height);
    }


    /**
     * As a static nested class, the task holds no implicit reference to the activity while it
     * runs.
     */
    static class CheckVersionTask extends AsyncTask<Void, Void, UpdateDOWrapper> {
        @Override
        protected UpdateDOWrapper doInBackground(Void... params) {
            try {
                return UpdateUtil.getUpdateInfo();
            } catch (Exception e) {
                e.printStackTrace();
                L.e("Splash-SplashActivity", "CheckVersionTask error:");
                return null;
            }
        }

        @Override
        protected void onPostExecute(UpdateDOWrapper result) {
            try {
                // A non-null result is stored as JSON and resets UPDATE_DIALOG_SHOWED to false; a
                // null result leaves the stored update info unchanged.
                if (result != null) {
                    JSON resultJson = (JSON) JSON.toJSON(result);
                    L.i("Splash-SplashActivity", "update info："+resultJson.toJSONString());
                    ConfigCache.putBoolean("UPDATE_DIALOG_SHOWED", false);
                    ConfigCache.putString("updateDOWrapper", resultJson.toJSONString());
                } else {
                    L.i("Splash-SplashActivity", "updateDOWrapper == null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.e("Splash-SplashActivity", "CheckVersionTask error:");
            }
        }
    }

    @Override
    public void jumpToAdLink(String jumpUrl, String title) {
        //广告有跳转链接
        Bundle bundle = new Bundle();
        // Opens the ad link through the router with its title and Login set to false.
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.open(context, jumpUrl, bundle);
    }

    private void jumpToHome() {
        // For example, 400 ms after startTime this posts jumpRunnable with a 600 ms delay; at 1200
        // ms it calls goNext at once.
        long durTime = System.currentTimeMillis() - startTime;
        if (durTime < minDisplayMillis) {
            handler.postDelayed(jumpRunnable, minDisplayMillis - durTime);
        } else {
            intentParser.goNext(SplashActivity.this);
        }
    }


    @Override
    public void initSystemBarColor() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // If no current bind track exists and the activity is not already finishing, a stop shows
        // the app name with the running-service tip and closes the splash.
        if (BindTrackHelper.getCurrent() == null) {
            //彻底退出 和退后台都会到这个方法
            if (!isFinishing()) {
                ToastUtil2.showToast(this,
                        getString(SplashR.string.app_name) + getString(SplashR.string.service_running_tips_title));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i("Splash-SplashActivity", "onDestroy");
        if (null != splashNavigator) {
            splashNavigator.onDestroy();
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (null != handler) {
            // Removing the pending jump keeps goNext from running after the activity is destroyed.
            handler.removeCallbacks(jumpRunnable);
            handler = null;
        }
    }

    private String getRegion() {
        // Falls back to "international" when the package lookup fails. A missing "region" key
        // yields null, which counts as non-international, so the dialog is shown.
        String region = "international";
        try {
            region = AppHolder.getApplication().getPackageManager().getApplicationInfo(
                    AppHolder.getApplication().getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("region");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return region;
    }

    @Override
    protected String getPageName() {
        return "Splash-SplashActivity";
    }
}
