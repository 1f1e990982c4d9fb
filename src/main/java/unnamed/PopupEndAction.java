package unnamed;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

/**
 * Runnable shared by two owners. Kind 0: the animation handler's frame callback (PerThreadContext)
 * dispatches one animation frame. Kind 5: the DNS picker's slide-up animation ended, so the
 * activity really finishes now (its finishing flag is already set).
 */
public final class PopupEndAction implements Runnable {
    public final byte kind;
    public final Object owner;

    public PopupEndAction(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PerThreadContext) owner).observer.dispatchAnimationFrame();
                break;
            default:
                ((DnsSelectionActivity) owner).finish();
                break;
        }
    }
}
