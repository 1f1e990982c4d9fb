/*
 * Robolectric tests for the DNS card in MainActivity: the main Private DNS switch, the hostname
 * dialog and its validation, the saved hostname list with editing, selection, removal, drag
 * reordering and persistence, the fallback when the VPN's hostname is removed, and the TCP
 * reachability test. setUp clears the ViewModel factory singleton and resets the shared static
 * stores, prefs and secure settings that tests otherwise leak into each other. start() builds the
 * activity, and the helpers add hosts through the dialog, fetch the newest dialog, and lay out the
 * RecyclerView so its rows exist. waitFor polls, idling the main looper, and fails after 10 s of
 * real time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The DNS card: the main switch, and the hostname list with its reachability test. */
@RunWith(RobolectricTestRunner.class)
public class DnsCardJobTest {
    private DnsToggleApplication app;

    @Before
    public void setUp() throws Exception {
        // The view-model factory singleton keeps the first test's Application: drop it.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        // The field is static, so it is set on a null receiver; the factory is created again with
        // the current Application the next time it is requested.
        factory.set(null, null);
        app = (DnsToggleApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // No reachability test unless asked: saved names are never resolved.
        app.getAppPrefs().edit().putBoolean("disable_dns_test", true).putString("default_off_mode", "opportunistic")
                .putString("pref_auth_mode", "NONE").remove("vpn_hostname_removed_warning").commit();
        app.getEncryptedPrefs().edit().remove("last_used_hostname").commit();
        // Private DNS starts off with no specifier, so the main switch starts unchecked.
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "off");
        Settings.Global.putString(app.getContentResolver(), "private_dns_specifier", null);
        // Waits for the host store to load and for the disable_dns_test pref written above to
        // reach AppSettings before the stores are emptied.
        waitFor(() -> WifiStateHolder.hostsState.getValue() != null
                && Boolean.TRUE.equals(AppSettings.disableDnsTest.getValue()));
        // Emptied both in memory and on disk, so a later load cannot bring hosts back from another
        // test.
        WifiStateHolder.hostsState.setValue(new ArrayList<>());
        WifiStateHolder.saveHosts(new ArrayList<>());
        PrefsUtil.saveDnsMode("opportunistic", null);
        // Reachability results from earlier tests are dropped.
        DnsStateStore.hostStates.setValue(Collections.emptyMap());
    }

    @Test
    public void mainSwitchWritesHostnameModeAndThenTheDefaultOffMode() {
        app.getAppPrefs().edit().putString("default_off_mode", "off").commit();
        // The last used hostname is stored in the form ContextHolder.instance.encode gives, which
        // the activity reads back.
        app.getEncryptedPrefs().edit().putString("last_used_hostname", ContextHolder.instance.encode("dns.example.org")).commit();
        MainActivity activity = start();
        View row = activity.findViewById(R.id.rowPrivateDns);
        MaterialSwitch dnsSwitch = activity.findViewById(R.id.switchPrivateDns);
        TextView subtitle = activity.findViewById(R.id.tvToggleSubtitle);
        assertFalse(dnsSwitch.isChecked());

        // With a last used hostname saved, the switch turns on with it and does not ask for one.
        row.performClick();
        waitFor(dnsSwitch::isChecked);
        assertEquals("dns.example.org", global("private_dns_specifier"));
        assertEquals("hostname", global("private_dns_mode"));
        assertEquals("dns.example.org", subtitle.getText().toString());
        assertEquals("hostname", app.getAppPrefs().getString("preferred_dns_mode", null));
        // The idle lets the posted toast show before its text is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("dns.example.org"));

        // Turning off writes the default off mode, "off" here, and keeps the last used hostname
        // for the next switch-on.
        row.performClick();
        waitFor(() -> !dnsSwitch.isChecked());
        assertEquals("off", global("private_dns_mode"));
        assertEquals("off", app.getAppPrefs().getString("preferred_dns_mode", null));
        assertEquals(activity.getString(R.string.off_strict_label), subtitle.getText().toString());
        assertEquals("dns.example.org", activity.dnsViewModel.getLastUsedHostname());
    }

    @Test
    public void switchAsksForAHostnameForTheGrantAndForAuthentication() {
        MainActivity activity = start();
        View row = activity.findViewById(R.id.rowPrivateDns);

        // Nothing saved anywhere: the hostname input opens, and saving it turns Private DNS on.
        row.performClick();
        // With no last used hostname and no saved hosts, the switch opens the hostname input
        // instead.
        AlertDialog input = latestDialog();
        ((EditText) input.findViewById(R.id.etHostname)).setText("first.example.org");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "hostname".equals(global("private_dns_mode")));
        assertEquals("first.example.org", global("private_dns_specifier"));

