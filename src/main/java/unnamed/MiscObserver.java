package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each kind pushes a new value into one view of host, and obj must have the type its case casts
 * to. Every case needs its named view to be bound and exits by throwing when that view is null.
 */
public final class MiscObserver implements Function1 {
    public final byte kind;
    public final ChangelogHost host;

    public MiscObserver(ChangelogHost changelogHost, byte b) {
        this.kind = b;
        this.host = changelogHost;
    }

    @Override // unnamed.ColorResource
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                MaterialSwitch toggleSwitchView = this.host.switchShowToast;
                if (toggleSwitchView == null) {
                    StringUtils.throwNotInitialized("switchShowToast");
                    throw null;
                }
                // A null value throws here, before the switch changes.
                bool.getClass();
                toggleSwitchView.setChecked(bool.booleanValue());
                break;
            case 1:
                AuthMode authMode = (AuthMode) obj;
                boolean zBooleanValue = ((Boolean) this.host.isTv.getValue()).booleanValue();
                Context context2 = this.host.context;
                TextView textView2 = this.host.tvAuthModeSummary;
                // On a TV the TV summary replaces the auth-mode text whatever authMode is.
                if (zBooleanValue) {
                    if (textView2 == null) {
                        StringUtils.throwNotInitialized("tvAuthModeSummary");
                        throw null;
                    }
                    textView2.setText(context2.getString(R.string.hide_launcher_icon_tv_summary));
                } else {
                    if (textView2 == null) {
                        StringUtils.throwNotInitialized("tvAuthModeSummary");
                        throw null;
                    }
                    int mode;
                    // A null mode maps to -1. The values -1, 1 and any unmatched value all show
                    // the "none" summary; 2 shows the action summary and 3 shows the always
                    // summary.
                    if (authMode == null) {
                        mode = -1;
                    } else {
                        mode = AuthModeMapping.$SwitchMap$unnamed$AuthMode[authMode.ordinal()];
                    }
                    textView2.setText(mode != 1
                            ? mode != 2
                            ? mode != 3 ? context2.getString(R.string.auth_mode_summary_none)
                            : context2.getString(R.string.auth_mode_summary_always)
                            : context2.getString(R.string.auth_mode_summary_action)
                            : context2.getString(R.string.auth_mode_summary_none));
                }
                break;
            case 4:
                Boolean bool3 = (Boolean) obj;
                MaterialSwitch toggleSwitchView3 = this.host.switchEnableStrictOff;
                if (toggleSwitchView3 == null) {
                    StringUtils.throwNotInitialized("switchEnableStrictOff");
                    throw null;
                }
                bool3.getClass();
                toggleSwitchView3.setChecked(bool3.booleanValue());
                View viewFindViewById = this.host.context.findViewById(R.id.contentWrapper);
                View view = this.host.layoutStrictOffSubset;
                if (view == null) {
                    StringUtils.throwNotInitialized("layoutStrictOffSubset");
                    throw null;
                }
                // The subset section is shown or hidden to match the switch value, animated within
                // contentWrapper.
                ThemeColors.setVisibleAnimated(view, bool3.booleanValue(), (ViewGroup) viewFindViewById);
                break;
            case 3:
                String str = (String) obj;
                TextView textView = this.host.tvDefaultOffModeValue;
                if (textView == null) {
                    StringUtils.throwNotInitialized("tvDefaultOffModeValue");
                    throw null;
                }
                // Only exactly "off" shows disabled; any other value shows automatic.
                boolean zAreEqual = StringUtils.areEqual(str, "off");
                Context context = this.host.context;
                textView.setText(zAreEqual ? context.getString(R.string.mode_disabled) : context.getString(R.string.mode_automatic));
                break;
            default:
                Boolean bool2 = (Boolean) obj;
                boolean hideLauncher = ((Boolean) this.host.isTv.getValue()).booleanValue();
                MaterialSwitch toggleSwitchView2 = this.host.switchHideLauncher;
                // On a TV (isTv true) the switch is forced off and
                // applyHideLauncher is not called. Otherwise the switch mirrors the value and the
                // change is applied.
                if (!hideLauncher) {
                    if (toggleSwitchView2 == null) {
                        StringUtils.throwNotInitialized("switchHideLauncher");
                        throw null;
                    }
                    bool2.getClass();
                    toggleSwitchView2.setChecked(bool2.booleanValue());
                    this.host.applyHideLauncher(bool2.booleanValue());
                } else {
                    if (toggleSwitchView2 == null) {
                        StringUtils.throwNotInitialized("switchHideLauncher");
                        throw null;
                    }
                    toggleSwitchView2.setChecked(false);
                }
                break;
        }
        // Always returns Unit.INSTANCE; the result carries no data.
        return Unit.INSTANCE;
    }
}
