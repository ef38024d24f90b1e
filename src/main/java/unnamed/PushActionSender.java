/*
 * Turns each push provider on or off by routing a request through UrlRouter to a named handler,
 * with an "action" extra of "register" or "unregister". Every method follows the same three steps:
 * build a RouteRequest with the application context and the target name, set the action, then
 * execute it. PushChannelSelector calls the register method of whichever provider it picks, and it
 * adds the MQTT compensation register alongside Umeng. Its reset calls every unregister method in
 * turn.
 */
package unnamed;

public class PushActionSender {
    /**
     * PushChannelSelector registers this only together with Umeng, not on its own.
     */
    public static void registerMqttCompensation() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "mqttCompensationAction");
        // The key "action" is the same for every target; only its value and the target name vary
        // between methods.
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    /**
     * Sent by reset whether or not register was ever sent.
     */
    public static void unregisterMqttCompensation() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "mqttCompensationAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }

    public static void registerVivoAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "vivoAction");
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    public static void unregisterVivoAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "vivoAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }

    public static void registerUmengAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "umengAction");
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    public static void unregisterUmengAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "umengAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }

    public static void registerFcmAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "fcmAction");
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    public static void unregisterFcmAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "fcmAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }

    public static void registerXgAction() {
        // The XG target name is spelled with capital XG, unlike the lowercase-led names of the
        // other targets.
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "XGAction");
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    public static void unregisterXgAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "XGAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }

    public static void registerOppoAction() {
        // PushChannelSelector tries Oppo after Vivo and before Umeng and XG.
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "oppoAction");
        routeRequest.putString("action", "register");
        UrlRouter.execute(routeRequest);
    }

    public static void unregisterOppoAction() {
        RouteRequest routeRequest = new RouteRequest(AppHolder.getAppContext(), "oppoAction");
        routeRequest.putString("action", "unregister");
        UrlRouter.execute(routeRequest);
    }
}
