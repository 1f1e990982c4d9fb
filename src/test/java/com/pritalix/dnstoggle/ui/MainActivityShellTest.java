/*
 * Robolectric tests for MainActivity's outer shell: window and toolbar setup, the
 * WRITE_SECURE_SETTINGS grant dialog, the authentication lock and its callbacks, relocking on
 * stop, and the start-up lock in ALWAYS mode. start() runs the activity through setup() and idles
 * the main looper so that posted work has run before assertions. The tests drive callbacks such as
 * AuthDialogCallback and ActivityEvents directly and read the activity's public fields. Further
 * tests cover helpers that the screen uses: the Shizuku user-service binder proxy, the option row
 * built by BiometricPrompts.createOptionView, and the SpecialDays colour table.
 */
package com.pritalix.dnstoggle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.listitem.ListItemCardView;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.shizuku.ShizukuUserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import unnamed.ActivityEvents;
import unnamed.AuthDialogCallback;
import unnamed.BiometricPrompts;
import unnamed.IShizukuUserService;
import unnamed.OverlayTag;
import unnamed.ShizukuServiceProxy;
import unnamed.SpecialDays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityShellTest {
    /**
     * Compared char for char with the dialog text and the clipboard, so any change to the package
     * name or command must be made here too.
     */
    private static final String COMMAND =
            "adb shell pm grant com.pritalix.dnstoggle android.permission.WRITE_SECURE_SETTINGS";

    /**
     * setup() runs create, start, post-create, resume and makes the activity visible. The idle
     * then flushes anything those steps posted to the main looper.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void startsEdgeToEdgeWithToolbarAsActionBar() {
        MainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The test passes if any direct child of the decor view carries an OverlayTag.
        boolean overlay = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            overlay |= decor.getChildAt(i).getTag() instanceof OverlayTag;
        }
        assertTrue(overlay);
        // Edge-to-edge is checked through the cutout mode the activity sets on its window.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertNotNull(activity.smoothScroller);
    }

    @Test
    public void missingPermissionShowsGrantDialogAndCopyButtonCopiesCommand() {
        MainActivity activity = start();
        // No test here grants WRITE_SECURE_SETTINGS, so the dialog is already up after start.
        assertTrue(activity.permissionDialog.isShowing());
        TextView command = activity.permissionDialog.findViewById(R.id.tvAdbCommand);
        assertEquals(COMMAND, command.getText().toString());

        // Clicking copy should put the exact command on the clipboard as the first item of the
        // primary clip.
        activity.permissionDialog.findViewById(R.id.btnCopyAdbCommand).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(COMMAND, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second request while the dialog shows does not open another one.
        Object first = activity.permissionDialog;
        activity.showSecureSettingsDialog();
        assertSame(first, activity.permissionDialog);
    }

    @Test
    public void authErrorWithoutEnrolledLockUnlocks() {
        MainActivity activity = start();
        activity.layoutAuthLock.setVisibility(View.VISIBLE);
        // The test expects this error to count as having nothing to check, unlocking the content
        // and hiding the lock layer.
        new AuthDialogCallback(activity, (byte) 1).invoke(11, "none enrolled");
        assertTrue(activity.dnsViewModel.unlocked);
        assertEquals(View.GONE, activity.layoutAuthLock.getVisibility());
    }

    @Test
    public void otherAuthErrorOffersRetry() {
        MainActivity activity = start();
        // Hiding the retry button first makes the VISIBLE check below prove that the error showed
        // it.
        activity.btnRetryAuth.setVisibility(View.GONE);
        // Unlike the error above, this one should keep the lock and offer retry.
        new AuthDialogCallback(activity, (byte) 1).invoke(5, "canceled");
        assertFalse(activity.dnsViewModel.unlocked);
        assertEquals(View.VISIBLE, activity.btnRetryAuth.getVisibility());
    }

    @Test
    public void authSuccessUnlocks() {
        MainActivity activity = start();
        activity.layoutAuthLock.setVisibility(View.VISIBLE);
        // The test expects this event to unlock and hide the lock layer, like a successful
        // authentication.
        new ActivityEvents(activity, (byte) 9).invoke();
        assertTrue(activity.dnsViewModel.unlocked);
        assertEquals(View.GONE, activity.layoutAuthLock.getVisibility());
    }

    @Test
    public void stopRelocks() {
        // The controller is kept, so the same instance can be paused and stopped afterwards.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Marked unlocked directly, with no prompt, so that only the stop path is tested.
        controller.get().dnsViewModel.unlocked = true;
        controller.pause().stop();
        assertFalse(controller.get().dnsViewModel.unlocked);
    }

    @Test
    public void alwaysModeLocksOnStart() {
        // The mode is read from app_prefs_v2 as a string, so it is written before the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs_v2", 0).edit()
                .putString("pref_auth_mode", "ALWAYS").commit();
        MainActivity activity = start();
        // The system prompt is up (Robolectric reports a usable screen lock): the content stays
        // covered and hidden from accessibility until it reports back.
        assertFalse(activity.dnsViewModel.unlocked);
        assertEquals(View.VISIBLE, activity.layoutAuthLock.getVisibility());
        // Retry stays hidden while the prompt is still pending.
        assertEquals(View.GONE, activity.btnRetryAuth.getVisibility());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS,
                activity.mainScrollView.getImportantForAccessibility());
    }

    @Test
    public void shizukuProxyMarshalsTheGrantCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service object is its own binder, and asInterface returns that same object in this
        // process.
        ShizukuUserService service = new ShizukuUserService(app);
        assertSame(service, ShizukuUserService.asInterface(service));
        ShizukuServiceProxy proxy = new ShizukuServiceProxy();
        // remote is set by hand in place of a bound connection, so the call goes through the
        // proxy's own marshalling into the service.
        proxy.remote = service;
        // The stand-in stubs/pm (on the tests' PATH) answers success, reported through the binder.
        assertTrue(proxy.grantWriteSecureSettings());
        // The descriptor the service reports must match the one the proxy writes, or the
        // transaction would be refused.
        assertEquals(IShizukuUserService.DESCRIPTOR, service.getInterfaceDescriptor());
    }

    @Test
    public void optionRowShowsTitleAndRunsItsAction() {
        // Material views such as ListItemCardView need a Material-based theme to inflate, hence
        // the app theme over the Application.
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_DnsToggle);
        LinearLayout container = new LinearLayout(context);
        AtomicBoolean clicked = new AtomicBoolean();
        // The click callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE.
        View row = BiometricPrompts.createOptionView(context, container, "dns.example", null, true, 0, 2,
                () -> {
                    clicked.set(true);
                    return Unit.INSTANCE;
                });
        assertEquals("dns.example", ((TextView) row.findViewById(R.id.tvHostname)).getText().toString());
        // A null secondary text leaves the second line hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tvSecondaryHostname).getVisibility());
        ListItemCardView card = row.findViewById(R.id.listItemCard);
        // The card starts checked because true was passed as the checked flag.
        assertTrue(card.isChecked());
        card.performClick();
        assertTrue(clicked.get());
    }

    @Test
    public void specialDayColoursParse() {
        for (String[] colours : SpecialDays.colorsByDate.values()) {
            for (String colour : colours) {
                // Color.parseColor throws IllegalArgumentException on an unparseable string, which
                // fails the test.
                Color.parseColor(colour);
            }
        }
        // Guards against an empty table letting the loop pass without checking anything.
        assertTrue(SpecialDays.colorsByDate.size() > 0);
    }
}
