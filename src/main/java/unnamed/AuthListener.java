package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Receives the outcome of a platform biometric prompt.
 */
public interface AuthListener {
    void onSuccess(BiometricPrompt.AuthenticationResult result);

    void onError(int errorCode, CharSequence errorMessage);

    void onFailure();
}
