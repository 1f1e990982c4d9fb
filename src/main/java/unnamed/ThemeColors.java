package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.color.MaterialColors;
import com.pritalix.dnstoggle.R;

/**
 * Theme colour lookups, small animated view helpers and user alerts (toast, notification).
 */
public class ThemeColors {
    private static final long VISIBILITY_ANIMATION_MS = 200L;
    private static final float DISABLED_ALPHA = 0.38f;
    private static final int ALERT_NOTIFICATION_ID = 2;

    /** The theme colour for the attribute (Material getColor); throws if the theme lacks it. */
    public static int getThemeColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /** The theme colour for the attribute, or null when the theme does not define it. */
    public static Integer resolveThemeColor(Context context, int attr) {
        return MaterialColors.getColorOrNull(context, attr);
    }

    public static Integer resolveThemeColor(View view, int attr) {
        return MaterialColors.getColorOrNull(view.getContext(), attr);
    }

    public static boolean isLightColor(int color) {
        return MaterialColors.isColorLight(color);
    }

    /**
     * Shows or hides the view with a short animation. With a parent the change runs as a layout
     * transition of the parent (so siblings move smoothly); without one the view fades.
     */
    public static void setVisibleAnimated(View view, boolean visible, ViewGroup parent) {
        // INVISIBLE counts as hidden, so hiding an INVISIBLE view returns here and leaves it
        // INVISIBLE rather than GONE.
        boolean shown = view.getVisibility() == View.VISIBLE;
        if (shown == visible) {
            return;
        }
        if (parent != null) {
            // The transition must begin before the visibility change so it records the old layout
            // to animate from.
            TransitionManager.beginDelayedTransition(parent, new AutoTransition().setDuration(VISIBILITY_ANIMATION_MS));
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        // A cancelled animation skips its end action, so a fade-out in progress cannot hide a view
        // that is being shown again.
        view.animate().cancel();
        if (visible) {
            // Starts transparent; otherwise a view that was GONE would flash at full alpha before
            // fading.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(VISIBILITY_ANIMATION_MS).start();
        } else {
            view.animate().alpha(0f).setDuration(VISIBILITY_ANIMATION_MS).withEndAction(() -> {
                view.setVisibility(View.GONE);
                // Alpha is restored once the view is GONE, so a later show through the parent path
                // is not left transparent.
                view.setAlpha(1f);
            }).start();
        }
    }

    /** Enables or disables a settings row and everything in it; a disabled row is dimmed. */
    public static void setRowEnabled(View row, boolean enabled) {
        // Alpha applies to the whole subtree, so 0.38 dims every child along with the row.
        row.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        setEnabledDeep(row, enabled);
    }

    private static void setEnabledDeep(View view, boolean enabled) {
        // Recursion disables nested groups and their children too, so no control inside the row
        // stays clickable.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledDeep(group.getChildAt(i), enabled);
            }
        }
    }

    /** Shows a long toast; safe to call from any thread. */
    public static void toast(Context context, String message) {
        // The application context keeps the posted toast from holding an activity that may have
        // finished.
        Context appContext = context.getApplicationContext();
        // The toast is posted even from the main thread, so it appears after the current work, not
        // at once.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Posts the message as an alert on the "network_status" channel, when the app may post
     * notifications; otherwise nothing is shown.
     */
    public static void postAlertNotification(Context context, String message) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Nothing is posted when the user turned notifications off for the app.
        if (manager == null || !manager.areNotificationsEnabled()) {
            return;
        }
        // From API 33 posting also needs the POST_NOTIFICATIONS runtime grant.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // On API 26 and later, posting to a channel that has not been created shows nothing.
        Notification notification = new Notification.Builder(context, "network_status")
                .setSmallIcon(R.drawable.ic_qs_dns)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .build();
        // The id is fixed, so a new alert replaces the previous one instead of stacking.
        manager.notify(ALERT_NOTIFICATION_ID, notification);
    }
}
