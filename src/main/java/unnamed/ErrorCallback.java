package unnamed;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback of the prompt guarding the main DNS switch: nothing changed, so the switch is
 * put back to the live Private DNS state.
 */
public final class ErrorCallback implements Function2<Object, Object, Unit> {
    public final DnsController controller;
    public final byte kind;

    public ErrorCallback(DnsController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object errorCode, Object message) {
        CompoundButton toggle = controller.privateDnsSwitch;
        if (toggle != null) {
            toggle.setChecked(Boolean.TRUE.equals(controller.viewModel.privateDnsEnabled.getValue()));
        }
        return Unit.INSTANCE;
    }
}
