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

    public DnsClickListener(DnsController settingsController, byte mode) {
        this.mode = mode;
        this.controller = settingsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                DnsController settingsController = this.controller;
                MaterialSwitch materialSwitch = (MaterialSwitch) settingsController.disableDnsTestSwitch;
                if (materialSwitch == null) {
                    StringUtils.throwUninitialized("switchDisableDnsTest");
                    throw null;
                }
                materialSwitch.toggle();
                return;
            }
            case 1:
                DnsController.focusInput(this.controller, null, false, 3);
                return;
            default: {
                DnsController settingsController2 = this.controller;
                MaterialSwitch materialSwitch2 = (MaterialSwitch) settingsController2.privateDnsSwitch;
                MainActivity mainActivity = (MainActivity) settingsController2.activity;
                if (materialSwitch2 == null) {
                    StringUtils.throwUninitialized("dnsToggleSwitch");
                    throw null;
                }
                boolean enable = !materialSwitch2.isChecked();
                ToggleDnsAction toggleAction = new ToggleDnsAction((byte) 0, settingsController2, enable);
                AuthMode authMode = (AuthMode) ((DnsToggleState) settingsController2.viewModel).authMode.getValue();
                if (authMode == null) {
                    authMode = AuthMode.NONE;
                }
                // Only these auth modes require authentication before the toggle is applied
                if (authMode != AuthMode.ACTION_ONLY && authMode != AuthMode.ALWAYS) {
                    toggleAction.invoke();
                    return;
                }
                String string = mainActivity.getString(R.string.auth_prompt_title);
                string.getClass();
                BiometricPrompts.authenticate(mainActivity, string, mainActivity.getString(R.string.auth_prompt_action_subtitle), new PromptSuccessAction(toggleAction, (byte) 3), new ErrorCallback(settingsController2, (byte) 1));
                return;
            }
        }
    }
}
