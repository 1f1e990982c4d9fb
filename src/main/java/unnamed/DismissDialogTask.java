/*
 * Sets a DNS mode through a PromptFailureAction and then dismisses the dialog, as a deferred
 * Function0 that returns Unit.
 */
package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogTask implements Function0<Object> {
    public final byte mode;
    public final PromptFailureAction modeSetter;
    public final Dialog dialog;

    public DismissDialogTask(PromptFailureAction modeSetter, Dialog dialog, byte mode) {
        this.mode = mode;
        this.modeSetter = modeSetter;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Dialog dialog = this.dialog;
        PromptFailureAction modeSetter = this.modeSetter;
        // Mode 0 picks "opportunistic", and every other value, not only 1, picks "off". The mode
        // is always set before the dialog is dismissed.
        switch (mode) {
            case 0:
                modeSetter.setDnsMode("opportunistic", null);
                dialog.dismiss();
                return unit;
            default:
                modeSetter.setDnsMode("off", null);
                dialog.dismiss();
                return unit;
        }
    }
}
