/*
 * Handles two Kotlin two-argument callbacks for the main activity, chosen by the mode byte. Mode 0
 * reacts to an elevated-grant dialog being shown. It names the elevation route in a toast, shows
 * the dialog's progress view, disables both buttons and launches a PermissionGrantWaiter in the
 * activity's lifecycle scope. Every other mode reacts to a biometric prompt error: it either
 * reveals the retry button or unlocks the main screen. Both branches return Unit.INSTANCE.
 */
package unnamed;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthDialogCallback implements Function2<Object, Object, Unit> {
    /**
     * 0 selects the dialog handler; any other value selects the biometric error handler.
     */
    public final byte mode;
    public final MainActivity activity;

    public AuthDialogCallback(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                AlertDialog dialog = (AlertDialog) first;
                View view = (View) second;
                // Calling getClass on each argument throws NullPointerException at once if the
                // dialog or its view is null.
                dialog.getClass();
                view.getClass();
                final View progress = view.findViewById(R.id.progressElevatedGrant);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                RootChecker.INSTANCE.getClass();
                int messageId;
                // Announce which elevation method will be tried: Shizuku, root if a known path exists, else the fallback
                if (!RootChecker.isShizukuAvailable()) {
                    String[] rootPaths = DnsHostState.ROOT_BINARY_PATHS;
                    int i = 0;
                    while (true) {
                        // Only the first nine entries of ROOT_BINARY_PATHS are probed. If none of
                        // them exists as a file, the fallback message is chosen.
                        if (i >= 9) {
                            messageId = R.string.toast_attempting_fallback;
                            break;
                        }
                        if (new File(rootPaths[i]).exists()) {
                            messageId = R.string.toast_attempting_root;
                            break;
                        }
                        i++;
                    }
                } else {
                    messageId = R.string.toast_attempting_shizuku;
                }
                final MainActivity activity = this.activity;
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
                // Progress becomes visible and both buttons are disabled before the coroutine is
                // launched, so neither button can be pressed again while the grant runs.
                // PermissionGrantWaiter receives the dialog, the progress view and both buttons.
                progress.setVisibility(View.VISIBLE);
                positiveButton.setEnabled(false);
                negativeButton.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(activity), null, new PermissionGrantWaiter(activity, dialog, progress, positiveButton, negativeButton, null), 3);
                return unit;
            }
            default: {
                // In this mode the first argument is the biometric error code and the second is
                // its message. A first argument that is not an Integer throws ClassCastException.
                final int errorCode = ((Integer) first).intValue();
                CharSequence errorMessage = (CharSequence) second;
                errorMessage.getClass();
                final MainActivity activity = this.activity;
                // No enrolled biometrics or no hardware unlocks the app; any other error offers a retry
                if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS && errorCode != BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT) {
                    View retryButton = activity.btnRetryAuth;
                    if (retryButton == null) {
                        // throwUninitialized is given the missing field's name. The throw null
                        // after it ends the branch even if that call were to return.
                        StringUtils.throwUninitialized("btnRetryAuth");
                        throw null;
                    }
                    retryButton.setVisibility(View.VISIBLE);
                } else {
                    DnsToggleState viewModel = activity.dnsViewModel;
                    if (viewModel == null) {
                        StringUtils.throwUninitialized("dnsViewModel");
                        throw null;
                    }
                    // Setting unlocked on the view model, hiding the lock layout and restoring
                    // accessibility on the scroll view together open the main content without
                    // authentication. A long toast then gives the reason.
                    viewModel.unlocked = true;
                    View layoutAuthLock = activity.layoutAuthLock;
                    if (layoutAuthLock == null) {
                        StringUtils.throwUninitialized("layoutAuthLock");
                        throw null;
                    }
                    layoutAuthLock.setVisibility(View.GONE);
                    View scrollView = activity.mainScrollView;
                    if (scrollView == null) {
                        StringUtils.throwUninitialized("mainScrollView");
                        throw null;
                    }
                    scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                    final String message = activity.getString(R.string.biometricErrorNoneEnrolled);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
                return unit;
            }
        }
    }
}
