/*
 * Click handler for the DNS controller's views, dispatched on the mode byte. Mode 0 toggles the
 * DNS-test switch and mode 1 focuses the input. Any other mode flips the private DNS setting,
 * asking for biometric authentication first when the current auth mode requires it.
 */
package unnamed;

import android.view.View;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.ui.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class DnsClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs
    public final byte mode;
    public final DnsController controller;

    public DnsClickListener(DnsController controller, byte mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                MaterialSwitch testSwitch = controller.disableDnsTestSwitch;
                if (testSwitch == null) {
                    StringUtils.throwUninitialized("switchDisableDnsTest");
                    throw null;
                }
                testSwitch.toggle();
                return;
            }
            case 1:
                DnsController.focusInput(this.controller, null, false, 3);
                return;
            default: {
                MaterialSwitch dnsSwitch = controller.privateDnsSwitch;
                MainActivity mainActivity = controller.activity;
                if (dnsSwitch == null) {
                    StringUtils.throwUninitialized("dnsToggleSwitch");
                    throw null;
                }
                // The target state is the opposite of the switch's current state, so a checked
                // switch gives enable = false. The switch is not toggled here; ToggleDnsAction
                // receives the target instead.
                boolean enable = !dnsSwitch.isChecked();
                ToggleDnsAction toggleAction = new ToggleDnsAction((byte) 0, controller, enable);
                AuthMode authMode = (AuthMode) controller.viewModel.authMode.getValue();
                if (authMode == null) {
                    // An unset auth mode counts as NONE, so the toggle runs at once.
                    authMode = AuthMode.NONE;
                }
                // Only these auth modes require authentication before the toggle is applied
                if (authMode != AuthMode.ACTION_ONLY && authMode != AuthMode.ALWAYS) {
                    toggleAction.invoke();
                    return;
                }
                String title = mainActivity.getString(R.string.auth_prompt_title);
                title.getClass();
                // In this branch toggleAction is not invoked directly. It is handed to
                // PromptSuccessAction with mode 3, and errors are routed to ErrorCallback with
                // mode 1.
                BiometricPrompts.authenticate(mainActivity, title, mainActivity.getString(R.string.auth_prompt_action_subtitle), new PromptSuccessAction(toggleAction, (byte) 3), new ErrorCallback(controller, (byte) 1));
                return;
            }
        }
    }
}
