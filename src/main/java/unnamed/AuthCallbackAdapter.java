package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Forwards platform BiometricPrompt callbacks to an AuthListener.
 */
public final class AuthCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final AuthListener listener;

    public AuthCallbackAdapter(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        listener.onSuccess(result);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onFailure();
    }
}
