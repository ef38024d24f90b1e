/*
 * Builds the account settings screen as four menu groups: bindings, region, password and gesture,
 * and account termination, converted through MenuUtils. The constructor asks the user SDK for the
 * regions of the current user's phone code. It stores the name of the server whose code equals the
 * user's region code under tag_account_local, and it posts message 100 on the inherited handler
 * when that stored name changes or no server matches. getMenuList reads the current user and the
 * stored settings on each call, so the groups reflect their values at that moment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.loginapi.LoginCountryService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.model.IAccountModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @see IAccountModel
 */
public class AccountModel extends BaseModel implements IAccountModel {


    public AccountModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        // The constructor needs a current user, because getPhoneCode and getDomain are called on
        // the result directly.
        final User user = TuyaHomeSdk.getUserInstance().getUser();
        TuyaHomeSdk.getUserInstance().getRegionListWithCountryCode(user.getPhoneCode(), new IGetRegionCallback() {
            @Override
            public void onSuccess(Region region) {
                List<Region.Server> serverList = region.getServers();
                String domain = user.getDomain().getRegionCode();
                // The first server whose code equals the user's region code decides the outcome.
                // The handler is signalled only when its name differs from the stored one, and the
                // method then returns so the clearing below is skipped.
                for (Region.Server server : serverList) {
                    if (TextUtils.equals(server.getServer(), domain)) {
                        if (!TextUtils.equals(ConfigStorage.getString("tag_account_local", ""), server.getName())) {
                            ConfigStorage.set("tag_account_local", server.getName());
                            mHandler.sendEmptyMessage(100);
                        }
                        return;
                    }
                }
                // When no server matches, the stored name is cleared and message 100 is posted
                // even if the name was already empty.
                ConfigStorage.set("tag_account_local", "");
                mHandler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String s, String s1) {
                // An error only logs the two strings, leaving the stored name unchanged and
                // sending no message.
                Logs.e("AccountModel", "s=" + s + ",s1 = " + s1);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public List<MenuBean> getMenuList() {

        // The group order is the section order passed to MenuUtils. With no current user, the
        // account and region groups are empty, but the password and terminate groups are still
        // built.
        List<List<IMenuBean>> menus = new ArrayList<List<IMenuBean>>();
        menus.add(buildAccountMenus());
        menus.add(buildRegionMenus());
        menus.add(buildPasswordMenus());
        menus.add(buildTerminateMenus());

        return MenuUtils.toMenuBeans(menus);
    }

    /**
     * Returns one clickable row tagged tag_terminate_account that has no target set.
     */
    private List<IMenuBean> buildTerminateMenus() {
        List<IMenuBean> menuBeanList = new ArrayList<IMenuBean>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setTag("tag_terminate_account");
        menuBean.setTitle(AppHolder.getApplication().getString(R.string.terminate_account));
        menuBean.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_center_blockup));
        menuBean.setClick("1");
        menuBeanList.add(menuBean);
        return menuBeanList;
    }


    /**
     * Returns an empty list when there is no current user, and otherwise the phone row always
     * comes first.
     */
    public List<IMenuBean> buildAccountMenus() {
        List<IMenuBean> accountBeanList = new ArrayList<IMenuBean>();
        final User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return accountBeanList;
        }
        //手机号
        IMenuBean binding = new IMenuBean();
        binding.setTag("tag_mobile");
        // With no mobile number, the row is a clickable bind prompt with an empty target.
        // Otherwise it shows the number, and its click flag is empty.
        if (TextUtils.isEmpty(user.getMobile())) {
            binding.setTitle(AppHolder.getApplication().getString(R.string.mobile_binding));
            binding.setClick("1");
            binding.setSubTitle(AppHolder.getApplication().getString(R.string.never_bind));
            binding.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
            binding.setTarget("");
        } else {
            binding.setTitle(AppHolder.getApplication().getString(R.string.phone_number));
            binding.setSubTitle(user.getMobile());
            binding.setClick("");
        }
        accountBeanList.add(binding);
        //邮箱
        IMenuBean emailBean = new IMenuBean();
        emailBean.setTag("tag_email");
        // The email row is added only for a non-empty email and has no click flag set.
        if (!TextUtils.isEmpty(user.getEmail())) {
            emailBean.setTitle(AppHolder.getApplication().getString(R.string.login_change_email));
            emailBean.setSubTitle(user.getEmail());
            accountBeanList.add(emailBean);
        }
        //关联的第三方
        IMenuBean snsBean = new IMenuBean();
        snsBean.setTag("tag_sns");
        String snsTitle = "";
        // regFrom values 3 to 7 each pick one account label string, and any other value leaves
        // snsTitle empty so no row is added. For example, regFrom 7 gives that label as the title
        // and the SNS nickname as the subtitle.
        switch (user.getRegFrom()) {
            case 3:
                snsTitle = AppHolder.getApplication().getString(R.string.account_qq);
                break;

            case 4:
                snsTitle = AppHolder.getApplication().getString(R.string.account_weibo);
                break;

            case 5:
                snsTitle = AppHolder.getApplication().getString(R.string.account_facebook);
                break;

            case 6:
                snsTitle = AppHolder.getApplication().getString(R.string.account_twitter);
                break;

            case 7:
                snsTitle = AppHolder.getApplication().getString(R.string.account_wechat);
                break;
        }
        if (!TextUtils.isEmpty(snsTitle)) {
            snsBean.setTitle(snsTitle);
            snsBean.setSubTitle(user.getSnsNickname());
            accountBeanList.add(snsBean);
        }


        return accountBeanList;
    }


