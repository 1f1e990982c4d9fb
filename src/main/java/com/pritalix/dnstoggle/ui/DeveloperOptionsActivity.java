/*
 * Opens the system developer options screen, falling back to the main Settings screen if starting
 * it throws, then closes itself at once without showing its own UI.
 */
package com.pritalix.dnstoggle.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class DeveloperOptionsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
        // Finish runs on both paths, so this activity never stays on the back stack.
        finish();
    }
}
