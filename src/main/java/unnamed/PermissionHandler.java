package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pritalix.dnstoggle.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runtime permissions of the main screen. The location permission (Wi-Fi name) reports to
 * onLocationResult, the notification permission to onNotificationResult (each gets a Boolean).
 * When a request is denied and the system will not ask again, onPermanentlyDenied opens the
 * app's settings. Must be created in onCreate (activity-result launchers).
 */
public final class PermissionHandler {
    public final MainActivity activity;
    public final Function1 onLocationResult;
    public final Function1 onNotificationResult;
    public final Function0 onPermanentlyDenied;
    public final ActivityResultLauncher<String> locationLauncher;
    public final ActivityResultLauncher<String> notificationLauncher;

    public PermissionHandler(MainActivity activity, Function1 onLocationResult, Function1 onNotificationResult, Function0 onPermanentlyDenied) {
        this.activity = activity;
        this.onLocationResult = onLocationResult;
        this.onNotificationResult = onNotificationResult;
        this.onPermanentlyDenied = onPermanentlyDenied;
        // registerForActivityResult must run before the activity is started, so this constructor
        // belongs in onCreate.
        this.locationLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> onResult(Manifest.permission.ACCESS_FINE_LOCATION, granted, onLocationResult));
        this.notificationLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> onResult(Manifest.permission.POST_NOTIFICATIONS, granted, onNotificationResult));
    }

    public void requestLocationPermission() {
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Requests ACCESS_FINE_LOCATION or POST_NOTIFICATIONS. A permission already held (or
     * notifications below Android 13, which need none) reports granted at once.
     */
    @SuppressWarnings("unchecked")
    public void requestPermission(String permission) {
        // Any permission other than POST_NOTIFICATIONS is handled as the location request.
        boolean notification = Manifest.permission.POST_NOTIFICATIONS.equals(permission);
        Function1 callback = notification ? onNotificationResult : onLocationResult;
        // Below API 33 notifications need no runtime grant, so the callback gets TRUE without a
        // check or a dialog.
        if ((notification && Build.VERSION.SDK_INT < 33)
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        (notification ? notificationLauncher : locationLauncher).launch(permission);
    }

    @SuppressWarnings("unchecked")
    private void onResult(String permission, Boolean granted, Function1 callback) {
        // A null result counts as denied.
        boolean ok = Boolean.TRUE.equals(granted);
        // The callback always gets the result before any redirect to the settings screen.
        callback.invoke(ok);
        // A denial with no rationale to show means the system will not ask again, so the user is
        // sent to the settings screen. A granted result never gets there.
        if (!ok && !activity.shouldShowRequestPermissionRationale(permission)) {
            onPermanentlyDenied.invoke();
        }
    }
}
