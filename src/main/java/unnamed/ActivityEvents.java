package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pritalix.dnstoggle.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity callbacks without a value, handed to the controllers. 0 (DNS card) and 5 (USB
 * debugging tile): a change needs WRITE_SECURE_SETTINGS, offer the grant dialog; 1: a DNS toggle
 * was attempted, refresh the permission and override cards; 2, 3: ask for the
 * battery-optimisation exemption the background monitor needs; 4: a backup was imported, refresh
 * the cards and the title; 8: a permission is permanently denied, open the app's system settings;
 * 9: the app-lock prompt succeeded, unlock.
 */
public final class ActivityEvents implements Function0<Unit> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityEvents(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
            case 5:
                activity.showSecureSettingsDialog();
                break;
            case 1:
                activity.updatePermissionCard();
                activity.updateOverrideStatus();
                break;
            case 2:
            case 3:
                activity.requestBatteryOptimizationExemption();
                break;
            case 4:
                activity.updatePermissionCard();
                activity.updateOverrideStatus();
                activity.updateAppName();
                break;
            case 8: {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            }
            case 9:
                activity.dnsViewModel.unlocked = true;
                activity.layoutAuthLock.setVisibility(View.GONE);
                activity.mainScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                break;
            default:
                throw new IllegalStateException("No MainActivity event of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
