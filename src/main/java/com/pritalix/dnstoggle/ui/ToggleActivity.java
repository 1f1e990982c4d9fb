/*
 * Flips private DNS between on and off from a single launch. When the auth mode is ACTION_ONLY or
 * ALWAYS, it hands off to QsAuthActivity with the toggle action. Otherwise it reads the current
 * mode and switches directly.
 */
package com.pritalix.dnstoggle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

import unnamed.AppSettings;
import unnamed.DnsManager;
import unnamed.StringUtils;

/**
 * Activity that toggles private DNS.
 * If the auth mode requires it, authenticates before performing the toggle.
 */
public final class ToggleActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthMode authMode = AppSettings.authMode.getValue();
        // Both modes need authentication for a toggle, unlike DnsSelectionActivity, which reroutes
        // only in ALWAYS mode.
        if (authMode == AuthMode.ACTION_ONLY || authMode == AuthMode.ALWAYS) {
            Intent intent = new Intent(this, QsAuthActivity.class);
            intent.setAction("com.pritalix.dnstoggle.ACTION_TOGGLE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                          | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // A mode of "hostname" means a custom host is active, so the call below passes false to
        // turn it off; any other or unset mode turns it on.
        boolean isCustomMode = StringUtils.equalsSafe(
            Settings.Global.getString(getContentResolver(), "private_dns_mode"), "hostname");
        DnsManager.setPrivateDnsMode(this, !isCustomMode, null, null, 28);

        finish();
    }
}
