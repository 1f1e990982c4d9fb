/*
 * Asks the platform BiometricManager whether the given authenticator types can be used and returns
 * its status code unchanged.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

public abstract class BiometricAuth {
    public static int authenticationStatus(BiometricManager biometricManager, int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }
}
