/*
 * Shows the private DNS picker that a Quick Settings tile opens. onCreate first checks whether the
 * user unlocked within the last two seconds. If the auth mode requires an unlock and none
 * happened, it reroutes through QsAuthActivity. Launches from the USB debugging tile are sent to
 * developer options instead. Otherwise DnsSelectionCoroutine builds the screen, using
 * createDnsItemView for each row and selectWithAuth for each tap. getCurrentHostname reads the
 * active hostname from encrypted prefs or system settings. finish is overridden so the dialog card
 * slides up before the activity really closes, with the finishing flag telling a first call apart
 * from the real one.
 */
package com.pritalix.dnstoggle.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.service.UsbDebuggingTileService;
import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;

import unnamed.AuthDnsSelection;
import unnamed.BiometricPrompts;
import unnamed.CoroutineLauncher;
import unnamed.AppSettings;
import unnamed.DnsHostState;
import unnamed.DnsSelectionCoroutine;
import unnamed.ContextHolder;
import unnamed.HostnameDns;
import unnamed.IntentCompat;
import unnamed.ItemClickAction;
import unnamed.LifecycleScopes;
import unnamed.PopupEndAction;
import unnamed.PromptFailureAction;
import unnamed.PromptSuccessAction;
import unnamed.StringUtils;
import unnamed.ThemeColors;
import unnamed.TransitionHelper;

/**
 * Activity launched from a Quick Settings tile to pick the private DNS host.
 */
