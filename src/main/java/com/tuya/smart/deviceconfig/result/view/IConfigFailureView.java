package com.tuya.smart.deviceconfig.result.view;

/** The pairing failure page: the mode's text, and the two ways out (switch mode, manual help). */
public interface IConfigFailureView {
    void a(String text);

    /**
     * The first label goes on the retry button, the second on the help button.
     */
    void a(String autoConfigurationMode, String manualMode);
}
