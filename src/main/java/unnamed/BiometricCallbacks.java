/*
 * Adapts an AuthListener into a BiometricPrompt authentication callback by wrapping it in
 * AuthCallbackAdapter.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricCallbacks {
    public static BiometricPrompt.AuthenticationCallback createAuthenticationCallback(AuthListener listener) {
        return new AuthCallbackAdapter(listener);
    }
}
