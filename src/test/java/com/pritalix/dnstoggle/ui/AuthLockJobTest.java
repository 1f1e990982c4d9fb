/*
 * Robolectric tests of the app lock in its NONE, ACTION_ONLY and ALWAYS modes, driving the
 * framework biometric prompt through ShadowBiometricPrompt. ALWAYS covers MainActivity with
 * layoutAuthLock until a prompt succeeds, ACTION_ONLY prompts only before the Private DNS switch
 * acts, and NONE never prompts; on a TV the mode becomes NONE. setUp clears prompt state and the
 * last unlock time, so one test's unlock never carries into the next, and leaves DNS off with a
 * hostname ready.
 */
package com.pritalix.dnstoggle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.BiometricPrompts;

/** The app lock in its three modes, driven through the framework prompt. */
@RunWith(RobolectricTestRunner.class)
public class AuthLockJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowBiometricPrompt.reset();
        BiometricPrompts.lastAuthTimestamp = 0;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "off");
        Settings.Global.putString(app.getContentResolver(), "private_dns_specifier", "dns.example");
    }

    /**
     * Written before the activity is built so the mode is in place when it starts.
     */
    private void authMode(String mode) {
        app.getSharedPreferences("app_prefs_v2", 0).edit().putString("pref_auth_mode", mode).commit();
    }

    private String dnsMode() {
        return Settings.Global.getString(app.getContentResolver(), "private_dns_mode");
    }

    /**
     * Idles the main looper until the condition holds, sleeping 10 ms of wall-clock time between
     * checks and failing after about 5 s.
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
     * Idling after setup runs work posted during start-up, such as showing the prompt, before the
     * test looks at the activity.
     */
    private static MainActivity start(ActivityController<MainActivity> controller) {
        controller.setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Scrolls the row onto the screen and taps its middle as a finger would, through the activity. */
    private static void tap(MainActivity activity, View row) {
        // The row's bounds are moved into the scroll view's coordinates and the view is scrolled
        // to their top, so the row is on screen when touched.
        Rect bounds = new Rect();
        row.getDrawingRect(bounds);
        activity.mainScrollView.offsetDescendantRectToMyCoords(row, bounds);
        activity.mainScrollView.scrollTo(0, bounds.top);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the activity rather than the row lets a view covering it, such as
        // the lock layout, receive the touch first.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void alwaysLocksUntilThePromptSucceedsAndAgainAfterLeaving() {
        authMode("ALWAYS");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = start(controller);
        // ALWAYS shows the lock as soon as the activity starts.
        assertEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());
        // The lock covers the settings: a tap on a row behind it changes nothing.
        View row = activity.findViewById(R.id.rowShowToast);
        tap(activity, row);
        // The preference still reads its default true, so the covered row did not act.
        assertTrue(app.getSharedPreferences("app_prefs_v2", 0).getBoolean("show_toast_notification", true));

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        // A successful prompt unlocks the view model and hides the lock.
        assertTrue(activity.dnsViewModel.unlocked);
        assertEquals(View.GONE, activity.layoutAuthLock.getVisibility());
        tap(activity, row);
        assertFalse(app.getSharedPreferences("app_prefs_v2", 0).getBoolean("show_toast_notification", true));
        // With the lock gone, the scroll view is again reachable by accessibility services.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, activity.mainScrollView.getImportantForAccessibility());

        // Leaving and returning through stop and restart locks again and shows a new prompt.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void aRecentUnlockLetsOneHandOffSkipThePrompt() {
        authMode("ALWAYS");
        // A timestamp of now counts as a recent unlock, so the first activity opens unlocked
        // without a prompt.
        BiometricPrompts.lastAuthTimestamp = SystemClock.elapsedRealtime();
        MainActivity skipped = start(Robolectric.buildActivity(MainActivity.class));
        assertTrue(skipped.dnsViewModel.unlocked);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());

        // A second activity right after still locks and prompts, so the recent unlock is used by
        // only one start.
        MainActivity next = start(Robolectric.buildActivity(MainActivity.class));
        assertEquals(View.VISIBLE, next.layoutAuthLock.getVisibility());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void actionOnlyChosenFromTheRowPromptsOnTheSwitch() {
        authMode("NONE");
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        // Opens the auth mode chooser and picks the item at index 1, which the stored value shows
        // to be ACTION_ONLY.
        activity.findViewById(R.id.rowAuthMode).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        TextView summary = activity.findViewById(R.id.tvAuthModeSummary);
        String action = activity.getString(R.string.auth_mode_summary_action);
        // The summary text updates later, so the test polls for it.
        poll(() -> action.contentEquals(summary.getText()));
        assertEquals("ACTION_ONLY", app.getSharedPreferences("app_prefs_v2", 0).getString("pref_auth_mode", null));
        assertNotEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());

        // In ACTION_ONLY the main screen stays open, but the DNS switch prompts first and leaves
        // the mode off until the prompt succeeds.
        activity.findViewById(R.id.rowPrivateDns).performClick();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowLooper.idleMainLooper();
        assertEquals("off", dnsMode());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        poll(() -> "hostname".equals(dnsMode()));
    }

    @Test
    public void noneNeverPrompts() {
        authMode("NONE");
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        assertNotEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());
        // With NONE the switch acts at once and no prompt is ever created.
        activity.findViewById(R.id.rowPrivateDns).performClick();
        poll(() -> "hostname".equals(dnsMode()));
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void onATvTheLockIsOffAndItsRowDisabled() {
        // The TV flag the application computes at start from the UI mode.
        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        AppSettings.isTelevision = true;
        // ALWAYS is stored first, yet on a TV the activity opens without lock or prompt, disables
        // the auth row and rewrites the stored mode to NONE.
        authMode("ALWAYS");
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        assertNotEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(activity.findViewById(R.id.rowAuthMode).isClickable());
        assertEquals("NONE", app.getSharedPreferences("app_prefs_v2", 0).getString("pref_auth_mode", null));
    }

    @Test
    public void promptErrorsUnlockWithoutALockOrOfferARetry() {
        authMode("ALWAYS");
        // Errors 11/12: no screen lock or hardware, so the app opens with the toast.
        ShadowBiometricManager manager = Shadow.extract(app.getSystemService(BiometricManager.class));
        // With authentication reported unavailable, the activity opens unlocked and shows the
        // none-enrolled toast instead of keeping the lock.
        manager.setCanAuthenticate(false);
        MainActivity open = start(Robolectric.buildActivity(MainActivity.class));
        assertTrue(open.dnsViewModel.unlocked);
        assertEquals(View.GONE, open.layoutAuthLock.getVisibility());
        assertEquals(app.getString(R.string.biometricErrorNoneEnrolled), ShadowToast.getTextOfLatestToast());

        // Any other error keeps the lock and offers a retry, which prompts again.
        manager.setCanAuthenticate(true);
        MainActivity locked = start(Robolectric.buildActivity(MainActivity.class));
        // A lockout error is not one of those cases, so the lock stays and the retry button
        // appears.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        ShadowLooper.idleMainLooper();
        assertFalse(locked.dnsViewModel.unlocked);
        assertEquals(View.VISIBLE, locked.btnRetryAuth.getVisibility());
        // Retry hides its button and starts a new prompt, whose success unlocks.
        locked.btnRetryAuth.performClick();
        assertEquals(View.GONE, locked.btnRetryAuth.getVisibility());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(locked.dnsViewModel.unlocked);
    }
}
