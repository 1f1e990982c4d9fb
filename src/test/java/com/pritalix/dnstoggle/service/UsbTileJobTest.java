/*
 * Robolectric tests for the USB debugging tile: how MainActivity unlocks it and enables its
 * service component while developer options are on, and how a tile click flips the adb_enabled
 * global setting.
 */
package com.pritalix.dnstoggle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.view.View;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UsbTileJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted so writes to global settings succeed in both tests.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
    }

    /**
     * The tile's availability is checked through the enabled setting of its service component.
     */
    private int tileState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, UsbDebuggingTileService.class));
    }

    /**
     * notifyChange fires any content observers registered on the setting's URI, and idling the
     * main looper lets their callbacks run before the next assertion.
     */
    private void putGlobal(String name, int value) {
        Settings.Global.putInt(app.getContentResolver(), name, value);
        app.getContentResolver().notifyChange(Settings.Global.getUriFor(name), null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void versionTapsUnlockTheTileWhileDeveloperOptionsAreOn() {
        // Starts locked with developer options on: the row is hidden and the component disabled.
        app.getSharedPreferences("app_prefs_v2", 0).edit().putBoolean("usb_debugging_tile_unlocked", false).commit();
        putGlobal("development_settings_enabled", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View row = activity.findViewById(R.id.rowUsbDebuggingTileLayout);
        View version = activity.findViewById(R.id.tvAppVersion);
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, tileState());
        // Taps the version up to seven times, stopping as soon as the row appears, so the exact
        // number of taps is not fixed by the test.
        for (int i = 0; i < 7 && row.getVisibility() != View.VISIBLE; i++) {
            version.performClick();
        }
        assertEquals(View.VISIBLE, row.getVisibility());
        // Clicking the revealed row stores the unlock and enables the component.
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("app_prefs_v2", 0).getBoolean("usb_debugging_tile_unlocked", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, tileState());

        // Turning developer options off again disables the component through the observer path.
        putGlobal("development_settings_enabled", 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, tileState());
    }

    @Test
    public void tileClickTogglesAdbEnabled() {
        // Starting from 0, each click flips adb_enabled and the tile state follows.
        Settings.Global.putInt(app.getContentResolver(), "adb_enabled", 0);
        UsbDebuggingTileService service = Robolectric.buildService(UsbDebuggingTileService.class).create().get();
        service.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        service.onClick();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "adb_enabled", 0));
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
        service.onClick();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "adb_enabled", 0));
    }
}
