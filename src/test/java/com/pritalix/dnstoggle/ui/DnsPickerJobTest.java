/*
 * Robolectric tests for DnsSelectionActivity when it is opened as a Quick Settings tile's
 * preferences screen. setUp resets both preference files, the auth mode and two saved hosts, and
 * sets the secure Private DNS settings to hostname mode on the first host, so each test starts
 * from the same state. openPicker launches the activity with a tile component and pumps the main
 * looper until the rows appear or the activity finishes. tapRow then clicks a row by its title.
 * The tests check the Settings.Global values and prefs that a choice writes, and which activity is
 * started in place of the list.
 */
package com.pritalix.dnstoggle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.service.DnsToggleService;
import com.pritalix.dnstoggle.service.UsbDebuggingTileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import unnamed.AppSettings;
import unnamed.BiometricPrompts;
import unnamed.HostnameEntry;
import unnamed.WifiStateHolder;

@RunWith(RobolectricTestRunner.class)
public class DnsPickerJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front, because the tests read back the picker's writes to Settings.Global.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Editor.clear() is applied before the editor's puts, whatever the call order, so the
        // toast flag survives the clear.
        app.getSharedPreferences("app_prefs_v2", 0).edit().clear()
                .putBoolean("show_toast_notification", false).commit();
        app.getSharedPreferences("encrypted_prefs", 0).edit().clear().commit();
        // Static state outlives each test, so the auth mode and timestamp are reset here;
        // alwaysLockHandsOffToQsAuthWithTheTile sets ALWAYS itself.
        AppSettings.authMode.setValue(AuthMode.NONE);
        BiometricPrompts.lastAuthTimestamp = 0;
        // Two hosts give the picker a list to show. With one host it opens MainActivity instead,
        // as oneHostOpensMainActivityUnlessStrictOffIsOffered shows.
        WifiStateHolder.hostsState.setValue(Arrays.asList(
                new HostnameEntry("dns.one.example", "One", false),
                new HostnameEntry("dns.two.example", null, false)));
        // Starting on dns.one.example makes each tested choice a real change of mode or specifier.
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "hostname");
        Settings.Global.putString(app.getContentResolver(), "private_dns_specifier", "dns.one.example");
    }

    /** Launches the picker as the DNS tile's long-press does and waits for its rows. */
    private DnsSelectionActivity openPicker(Class<?> tile) {
        // The intent carries the tile action and names the tile in EXTRA_COMPONENT_NAME; the
        // picker branches on that component, which is how the USB tile reaches developer options.
        Intent intent = new Intent("android.service.quicksettings.action.QS_TILE_PREFERENCES")
                .putExtra(Intent.EXTRA_COMPONENT_NAME, new ComponentName(app, tile));
        DnsSelectionActivity activity = Robolectric.buildActivity(DnsSelectionActivity.class, intent).setup().get();
        // At most 100 idles of 50 ms each, about 5 s of looper time. Redirect cases never build
        // the row container, so isFinishing() ends the loop early for them.
        for (int i = 0; i < 100 && activity.findViewById(R.id.dnsListContainer) == null && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    /**
     * Finds the row whose tvHostname text equals label, clicks its listItemCard, and idles for 1 s
     * so the click's follow-up work runs before the caller asserts.
     */
    private void tapRow(DnsSelectionActivity activity, String label) {
        LinearLayout rows = activity.findViewById(R.id.dnsListContainer);
        assertNotNull(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tvHostname);
            // contentEquals compares against the CharSequence that getText returns, so a styled
            // text still matches.
            if (label.contentEquals(title.getText())) {
                rows.getChildAt(i).findViewById(R.id.listItemCard).performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        // No matching row fails the test with the label in the message.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void choosingAHostWritesHostnameModeAndCloses() {
        // Choosing the second host should switch the specifier from dns.one.example to
        // dns.two.example, keep hostname mode and close the picker.
        DnsSelectionActivity activity = openPicker(DnsToggleService.class);
        tapRow(activity, "dns.two.example");
        assertEquals("hostname", Settings.Global.getString(app.getContentResolver(), "private_dns_mode"));
        assertEquals("dns.two.example", Settings.Global.getString(app.getContentResolver(), "private_dns_specifier"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingAutomaticWritesOpportunisticAndCloses() {
        DnsSelectionActivity activity = openPicker(DnsToggleService.class);
        // The automatic row's title comes from the off_automatic_label string, so the test looks
        // it up from the same resource.
        tapRow(activity, activity.getString(R.string.off_automatic_label));
        assertEquals("opportunistic", Settings.Global.getString(app.getContentResolver(), "private_dns_mode"));
        // Besides the secure setting, the choice is also remembered in preferred_dns_mode.
        assertEquals("opportunistic", app.getSharedPreferences("app_prefs_v2", 0).getString("preferred_dns_mode", null));
        assertTrue(activity.isFinishing());
        // Toasts are switched off in setUp: the off rows must not force one.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void oneHostOpensMainActivityUnlessStrictOffIsOffered() {
        // Only one host is left, so no list is expected and MainActivity is started instead.
        WifiStateHolder.hostsState.setValue(Arrays.asList(new HostnameEntry("dns.one.example", null, false)));
        DnsSelectionActivity plain = openPicker(DnsToggleService.class);
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());

        // The strict-off option adds a second row, so the picker lists again even with one host.
        app.getSharedPreferences("app_prefs_v2", 0).edit().putBoolean("enable_strict_off_option", true).commit();
        DnsSelectionActivity strict = openPicker(DnsToggleService.class);
        tapRow(strict, strict.getString(R.string.off_strict_label));
        assertEquals("off", Settings.Global.getString(app.getContentResolver(), "private_dns_mode"));
        // Choosing strict off also stores "off" as the default off mode.
        assertEquals("off", app.getSharedPreferences("app_prefs_v2", 0).getString("default_off_mode", null));
        assertTrue(strict.isFinishing());
    }

    @Test
    public void alwaysLockHandsOffToQsAuthWithTheTile() {
        // With ALWAYS, the picker does not show rows; it forwards to QsAuthActivity.
        AppSettings.authMode.setValue(AuthMode.ALWAYS);
        DnsSelectionActivity activity = openPicker(DnsToggleService.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QsAuthActivity.class.getName(), next.getComponent().getClassName());
        // The forwarded intent keeps the select-DNS action and the tile component, so
        // QsAuthActivity knows what to resume after authentication.
        assertEquals("com.pritalix.dnstoggle.ACTION_SELECT_DNS", next.getAction());
        assertEquals(new ComponentName(app, DnsToggleService.class), next.getParcelableExtra(Intent.EXTRA_COMPONENT_NAME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usbTileComponentOpensDeveloperOptions() {
        // A long press on the USB debugging tile lands here too, and is sent on to
        // DeveloperOptionsActivity.
        DnsSelectionActivity activity = openPicker(UsbDebuggingTileService.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeveloperOptionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
