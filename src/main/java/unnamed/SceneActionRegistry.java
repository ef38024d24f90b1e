package unnamed;

import java.util.Arrays;
import java.util.List;

/** The scene action kinds (action executors) this app can show and run. */
public class SceneActionRegistry {
    private static final SceneActionRegistry INSTANCE = new SceneActionRegistry();
    /**
     * isSupported reads only this list, so a new action kind is shown and run only once it is
     * added here.
     */
    private static final List<String> SUPPORTED = Arrays.asList("dpIssue", "irIssue", "irIssueVii", "deviceGroupDpIssue",
            "ruleTrigger", "ruleEnable", "ruleDisable", "appPushTrigger", "mobileVoiceSend", "delay");

    public static SceneActionRegistry getInstance() {
        return INSTANCE;
    }

    /** Actions sent to one device as DP commands. */
    public boolean isDeviceAction(String actionExecutor) {
        // deviceGroupDpIssue is supported but is not counted as a device action here.
        return "dpIssue".equals(actionExecutor) || "irIssue".equals(actionExecutor) || "irIssueVii".equals(actionExecutor);
    }

    /** Actions only the cloud can run (other scenes, automations, delays). */
    public boolean isSpecialAction(String actionExecutor) {
        // appPushTrigger and mobileVoiceSend are neither device nor special actions. A null
        // executor is false in every check.
        return "ruleTrigger".equals(actionExecutor) || "ruleEnable".equals(actionExecutor) || "ruleDisable".equals(actionExecutor)
                || "delay".equals(actionExecutor);
    }

    public boolean isSupported(String actionExecutor) {
        return SUPPORTED.contains(actionExecutor);
    }
}
