/*
 * Updates one view of a ChangelogHost when an observed value changes, with kind choosing the
 * target. Kind 0 sets the toast switch, 1 the auth-mode summary, 3 the default off-mode text, 4
 * the strict-off switch and its subset layout, and every other kind the hide-launcher switch. Kind
 * 1 and the default case also read host.isTv, which must then hold a non-null Boolean. invoke
 * always returns Unit.INSTANCE, as a Kotlin Function1 must return a value.
 */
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
 * Each kind pushes a new value into one view of host, and value must have the type its case casts
 * to. Every case needs its named view to be bound and exits by throwing when that view is null.
 */
public final class MiscObserver implements Function1 {
    /**
     * Fixed at construction; values other than 0, 1, 3 and 4, including 2, all take the default
     * branch.
     */
    public final byte kind;
    public final ChangelogHost host;

    public MiscObserver(ChangelogHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Boolean showToast = (Boolean) value;
                MaterialSwitch toastSwitch = this.host.switchShowToast;
                if (toastSwitch == null) {
                    StringUtils.throwNotInitialized("switchShowToast");
                    throw null;
                }
                // getClass throws NullPointerException on a null value before the switch is
                // touched.
                showToast.getClass();
                toastSwitch.setChecked(showToast.booleanValue());
                break;
            case 1:
                AuthMode authMode = (AuthMode) value;
                // isTv is read on every call, so the latest value decides the branch.
                boolean onTv = ((Boolean) this.host.isTv.getValue()).booleanValue();
                Context activity = this.host.context;
                TextView summaryView = this.host.tvAuthModeSummary;
                // On a TV the TV summary replaces the auth-mode text whatever authMode is.
                if (onTv) {
                    if (summaryView == null) {
                        StringUtils.throwNotInitialized("tvAuthModeSummary");
                        throw null;
                    }
                    summaryView.setText(activity.getString(R.string.hide_launcher_icon_tv_summary));
                } else {
                    if (summaryView == null) {
                        StringUtils.throwNotInitialized("tvAuthModeSummary");
                        throw null;
                    }
                    int mode;
                    // A null authMode becomes -1 and so shows the none summary.
                    if (authMode == null) {
                        mode = -1;
                    } else {
                        mode = AuthModeMapping.CASE_BY_ORDINAL[authMode.ordinal()];
                    }
                    // Mode 2 selects the action summary and 3 the always summary; 1, -1 and any
                    // other value fall back to the none summary.
                    summaryView.setText(mode != 1
                            ? mode != 2
                            ? mode != 3 ? activity.getString(R.string.auth_mode_summary_none)
                            : activity.getString(R.string.auth_mode_summary_always)
                            : activity.getString(R.string.auth_mode_summary_action)
                            : activity.getString(R.string.auth_mode_summary_none));
                }
                break;
            case 4:
                Boolean strictOff = (Boolean) value;
                MaterialSwitch strictOffSwitch = this.host.switchEnableStrictOff;
                if (strictOffSwitch == null) {
                    StringUtils.throwNotInitialized("switchEnableStrictOff");
                    throw null;
                }
                strictOff.getClass();
                strictOffSwitch.setChecked(strictOff.booleanValue());
                View contentWrapper = this.host.context.findViewById(R.id.contentWrapper);
                View subsetView = this.host.layoutStrictOffSubset;
                // The switch has already been updated here, so a null layoutStrictOffSubset throws
                // after the checked state has changed.
                if (subsetView == null) {
                    StringUtils.throwNotInitialized("layoutStrictOffSubset");
                    throw null;
                }
                // The subset layout is handed to ThemeColors.setVisibleAnimated with strictOff and
                // contentWrapper as its container.
                ThemeColors.setVisibleAnimated(subsetView, strictOff.booleanValue(), (ViewGroup) contentWrapper);
                break;
            case 3:
                String offMode = (String) value;
                TextView offModeView = this.host.tvDefaultOffModeValue;
                if (offModeView == null) {
                    StringUtils.throwNotInitialized("tvDefaultOffModeValue");
                    throw null;
                }
                // Only the exact string off shows the disabled label; any other value shows the
                // automatic label.
                boolean isOff = StringUtils.areEqual(offMode, "off");
                Context context = this.host.context;
                offModeView.setText(isOff ? context.getString(R.string.mode_disabled) : context.getString(R.string.mode_automatic));
                break;
            default:
                Boolean hideLauncher = (Boolean) value;
                boolean isTv = ((Boolean) this.host.isTv.getValue()).booleanValue();
                MaterialSwitch hideLauncherSwitch = this.host.switchHideLauncher;
                // On a TV (isTv true) the switch is forced off and
                // applyHideLauncher is not called. Otherwise the switch mirrors the value and the
                // change is applied.
                if (!isTv) {
                    if (hideLauncherSwitch == null) {
                        StringUtils.throwNotInitialized("switchHideLauncher");
                        throw null;
                    }
                    // Unboxing happens only on this non-TV path, so on a TV a null value causes no
                    // failure.
                    hideLauncher.getClass();
                    hideLauncherSwitch.setChecked(hideLauncher.booleanValue());
                    // The only place applyHideLauncher is called, and it runs after the switch
                    // reflects the value.
                    this.host.applyHideLauncher(hideLauncher.booleanValue());
                } else {
                    if (hideLauncherSwitch == null) {
                        StringUtils.throwNotInitialized("switchHideLauncher");
                        throw null;
                    }
                    hideLauncherSwitch.setChecked(false);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
