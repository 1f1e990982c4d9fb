package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kinds 1 (DNS picker) and 3 (QS auth screen): an authentication error or cancel closes the
 * screen, so no action runs. Kind 5 (VPN DNS chooser, owner = VpnController): setDnsMode stores
 * the chosen VPN DNS mode and host.
 */
public final class PromptFailureAction implements Function2<Object, Object, Unit> {
    public final Object owner;
    public final byte kind;

    public PromptFailureAction(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object errorCode, Object message) {
        ((Activity) owner).finish();
        return Unit.INSTANCE;
    }

    public void setDnsMode(String mode, String host) {
        PrefsUtil.setPrivateDns(mode, host);
    }
}
