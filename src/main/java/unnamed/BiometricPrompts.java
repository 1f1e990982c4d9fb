package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.graphics.shapes.FeatureMappingKt;

import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pritalix.dnstoggle.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The app lock: the system biometric / device-credential prompt, the recent-authentication stamp
 * that lets a hand-off between screens skip a second prompt, and the option row shared by the DNS
 * choosers.
 */
public final class BiometricPrompts {
    /**
     * elapsedRealtime of the last successful authentication, or 0. A screen opened within 2 s of
     * it skips its own prompt and resets it to 0.
     */
    public static long lastAuthTimestamp;

    private BiometricPrompts() {
    }

    /**
     * Matches the features of two shapes for a morph (MultiDelegate's shape morph; androidx
     * graphics-shapes FeatureMappingKt.doMapping).
     */
    public static ArrayList mapFeatures(ItemList features1, ItemList features2) {
        return ProgressFeature.fromLibrary(FeatureMappingKt.doMapping(
                ProgressFeature.toLibrary(features1), ProgressFeature.toLibrary(features2)));
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Shows the system prompt (biometrics or the device screen lock). onSuccess runs after a
     * successful authentication; onError gets the BiometricPrompt error code (Integer) and its
     * message (CharSequence), for example 11/12 when no lock or biometric hardware exists, 5 or 10
     * when the user cancels.
     */
    @SuppressWarnings("unchecked")
    public static void authenticate(Activity activity, String title, String subtitle, Function0 onSuccess, Function2 onError) {
        Executor executor = activity.getMainExecutor();
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(title);
        if (subtitle != null) {
            builder.setSubtitle(subtitle);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
            BiometricManager manager = activity.getSystemService(BiometricManager.class);
            int status = manager != null ? manager.canAuthenticate(authenticators) : BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
            if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED || status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                onError.invoke(status, activity.getString(R.string.biometricErrorNoneEnrolled));
                return;
            }
            builder.setAllowedAuthenticators(authenticators);
        } else if (Build.VERSION.SDK_INT == 29) {
            builder.setDeviceCredentialAllowed(true);
        } else {
            String cancel = activity.getString(android.R.string.cancel);
            builder.setNegativeButton(cancel, executor, (dialog, which) ->
                    onError.invoke(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, cancel));
        }
        builder.build().authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                lastAuthTimestamp = SystemClock.elapsedRealtime();
                onSuccess.invoke();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                onError.invoke(errorCode, errString != null ? errString : "");
            }
        });
    }

    /**
     * One row of a DNS chooser (layout item_dns_selection): title, optional second line, the card
     * and radio checked when highlighted; clicking the card runs onClick.
     */
    public static View createOptionView(Context context, LinearLayout container, String title, String subtitle,
                                        boolean highlight, int index, int total, Function0 onClick) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_dns_selection, container, false);
        ListItemCardView card = item.findViewById(R.id.listItemCard);
        TextView titleView = item.findViewById(R.id.tvHostname);
        TextView subtitleView = item.findViewById(R.id.tvSecondaryHostname);
        MaterialRadioButton radio = item.findViewById(R.id.radioDns);

        titleView.setText(title);
        if (subtitle != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        item.findViewById(R.id.tvOverrideBadge).setVisibility(View.GONE);
        card.setChecked(highlight);
        radio.setChecked(highlight);
        ((ListItemLayout) item).updateAppearance(index, total);
        card.setOnClickListener(v -> onClick.invoke());
        return item;
    }
}
