/*
 * Builds the rows of an About screen as a list of menu beans and converts them to display beans
 * with MenuUtils. getMenuList wraps the single group from buildAboutMenus in an outer list.
 * buildAboutMenus decides which rows appear, and what they show, from the stored language value,
 * the package name, the debug flag, the server environment, the stored region and a cached update
 * flag. assetExists checks bundled HTML files for the about row. changeToMenuBean implements
 * MenuUtils.ChangeToMenuBeans by attaching an event name to one fixed target.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.personal.base.model.IAboutModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AboutModel extends BaseModel implements IAboutModel, MenuUtils.ChangeToMenuBeans {


    public AboutModel(Context context, SafeHandler mHanlder) {
        super(context, mHanlder);
    }

    @Override
    public List<MenuBean> getMenuList(boolean agreedPrivacy, boolean hasAgreedUserAgreement, boolean hasPrivacyAgreement) {
        List<List<IMenuBean>> menus = new ArrayList<>();
        menus.add(buildAboutMenus(mContext, hasPrivacyAgreement, hasAgreedUserAgreement));
        return MenuUtils.toMenuBeans(menus);


    }

    /**
     * Rows are appended in a fixed order: rate, about, privacy, service agreement, open-source
     * notice, current version and version check. Rate, current version and version check are added
     * on every call, and the rest depend on the package name, on the resources or on the two
     * flags. Most strings come from AppHolder's application, but the about and agreement titles
     * use the passed context.
     */
    public static List<IMenuBean> buildAboutMenus(Context context, boolean showPrivacyUrl, boolean showPolicyUrl) {
        // TY_LANG 0 follows TuyaUtil.isZh on the application, 1 forces Chinese, and any other
        // stored value counts as non-Chinese; for example, a stored 2 picks the English asset.
        int language = StorageHelper.getIntValue("TY_LANG", 0);
        boolean isChinese = false;
        if(language == 0){
            if(TuyaUtil.isZh(AppHolder.getApplication())){
                isChinese = true;
            } else {
                isChinese = false;
            }
        }else if(language == 1) {
            isChinese = true;
        } else {
            isChinese = false;
        }
        List<IMenuBean> menuBeanList = new ArrayList<IMenuBean>();
        // Holds the asset URL for the about row, and a non-empty intro link replaces it before it
        // is set as the target.
        String target = null;
        //评分
        IMenuBean rate = new IMenuBean();
        rate.setTitle(AppHolder.getApplication().getString(R.string.rate_us));
        rate.setTarget("rate");
        rate.setClick("1");
        rate.setNeedToken("0");
        menuBeanList.add(rate);
        // One exact package name gets a fixed about row with a fixed web target; every other
        // package goes through the intro link and asset check below.
        if (AppConfig.getApplication().getPackageName()
                .equals("com.example.smart")) {
            IMenuBean aboutMinimal = new IMenuBean();
            aboutMinimal.setTitle(context.getString(R.string.ty_about_tuyasmart));
            aboutMinimal.setClick("1");
            aboutMinimal.setTarget("https://www.company.example");
            aboutMinimal.setNeedToken("0");
            aboutMinimal.setItemContentDesc(AppHolder.getApplication().getString
                    (R.string.auto_test_about_website));
            menuBeanList.add(aboutMinimal);
        } else {
            String targetLink = "";
            // Both branches read the same link resource, and only the asset file name depends on
            // isChinese.
            if (isChinese) {
                targetLink = context.getString(R.string.custom_manufactory_intro_link);
                target = "file:///android_asset/custom_manufactory_intro.html";
            }else {
                targetLink = context.getString(R.string.custom_manufactory_intro_link);
                target = "file:///android_asset/custom_manufactory_intro_en.html";
            }
            // The about row appears when the asset opens or the link is non-empty, and the link
            // wins when both exist. For example, an empty link and a missing asset add no about
            // row.
            if (assetExists(context, target) || !TextUtils.isEmpty(targetLink)) {
                IMenuBean about = new IMenuBean();
                // The title spacing follows TuyaUtil.isZh on the passed context, not the stored
                // language value: Chinese joins the two strings with no space, and other languages
                // use one space.
                if(TuyaUtil.isZh(context)){
                    about.setTitle(context.getString(R.string.about) + context.getString(R.string.app_name));
                } else {
                    about.setTitle(context.getString(R.string.about) + " " + context.getString(R.string.app_name));
                }
                about.setClick("1");
                if (!TextUtils.isEmpty(targetLink)) {
                    target = targetLink;
                }
                about.setTarget(target);
                about.setNeedToken("0");
                about.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_about_website));
                menuBeanList.add(about);
            }
        }
        if (showPrivacyUrl) {

            IMenuBean aboutPrivacy = new IMenuBean();
            aboutPrivacy.setTitle(AppHolder.getApplication().getString(R.string.privacy));
            String url = PolicyLinks.getPrivacyUrl();
            aboutPrivacy.setTarget(url);
            aboutPrivacy.setClick("1");
            aboutPrivacy.setNeedToken("0");
            aboutPrivacy.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_about_privacy));
            menuBeanList.add(aboutPrivacy);
        }

        if (showPolicyUrl) {


            IMenuBean xieyi = new IMenuBean();
            xieyi.setTitle(context.getString(R.string.service_agreement));
            String url = PolicyLinks.getServiceAgreementUrl();
            xieyi.setTarget(url);
            xieyi.setClick("1");
            xieyi.setNeedToken("0");
            xieyi.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_about_service));
            menuBeanList.add(xieyi);
        }

        // The open-source row is also gated by showPrivacyUrl, points at a bundled asset and
        // carries the tag "open".
        if (showPrivacyUrl) {
            IMenuBean sourceInfo = new IMenuBean();
            sourceInfo.setTitle(AppHolder.getApplication().getString(R.string.set_sourcecomponent));
            sourceInfo.setTarget("file:///android_asset/open_source_description.html");
            sourceInfo.setTag("open");
            sourceInfo.setClick("1");
            sourceInfo.setNeedToken("0");
            menuBeanList.add(sourceInfo);
        }

        IMenuBean currentVersion = new IMenuBean();
        // In debug builds the environment is appended: a version name V becomes V(Preview) or
        // V(Daily), and any other environment becomes V(Online).
        String serverName = ServerEnv.versionName;
        if (AppConfig.isDebug) {
            switch (ServerEnv.getEnv()) {
                case PREVIEW:
                    serverName += "(Preview)";
                    break;
                case DAILY:
                    serverName += "(Daily)";
                    break;
                default:
                    serverName += "(Online)";
                    break;
            }

        }
        // isEmpty is called on the result first, so this relies on getString returning non-null.
        // Only the exact value "international" is appended, so V(Daily) becomes
        // V(Daily)(international).
        String realServiceDomain = SettingsUtils.getString(AppHolder.getApplication(),"region");
        if (!realServiceDomain.isEmpty() && TextUtils.equals("international",realServiceDomain)) {
            serverName = serverName + "("+ realServiceDomain +")";
        }
        currentVersion.setSubTitle(serverName);
        currentVersion.setTitle(AppHolder.getApplication().getString(R.string.current_version));
        currentVersion.setTarget("version");
        currentVersion.setNeedToken("0");
        currentVersion.setSubTitleContentDesc(AppHolder.getApplication().getString(R.string.auto_test_about_version));
        menuBeanList.add(currentVersion);

        IMenuBean versionCheck = new IMenuBean();
        // When the cached flag is set, has_update is formatted with versionName, parsed with
        // Html.fromHtml and stored as plain text; otherwise the no_update text is shown.
        if (ConfigCache.getBoolean("update_has_new_version")) {
            String versionName = "";
            versionCheck.setSubTitle(String.valueOf(Html.fromHtml(String.format(AppHolder.getApplication().getString(R.string.has_update), versionName))));
        } else {
            versionCheck.setSubTitle(AppHolder.getApplication().getString(R.string.no_update));
        }
        versionCheck.setTitle(AppHolder.getApplication().getString(R.string.version_check));
        versionCheck.setClick("1");
        versionCheck.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_check_upgrade));
        versionCheck.setTarget("checkVersion");
        versionCheck.setNeedToken("0");
        menuBeanList.add(versionCheck);
        return menuBeanList;
    }

    private static boolean assetExists(Context context, String target) {
        boolean found = true;
        AssetManager am = context.getAssets();
        try {
            am.open(target.replace("file:///android_asset/", ""));
        } catch (IOException e) {
            e.printStackTrace();
            found = false;
        }
        return found;
    }


    @Override

    public void changeToMenuBean(MenuBean mBean, IMenuBean iBean) {
        // Only the row whose target equals the fixed site address from the special-package branch
        // gets the event name, and all other beans are left as they are.
        String target = iBean.getTarget();
        if (TextUtils.equals(target, "https://www.company.example")) {
            mBean.setEventName("ty_event_about_tuyasmart");
        }
    }

    public void clear() {

    }

    @Override
    public void onDestroy() {
        // onDestroy does its teardown through clear, which has no body.
        this.clear();
    }




}
