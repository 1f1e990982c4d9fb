/*
 * Checks that three small activities hand off and finish at once: ToggleActivity under
 * ACTION_ONLY, QsAuthActivity started without an action, and DeveloperOptionsActivity.
 */
package com.pritalix.dnstoggle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthActivitiesTest {
    @Test
    public void toggleUnderLockGoesThroughQsAuth() {
        // Written before the activity is built so the mode is in place when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs_v2", 0).edit()
                .putString("pref_auth_mode", "ACTION_ONLY").commit();
        ToggleActivity activity = Robolectric.buildActivity(ToggleActivity.class).setup().get();
        // Under ACTION_ONLY the toggle is not applied here; the activity starts QsAuthActivity
        // with the toggle action and finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QsAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.pritalix.dnstoggle.ACTION_TOGGLE", next.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qsAuthWithoutActionCloses() {
        // An intent with no action gives QsAuthActivity nothing to authorise, so it finishes right
        // away.
        QsAuthActivity activity = Robolectric.buildActivity(QsAuthActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void developerOptionsOpensSettingsAndCloses() {
        DeveloperOptionsActivity activity = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
        // The activity only forwards to the system developer settings screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, next.getAction());
        assertTrue(activity.isFinishing());
    }
}