    /**
     * Returns an empty list when there is no user or the phone code is null or empty. Otherwise it
     * builds one non-clickable row whose subtitle names every country sharing the user's dialing
     * code.
     */
    private List<IMenuBean> buildRegionMenus() {

        List<IMenuBean> regionBeanList = new ArrayList<IMenuBean>();
        final User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return regionBeanList;
        }
        String phoneCode = user.getPhoneCode();

        if (phoneCode == null || phoneCode.isEmpty()) {
            return regionBeanList;
        }
        StringBuilder builder = new StringBuilder();
        LoginCountryService countryService = (LoginCountryService) AppHolder.getServiceManager()
                .findService(LoginCountryService.class.getName());
        List<CountryBean> countryBeanList = null;
        // The LoginCountryService list is used when that service is registered, and otherwise
        // GeofenceSupport supplies the countries.
        if (countryService != null) {
            countryBeanList = countryService.getCountryList();
        } else {
            countryBeanList = GeofenceSupport.getCountryList(AppHolder.getApplication());
        }

        for(CountryBean countryBean : countryBeanList) {

            // Every matching country is appended with a slash separator, using the Chinese or the
            // English name by TyCommonUtil.isZh. Two countries on one code give "A/B", and no
            // match leaves the builder empty.
            if(phoneCode.equals(countryBean.getCode())) {
                if (builder.length() > 0) {
                    builder.append("/");
                }

                if (TyCommonUtil.isZh(TuyaSdk.getApplication())) {
                    builder.append(countryBean.getChinese());
                } else {
                    builder.append(countryBean.getEnglish());
                }
            }
        }

        // Code "1" reverses the joined names. With two names, "A/B" becomes "B/A", because the
        // slash is written only after index 1, and a single name stays the same.
        if(TextUtils.equals(phoneCode, "1")) {
            String[] stringArray = builder.toString().split("/");
            builder.delete(0,builder.length());
            for (int i = stringArray.length - 1; i >= 0; i--) {
                builder.append(stringArray[i]);
                if (i == 1) {
                    builder.append("/");
                }
            }
        }


        IMenuBean regionMenu = new IMenuBean();
        regionMenu.setItemContentDesc(TuyaSdk.getApplication().getString(R.string.auto_test_center_site));
        regionMenu.setTitle(TuyaSdk.getApplication().getString(R.string.set_center_account));
        regionMenu.setSubTitle(builder.toString());
        regionMenu.setClick("");
        regionBeanList.add(regionMenu);

        return regionBeanList;
    }

    /**
     * The change-password row is always present. The gesture rows are added only when the
     * is_gesture_support boolean resource is true.
     */
    private List<IMenuBean> buildPasswordMenus() {
        List<IMenuBean> menuBeanList = new ArrayList<IMenuBean>();
        IMenuBean menuBean = new IMenuBean();
        menuBean.setTag("tag_change_pwd");
        menuBean.setTitle(AppHolder.getApplication().getString(R.string.ty_change_login_keyword));
        menuBean.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_center_changepw));
        menuBean.setClick("1");
        menuBeanList.add(menuBean);
        // gesture settings
        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support)) {
            // With a gesture password set, a switch row is added with mode 1 when gesture is open
            // and 2 when closed, followed by a change row routed to change_gesture. Without one, a
            // single clickable not-set row is routed to gesture_guide.
            if (isGesturePasswordSet()) {
                IMenuBean gestureMenu = new IMenuBean();
                gestureMenu.setTag("tag_switch_gesture");
                gestureMenu.setTitle(AppHolder.getApplication().getString(R.string.ty_profile_gesture));
                if (GestureSettings.isGestureOpen()) {
                    gestureMenu.setSwitchMode(1);
                } else {
                    gestureMenu.setSwitchMode(2);
                }
                gestureMenu.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_center_gesture));
                gestureMenu.setSwitchBtnContentDesc(AppHolder.getApplication().getString(R.string.auto_test_gesture_password_open));

                menuBeanList.add(gestureMenu);
                // change gesture password
                IMenuBean changeMenu = new IMenuBean();
                changeMenu.setTag("tag_change_gesture_pwd");
                changeMenu.setTitle(AppHolder.getApplication().getString(R.string.ty_change_gesture));
                changeMenu.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_center_change_gesture));
                changeMenu.setClick("1");
                changeMenu.setTarget(GestureRoutes.getUrl("change_gesture"));
                menuBeanList.add(changeMenu);
            } else{
                IMenuBean gestureNotSetMenu = new IMenuBean();
                gestureNotSetMenu.setTag("tag_set_gesture_pwd");
                gestureNotSetMenu.setTitle(AppHolder.getApplication().getString(R.string.ty_profile_gesture));
                gestureNotSetMenu.setSubTitle(AppHolder.getApplication().getString(R.string.ty_gesture_not_set));
                gestureNotSetMenu.setItemContentDesc(AppHolder.getApplication().getString(R.string.auto_test_center_gesture));

                gestureNotSetMenu.setClick("1");
                gestureNotSetMenu.setTarget(GestureRoutes.getUrl("gesture_guide"));
                menuBeanList.add(gestureNotSetMenu);
            }
        }

        return menuBeanList;
    }

    private static boolean isGesturePasswordSet() {
        // The default false means that a missing stored value counts as no gesture password, and
        // the cast unboxes the stored result.
        return (boolean) ConfigStorage.getBoolean("setting_set_gesture_password", false);
    }



}
