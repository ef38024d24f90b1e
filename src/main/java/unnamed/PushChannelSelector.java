/*
 * Picks which push provider to register. The choice depends on whether the account is foreign,
 * which provider classes load, which keys are set, and whether the Vivo and Oppo services report
 * push support. The choice is sent through PushActionSender, and whether FCM was picked is stored
 * in ConfigCache under "push_chanel_select". reset undoes this: it unregisters every provider,
 * removes that key and drops the singleton, so the next getInstance returns a fresh instance.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.push.api.OppoService;
import com.tuya.smart.push.api.VivoService;
import com.tuya.smart.sdk.TuyaSdk;

public class PushChannelSelector {
    private static PushChannelSelector instance;

    private PushChannelSelector() {}

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static PushChannelSelector getInstance() {
        if (instance == null) {
            instance = new PushChannelSelector();
        }
        return instance;
    }

    public void selectPushChannel() {
        boolean isForeign = isForeignAccount();
        choosePushChannel(isForeign);
    }

    private boolean isForeignAccount() {
        return TuyaSdk.isForeginAccount();
    }

    /**
     * Foreign accounts get FCM when the sender id is set and the FCM class loads; otherwise Vivo,
     * then Oppo, else Umeng and XG, each if available. Domestic accounts get FCM first only when
     * it is the one class found among FCM, Umeng, Vivo and XG. Failing that, if any Umeng, XG,
     * Vivo or Oppo key is set, they get the same Vivo, Oppo, Umeng/XG cascade; finally FCM if its
     * sender id is set. Example: a domestic build with Umeng loaded and keyed, and no Vivo, Oppo
     * or XG key, registers Umeng plus MQTT compensation and stores false.
     */
    private void choosePushChannel(boolean isForeign) {
        L.i("PUSH-PushHelper", "choosePushChannel isForeign: " + isForeign);
        boolean isUmengAvailable = PushChannelChecker.isUmengAvailable();
        boolean isFcmAvailable = PushChannelChecker.isFcmAvailable();
        boolean isXgAvailable = PushChannelChecker.isXgAvailable();
        boolean isVivoAvailable = PushChannelChecker.isVivoAvailable();
        boolean isOppoAvailable = PushChannelChecker.isOppoAvailable();
        // Either lookup may give null, so the Vivo and Oppo branches test for null before calling
        // isSupportPush.
        VivoService vivoService = (VivoService) AppHolder.getServiceManager().findServiceByName(VivoService.class.getName());
        OppoService oppoService = (OppoService) AppHolder.getServiceManager().findServiceByName(OppoService.class.getName());

        boolean isFcm = false;
        if (isForeign) {
            // Without a sender id or an FCM class, foreign accounts fall through to the same
            // vendor cascade as domestic ones.
            if (PushChannelChecker.isSenderIdEmpty() || !isFcmAvailable) {
                if (!PushChannelChecker.isVivoKeyEmpty() && isVivoAvailable && vivoService != null && vivoService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select vivo ---------");
                    PushActionSender.registerVivoAction();
                } else if (!PushChannelChecker.isOppoKeyEmpty() && isOppoAvailable && oppoService != null && oppoService.isSupportPush()){
                    L.i("PUSH-PushHelper", "------------ select oppo ---------");
                    PushActionSender.registerOppoAction();
                } else {
                    // Umeng and XG are separate ifs, so both can be registered together, or
                    // neither if each lacks a key or a class.
                    if (!PushChannelChecker.isUmengKeyEmpty() && isUmengAvailable) {
                        L.i("PUSH-PushHelper", "------------ select umeng ---------");
                        PushActionSender.registerUmengAction();
                        // MQTT compensation is registered only alongside Umeng.
                        PushActionSender.registerMqttCompensation();
                    }
                    if (!PushChannelChecker.isXgKeyEmpty() && isXgAvailable) {
                        L.i("PUSH-PushHelper", "------------ select xg ---------");
                        PushActionSender.registerXgAction();
                    }
                }
            } else {
                isFcm = true;
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcmAction();
            }
        } else {
            // Oppo availability is not part of this test, and this branch does not check the
            // sender id.
            if (isFcmAvailable && !isUmengAvailable && !isVivoAvailable && !isXgAvailable) {
                isFcm = true;
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcmAction();
            } else if (!PushChannelChecker.isUmengKeyEmpty()
                    || !PushChannelChecker.isXgKeyEmpty()
                    || !PushChannelChecker.isVivoKeyEmpty()
                    || !PushChannelChecker.isOppoKeyEmpty()) {
                // Vivo wins over Oppo, and either one excludes Umeng and XG.
                if (!PushChannelChecker.isVivoKeyEmpty() && isVivoAvailable && vivoService != null && vivoService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select vivo ---------");
                    PushActionSender.registerVivoAction();
                } else if (!PushChannelChecker.isOppoKeyEmpty() && isOppoAvailable && oppoService != null && oppoService.isSupportPush()){
                    L.i("PUSH-PushHelper", "------------ select oppo ---------");
                    PushActionSender.registerOppoAction();
                } else {
                    if (!PushChannelChecker.isUmengKeyEmpty() && isUmengAvailable) {
                        L.i("PUSH-PushHelper", "------------ select umeng ---------");
                        PushActionSender.registerUmengAction();
                        PushActionSender.registerMqttCompensation();
                    }
                    if (!PushChannelChecker.isXgKeyEmpty() && isXgAvailable) {
                        L.i("PUSH-PushHelper", "------------ select xg ---------");
                        PushActionSender.registerXgAction();
                    }
                }
            } else if (!PushChannelChecker.isSenderIdEmpty() && isFcmAvailable) {
                isFcm = true;
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcmAction();
            }
        }

        // Written on every call: false whenever FCM was not picked, including when no provider was
        // registered.
        ConfigCache.putBoolean("push_chanel_select", isFcm);
    }

    public void reset() {
        L.d("PUSH-PushHelper", "isFcm----" + ConfigCache.getBoolean("push_chanel_select").booleanValue());
        try {
            // Every provider is unregistered regardless of which was selected. An exception from
            // any call skips the rest of the block, including the cache removal, but the singleton
            // is still cleared below.
            PushActionSender.unregisterFcmAction();
            PushActionSender.unregisterUmengAction();
            PushActionSender.unregisterXgAction();
            PushActionSender.unregisterVivoAction();
            PushActionSender.unregisterMqttCompensation();
            PushActionSender.unregisterOppoAction();

            ConfigCache.remove("push_chanel_select");
        } catch (Exception e) {
            L.e("PUSH-PushHelper", e.getMessage());
        }
        instance = null;
    }
}
