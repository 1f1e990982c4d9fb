package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity callbacks that take a value. 0-4: an observed value the override card depends on
 * changed (VPN active, temporary SSID override, Wi-Fi SSID, SSID profiles, DNS mode); 5: the VPN
 * override was forced to re-apply; 6: copy the adb command; 7: open a link; 8: location
 * permission result; 9: notification permission result.
 */
public final class ActivityActions implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityActions(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                activity.updateOverrideStatus();
                break;
            case 5:
                if (Boolean.TRUE.equals(value)) {
                    activity.dnsViewModel.refresh();
                }
                activity.updateOverrideStatus();
                break;
            case 6: {
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                clipboard.setPrimaryClip(ClipData.newPlainText("adb command", (String) value));
                // From Android 13 the system shows its own confirmation.
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 7:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) value)));
                } catch (ActivityNotFoundException e) {
                    Log.e("MainActivity", "No app opens " + value, e);
                }
                break;
            case 8:
                activity.ssidController.updatePermissionState(Boolean.TRUE.equals(value));
                break;
            case 9:
                activity.vpnController.updateNotificationPermission(Boolean.TRUE.equals(value));
                break;
            default:
                throw new IllegalStateException("No MainActivity action of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