        // With ACTION_ONLY the prompt comes first: nothing is written while it is up.
        app.getAppPrefs().edit().putString("pref_auth_mode", "ACTION_ONLY").commit();
        ShadowLooper.idleMainLooper();
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The mode is unchanged while the prompt is up.
        assertEquals("hostname", global("private_dns_mode"));
        // A device without any lock has nothing to check: the switch acts.
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        row.performClick();
        waitFor(() -> "opportunistic".equals(global("private_dns_mode")));

        // Without WRITE_SECURE_SETTINGS the grant dialog opens instead.
        app.getAppPrefs().edit().putString("pref_auth_mode", "NONE").commit();
        // Revoking the permission sends the next click to the grant dialog.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        ShadowLooper.idleMainLooper();
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.permissionDialog.isShowing());
        // Nothing is written while the grant dialog shows.
        assertEquals("opportunistic", global("private_dns_mode"));
    }

    @Test
    public void hostnameListAddsSelectsRemovesReordersAndSurvivesARestart() {
        MainActivity activity = start();
        // New hosts go to the top, so after these three adds the order is three, two, one.
        add(activity, "one.example.org", "One");
        add(activity, "two.example.org", "Two");
        add(activity, "three.example.org", "");
        RecyclerView list = activity.findViewById(R.id.dnsHostnameListContainer);
        HostnamesAdapter adapter = (HostnamesAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals("three.example.org", adapter.items.get(0).hostname);

        // Edit a label.
        row(list, 2).findViewById(R.id.btnEditHostname).performClick();
        AlertDialog labelDialog = latestDialog();
        // While editing, the hostname field is disabled and only the label can change.
        assertFalse(labelDialog.findViewById(R.id.etHostname).isEnabled());
        ((EditText) labelDialog.findViewById(R.id.etHostnameLabel)).setText("First");
        labelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "First".equals(adapter.items.get(2).label));

        // Select: the hostname is applied.
        row(list, 1).performClick();
        waitFor(() -> "hostname".equals(global("private_dns_mode")));
        assertEquals("two.example.org", global("private_dns_specifier"));

        // Remove the first row after confirming.
        row(list, 0).findViewById(R.id.btnRemoveHostname).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter.getItemCount() == 2);

        // Drag "one" above "two".
        ReorderCallback drag = new ReorderCallback(adapter, activity.dnsViewModel);
        // After the removal the list is two, one; moving position 1 to 0 gives one, two. clearView
        // ends the drag, and the restart below checks that the new order was saved.
        assertTrue(drag.onMove(list, holder(list, 1), holder(list, 0)));
        drag.clearView(list, holder(list, 0));
        ShadowLooper.idleMainLooper();

        // Restart: the store is read back from disk by a new activity.
        WifiStateHolder.hostsState.setValue(null);
        WifiStateHolder.load();
        HostnamesAdapter restarted = (HostnamesAdapter) ((RecyclerView) start().findViewById(R.id.dnsHostnameListContainer)).getAdapter();
        waitFor(() -> restarted.getItemCount() == 2);
        assertEquals("one.example.org", restarted.items.get(0).hostname);
        assertEquals("First", restarted.items.get(0).label);
        assertEquals("two.example.org", restarted.items.get(1).hostname);
        // The selection survives the restart because Private DNS still points at two.example.org.
        assertEquals("two.example.org", restarted.selectedHostname);
    }

    @Test
    public void hostnameRuleRefusesBadNamesInTheDialogAndTheWriter() {
        MainActivity activity = start();
        // 63 characters, a single label at its longest.
        String tooLong = new String(new char[63]).replace('\0', 'a');
        // Four such labels and three dots: 4 × 63 + 3 = 255.
        tooLong = tooLong + "." + tooLong + "." + tooLong + "." + tooLong; // 255 characters
        // Leading and trailing hyphens, an empty label, an underscore, a trailing dot, an empty
        // name and a 255-character name must all be refused.
        String[] refused = {"-a.example", "a-.example", "a..example", "a_b.example", "dns.example.", "", tooLong};
        for (String name : refused) {
            activity.dnsController.showHostnameDialog(null, null, false, false);
            AlertDialog dialog = latestDialog();
            EditText input = dialog.findViewById(R.id.etHostname);
            input.setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The name is the failure message, so a failure shows which case slipped through.
            assertEquals(name, activity.getString(R.string.invalid_hostname), String.valueOf(input.getError()));
            assertTrue(name, dialog.isShowing());
            dialog.dismiss();
            assertEquals(name, DnsOperationResult.InvalidHostname.INSTANCE,
                    DnsManager.setPrivateDnsMode(app, true, name.isEmpty() ? "x..y" : name, null, 24));
        }
        ShadowLooper.idleMainLooper();
        // Nothing was saved and the secure settings are still off with no specifier.
        assertTrue(WifiStateHolder.hostsState.getValue().isEmpty());
        assertEquals("off", global("private_dns_mode"));
        assertNull(global("private_dns_specifier"));
        // The longest legal name is accepted.
        assertTrue(DnsController.isValidHostname(tooLong.substring(2)));
    }

    @Test
    public void removingTheVpnHostnameFallsBackAndWarns() {
        app.getAppPrefs().edit().putString("default_off_mode", "off").commit();
        MainActivity activity = start();
        // Two hosts are saved, and the VPN is set to hostname mode on the first.
        DnsToggleState.addHostname("vpn.example.org", "VPN");
        DnsToggleState.addHostname("other.example.org", null);
        PrefsUtil.saveDnsMode("hostname", "vpn.example.org");
        // Running this task for the VPN's hostname is expected to remove it from the list, set the
        // VPN mode to the default off mode, "off" above, and clear its hostname.
        new HostnameModeTask(activity.dnsController, "vpn.example.org", (byte) 1).invoke();
        assertEquals("off", PrefsUtil.dnsModeState.getValue());
        assertNull(PrefsUtil.hostnameState.getValue());
        assertEquals(1, WifiStateHolder.hostsState.getValue().size());
        // The flag raises the card's warning once, which clears it.
        AlertDialog warning = latestDialog();
        assertTrue(warning.isShowing());
        assertEquals(activity.getString(R.string.vpn_hostname_removed_message),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // The warning clears the flag once shown, so it does not show again.
        assertFalse(app.getAppPrefs().getBoolean("vpn_hostname_removed_warning", true));
    }

    @Test
    public void reachabilityComesFromATcpConnectAndTheSwitchTurnsItOff() throws Exception {
        // Port 0 picks a free port on loopback; a listening socket should be reported reachable.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(reachable("127.0.0.1", server.getLocalPort()));
        }
        int closedPort;
        // The socket is bound and then closed, which leaves a port number with nothing listening,
        // so the check should fail.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = probe.getLocalPort();
        }
        assertFalse(reachable("127.0.0.1", closedPort));

        // The card tests port 853 of each saved host; "localhost" stays on this machine.
        app.getAppPrefs().edit().putBoolean("disable_dns_test", false).commit();
        MainActivity activity = start();
        waitFor(() -> Boolean.FALSE.equals(activity.dnsViewModel.dnsTestDisabled.getValue()));
        // The host is marked as testing before it is added, so the wait below passes only once a
        // result replaces that state.
        DnsStateStore.hostStates.setValue(Collections.singletonMap("localhost", DnsReachability.TESTING));
        add(activity, "localhost", null);
        RecyclerView list = activity.findViewById(R.id.dnsHostnameListContainer);
        // The expected result depends on whether this machine answers on port 853, found with a
        // plain socket connect.
        boolean open = connects("localhost", 853);
        DnsReachability expected = open ? DnsReachability.REACHABLE : DnsReachability.UNREACHABLE;
        waitFor(() -> expected == DnsStateStore.hostStates.getValue().get("localhost"));
        waitFor(() -> activity.getString(open ? R.string.host_reachable : R.string.host_unreachable)
                .equals(row(list, 0).<TextView>findViewById(R.id.tvHostnameState).getText().toString()));

        // "Don't test hostnames": the pref is stored and the result is no longer shown.
        activity.findViewById(R.id.rowDisableDnsTest).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getAppPrefs().getBoolean("disable_dns_test", false));
        waitFor(() -> row(list, 0).findViewById(R.id.tvHostnameState).getVisibility() == View.GONE);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void add(MainActivity activity, String hostname, String label) {
        activity.findViewById(R.id.btnAddHostname).performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.etHostname)).setText(hostname);
        if (label != null) {
            ((EditText) dialog.findViewById(R.id.etHostnameLabel)).setText(label);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Measures at 1080 px wide and up to 4000 px tall and lays out the list, because
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    private String global(String key) {
        return Settings.Global.getString(app.getContentResolver(), key);
    }

    /**
     * runBlocking gives the lambda a continuation to pass to the suspend check, so Java can call
     * it; the result comes back as a boxed Boolean.
     */
    private static boolean reachable(String host, int port) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DnsManager.reachability.checkHostReachable(host, port, 3000, cont));
    }

    private static boolean connects(String host, int port) {
        try (Socket socket = new Socket()) {
            // 3000 ms connect timeout; any IOException, including a refusal or a timeout, counts
            // as not reachable.
            socket.connect(new InetSocketAddress(host, port), 3000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unlike BackupJobTest's waitFor, this fails the test once 10 s of real time pass. The
     * condition is checked after each idle, with a 20 ms sleep between tries so background threads
     * can make progress.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
