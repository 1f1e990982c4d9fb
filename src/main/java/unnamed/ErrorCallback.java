package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback of the prompt guarding the main DNS switch: nothing changed, so the switch is
 * put back to the live Private DNS state (without a lock to check, the switch acts).
 */
public final class ErrorCallback implements Function2<Object, Object, Unit> {
    public final DnsController controller;
    public final byte kind;

    /**
     * The kind argument is stored but never read in invoke.
     */
    public ErrorCallback(DnsController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object errorCode, Object message) {
        CompoundButton toggle = controller.privateDnsSwitch;
        // No biometrics enrolled / no hardware: as on the lock screen, there is nothing to check
        // against, so the switch acts instead of doing nothing.
        if (Integer.valueOf(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS).equals(errorCode)
                || Integer.valueOf(BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT).equals(errorCode)) {
            // Sets DNS to the opposite of what the switch now shows; with no switch view, DNS is
            // turned on.
            controller.setDnsEnabled(toggle == null || !toggle.isChecked());
            return Unit.INSTANCE;
        }
        if (toggle != null) {
            // A null or unset value counts as off.
            toggle.setChecked(Boolean.TRUE.equals(controller.viewModel.privateDnsEnabled.getValue()));
        }
        return Unit.INSTANCE;
    }
}
