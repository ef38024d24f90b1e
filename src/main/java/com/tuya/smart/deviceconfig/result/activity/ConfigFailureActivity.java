/*
 * Shows the failure text and two buttons whose labels come from ConfigFailurePresenter through the
 * a(...) callbacks. The presenter gets the pairing mode from the intent's "CONFIG_WAY". The first
 * button posts a mode to EventPoster and closes the page. The second button opens
 * ConfigHelpActivity with both help URLs. Back posts a code before it closes the page.
 */
package com.tuya.smart.deviceconfig.result.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.result.view.IConfigFailureView;

import unnamed.BaseActivity2;
import unnamed.ConfigCategory;
import unnamed.EventPoster;
import unnamed.ConfigFailurePresenter;
import unnamed.R;

/** The pairing failure page: what the mode needs (its tip), try again, or the help pages of both Wi-Fi modes. */
public class ConfigFailureActivity extends BaseActivity2 implements IConfigFailureView {

    /**
     * Filled by a(String) once the presenter has chosen the text.
     */
    private TextView failureText;
    /**
     * Labelled by the first string of a(String, String).
     */
    private Button retryButton;
    /**
     * Labelled by the second string of a(String, String).
     */
    private Button helpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_failure);
        failureText = (TextView) findViewById(R.id.config_failure_text);
        retryButton = (Button) findViewById(R.id.config_failure_retry);
        helpButton = (Button) findViewById(R.id.config_failure_help);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CONFIG_WAY 0 posts AP. Any other value, including the default 1 when the extra
                // is missing, posts EZ.
                EventPoster.postModel(getIntent().getIntExtra("CONFIG_WAY", 1) == 0 ? ConfigCategory.AP : ConfigCategory.EZ);
                // The page closes right after the post and leaves the reaction to the subscriber.
                finish();
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both URLs are forwarded as they are; ConfigHelpActivity prefers its "Uri", then
                // EZ, then AP.
                Intent intent = new Intent(ConfigFailureActivity.this, ConfigHelpActivity.class);
                intent.putExtra("AP_HELP_URL", getIntent().getStringExtra("AP_HELP_URL"));
                intent.putExtra("EZ_HELP_URL", getIntent().getStringExtra("EZ_HELP_URL"));
                startActivity(intent);
            }
        });
        // The presenter is not kept in a field. It only pushes texts back through the a(...)
        // callbacks, with the same CONFIG_WAY default of 1.
        new ConfigFailurePresenter(this).showFailureText(getIntent().getIntExtra("CONFIG_WAY", 1));
    }

    /** Back ends the attempt: the config page below closes too. */
    @Override
    public void onBackPressed() {
        // The code is posted before super finishes the page.
        EventPoster.postCode(6);
        super.onBackPressed();
    }

    @Override
    public void a(String text) {
        failureText.setText(text);
    }

    @Override
    public void a(String autoConfigurationMode, String manualMode) {
        // The order matters: the first argument goes to the retry button and the second to the
        // help button.
        retryButton.setText(autoConfigurationMode);
        helpButton.setText(manualMode);
    }

    @Override
    protected String getPageName() {
        return "ConfigFailureActivity";
    }
}
