package unnamed;

import java.util.Arrays;
import java.util.List;

/** The scene action kinds (action executors) this app can show and run. */
public class SceneActionRegistry {
    private static final SceneActionRegistry INSTANCE = new SceneActionRegistry();
    private static final List<String> SUPPORTED = Arrays.asList("dpIssue", "irIssue", "irIssueVii", "deviceGroupDpIssue",
            "ruleTrigger", "ruleEnable", "ruleDisable", "appPushTrigger", "mobileVoiceSend", "delay");

    public static SceneActionRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(String actionExecutor) {
        return SUPPORTED.contains(actionExecutor);
    }
}
