/*
 * Runs the splash screen's background work and its policy links. The policy links go straight to
 * the view, with a url and a title read from SplashR. The experience check and the ad request go
 * to a SplashModel that is handed the presenter's inherited handler, and handleMessage reads the
 * replies by message code. For an ad reply it keeps the first ad in SplashAdCache and downloads
 * that ad's picture on a new thread into SplashAdCache.cacheDir, so a later start can show it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.tuya.smart.splash.view.IViewSplash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/** The splash screen's presenter: the experience check, the ad list for the next start, the policy links. */
public class SplashPresenter extends BasePresenter {

    private final SplashModel model;
    private final IViewSplash view;

    public SplashPresenter(Context context, IViewSplash view) {
        super(context);
        this.view = view;
        this.model = new SplashModel(context, mHandler);
    }

    /**
     * The view receives the policy page's url together with its title text.
     */
    public void openPrivacyPolicy() {
        view.jumpToAdLink(mContext.getString(SplashR.string.privacy_policy_url), mContext.getString(SplashR.string.privacy));
    }

    public void openServiceAgreement() {
        view.jumpToAdLink(mContext.getString(SplashR.string.service_agreement_url), mContext.getString(SplashR.string.service_agreement));
    }

    public void checkExperience() {
        model.checkExperience();
    }

    public void requestAd(int width, int height) {
        model.requestAdSplashs(width, height);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A 102 reply carries an ExperienceBean; its flag is only logged here.
            case 102:
                ExperienceBean experience = (ExperienceBean) ((Result) msg.obj).getObj();
                L.i("SplashPresenter", "experience: " + experience.isExperience());
                break;
            case 104:
                // A 104 reply carries the ad list. A null or empty list passes null, which clears
                // the kept ad; a list of three ads keeps only the first.
                ArrayList<SplashAdBean> ads = (ArrayList<SplashAdBean>) ((Result) msg.obj).getObj();
                cacheAd(ads == null || ads.isEmpty() ? null : ads.get(0));
                break;
            default:
                break;
        }
        // Each message also goes on to the base presenter, whatever its code.
        return super.handleMessage(msg);
    }

    /** Keeps the ad, and fetches its picture, for the next start. */
    private void cacheAd(final SplashAdBean ad) {
        // The cache is written before the null check, so that a missing ad still removes the old
        // entry.
        SplashAdCache.cache(ad);
        if (ad == null) {
            return;
        }
        final File dir = new File(SplashAdCache.cacheDir);
        final String fileName = SplashAdFileUtil.getFileName(ad.getUri());
        // SplashAdFileUtil gives the same name for the same uri, so a picture that is already
        // saved is not downloaded again.
        if (FileUtil.exists(dir, fileName)) {
            return;
        }
        // The download runs off the calling thread and nothing waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                try (InputStream in = new URL(ad.getUri()).openStream();
                     OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    L.e("SplashPresenter", "ad picture: " + e);
                    // The partly written file is deleted, so the exists check above does not treat
                    // it as a finished picture on the next start.
                    new File(dir, fileName).delete();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is torn down after the presenter itself.
        model.onDestroy();
    }
}
