/*
 * Turns route names and urls into page starts or module actions. Routes and actions are registered
 * into two static maps, and the many builder methods all return a RouteRequest that open(request)
 * or execute carries out. open(context, url) sends web addresses to the web route and, for other
 * urls, takes the host as the route name and the query parameters as string extras. execute tries
 * a registered action first, then a registered page, and logs when it finds neither.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: route names ("home", or a url "tuyasmart://home?x=y") map to the activities that
 * the Application registers at start.
 */
public class UrlRouter {

    private static final String TAG = "UrlRouter";
    /**
     * Registering a name again replaces the earlier entry, in both maps.
     */
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();
    private static final Map<String, RouteAction> ACTIONS = new HashMap<>();

    /** A module's handler of a route that opens no page (the push channels' "fcmAction" ...). */
    public interface RouteAction {
        void route(Context context, Bundle extras);
    }

    /**
     * An action wins over a page route of the same name, because execute checks actions first.
     */
    public static void registerAction(String target, RouteAction action) {
        ACTIONS.put(target, action);
    }

    public static void register(String target, Class<? extends Activity> activity) {
        ROUTES.put(target, activity);
    }

    /**
     * The builder methods only create a request; nothing opens until open(request) or execute
     * runs.
     */
    public static RouteRequest makeBuilder(Context context, String target) {
        return new RouteRequest(context, target);
    }

    public static RouteRequest makeBuilder(Context context, String target, Bundle bundle) {
        return new RouteRequest(context, target).putExtras(bundle);
    }

    public static RouteRequest makeUrl(Context context, String target, Bundle bundle) {
        return makeBuilder(context, target, bundle);
    }

    public static RouteRequest buildRequest(Context context, String target) {
        return new RouteRequest(context, target);
    }

    public static RouteRequest buildRequest(Context context, String target, Bundle bundle) {
        return makeBuilder(context, target, bundle);
    }

    public static RouteRequest buildUrl(Context context, String target) {
        return new RouteRequest(context, target);
    }

    public static RouteRequest create(Context context, String target) {
        return new RouteRequest(context, target);
    }

    public static RouteRequest create(Context context, String target, Bundle bundle) {
        return makeBuilder(context, target, bundle);
    }

    public static boolean open(RouteRequest request) {
        return execute(request);
    }

    public static void open(Context context, String url) {
        open(context, url, null);
    }

    /** A route name or url opens its route's page; a web address (http, https) opens in the app's web page. */
    public static void open(Context context, String url, Bundle bundle) {
        // Any url starting with "http", https included, goes to the web route with the url as the
        // "Uri" extra. The url must not be null, or the call throws NullPointerException.
        if (url.startsWith("http")) {
            execute(new RouteRequest(context, "tuyaweb").putExtras(bundle).putString("Uri", url));
            return;
        }
        Uri uri = Uri.parse(url);
        String target = uri.getScheme() == null ? url : uri.getHost();
        RouteRequest request = new RouteRequest(context, target).putExtras(bundle);
        if (uri.getScheme() != null) {
            for (String key : uri.getQueryParameterNames()) {
                request.putString(key, uri.getQueryParameter(key));
            }
        }
        // Whether the route was found is not reported to open's caller.
        execute(request);
    }

    public static boolean execute(RouteRequest request) {
        // Actions receive only the context and the extras; no Intent is built for them.
        if (ACTIONS.containsKey(request.getTarget())) {
            ACTIONS.get(request.getTarget()).route(request.getContext(), request.getExtras());
            return true;
        }
        Class<? extends Activity> activity = ROUTES.get(request.getTarget());
        // An unknown route is logged and reported as false.
        if (activity == null) {
            L.w(TAG, "no route for " + request.getTarget());
            return false;
        }
        Context context = request.getContext();
        Intent intent = new Intent(context, activity).putExtras(request.getExtras());
        // The extra "killOther" must be the string "true" to clear the task before the page
        // starts.
        if ("true".equals(request.getExtras().getString("killOther"))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // A result is only asked for when the context is an activity and the request code is zero
        // or more.
        if (context instanceof Activity && request.getRequestCode() >= 0) {
            ((Activity) context).startActivityForResult(intent, request.getRequestCode());
        } else {
            // A context that is not an activity needs a new task in order to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
