/*
 * Shows a biometric prompt over a transparent window before a DNS action and, on success,
 * dispatches the intent's action through DispatchTask. A missing action closes the activity at
 * once, and leaving the screen also closes it.
 */
package com.pritalix.dnstoggle.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritalix.dnstoggle.R;

import unnamed.BiometricPrompts;
import unnamed.DispatchTask;
import unnamed.PromptFailureAction;

/**
 * Transparent activity that asks the user to authenticate before a DNS action.
 */
public final class QsAuthActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        String action = getIntent().getAction();
        if (action == null) {
            finish();
            return;
        }

        // Prompting only when savedInstanceState is null keeps a recreated activity, such as after
        // rotation, from stacking a second prompt.
        if (savedInstanceState == null) {
            // The select action gets the unlock subtitle; every other action gets the action
            // subtitle.
            int subtitle = action.equals("com.pritalix.dnstoggle.ACTION_SELECT_DNS")
                ? R.string.auth_prompt_unlock_subtitle
                : R.string.auth_prompt_action_subtitle;
            String title = getString(R.string.auth_prompt_title);
            BiometricPrompts.authenticate(this, title, getString(subtitle),
                new DispatchTask(this, action, (byte) 7),
                new PromptFailureAction(this, (byte) 3));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Finishing on stop keeps a stale prompt screen from remaining when the user leaves.
        if (!isFinishing()) finish();
    }
}
