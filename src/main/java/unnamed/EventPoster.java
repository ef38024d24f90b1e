/*
 * Static helpers that wrap a value in one of the event types and pass it to the inherited post
 * method. The class keeps no state of its own. Note that postEmpty posts a BindSuccessEvent and
 * postDefault posts an EmptyHolder.
 */
package unnamed;

import android.os.Bundle;

/**
 * 发布配网相关的事件
 */
public class EventPoster extends RecommendListHelper {

    public static void postModel(ConfigCategory category) {
        post(new ModelEvent(category));
    }

    public static void postCode(int code) {
        post(new CodeEvent(code));
    }

    public static void postCodeWithBundle(int code, Bundle bundle) {
        post(new CodeEvent(code, bundle));
    }

    public static void postEmpty() {
        post(new BindSuccessEvent());
    }

    public static void postDefault() {
        post(new EmptyHolder());
    }

    public static void postText(String content) {
        post(new TextEvent(content));
    }

}
