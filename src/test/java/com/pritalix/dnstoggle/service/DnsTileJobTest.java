/*
 * Robolectric tests that drive the Private DNS tile service, ToggleActivity and QsAuthActivity,
 * and check each result through the private_dns_mode and private_dns_specifier global settings.
 * setUp leaves every test with DNS off, a hostname already in the specifier, no auth and the
 * secure-settings permission granted; each test then changes one of these to reach a branch. poll
 * and nextStarted wait in real time while idling the main looper, so work that finishes later can
 * still be observed.
 */
package com.pritalix.dnstoggle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;
import com.pritalix.dnstoggle.ui.QsAuthActivity;
import com.pritalix.dnstoggle.ui.ToggleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTileService;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The Quick Settings tile, ToggleActivity and the authorised hand-off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DnsTileJobTest.CollapsingTileService.class)
public class DnsTileJobTest {
    /** Robolectric has no startActivityAndCollapse(PendingIntent) (API 34+): send it as System UI does. */
    @Implements(TileService.class)
    public static class CollapsingTileService extends ShadowTileService {
        /**
         * Sends the PendingIntent straight away, so the activity it targets lands in the
         * application's started-activity queue, where nextStarted finds it.
         */
        @Implementation
        protected void startActivityAndCollapse(PendingIntent pendingIntent) throws Exception {
            pendingIntent.send();
        }
    }

    private Application app;
    private ContentResolver resolver;

    /**
     * Clearing encrypted_prefs removes any saved hostnames left by another test, so only the
     * specifier in global settings supplies a hostname.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        ShadowBiometricPrompt.reset();
        app.getSharedPreferences("encrypted_prefs", 0).edit().clear().commit();
        app.getSharedPreferences("app_prefs_v2", 0).edit()
                .putString("default_off_mode", "off").putString("pref_auth_mode", "NONE").commit();
        Settings.Global.putString(resolver, "private_dns_mode", "off");
        Settings.Global.putString(resolver, "private_dns_specifier", "dns.example");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
    }

    private String mode() {
        return Settings.Global.getString(resolver, "private_dns_mode");
    }

    /**
     * Idles the main looper, checks the condition, then sleeps 10 ms of wall-clock time and
     * repeats; it fails once about 5 s pass without the condition holding.
     */
    private static void poll(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Peek is used for waiting because it leaves the intent queued; getNextStartedActivity then
     * removes it, so a later call sees the next launch.
     */
    private Intent nextStarted() {
        poll(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The tile starts inactive with the off label as its subtitle, since setUp sets the mode to
     * off.
     */
    @Test
    public void tileClickTurnsDnsOnThenOff() {
        DnsToggleService service = Robolectric.buildService(DnsToggleService.class).create().get();
        service.onStartListening();
        Tile tile = service.getQsTile();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals(app.getString(R.string.private_dns), tile.getLabel().toString());
        assertEquals(app.getString(R.string.off_strict_label), tile.getSubtitle().toString());

        service.onClick();
        // Turning on keeps the existing specifier, dns.example, rather than writing a new one.
        poll(() -> "hostname".equals(mode()) && tile.getState() == Tile.STATE_ACTIVE);
        assertEquals("dns.example", Settings.Global.getString(resolver, "private_dns_specifier"));
        // The subtitle switches to the hostname only after a delay, so the clock is advanced 2 s
        // before checking it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("dns.example", tile.getSubtitle().toString());

        // A second click within 500 ms of a toggle is ignored.
        service.onClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hostname", mode());

        // Zeroing the last toggle time puts it far in the past, so the next click passes the 500
        // ms window.
        service.lastToggleTime = 0;
        service.onClick();
        poll(() -> "off".equals(mode()) && tile.getState() == Tile.STATE_INACTIVE);
    }

    /**
     * Each launch flips the mode once and finishes: the first from off to hostname, the second
     * back to off, as nothing is reset between them.
     */
    @Test
    public void toggleActivityTogglesAndFinishes() {
        ToggleActivity on = Robolectric.buildActivity(ToggleActivity.class).setup().get();
        assertEquals("hostname", mode());
        assertTrue(on.isFinishing());
        ToggleActivity off = Robolectric.buildActivity(ToggleActivity.class).setup().get();
        assertEquals("off", mode());
        assertTrue(off.isFinishing());
    }

    @Test
    public void authorisedHandOffTogglesOnlyAfterASuccessfulPrompt() {
        // With ACTION_ONLY the click does not toggle; it launches QsAuthActivity carrying
        // ACTION_TOGGLE and the mode stays off.
        app.getSharedPreferences("app_prefs_v2", 0).edit().putString("pref_auth_mode", "ACTION_ONLY").commit();
        DnsToggleService service = Robolectric.buildService(DnsToggleService.class).create().get();
        service.onClick();
        Intent handOff = nextStarted();
        assertEquals(QsAuthActivity.class.getName(), handOff.getComponent().getClassName());
        assertEquals(DnsToggleService.ACTION_TOGGLE, handOff.getAction());
        assertEquals("off", mode());

        // The same hand-off intent is used twice: a cancelled prompt finishes the activity with no
        // change, then a new activity built from it toggles once the prompt succeeds.
        QsAuthActivity failed = Robolectric.buildActivity(QsAuthActivity.class, handOff).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        ShadowLooper.idleMainLooper();
        assertTrue(failed.isFinishing());
        assertEquals("off", mode());

        QsAuthActivity passed = Robolectric.buildActivity(QsAuthActivity.class, handOff).setup().get();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals("hostname", mode());
        assertTrue(passed.isFinishing());
    }

    @Test
    public void missingHostnameAndPermissionOpenMainActivityWhichActsOnThem() {
        // No hostname anywhere: MainActivity opens on the hostname input and turns DNS on after saving.
        Settings.Global.putString(resolver, "private_dns_specifier", null);
        DnsToggleService service = Robolectric.buildService(DnsToggleService.class).create().get();
        service.onClick();
        // The click opens MainActivity with both extras set and shows the empty-hostname toast
        // instead of toggling.
        Intent focus = nextStarted();
        assertEquals(MainActivity.class.getName(), focus.getComponent().getClassName());
        assertTrue(focus.getBooleanExtra("focus_dns_input", false));
        assertTrue(focus.getBooleanExtra("enable_dns_after_save", false));
        assertEquals(app.getString(R.string.error_empty_dns_host), ShadowToast.getTextOfLatestToast());

        // Launching with those extras shows the hostname input dialog; saving a hostname writes it
        // to the specifier and turns DNS on.
        Robolectric.buildActivity(MainActivity.class, focus).setup();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText host = input.findViewById(R.id.etHostname);
        host.setText("dns.quad9.example");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        poll(() -> "hostname".equals(mode()));
        assertEquals("dns.quad9.example", Settings.Global.getString(resolver, "private_dns_specifier"));

        // No WRITE_SECURE_SETTINGS: MainActivity shows its permission dialog, and the tile toggles
        // once the grant arrives.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // The debounce is reset again, since the earlier click was recent.
        service.lastToggleTime = 0;
        service.onClick();
        Intent grant = nextStarted();
        assertTrue(grant.getBooleanExtra("show_permission_dialog", false));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog shown at launch is dismissed first, so newIntent with the
        // show_permission_dialog extra can be seen to reopen it.
        main.get().permissionDialog.dismiss();
        assertFalse(main.get().permissionDialog.isShowing());
        main.newIntent(grant);
        assertTrue(main.get().permissionDialog.isShowing());

        // DNS was left on by the first half of the test, so once the grant is seen the tile's
        // toggle turns it off.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("off", mode());
    }
}