public final class DnsSelectionActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read by selectWithAuth, so a user who has just unlocked is not
     * prompted again when picking an entry.
     */
    public boolean authenticatedRecently;
    /**
     * Stays false until finish starts; after that, the next finish call closes the activity
     * instead of animating again.
     */
    public boolean finishing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthMode authMode = AppSettings.authMode.getValue();
        // Elapsed realtime is used because it ignores wall-clock changes, so the 2000 ms window
        // cannot be skewed by a clock change.
        long now = SystemClock.elapsedRealtime();
        // For example, an unlock stamped at 10000 counts at now=11500 (gap 1500 ≤ 2000) but not at
        // now=12500; a stamp of 0 means no unlock is pending.
        boolean recentlyUnlocked = BiometricPrompts.lastAuthTimestamp > 0
            && (now - BiometricPrompts.lastAuthTimestamp) <= 2000;
        // Clearing the stamp makes one unlock serve one launch only, so a later launch must
        // authenticate again.
        BiometricPrompts.lastAuthTimestamp = 0;
        authenticatedRecently = recentlyUnlocked;

        // In ALWAYS mode without a fresh unlock, the picker is not shown; the request is replayed
        // through QsAuthActivity with the select action and the tile component forwarded.
        if (authMode == AuthMode.ALWAYS && !recentlyUnlocked) {
            Intent qsIntent = new Intent(this, QsAuthActivity.class);
            qsIntent.setAction("com.pritalix.dnstoggle.ACTION_SELECT_DNS");
            // NEW_TASK with CLEAR_TASK starts the auth screen in a fresh task, so no earlier
            // picker instance sits beneath it.
            qsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // From API 33 the component extra is read through IntentCompat; older releases use the
            // untyped getParcelableExtra.
            if (Build.VERSION.SDK_INT >= 33) {
                ComponentName tileComponent = (ComponentName) IntentCompat.getComponentExtra(getIntent());
                if (tileComponent != null) qsIntent.putExtra(Intent.EXTRA_COMPONENT_NAME, tileComponent);
            } else {
                ComponentName tileComponent = getIntent().getParcelableExtra(Intent.EXTRA_COMPONENT_NAME);
                if (tileComponent != null) qsIntent.putExtra(Intent.EXTRA_COMPONENT_NAME, tileComponent);
            }
            startActivity(qsIntent);
            finish();
            return;
        }

        // The tile component is read again here because the auth branch above has already
        // returned.
        ComponentName launchedComponent;
        if (Build.VERSION.SDK_INT >= 33) {
            launchedComponent = (ComponentName) IntentCompat.getComponentExtra(getIntent());
        } else {
            launchedComponent = getIntent().getParcelableExtra(Intent.EXTRA_COMPONENT_NAME);
        }
        String launchedClassName = launchedComponent != null ? launchedComponent.getClassName() : null;
        boolean fromUsbDebuggingTile = StringUtils.equalsSafe(launchedClassName, UsbDebuggingTileService.class.getName());

        // Only a launch whose component class matches the USB debugging tile takes this path; any
        // other or missing component falls through to the DNS picker.
        if (fromUsbDebuggingTile) {
            startActivity(new Intent(this, DeveloperOptionsActivity.class));
            finish();
            return;
        }

        // The remaining setup runs in DnsSelectionCoroutine, launched in this activity's lifecycle
        // scope.
        CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(this), null, new DnsSelectionCoroutine(this, null), 3);
    }

    /**
     * Performs a self-managed slide-up dismiss animation, then finishes.
     */
    @Override
    public final void finish() {
        // This is the second entry: the card has already animated out, so the window transition is
        // suppressed to avoid a second animation, through TransitionHelper on API 34+ and
        // overridePendingTransition(0, 0) before that.
        if (finishing) {
            super.finish();
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.finishTransition(this);
            } else {
                overridePendingTransition(0, 0);
            }
            return;
        }
        View card = findViewById(R.id.dialogRootCard);
        // A height of 0 means the card has not been laid out yet, so there is nothing to slide and
        // the activity finishes directly.
        if (card != null && card.getHeight() != 0) {
            finishing = true;
            // Blocking touches stops taps from reaching the list during the 250 ms animation.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The offset moves the card up by its top plus its height, so it clears the window
            // top; for example, y=400 and height=600 give translationY -1000.
            card.animate()
                .translationY(-(card.getY() + card.getHeight()))
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new PopupEndAction(this, (byte) 5))
                .start();
        } else {
            // The flag is set before the recursive call so that it takes the early branch and
            // finishes immediately.
            finishing = true;
            finish();
        }
    }

    public final View createDnsItemView(LinearLayout parent, String title, String subtitle,
                                    String headerForImpact, boolean isCurrent, boolean isSelected,
                                    boolean isManual, boolean isLocal, int index,
                                    int total, Function0 onClick) {
        // Inflating with attachToRoot false returns the row unattached; the caller must add it to
        // the parent.
        View item = LayoutInflater.from(this).inflate(R.layout.item_dns_selection, parent, false);
        ListItemLayout listItem = (ListItemLayout) item;

        ListItemCardView card = listItem.findViewById(R.id.listItemCard);
        TextView titleView = listItem.findViewById(R.id.tvHostname);
        TextView secondLineView = listItem.findViewById(R.id.tvSecondaryHostname);
        TextView localBadge = listItem.findViewById(R.id.tvOverrideBadge);
        MaterialRadioButton radio = listItem.findViewById(R.id.radioDns);

        titleView.setText(title);
        // The second line shows headerForImpact if present, otherwise subtitle, and is hidden when
        // both are null.
        if (headerForImpact != null) {
            secondLineView.setText(headerForImpact);
            secondLineView.setVisibility(View.VISIBLE);
        } else if (subtitle != null) {
            secondLineView.setText(subtitle);
            secondLineView.setVisibility(View.VISIBLE);
        } else {
            secondLineView.setVisibility(View.GONE);
        }
        localBadge.setVisibility(isLocal ? View.VISIBLE : View.GONE);
        // The card check marks the host currently in use, while the radio marks the pending
        // selection, so the two can differ.
        card.setChecked(isCurrent);
        radio.setChecked(isSelected);

        final int tintAttr;
        // Tint precedence is local, then manual, then the theme primary; a row that is both local
        // and manual gets the tertiary colour.
        if (isLocal) {
            tintAttr = R.attr.colorTertiary;
        } else if (isManual) {
            tintAttr = R.attr.colorOutline;
        } else {
            tintAttr = android.R.attr.colorPrimary;
        }
        ColorStateList tint = ColorStateList.valueOf(ThemeColors.resolveThemeColor(item, tintAttr));
        radio.setButtonTintList(tint);

        // The row's position and the total count go to the list item layout so it can style the
        // row by its place in the list.
        listItem.updateAppearance(index, total);
        card.setOnClickListener(new ItemClickAction(onClick, (byte) 1));

        return item;
    }

    /**
     * Applies a selection after a haptic tap, asking for authentication first
     * when the auth mode requires it and the user has not just unlocked.
     */
    public static void selectWithAuth(int index, Function0 action, LinearLayout layout,
                                      DnsSelectionActivity activity) {
        // Haptic feedback fires before any prompt, so the tap is acknowledged even when
        // authentication follows.
        layout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        AuthDnsSelection selection = new AuthDnsSelection(index, action, layout, activity);
        AuthMode authMode = AppSettings.authMode.getValue();
        boolean recentlyUnlocked = activity.authenticatedRecently;
        // Because && binds before ||, this reads as (mode is neither ACTION_ONLY nor ALWAYS) or
        // recently unlocked. A prompt is shown only in those two modes when no fresh unlock
        // exists.
        if (authMode != AuthMode.ACTION_ONLY && authMode != AuthMode.ALWAYS || recentlyUnlocked) {
            selection.invoke();
            return;
        }
        String title = activity.getString(R.string.auth_prompt_title);
        // The wrapped selection is given as the success callback, so the action runs only after
        // the prompt succeeds.
        BiometricPrompts.authenticate(activity, title, activity.getString(R.string.auth_prompt_action_subtitle),
            new PromptSuccessAction(selection, (byte) 4),
            new PromptFailureAction(activity, (byte) 1));
    }

    /**
     * Prefers the hostname saved under last_used_hostname in encrypted prefs. It falls back to the
     * system private_dns_specifier when that entry is missing, is not a HostnameDns, or has an
     * empty hostname; the fallback may itself be null.
     */
    public final String getCurrentHostname() {
        String parsedHostname = null;

        Application app = getApplication();
        SharedPreferences prefs = ((DnsToggleApplication) app).getEncryptedPrefs();
        String lastUsedEntry = prefs.getString("last_used_hostname", null);
        if (lastUsedEntry != null) {
            DnsHostState parsed = ContextHolder.instance.decode(lastUsedEntry);
            // Decoded states of other kinds carry no hostname and leave parsedHostname null.
            if (parsed instanceof HostnameDns) {
                parsedHostname = ((HostnameDns) parsed).hostname;
            }
        }

        if (parsedHostname != null && parsedHostname.length() != 0) {
            return parsedHostname;
        }

        return Settings.Global.getString(getContentResolver(), "private_dns_specifier");
    }
}
