package com.pritalix.dnstoggle.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.IShizukuUserService;

/** The secure-settings grant helper (dialog, fallback route through su, poll; the Shizuku user service). */
@RunWith(RobolectricTestRunner.class)
public class GrantHelperJobTest {

    /** Lets the looper's clock run until the condition holds; the root grant runs on a real thread. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // 20 s, since the root grant runs on a real thread.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 1 s so delayed posts such as the minimum wait and
            // the poll run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void freshInstallFallsBackToSuAndThePollClosesTheDialogOnceGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set by the build; the pm stub writes its arguments to this file.
        String record = System.getenv("PM_STUB_RECORD");
        // Deleted so the file holds only this run's call.
        Files.deleteIfExists(new File(record).toPath());
        // Denied so MainActivity opens with the permission dialog.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The card's button opens the dialog again after it was closed.
        activity.permissionDialog.dismiss();
        assertEquals(View.VISIBLE, activity.cardMainPermission.getVisibility());
        activity.btnFixMainPermission.performClick();
        AlertDialog dialog = activity.permissionDialog;
        assertTrue(dialog.isShowing());

        // No Shizuku server and no su at the known paths: the fallback route, su found on the PATH.
        Button grant = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The label names the fallback route because no Shizuku server is found.
        assertEquals(activity.getString(R.string.grant_auto_fallback), grant.getText().toString());
        grant.performClick();
        assertEquals(activity.getString(R.string.toast_attempting_fallback), ShadowToast.getTextOfLatestToast());
        View progress = dialog.findViewById(R.id.progressElevatedGrant);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertFalse(grant.isEnabled());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());

        // su (stubs/su) ran the grant through pm (stubs/pm), which grants nothing to this host: after
        // the minimum wait the attempt reports failure and gives the buttons back.
        String failed = activity.getString(R.string.grant_failed);
        until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The su stub passed the pm grant for this package through unchanged.
        assertEquals("grant com.pritalix.dnstoggle android.permission.WRITE_SECURE_SETTINGS",
                new String(Files.readAllBytes(new File(record).toPath()), StandardCharsets.UTF_8).trim());
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(grant.isEnabled());
        assertTrue(dialog.isShowing());

        // A grant made elsewhere (adb) is noticed by the 2 s poll.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // One 2 s step lets the poll see the grant and close the dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());
        // The card hides after a further step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.cardMainPermission.getVisibility());
    }

    @Test
    public void binderTransactionTwoRunsPmGrantForTheAppsOwnPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String record = System.getenv("PM_STUB_RECORD");
        assertNotNull("stubs/pm records into $PM_STUB_RECORD (set by pom.xml)", record);
        Files.deleteIfExists(new File(record).toPath());
        // Called directly, with no Shizuku server or binding.
        ShizukuUserService service = new ShizukuUserService(app);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token is written first, as the binder stub expects.
        data.writeInterfaceToken(IShizukuUserService.DESCRIPTOR);
        // Transaction code 2 asks for the pm grant.
        assertTrue(service.transact(2, data, reply, 0));
        reply.setDataPosition(0);
        // The reply carries an exception header before the result.
        reply.readException();
        // 1 means the grant command ran.
        assertEquals(1, reply.readInt());

        assertEquals("grant " + app.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS",
                new String(Files.readAllBytes(new File(record).toPath()), StandardCharsets.UTF_8).trim());
        // Pins the package name hard-coded in the other test's expected record.
        assertEquals("com.pritalix.dnstoggle", app.getPackageName());
    }
}
