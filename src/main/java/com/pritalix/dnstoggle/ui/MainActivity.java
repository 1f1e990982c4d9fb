/*
 * Runs the app's single settings screen. onCreate sets up edge-to-edge drawing and builds one
 * shared DnsToggleState view model. It then creates five controllers (DNS, SSID, VPN, backup,
 * misc) that all receive that view model, binds the layout's views into them, attaches click and
 * check listeners, and subscribes callbacks to the view model's observable values. The lifecycle
 * methods keep the screen current: onResume re-reads state and permissions, while onStop, onResume
 * and handleIntent together drive an authentication lock through the view model's unlocked flag.
 * WRITE_SECURE_SETTINGS is checked in several places and surfaces as a card and as a dialog that
 * shows an adb grant command. When the device reports the org.chromium.arc feature, onCreate stops
 * after a blocking dialog, and later lifecycle methods tolerate the unset fields only in that
 * case.
 */
package com.pritalix.dnstoggle.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.SpecialDays;
import unnamed.MiscClickListener;
import unnamed.MiscCheckListener;
import unnamed.SsidColors;
import unnamed.LifecycleScopes;
import unnamed.MiscObserver;
import unnamed.UsbDebugCheckListener;
import unnamed.ReorderCallback;
import unnamed.DnsHostState;
import unnamed.ScrollFocusListener;
import unnamed.ThemeColors;
import unnamed.InsetsListener;
import unnamed.ChangelogLoader;
import unnamed.ActivityActions;
import unnamed.ChangelogHost;
import unnamed.ActivityEvents;
import unnamed.SsidCallback;
import unnamed.BiometricPrompts;
import unnamed.MenuActions;
import unnamed.NetworkState;
import unnamed.SsidCheckListener;
import unnamed.DnsToggleState;
import unnamed.ViewBoundsEntry;
import unnamed.BackupImportAction;
import unnamed.SsidClickListener;
import unnamed.SystemBarStyle;
import unnamed.VpnObserver;
import unnamed.DnsClickListener;
import unnamed.StatusBarColorUpdater;
import unnamed.AuthDialogCallback;
import unnamed.MutableRef;
import unnamed.RootChecker;
import unnamed.DnsOptionClickListener;
import unnamed.DnsCallback;
import unnamed.OverlayView;
import unnamed.ScrollAnimListener;
import unnamed.SsidController;
import unnamed.VpnController;
import unnamed.OverlayTag;
import unnamed.EdgeToEdgeBase;
import unnamed.DisplayCutoutApi28;
import unnamed.PermissionRetryLoop;
import unnamed.ObservableData;
import unnamed.EdgeToEdge29;
import unnamed.ColorScheme;
import unnamed.CheckChangeListener;
import unnamed.EdgeToEdge30;
import unnamed.EdgeToEdge35;
import unnamed.SsidsAdapter;
import unnamed.CoroutineLauncher;
import unnamed.ObserverAdapter;
import unnamed.DnsManager;
import unnamed.PermissionHandler;
import unnamed.StringSearch;
import unnamed.DnsController;
import unnamed.CopyCommandListener;
import unnamed.ScrimColor;
import unnamed.ExceptionUtils;
import unnamed.ClickDispatcher;
import unnamed.BackupController;
import unnamed.AppSettings;
import unnamed.IoContext;
import unnamed.EmptyList;
import unnamed.UnsupportedDeviceAction;
import unnamed.HostnamesAdapter;
import unnamed.StringUtils;
import unnamed.ThemeDate;

/**
 * Fields are public and filled in onCreate rather than at construction. Methods read them through
 * a local copy plus a null check that ends in throw null after throwUninitializedProperty. Either
 * way execution cannot continue past a missing field, so calling these methods before onCreate has
 * bound the views fails immediately instead of running on with nulls.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Obtained from ViewModelProvider, so the same instance survives configuration changes such as
     * rotation. Its unlocked flag therefore carries across recreation, and onStop depends on that
     * when it leaves the flag alone during isChangingConfigurations.
     */
    public DnsToggleState dnsViewModel;
    /**
     * Created in onCreate before the SSID and VPN controllers, because both constructors take it
     * as an argument; reordering those lines would hand them a null handler.
     */
    public PermissionHandler permissionHandler;

    // Managers
    public DnsController dnsController;
    public SsidController ssidController;
    public VpnController vpnController;
    public BackupController backupController;
    /**
     * Typed ChangelogHost but named miscController here and in the uninitialized-property
     * messages. It receives the toast, strict-off, default-off, auth-mode, launcher-icon,
     * what's-new and USB-tile views bound near the end of onCreate.
     */
    public ChangelogHost miscController;

    public ImageButton btnMenu;
    /**
     * Stays null until onCreate binds it. updatePermissionCard checks for that and returns
     * quietly, unlike the other methods, which throw on an unbound view.
     */
    public MaterialCardView cardMainPermission;
    public Button btnFixMainPermission;
    public MaterialCardView cardOverrideStatus;
    public TextView tvOverrideStatus;
    public NestedScrollView mainScrollView;
    /**
     * Shown by showAuthLock, which also hides btnRetryAuth. Both are bound in onCreate before any
     * lifecycle callback can call showAuthLock.
     */
    public ViewGroup layoutAuthLock;
    public Button btnRetryAuth;

    /**
     * Lets showSecureSettingsDialog refuse a second copy and lets onDestroy dismiss it. The field
     * keeps the last dialog even after it closes, which is why the duplicate guard also asks
     * isShowing.
     */
    public AlertDialog permissionDialog; // Track the dialog manually
    /**
     * Assigned only at the very end of onCreate, as a spring on the scroll view's SCROLL_Y
     * property; it is null before that.
     */
    public SpringAnimation smoothScroller;
    public float scrollOffset;

    /**
     * Created once with the field so that the same object is passed to
     * addOnGlobalFocusChangeListener in onCreate and to removeOnGlobalFocusChangeListener in
     * onDestroy. A freshly built listener would not match the registered one, and the registration
     * would stay behind.
     */
    public final ScrollFocusListener focusChangeListener = new ScrollFocusListener(this);

    /**
     * Handles the extras and actions of an incoming intent.
     */
    public final void handleIntent(Intent intent) {
        // elapsedRealtime is monotonic and keeps counting during sleep, so wall-clock changes do
        // not skew the comparison. lastAuthTimestamp must come from the same clock for the window
        // to mean anything.
        long now = SystemClock.elapsedRealtime();
        // 1. A recent authentication skips the lock prompt
        final long AUTH_WINDOW_MS = 2000;
        // Example: a stored timestamp of 50,000 ms and now of 51,800 ms differ by 1,800 ms, inside
        // the 2,000 ms window, so the prompt is skipped. At 52,001 ms the difference is 2,001 and
        // it is not. A stored 0 means nothing is recorded and never skips.
        boolean skipPrompt = BiometricPrompts.lastAuthTimestamp > 0 &&
                          (now - BiometricPrompts.lastAuthTimestamp) <= AUTH_WINDOW_MS;
        // Cleared whether or not it was used, so one authentication can unlock at most one
        // following intent. A second intent inside the window finds 0.
        BiometricPrompts.lastAuthTimestamp = 0;

        if (skipPrompt) {
            DnsToggleState dnsViewModel = this.dnsViewModel;
            if (dnsViewModel == null) {
                StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
            }
            // Only the flag changes here. onResume reads it and shows the lock when the auth mode
            // is ALWAYS and the flag is still false.
            dnsViewModel.unlocked = true;
        }

        // 2. Permission dialog request
        if (intent != null && intent.getBooleanExtra("show_permission_dialog", false)) {
            // The extra alone does not open the dialog; an already granted permission makes the
            // request a no-op. onCreate performs the same check, and showSecureSettingsDialog
            // rejects a duplicate while one is showing, so the two paths cannot stack dialogs.
            if (BiometricPrompts.checkPermission(this, android.Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                showSecureSettingsDialog();
            }
        }

        // 3. Focus the DNS input
        if (intent != null && intent.getBooleanExtra("focus_dns_input", false)) {
            // enable_dns_after_save defaults to false when absent. Its value is passed straight to
            // focusInput together with a null argument and the constant 1.
            boolean enableAfter = intent.getBooleanExtra("enable_dns_after_save", false);
            DnsController dnsController = this.dnsController;
            if (dnsController == null) {
                StringUtils.throwUninitializedProperty("dnsController"); throw null;
            }
            DnsController.focusInput(dnsController, null, enableAfter, 1);
        }

        // 4. Import Deep Link
        if (StringUtils.equals(intent != null ? intent.getAction() : null, Intent.ACTION_VIEW)) {
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                BackupController backupController = this.backupController;
                if (backupController == null) {
                    StringUtils.throwUninitializedProperty("backupController"); throw null;
                }
                // The URI is not read here. It is wrapped in a BackupImportAction that goes into
                // the dialog call, together with the import title and action strings and two null
                // arguments.
                CoroutineLauncher.showImportDialog(
                        backupController.activity,
                        R.string.import_config,
                        R.string.import_action,
                        null,
                        null,
                        new BackupImportAction(backupController, uri, (byte) 0));
            }
        }
    }

    /**
     * Tries up to four settings screens in order and stops at the first that starts. The first two
     * are vendor screens addressed by explicit component name, tried only when the manufacturer
     * matches. Then comes the standard per-app exemption request, then the general
     * battery-optimization list. A failed startActivity, typically ActivityNotFoundException when
     * a screen does not exist, is logged and the next screen is tried.
     */
    public final void requestBatteryOptimizationExemption() {
        String manufacturer = Build.MANUFACTURER;
        // getClass() here and elsewhere in the class is a bare null check: it throws
        // NullPointerException on a null value and otherwise has no effect.
        manufacturer.getClass();
        // Use specific intents for Xiaomi/HyperOS to reach the "Battery Saver" and "Autostart" pages
        String manufacturerLower = manufacturer.toLowerCase(Locale.ROOT);
        manufacturerLower.getClass();
        // Locale.ROOT keeps the lowercase mapping independent of the device language, so the
        // checks behave the same under every locale. Matching is by substring, so any manufacturer
        // string that contains one of the three names takes the vendor path.
        if (StringSearch.contains(manufacturerLower, "xiaomi") || StringSearch.contains(manufacturerLower, "redmi") || StringSearch.contains(manufacturerLower, "poco")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                // The extras pass this app's package name and label to the vendor screen. If the
                // component is missing, startActivity throws before the return and control falls
                // to the second vendor screen.
                intent.putExtra("package_name", getPackageName());
                intent.putExtra("package_label", getString(R.string.app_name));
                startActivity(intent);
                return;
            } catch (Exception e) {
                Log.e("MainActivity", "Failed to open HyperOS Battery Saver", e);
            }

            // Fallback for "Autostart"
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                // Reached only after the first vendor screen failed. A successful start returns
                // here, before the standard request.
                startActivity(intent);
                return;
            } catch (Exception e) {
                Log.e("MainActivity", "Failed to open HyperOS Autostart", e);
            }
        }

        // Reached for every other manufacturer, and for the listed ones when both vendor screens
        // failed.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // This action expects a package: URI naming the app, for example
            // package:com.example.app, built here from getPackageName.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("MainActivity", "Failed to request ignore battery optimizations", e);
            // The last fallback: a device with no such settings screen only logs it.
            try {
            startActivity(new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            } catch (Exception fallbackError) {
                Log.e("MainActivity", "No battery optimisation settings screen", fallbackError);
            }
        }
    }

    /**
     * Covers the screen, hides the retry button and requests authentication. Nothing in this
     * method sets unlocked, so the lock state changes only through the two callbacks passed to
     * BiometricPrompts.authenticate.
     */
    public final void showAuthLock() {
        ViewGroup authLock = this.layoutAuthLock;
        if (authLock == null) {
            StringUtils.throwUninitializedProperty("layoutAuthLock"); throw null;
        }
        authLock.setVisibility(View.VISIBLE);
        Button retryAuth = this.btnRetryAuth;
        if (retryAuth == null) {
            StringUtils.throwUninitializedProperty("btnRetryAuth"); throw null;
        }
        retryAuth.setVisibility(View.GONE);

        NestedScrollView mainScrollView = this.mainScrollView;
        if (mainScrollView == null) {
            StringUtils.throwUninitializedProperty("mainScrollView"); throw null;
        }
        // NO_HIDE_DESCENDANTS removes the scroll view and everything inside it from accessibility
        // services, so a screen reader cannot reach or activate settings lying behind the lock
        // overlay.
        mainScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        String title = getString(R.string.auth_prompt_title);
        title.getClass();
        // The title is null-checked above but the subtitle is passed as fetched. The callbacks are
        // an ActivityEvents and an AuthDialogCallback, each bound to this activity with its own
        // byte code.
        BiometricPrompts.authenticate(
            this,
            title,
            getString(R.string.auth_prompt_unlock_subtitle),
            new ActivityEvents(this, (byte) 9),
            new AuthDialogCallback(this, (byte) 1)
        );
    }

    /**
     * Order matters throughout. Window styling runs before super.onCreate. The view model comes
     * before the permission handler and the controllers that take them. Each view is assigned to
     * its controller field before listeners are attached, because every attachment reads that
     * field back and throws if it is unset. Observers are subscribed only after all views are
     * bound. handleIntent runs near the end, once every controller it uses exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // System bar styles for edge-to-edge
        ScrimColor lightScrim = new ScrimColor((byte) 4);
        // Both bar styles are built up front, each with its own ScrimColor carrying the same code.
        // The light style uses 0 for both colors and the dark style two fixed ARGB values; both
        // styles go to StatusBarColorUpdater below.
        final SystemBarStyle barStyleLight = new SystemBarStyle(0, 0, lightScrim);
        ScrimColor darkScrim = new ScrimColor((byte) 4);
        final SystemBarStyle barStyleDark = new SystemBarStyle(-419430401, -2145707237, darkScrim);
        // The decor view is fetched before super.onCreate and setContentView, so the overlay and
        // bar styling are applied to the window before any content is attached.
        View decorView = getWindow().getDecorView();
        decorView.getClass();

        // Edge-to-edge setup (inline)
        EdgeToEdgeBase edgeToEdge = CoroutineLauncher.edgeToEdge;
        // The platform-specific edge-to-edge implementation is chosen once and cached in a static,
        // so later activities reuse it. Android 15 (API 35), 11 (API 30) and 10 (API 29) each get
        // their own class, and Android 9 (API 28, the minimum) gets the API 28 one.
        if (edgeToEdge == null) {
            EdgeToEdgeBase impl;
            if (Build.VERSION.SDK_INT >= 35) {
                impl = new EdgeToEdge35();
            } else if (Build.VERSION.SDK_INT >= 30) {
                impl = new EdgeToEdge30();
            } else if (Build.VERSION.SDK_INT >= 29) {
                impl = new EdgeToEdge29();
            } else {
                impl = new DisplayCutoutApi28();
            }
            CoroutineLauncher.edgeToEdge = impl;
            edgeToEdge = impl;
        }
        // Receives the cached implementation, both bar styles, this activity and the decor view.
        // The same runner is executed once just below and is also held by the overlay view when
        // one is created.
        StatusBarColorUpdater transparencyRunner = new StatusBarColorUpdater(edgeToEdge, barStyleLight, barStyleDark, this, decorView);

        // Look for an existing OverlayTag child, else create an OverlayView
        ViewGroup overlayTarget = (ViewGroup) decorView;
        // Only the decor's direct children are scanned. A child tagged with an OverlayTag counts
        // as an existing overlay, and no second one is added.
        boolean foundOverlay = false;
        for (int i = 0; i < overlayTarget.getChildCount(); i++) {
            View child = overlayTarget.getChildAt(i);
            if (child == null) throw new IndexOutOfBoundsException();
            if (child.getTag() instanceof OverlayTag) {
                foundOverlay = true;
                break;
            }
        }
        if (!foundOverlay) {
            Context ctx = overlayTarget.getContext();
            // The new view is GONE and marked willNotDraw, so it takes no space and paints
            // nothing. It is tagged with the edge-to-edge implementation and holds
            // transparencyRunner.
            OverlayView overlayView = new OverlayView(transparencyRunner, ctx);
            overlayView.setTag(edgeToEdge);
            overlayView.setVisibility(View.GONE);
            overlayView.setWillNotDraw(true);
            overlayTarget.addView(overlayView);
        }
        // Runs once now, before applyTo configures the window and before super.onCreate, so the
        // first frame already has the chosen bar colors.
        transparencyRunner.run();
        edgeToEdge.applyTo(getWindow());
        super.onCreate(savedInstanceState);

        // On this feature a non-cancelable dialog offers only a close button, and onCreate returns
        // before setContentView. The view model, every controller and every view stay null.
        // onDestroy, onResume and onStop repeat the same feature check so that they return instead
        // of throwing on those fields.
        if (getPackageManager().hasSystemFeature("org.chromium.arc")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.unsupported_device_title);
            builder.setMessage(R.string.unsupported_chromeos_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.close, new UnsupportedDeviceAction(this, (byte) 3));
            builder.show();
            return;
        }

        // The layout must be set before the view model and controllers are wired, because every
        // findViewById below reads from it.
        setContentView(R.layout.activity_main);
        this.dnsViewModel = new ViewModelProvider(this).get(DnsToggleState.class);

        // Its three callbacks all point back at this activity. It must exist before the SSID and
        // VPN controllers, which take it in their constructors.
        permissionHandler = new PermissionHandler(this, new ActivityActions(this, (byte) 8), new ActivityActions(this, (byte) 9), new ActivityEvents(this, (byte) 8));

        DnsToggleState viewModelForDns = this.dnsViewModel;
        if (viewModelForDns == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // Each controller gets the same view model instance plus its own ActivityEvents callback
        // into this activity. ViewModelProvider.get does not return null, so the repeated
        // dnsViewModel checks in this block do not fire after the assignment above.
        this.dnsController = new DnsController(this, viewModelForDns, new ActivityEvents(this, (byte) 0), new ActivityEvents(this, (byte) 1));
        DnsToggleState viewModelForSsid = this.dnsViewModel;
        if (viewModelForSsid == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        PermissionHandler handlerForSsid = this.permissionHandler;
        if (handlerForSsid == null) {
            StringUtils.throwUninitializedProperty("permissionHandler"); throw null;
        }
        this.ssidController = new SsidController(this, viewModelForSsid, handlerForSsid, new ActivityEvents(this, (byte) 2));
        DnsToggleState viewModelForVpn = this.dnsViewModel;
        if (viewModelForVpn == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        PermissionHandler handlerForVpn = this.permissionHandler;
        if (handlerForVpn == null) {
            StringUtils.throwUninitializedProperty("permissionHandler"); throw null;
        }
        this.vpnController = new VpnController(this, viewModelForVpn, handlerForVpn, new ActivityEvents(this, (byte) 3));
        DnsToggleState viewModelForBackup = this.dnsViewModel;
        if (viewModelForBackup == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        this.backupController = new BackupController(this, viewModelForBackup, new ActivityEvents(this, (byte) 4));
        DnsToggleState viewModelForMisc = this.dnsViewModel;
        if (viewModelForMisc == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        this.miscController = new ChangelogHost(this, viewModelForMisc, new ActivityActions(this, (byte) 7), new ActivityEvents(this, (byte) 5));

        // View finding for Insets
        View mainView = findViewById(R.id.main);
        View statusBarBackground = findViewById(R.id.statusBarBackground);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        View contentWrapper = findViewById(R.id.contentWrapper);
        ViewParent contentParent = contentWrapper.getParent();
        contentParent.getClass();
        View contentBottomPaddingView = (View) contentParent;
        // 12 dp converted to pixels and truncated toward zero: at density 2.75 this is 33 px, at
        // 1.5 it is 18 px. The value goes to the insets listener with the parent of
        // contentWrapper, cast to View; that cast throws if the parent is not a View.
        int contentBottomPadding = (int) (getResources().getDisplayMetrics().density * 12.0f);
        // Insets are handled on the root view R.id.main. One listener receives the status-bar
        // background, app bar, toolbar, content wrapper, this activity and the padding target, so
        // all inset-dependent views are updated from one callback.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new InsetsListener(
                statusBarBackground,
                appBarLayout,
                topAppBar,
                contentWrapper,
                this,
                contentBottomPaddingView,
                contentBottomPadding));

        // Use the toolbar as the action bar
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        // An action bar already supplied by the window decor is an error: setSupportActionBar
        // throws, so the theme must not request Window.FEATURE_SUPPORT_ACTION_BAR.
        setSupportActionBar(toolbar);

        // Special days get a gradient logo
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 through 12 for the ThemeDate key. The
        // key holds only month and day, so a match repeats every year, judged in the default time
        // zone used by Calendar.getInstance.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        ThemeDate today = new ThemeDate(month, day);
        // A null result means no entry for today, and the else branch installs the plain logo
        // tinted with colorPrimary.
        String[] gradientColors = SpecialDays.colorsByDate.get(today);
        if (gradientColors != null) {
            Drawable drawable = getDrawable(R.drawable.ic_qs_dns);
            BitmapDrawable bitmapDrawable;
            if (drawable == null) {
                bitmapDrawable = null;
            } else {
                // The drawable's intrinsic size fixes the bitmap size; createBitmap throws
                // IllegalArgumentException if either size is 0 or less, so the icon must report a
                // positive intrinsic size. ARGB_8888 keeps an alpha channel, which the SRC_IN pass
                // below needs in order to know where the icon has pixels.
                Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                bmp.getClass();
                Canvas canvas = new Canvas(bmp);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // With SRC_IN the result keeps the alpha already in the bitmap and takes the
                // source's colors. The rectangle drawn below therefore shows only where the icon
                // was painted, recoloring the icon without changing its outline.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // Each color appears twice with matching offsets, giving hard-edged bands instead
                // of blends. With three colors, step is 1/3, colors become c0,c0,c1,c1,c2,c2 and
                // offsets 0, 1/3, 1/3, 2/3, 2/3, 1, so each color fills one third of the height.
                // With one color the logo is simply filled with it.
                int[] colors = new int[gradientColors.length * 2];
                float[] offsets = new float[gradientColors.length * 2];
                float step = 1.0f / gradientColors.length;
                for (int i = 0; i < gradientColors.length; i++) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so every entry in the table for a date must be a valid color string.
                    int color = Color.parseColor(gradientColors[i]);
                    colors[i * 2] = color;
                    colors[i * 2 + 1] = color;
                    offsets[i * 2] = i * step;
                    offsets[i * 2 + 1] = (i + 1) * step;
                }

                // The gradient runs from y 0 to the bitmap height at x 0, so bands stack top to
                // bottom. CLAMP only affects points outside that range, and the rectangle drawn
                // covers exactly the bitmap.
                LinearGradient gradient = new LinearGradient(
                        0, 0, 0, bmp.getHeight(),
                        colors, offsets, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), paint);
                Resources res = getResources();
                res.getClass();
                bitmapDrawable = new BitmapDrawable(res, bmp);
            }
            if (bitmapDrawable != null) {
                toolbar.setLogo(bitmapDrawable);
                Drawable logo = toolbar.getLogo();
                if (logo != null) {
                    // The tint list is cleared after setLogo, because a tint would repaint the
                    // whole logo in one color and erase the bands. The else branch does exactly
                    // that on purpose, to color the plain icon.
                    logo.setTintList(null);
                }
            }
        } else {
            // The plain icon is tinted with colorPrimary resolved through the toolbar's themed
            // context.
            toolbar.setLogo(R.drawable.ic_qs_dns);
            int colorPrimary = ThemeColors.getThemeColor(toolbar, android.R.attr.colorPrimary);
            Drawable logo = toolbar.getLogo();
            if (logo != null) {
                logo.setTint(colorPrimary);
            }
        }

        // Short screens: the toolbar scrolls with the content
        if (getResources().getConfiguration().screenHeightDp < 600) {
            // Below 600 dp of screen height the toolbar scrolls off with the content, comes back
            // on any reverse scroll and snaps fully open or closed. The cast to
            // AppBarLayout.LayoutParams requires the toolbar to sit directly inside an
            // AppBarLayout; otherwise it throws ClassCastException.
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.getClass();
            AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) layoutParams;
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            // Setting the params back makes the toolbar request a new layout with the changed
            // scroll flags.
            toolbar.setLayoutParams(toolbarParams);
        }

        // View finding for Views
        View mainScrollViewObj = findViewById(R.id.mainScrollView);
        mainScrollViewObj.getClass();
        // Each getClass call above throws if an id is missing from activity_main, and each cast
        // throws if the id belongs to a view of another type, so layout mismatches fail here at
        // startup.
        mainScrollView = (NestedScrollView) mainScrollViewObj;
        View btnMenuObj = findViewById(R.id.btnMenu);
        btnMenuObj.getClass();
        btnMenu = (ImageButton) btnMenuObj;
        View cardMainPermissionObj = findViewById(R.id.cardMainPermissionLayout);
        cardMainPermissionObj.getClass();
        cardMainPermission = (MaterialCardView) cardMainPermissionObj;
        View btnFixMainPermissionObj = findViewById(R.id.btnFixMainPermission);
        btnFixMainPermissionObj.getClass();
        btnFixMainPermission = (Button) btnFixMainPermissionObj;
        View cardOverrideStatusObj = findViewById(R.id.cardOverrideStatus);
        cardOverrideStatusObj.getClass();
        cardOverrideStatus = (MaterialCardView) cardOverrideStatusObj;
        View tvOverrideStatusObj = findViewById(R.id.tvOverrideStatus);
        tvOverrideStatusObj.getClass();
        tvOverrideStatus = (TextView) tvOverrideStatusObj;
        View layoutAuthLockObj = findViewById(R.id.layoutAuthLock);
        layoutAuthLockObj.getClass();
        layoutAuthLock = (ViewGroup) layoutAuthLockObj;
        View btnRetryAuthObj = findViewById(R.id.btnRetryAuth);
        btnRetryAuthObj.getClass();
        btnRetryAuth = (Button) btnRetryAuthObj;

        // DNS controller wiring
        DnsController dnsController = this.dnsController;
        if (dnsController == null) {
            StringUtils.throwUninitializedProperty("dnsController"); throw null;
        }
        // Views are looked up and null-checked first, then assigned to DnsController fields in one
        // block. The listener code that follows reads those fields back rather than the locals, so
        // the assignments must come first.
        View rowPrivateDns = findViewById(R.id.rowPrivateDns);
        rowPrivateDns.getClass();
        View tvToggleLabel = findViewById(R.id.tvToggleLabel);
        tvToggleLabel.getClass();
        TextView toggleLabel = (TextView) tvToggleLabel;
        View tvToggleSubtitle = findViewById(R.id.tvToggleSubtitle);
        tvToggleSubtitle.getClass();
        TextView toggleSubtitle = (TextView) tvToggleSubtitle;
        View switchPrivateDns = findViewById(R.id.switchPrivateDns);
        switchPrivateDns.getClass();
        MaterialSwitch privateDnsSwitch = (MaterialSwitch) switchPrivateDns;
        View btnAddHostname = findViewById(R.id.btnAddHostname);
        btnAddHostname.getClass();
        ImageButton addHostnameButton = (ImageButton) btnAddHostname;
        View dnsHostnameListContainer = findViewById(R.id.dnsHostnameListContainer);
        dnsHostnameListContainer.getClass();
        RecyclerView hostnameListContainer = (RecyclerView) dnsHostnameListContainer;
        View rowDisableDnsTest = findViewById(R.id.rowDisableDnsTest);
        rowDisableDnsTest.getClass();
        View switchDisableDnsTest = findViewById(R.id.switchDisableDnsTest);
        switchDisableDnsTest.getClass();
        MaterialSwitch disableDnsTestSwitch = (MaterialSwitch) switchDisableDnsTest;
        dnsController.toggleLabel = toggleLabel;
        dnsController.toggleSubtitle = toggleSubtitle;
        dnsController.privateDnsSwitch = privateDnsSwitch;
        dnsController.addHostnameButton = addHostnameButton;
        dnsController.hostnameList = hostnameListContainer;
        dnsController.rowDisableDnsTest = rowDisableDnsTest;
        dnsController.disableDnsTestSwitch = disableDnsTestSwitch;
        // private DNS row
        DnsClickListener dnsClickListener = new DnsClickListener(dnsController, (byte) 2);
        // The private DNS row, the add-hostname button and the disable-test row each get a
        // DnsClickListener with a different byte code.
        rowPrivateDns.setOnClickListener(dnsClickListener);
        // add DNS hostname button
        View addHostnameButtonView = dnsController.addHostnameButton;
        if (addHostnameButtonView == null) { StringUtils.throwUninitializedProperty("addHostnameButton"); throw null; }
        DnsClickListener dnsAddHostnameClickListener = new DnsClickListener(dnsController, (byte) 1);
        addHostnameButtonView.setOnClickListener(dnsAddHostnameClickListener);
        // Setup list
        MainActivity dnsMainActivity = dnsController.activity;
        // A theme attribute that does not resolve yields null and falls back to 0, a fully
        // transparent color, so the list draws invisibly in that color instead of failing.
        Integer surface = ThemeColors.resolveThemeColor(dnsMainActivity, R.attr.colorSurface);
        int surfaceVal = surface != null ? surface : 0;
        Integer surfaceContainer = ThemeColors.resolveThemeColor(dnsMainActivity, R.attr.colorSurfaceContainer);
        int surfaceContainerVal = surfaceContainer != null ? surfaceContainer : 0;
        Integer secondaryContainer = ThemeColors.resolveThemeColor(dnsMainActivity, R.attr.colorSecondaryContainer);
        int secondaryContainerVal = secondaryContainer != null ? secondaryContainer : 0;
        Integer primary = ThemeColors.resolveThemeColor(dnsMainActivity, android.R.attr.colorPrimary);
        int primaryVal = primary != null ? primary : 0;
        Integer outlineVariant = ThemeColors.resolveThemeColor(dnsMainActivity, R.attr.colorOutlineVariant);
        int outlineVariantVal = outlineVariant != null ? outlineVariant : 0;
        Integer textSecondary = ThemeColors.resolveThemeColor(dnsMainActivity, android.R.attr.textColorSecondary);
        int textSecondaryVal = textSecondary != null ? textSecondary : 0;
        Integer warning = ThemeColors.resolveThemeColor(dnsMainActivity, R.attr.warning_color);
        int warningVal = warning != null ? warning : 0;
        ColorScheme colorScheme = new ColorScheme(
                surfaceVal,
                surfaceContainerVal,
                secondaryContainerVal,
                primaryVal,
                outlineVariantVal,
                textSecondaryVal,
                warningVal
        );
        DnsCallback dnsRemoveHostnameCallback = new DnsCallback(dnsController, (byte) 5);
        DnsCallback selectHostnameCallback = new DnsCallback(dnsController, (byte) 6);
        DnsCallback editLabelCallback = new DnsCallback(dnsController, (byte) 7);
        DnsCallback reorderHostnamesCallback = new DnsCallback(dnsController, (byte) 8);
        // The adapter receives four DnsCallback instances with codes 5 to 8, for removing,
        // selecting, relabeling and reordering hostnames, plus the seven resolved colors.
        HostnamesAdapter newHostnamesAdapter = new HostnamesAdapter(dnsRemoveHostnameCallback, selectHostnameCallback, editLabelCallback, reorderHostnamesCallback, colorScheme);
        dnsController.hostnamesAdapter = newHostnamesAdapter;
        RecyclerView listContainerView = dnsController.hostnameList;
        if (listContainerView == null) { StringUtils.throwUninitializedProperty("dnsHostnameListContainer"); throw null; }
        // The adapter is installed before the touch helper is attached, and it is read back from
        // the controller field with its own null check.
        listContainerView.setAdapter(newHostnamesAdapter);
        HostnamesAdapter hostnamesAdapter = dnsController.hostnamesAdapter;
        if (hostnamesAdapter == null) { StringUtils.throwUninitializedProperty("hostnamesAdapter"); throw null; }
        DnsToggleState dnsControllerViewModel = dnsController.viewModel;
        // The touch callback holds both the adapter and the shared view model, the same pairing
        // used for the SSID list below. attachToRecyclerView connects the helper to that list.
        ReorderCallback itemTouchCallback = new ReorderCallback(hostnamesAdapter, dnsControllerViewModel);
        ItemTouchHelper hostnameReorderHelper = new ItemTouchHelper(itemTouchCallback);
        RecyclerView hostnameListView = dnsController.hostnameList;
        if (hostnameListView == null) { StringUtils.throwUninitializedProperty("dnsHostnameListContainer"); throw null; }
        hostnameReorderHelper.attachToRecyclerView(hostnameListView);
        // disableDnsTestRow
        View disableDnsTestRowView = dnsController.rowDisableDnsTest;
        if (disableDnsTestRowView == null) { StringUtils.throwUninitializedProperty("rowDisableDnsTest"); throw null; }
        DnsClickListener disableDnsTestClickListener = new DnsClickListener(dnsController, (byte) 0);
        disableDnsTestRowView.setOnClickListener(disableDnsTestClickListener);
        // switchDisableDnsTest
        CompoundButton disableDnsTestSwitchView = dnsController.disableDnsTestSwitch;
        if (disableDnsTestSwitchView == null) { StringUtils.throwUninitializedProperty("switchDisableDnsTest"); throw null; }
        CheckChangeListener disableDnsTestCheckChangeListener = new CheckChangeListener(dnsController, (byte) 0);
        // The disable-test setting gets two listeners, one on its row and one on its switch, built
        // with the same code 0 but of different types.
        disableDnsTestSwitchView.setOnCheckedChangeListener(disableDnsTestCheckChangeListener);

        // SSID controller wiring
        SsidController ssidController = this.ssidController;
        if (ssidController == null) {
            StringUtils.throwUninitializedProperty("ssidController"); throw null;
        }
        // Same pattern as the DNS block: look up and null-check, assign to SsidController fields,
        // then attach listeners that read those fields back.
        View btnSsidInfo = findViewById(R.id.btnSsidInfo);
        btnSsidInfo.getClass();
        ImageButton ssidInfoButton = (ImageButton) btnSsidInfo;
        View btnAddSsid = findViewById(R.id.btnAddSsid);
        btnAddSsid.getClass();
        ImageButton addSsidButton = (ImageButton) btnAddSsid;
        View tvWifiProfilesTitle = findViewById(R.id.tvWifiProfilesTitle);
        tvWifiProfilesTitle.getClass();
        View permissionNotice = findViewById(R.id.tvPermissionNotice);
        permissionNotice.getClass();
        TextView requirePermissionNote = (TextView) permissionNotice;
        View btnGrantPermission = findViewById(R.id.btnGrantPermission);
        btnGrantPermission.getClass();
        Button permissionGrantButton = (Button) btnGrantPermission;
        View ssidListContainer = findViewById(R.id.ssidListContainer);
        ssidListContainer.getClass();
        RecyclerView ssidListContainerRef = (RecyclerView) ssidListContainer;
        View dividerSsidSettings = findViewById(R.id.dividerSsidSettings);
        dividerSsidSettings.getClass();
        View rowAutoSaveState = findViewById(R.id.rowAutoSaveState);
        rowAutoSaveState.getClass();
        View switchAutoSaveState = findViewById(R.id.switchAutoSaveState);
        switchAutoSaveState.getClass();
        MaterialSwitch autoSaveStateSwitch = (MaterialSwitch) switchAutoSaveState;
        View rowAutoSaveHost = findViewById(R.id.rowAutoSaveHost);
        rowAutoSaveHost.getClass();
        View switchAutoSaveHost = findViewById(R.id.switchAutoSaveHost);
        switchAutoSaveHost.getClass();
        MaterialSwitch autoSaveHostSwitch = (MaterialSwitch) switchAutoSaveHost;
        View rowConnectivityWatchdogToggle = findViewById(R.id.rowConnectivityWatchdogToggle);
        rowConnectivityWatchdogToggle.getClass();
        View switchConnectivityWatchdog = findViewById(R.id.switchConnectivityWatchdog);
        switchConnectivityWatchdog.getClass();
        MaterialSwitch watchdogSwitch = (MaterialSwitch) switchConnectivityWatchdog;
        View rowConnectivityWatchdogDebounce = findViewById(R.id.rowConnectivityWatchdogDebounce);
        rowConnectivityWatchdogDebounce.getClass();
        View tvConnectivityWatchdogDebounceValue = findViewById(R.id.tvConnectivityWatchdogDebounceValue);
        tvConnectivityWatchdogDebounceValue.getClass();
        TextView debounceValue = (TextView) tvConnectivityWatchdogDebounceValue;
        View rowConnectivityWatchdogTargets = findViewById(R.id.rowConnectivityWatchdogTargets);
        rowConnectivityWatchdogTargets.getClass();
        View tvConnectivityWatchdogTargetsValue = findViewById(R.id.tvConnectivityWatchdogTargetsValue);
        tvConnectivityWatchdogTargetsValue.getClass();
        TextView connectivityWatchdogTargetsValue = (TextView) tvConnectivityWatchdogTargetsValue;
        View layoutWatchdogSubset = findViewById(R.id.layoutWatchdogSubset);
        layoutWatchdogSubset.getClass();
        ssidController.ssidInfoButton = ssidInfoButton;
        ssidController.addSsidButton = addSsidButton;
        ssidController.permissionNotice = requirePermissionNote;
        ssidController.grantPermissionButton = permissionGrantButton;
        ssidController.ssidList = ssidListContainerRef;
        ssidController.ssidDivider = dividerSsidSettings;
        ssidController.autoSaveStateRow = rowAutoSaveState;
        ssidController.autoSaveStateSwitch = autoSaveStateSwitch;
        ssidController.autoSaveHostRow = rowAutoSaveHost;
        ssidController.autoSaveHostSwitch = autoSaveHostSwitch;
        ssidController.watchdogRow = rowConnectivityWatchdogToggle;
        ssidController.watchdogSwitch = watchdogSwitch;
        ssidController.debounceRow = rowConnectivityWatchdogDebounce;
        ssidController.debounceValue = debounceValue;
        ssidController.targetsRow = rowConnectivityWatchdogTargets;
        ssidController.targetsValue = connectivityWatchdogTargetsValue;
        ssidController.watchdogSubset = layoutWatchdogSubset;
        // Setup list
        MainActivity ssidMainActivity = ssidController.activity;
        // The SSID list resolves only four theme colors, with the same fallback to 0 when an
        // attribute is missing.
        Integer ssidSurface = ThemeColors.resolveThemeColor(ssidMainActivity, R.attr.colorSurface);
        int ssidSurfaceVal = ssidSurface != null ? ssidSurface : 0;
        Integer ssidSurfaceContainer = ThemeColors.resolveThemeColor(ssidMainActivity, R.attr.colorSurfaceContainer);
        int ssidSurfaceContainerVal = ssidSurfaceContainer != null ? ssidSurfaceContainer : 0;
        Integer ssidPrimary = ThemeColors.resolveThemeColor(ssidMainActivity, android.R.attr.colorPrimary);
        int ssidPrimaryVal = ssidPrimary != null ? ssidPrimary : 0;
        Integer ssidOutlineVariant = ThemeColors.resolveThemeColor(ssidMainActivity, R.attr.colorOutlineVariant);
        int ssidOutlineVariantVal = ssidOutlineVariant != null ? ssidOutlineVariant : 0;
        SsidColors ssidColorScheme = new SsidColors(ssidSurfaceVal, ssidSurfaceContainerVal, ssidPrimaryVal, ssidOutlineVariantVal);
        SsidCallback ssidRemoveCallback = new SsidCallback(ssidController, (byte) 0);
        SsidCallback ssidEditCallback = new SsidCallback(ssidController, (byte) 9);
        SsidCallback ssidMoveCallback = new SsidCallback(ssidController, (byte) 12);
        SsidCallback ssidReorderCallback = new SsidCallback(ssidController, (byte) 13);
        // The new adapter is stored on the controller and kept in a local in one expression;
        // setAdapter uses the local.
        SsidsAdapter newSsidsAdapter = ssidController.ssidsAdapter = new SsidsAdapter(ssidRemoveCallback, ssidEditCallback, ssidMoveCallback, ssidReorderCallback, ssidColorScheme);
        RecyclerView ssidListView = ssidController.ssidList;
        if (ssidListView == null) { StringUtils.throwUninitializedProperty("ssidListContainer"); throw null; }
        ssidListView.setAdapter(newSsidsAdapter);
        SsidsAdapter ssidsAdapter = ssidController.ssidsAdapter;
        if (ssidsAdapter == null) { StringUtils.throwUninitializedProperty("ssidsAdapter"); throw null; }
        DnsToggleState ssidViewModel = ssidController.viewModel;
        // A separate ReorderCallback and ItemTouchHelper are created for this list; helpers are
        // not shared between the two lists.
        ReorderCallback ssidTouchCallback = new ReorderCallback(ssidsAdapter, ssidViewModel);
        ItemTouchHelper ssidReorderHelper = new ItemTouchHelper(ssidTouchCallback);
        RecyclerView ssidListAttachView = ssidController.ssidList;
        if (ssidListAttachView == null) { StringUtils.throwUninitializedProperty("ssidListContainer"); throw null; }
        ssidReorderHelper.attachToRecyclerView(ssidListAttachView);
        // autoSaveStateRow
        View autoSaveStateRowView = ssidController.autoSaveStateRow;
        if (autoSaveStateRowView == null) { StringUtils.throwUninitializedProperty("rowAutoSaveState"); throw null; }
        SsidClickListener autoSaveStateClickListener = new SsidClickListener(ssidController, (byte) 6);
        // Each setting below gets one listener on its row and a separate one on its switch, built
        // from SsidClickListener and SsidCheckListener with their own byte codes.
        autoSaveStateRowView.setOnClickListener(autoSaveStateClickListener);
        // switchAutoSaveState
        CompoundButton autoSaveStateSwitchView = ssidController.autoSaveStateSwitch;
        if (autoSaveStateSwitchView == null) { StringUtils.throwUninitializedProperty("switchAutoSaveState"); throw null; }
        SsidCheckListener autoSaveStateCheckListener = new SsidCheckListener(ssidController, (byte) 2);
        autoSaveStateSwitchView.setOnCheckedChangeListener(autoSaveStateCheckListener);
        // autoSaveHostRow
        View autoSaveHostRowView = ssidController.autoSaveHostRow;
        if (autoSaveHostRowView == null) { StringUtils.throwUninitializedProperty("rowAutoSaveHost"); throw null; }
        SsidClickListener autoSaveHostClickListener = new SsidClickListener(ssidController, (byte) 7);
        autoSaveHostRowView.setOnClickListener(autoSaveHostClickListener);
        // switchAutoSaveHost
        CompoundButton autoSaveHostSwitchView = ssidController.autoSaveHostSwitch;
        if (autoSaveHostSwitchView == null) { StringUtils.throwUninitializedProperty("switchAutoSaveHost"); throw null; }
        SsidCheckListener autoSaveHostCheckListener = new SsidCheckListener(ssidController, (byte) 0);
        autoSaveHostSwitchView.setOnCheckedChangeListener(autoSaveHostCheckListener);
        // watchdogRow
        View watchdogRowView = ssidController.watchdogRow;
        if (watchdogRowView == null) { StringUtils.throwUninitializedProperty("rowConnectivityWatchdogToggle"); throw null; }
        SsidClickListener watchdogToggleClickListener = new SsidClickListener(ssidController, (byte) 0);
        watchdogRowView.setOnClickListener(watchdogToggleClickListener);
        // switchConnectivityWatchdog
        CompoundButton watchdogSwitchView = ssidController.watchdogSwitch;
        if (watchdogSwitchView == null) { StringUtils.throwUninitializedProperty("switchConnectivityWatchdog"); throw null; }
        SsidCheckListener watchdogToggleCheckListener = new SsidCheckListener(ssidController, (byte) 1);
        watchdogSwitchView.setOnCheckedChangeListener(watchdogToggleCheckListener);
        // rowConnectivityWatchdogDebounce
        View debounceRowView = ssidController.debounceRow;
        if (debounceRowView == null) { StringUtils.throwUninitializedProperty("rowConnectivityWatchdogDebounce"); throw null; }
        SsidClickListener debounceClickListener = new SsidClickListener(ssidController, (byte) 1);
        debounceRowView.setOnClickListener(debounceClickListener);
        // rowConnectivityWatchdogTargets
        View targetsRowView = ssidController.targetsRow;
        if (targetsRowView == null) { StringUtils.throwUninitializedProperty("rowConnectivityWatchdogTargets"); throw null; }
        SsidClickListener targetsClickListener = new SsidClickListener(ssidController, (byte) 2);
        targetsRowView.setOnClickListener(targetsClickListener);
        // addSsidButton
        View addSsidButtonView = ssidController.addSsidButton;
        if (addSsidButtonView == null) { StringUtils.throwUninitializedProperty("addSsidButton"); throw null; }
        SsidClickListener addSsidClickListener = new SsidClickListener(ssidController, (byte) 3);
        // The add, grant-permission and info buttons complete the SSID wiring, using
        // SsidClickListener codes 3, 4 and 5.
        addSsidButtonView.setOnClickListener(addSsidClickListener);
        // btnGrantPermission
        View grantPermissionButtonView = ssidController.grantPermissionButton;
        if (grantPermissionButtonView == null) { StringUtils.throwUninitializedProperty("btnGrantPermission"); throw null; }
        SsidClickListener grantPermissionClickListener = new SsidClickListener(ssidController, (byte) 4);
        grantPermissionButtonView.setOnClickListener(grantPermissionClickListener);
        // btnSsidInfo
        View ssidInfoButtonView = ssidController.ssidInfoButton;
        if (ssidInfoButtonView == null) { StringUtils.throwUninitializedProperty("btnSsidInfo"); throw null; }
        SsidClickListener ssidInfoClickListener = new SsidClickListener(ssidController, (byte) 5);
        ssidInfoButtonView.setOnClickListener(ssidInfoClickListener);

        // VPN controller wiring
        VpnController vpnController = this.vpnController;
        if (vpnController == null) {
            StringUtils.throwUninitializedProperty("vpnController"); throw null;
        }
        // Same pattern for the VPN views: seven views are stored on VpnController, then four click
        // listeners and one check listener are attached.
        View btnVpnInfo = findViewById(R.id.btnVpnInfo);
        btnVpnInfo.getClass();
        ImageButton vpnInfoButton = (ImageButton) btnVpnInfo;
        View rowVpnOverrideToggle = findViewById(R.id.rowVpnOverrideToggle);
        rowVpnOverrideToggle.getClass();
        View switchVpnOverride = findViewById(R.id.switchVpnOverride);
        switchVpnOverride.getClass();
        MaterialSwitch vpnOverrideSwitch = (MaterialSwitch) switchVpnOverride;
        View rowVpnDns = findViewById(R.id.rowVpnDns);
        rowVpnDns.getClass();
        View tvVpnDnsValue = findViewById(R.id.tvVpnDnsValue);
        tvVpnDnsValue.getClass();
        TextView vpnDnsValue = (TextView) tvVpnDnsValue;
        View tvVpnPermissionNotice = findViewById(R.id.tvVpnPermissionNotice);
        tvVpnPermissionNotice.getClass();
        TextView vpnPermissionNotice = (TextView) tvVpnPermissionNotice;
        View btnGrantVpnPermission = findViewById(R.id.btnGrantVpnPermission);
        btnGrantVpnPermission.getClass();
        Button vpnGrantButton = (Button) btnGrantVpnPermission;
        vpnController.vpnInfoButton = vpnInfoButton;
        vpnController.vpnOverrideRow = rowVpnOverrideToggle;
        vpnController.vpnOverrideSwitch = vpnOverrideSwitch;
        vpnController.vpnDnsRow = rowVpnDns;
        vpnController.vpnDnsValue = vpnDnsValue;
        vpnController.vpnPermissionNotice = vpnPermissionNotice;
        vpnController.vpnGrantButton = vpnGrantButton;
        // Register listeners
        // vpnOverrideRow
        DnsOptionClickListener vpnOverrideClickListener = new DnsOptionClickListener(vpnController, (byte) 0);
        // This listener is set on the local view directly. It came from the checked lookup above,
        // so it needs no further null check.
        rowVpnOverrideToggle.setOnClickListener(vpnOverrideClickListener);
        // vpnOverrideSwitch
        CompoundButton vpnOverrideSwitchView = vpnController.vpnOverrideSwitch;
        if (vpnOverrideSwitchView == null) { StringUtils.throwUninitializedProperty("switchVpnOverride"); throw null; }
        CheckChangeListener vpnOverrideSwitchCheckChangeListener = new CheckChangeListener(vpnController, (byte) 1);
        // The switch listener is a CheckChangeListener, the same class used for the DNS test
        // switch, here bound to the VPN controller with code 1.
        vpnOverrideSwitchView.setOnCheckedChangeListener(vpnOverrideSwitchCheckChangeListener);
        // vpnDnsRow
        View vpnDnsRowView = vpnController.vpnDnsRow;
        if (vpnDnsRowView == null) { StringUtils.throwUninitializedProperty("rowVpnDns"); throw null; }
        DnsOptionClickListener vpnDnsRowClickListener = new DnsOptionClickListener(vpnController, (byte) 1);
        vpnDnsRowView.setOnClickListener(vpnDnsRowClickListener);
        // btnGrantVpnPermission
        View vpnGrantButtonView = vpnController.vpnGrantButton;
        if (vpnGrantButtonView == null) { StringUtils.throwUninitializedProperty("btnGrantVpnPermission"); throw null; }
        DnsOptionClickListener grantVpnClickListener = new DnsOptionClickListener(vpnController, (byte) 2);
        vpnGrantButtonView.setOnClickListener(grantVpnClickListener);
        // btnVpnInfo
        View vpnInfoButtonView = vpnController.vpnInfoButton;
        if (vpnInfoButtonView == null) { StringUtils.throwUninitializedProperty("btnVpnInfo"); throw null; }
        DnsOptionClickListener vpnInfoClickListener = new DnsOptionClickListener(vpnController, (byte) 3);
        vpnInfoButtonView.setOnClickListener(vpnInfoClickListener);

        // Misc controller wiring
        ChangelogHost miscController = this.miscController;
        if (miscController == null) {
            StringUtils.throwUninitializedProperty("miscController"); throw null;
        }
        // Same pattern for the misc controller. Some views here are looked up through the
        // controller's activity field rather than this activity's own findViewById.
        View switchShowToast = findViewById(R.id.switchShowToast);
        switchShowToast.getClass();
        MaterialSwitch showToastSwitch = (MaterialSwitch) switchShowToast;
        View rowShowToast = findViewById(R.id.rowShowToast);
        rowShowToast.getClass();
        View switchEnableStrictOff = findViewById(R.id.switchEnableStrictOff);
        switchEnableStrictOff.getClass();
        MaterialSwitch strictOffSwitch = (MaterialSwitch) switchEnableStrictOff;
        View rowEnableStrictOff = findViewById(R.id.rowEnableStrictOff);
        rowEnableStrictOff.getClass();
        View tvDefaultOffModeValue = findViewById(R.id.tvDefaultOffModeValue);
        tvDefaultOffModeValue.getClass();
        TextView tvDefaultOffMode = (TextView) tvDefaultOffModeValue;
        View rowDefaultOffMode = findViewById(R.id.rowDefaultOffMode);
        rowDefaultOffMode.getClass();
        View layoutStrictOffSubset = findViewById(R.id.layoutStrictOffSubset);
        layoutStrictOffSubset.getClass();
        View rowAuthMode = findViewById(R.id.rowAuthMode);
        rowAuthMode.getClass();
        View tvAuthModeSummary = findViewById(R.id.tvAuthModeSummary);
        tvAuthModeSummary.getClass();
        TextView authModeSummary = (TextView) tvAuthModeSummary;
        View switchHideLauncher = findViewById(R.id.switchHideLauncher);
        switchHideLauncher.getClass();
        MaterialSwitch hideLauncherSwitch = (MaterialSwitch) switchHideLauncher;
        View rowHideLauncher = findViewById(R.id.rowHideLauncher);
        rowHideLauncher.getClass();
        View rowUsbDebuggingTileLayout = findViewById(R.id.rowUsbDebuggingTileLayout);
        rowUsbDebuggingTileLayout.getClass();
        View switchUsbDebuggingTile = findViewById(R.id.switchUsbDebuggingTile);
        switchUsbDebuggingTile.getClass();
        MaterialSwitch usbDebuggingTileSwitch = (MaterialSwitch) switchUsbDebuggingTile;
        View tvUsbDebuggingTileSummary = findViewById(R.id.tvUsbDebuggingTileSummary);
        tvUsbDebuggingTileSummary.getClass();
        miscController.switchShowToast = showToastSwitch;
        miscController.rowShowToast = rowShowToast;
        miscController.switchEnableStrictOff = strictOffSwitch;
        miscController.rowEnableStrictOff = rowEnableStrictOff;
        miscController.tvDefaultOffModeValue = tvDefaultOffMode;
        miscController.rowDefaultOffMode = rowDefaultOffMode;
        miscController.layoutStrictOffSubset = layoutStrictOffSubset;
        miscController.rowAuthMode = rowAuthMode;
        miscController.tvAuthModeSummary = authModeSummary;
        miscController.switchHideLauncher = hideLauncherSwitch;
        miscController.rowHideLauncher = rowHideLauncher;
        MainActivity miscMainActivity = miscController.activity;
        // tvHideLauncherSummary and btnWhatsNew are found through the controller's activity and
        // stored on the controller like the others.
        View tvHideLauncherSummary = miscMainActivity.findViewById(R.id.tvHideLauncherSummary);
        tvHideLauncherSummary.getClass();
        miscController.tvHideLauncherSummary = (TextView) tvHideLauncherSummary;
        miscController.rowUsbDebuggingTile = rowUsbDebuggingTileLayout;
        miscController.switchUsbDebuggingTile = usbDebuggingTileSwitch;

        View btnWhatsNew = miscMainActivity.findViewById(R.id.btnWhatsNew);
        btnWhatsNew.getClass();
        miscController.btnWhatsNew = (Button) btnWhatsNew;
        View showToastRowView = miscController.rowShowToast;
        if (showToastRowView == null) { StringUtils.throwUninitializedProperty("rowShowToast"); throw null; }
        MiscClickListener showToastRowClickListener = new MiscClickListener(miscController, (byte) 4);
        showToastRowView.setOnClickListener(showToastRowClickListener);
        CompoundButton showToastSwitchView = miscController.switchShowToast;
        if (showToastSwitchView == null) { StringUtils.throwUninitializedProperty("switchShowToast"); throw null; }
        MiscCheckListener showToastListener = new MiscCheckListener(miscController, (byte) 1);
        showToastSwitchView.setOnCheckedChangeListener(showToastListener);
        View authModeRowView = miscController.rowAuthMode;
        if (authModeRowView == null) { StringUtils.throwUninitializedProperty("rowAuthMode"); throw null; }
        MiscClickListener authModeClickListener = new MiscClickListener(miscController, (byte) 5);
        authModeRowView.setOnClickListener(authModeClickListener);
        View strictOffRowView = miscController.rowEnableStrictOff;
        if (strictOffRowView == null) { StringUtils.throwUninitializedProperty("rowEnableStrictOff"); throw null; }
        MiscClickListener strictOffClickListener = new MiscClickListener(miscController, (byte) 6);
        strictOffRowView.setOnClickListener(strictOffClickListener);
        CompoundButton strictOffSwitchView = miscController.switchEnableStrictOff;
        if (strictOffSwitchView == null) { StringUtils.throwUninitializedProperty("switchEnableStrictOff"); throw null; }
        MiscCheckListener strictOffCheckChangeListener = new MiscCheckListener(miscController, (byte) 2);
        strictOffSwitchView.setOnCheckedChangeListener(strictOffCheckChangeListener);
        View defaultOffModeRowView = miscController.rowDefaultOffMode;
        if (defaultOffModeRowView == null) { StringUtils.throwUninitializedProperty("rowDefaultOffMode"); throw null; }
        MiscClickListener defaultOffClickListener = new MiscClickListener(miscController, (byte) 7);
        defaultOffModeRowView.setOnClickListener(defaultOffClickListener);
        View hideLauncherRowView = miscController.rowHideLauncher;
        if (hideLauncherRowView == null) { StringUtils.throwUninitializedProperty("rowHideLauncher"); throw null; }
        MiscClickListener hideLauncherClickListener = new MiscClickListener(miscController, (byte) 8);
        hideLauncherRowView.setOnClickListener(hideLauncherClickListener);
        CompoundButton hideLauncherSwitchView = miscController.switchHideLauncher;
        if (hideLauncherSwitchView == null) { StringUtils.throwUninitializedProperty("switchHideLauncher"); throw null; }
        MiscCheckListener hideLauncherCheckChangeListener = new MiscCheckListener(miscController, (byte) 0);
        hideLauncherSwitchView.setOnCheckedChangeListener(hideLauncherCheckChangeListener);

        ((Button) miscMainActivity.findViewById(R.id.btnGithub)).setOnClickListener(new MiscClickListener(miscController, (byte) 0));
        ((Button) miscMainActivity.findViewById(R.id.btnSupport)).setOnClickListener(new MiscClickListener(miscController, (byte) 3));

        // USB Debugging Tile Setup
        Application application = miscMainActivity.getApplication();
        application.getClass();
        SharedPreferences prefs = ((DnsToggleApplication) application).getAppPrefs();

        MaterialSwitch toggleSwitch = miscController.switchUsbDebuggingTile;
        if (toggleSwitch == null) { StringUtils.throwUninitializedProperty("switchUsbDebuggingTile"); throw null; }
        boolean isUnlocked = prefs.getBoolean("usb_debugging_tile_unlocked", false);
        // The switch is seeded from usb_debugging_tile_unlocked before its change listener is
        // attached below, so this initial setChecked notifies no listener.
        toggleSwitch.setChecked(isUnlocked);

        View usbDebuggingRowView = miscController.rowUsbDebuggingTile;
        if (usbDebuggingRowView == null) { StringUtils.throwUninitializedProperty("rowUsbDebuggingTile"); throw null; }
        MiscClickListener usbRowClickListener = new MiscClickListener(miscController, (byte) 2);
        usbDebuggingRowView.setOnClickListener(usbRowClickListener);

        CompoundButton usbDebuggingSwitchView = miscController.switchUsbDebuggingTile;
        if (usbDebuggingSwitchView == null) { StringUtils.throwUninitializedProperty("switchUsbDebuggingTile"); throw null; }
        // Unlike the other switches, this listener gets the preferences object directly, along
        // with the controller.
        UsbDebugCheckListener usbDebugCheckListener = new UsbDebugCheckListener(prefs, miscController);
        usbDebuggingSwitchView.setOnCheckedChangeListener(usbDebugCheckListener);

        ((TextView) miscMainActivity.findViewById(R.id.tvAppVersion)).setOnClickListener(new MiscClickListener(miscController, (byte) 1));

        long versionCode;
        try {
            versionCode = miscMainActivity.getPackageManager().getPackageInfo(miscMainActivity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is a checked exception that onCreate cannot declare, since it
            // overrides a framework method. sneakyThrow rethrows it unchanged without a throws
            // clause.
            throw sneakyThrow(e);
        }
        LifecycleCoroutineScope miscScope = LifecycleScopes.lifecycleScope(miscMainActivity);
        // The changelog loader gets the numeric version code and is launched in the activity's
        // lifecycle scope with IoContext. Because it is tied to that scope, it is cancelled when
        // the activity is destroyed.
        CoroutineLauncher.launch(miscScope, IoContext.INSTANCE, new ChangelogLoader(miscController, versionCode, null), 2);

        Application miscApplication = miscMainActivity.getApplication();
        miscApplication.getClass();
        // The same preference is read again. When it is set, the USB tile row is revealed through
        // the animated visibility helper with no parent group.
        if (((DnsToggleApplication) miscApplication).getAppPrefs().getBoolean("usb_debugging_tile_unlocked", false)) {
            ThemeColors.setVisibleAnimated(rowUsbDebuggingTileLayout, true, null);
        }

        // The cast unboxes isTv's value, so it must hold a non-null Boolean here. On a TV this
        // block disables the launcher-icon row and switch and forces the preference to false both
        // through the controller and through AppSettings' preferences. It then disables the
        // auth-mode row and sets the auth mode to NONE.
        if ((Boolean) miscController.isTv.getValue()) {
            // Hiding the launcher icon is not offered here
            ThemeColors.setRowEnabled(rowHideLauncher, false);
            hideLauncherSwitch.setEnabled(false);

            TextView hideLauncherSummary = miscController.tvHideLauncherSummary;
            if (hideLauncherSummary == null) {
                StringUtils.throwUninitializedProperty("tvHideLauncherSummary");
                throw null;
            }
            hideLauncherSummary.setText(miscMainActivity.getString(R.string.hide_launcher_icon_tv_summary));

            miscController.setHideLauncherChecked(false);

            SharedPreferences settingsPrefs = AppSettings.sharedPreferences;
            if (settingsPrefs == null) {
                StringUtils.throwUninitializedProperty("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = settingsPrefs.edit();
            editor.putBoolean("hide_launcher_icon", false);
            // apply writes to disk in the background, but the new value is visible to later reads
            // of the same preferences object at once.
            editor.apply();

            // The auth mode row is disabled as well
            ThemeColors.setRowEnabled(rowAuthMode, false);
            rowAuthMode.setClickable(false);
            authModeSummary.setText(miscMainActivity.getString(R.string.hide_launcher_icon_tv_summary));
            // With auth mode NONE, onResume never shows the lock, since it locks only in ALWAYS
            // mode.
            DnsToggleState.setAuthMode(AuthMode.NONE);
        }

        TextView appVersionView = findViewById(R.id.tvAppVersion);
        try {
            // The version name fills a format string. If the lookup or formatting throws, the
            // label is hidden rather than left with stale or partial text.
            appVersionView.setText(getString(R.string.app_version_format,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            appVersionView.setVisibility(View.GONE);
        }

        // From here each observable value of the shared view model is subscribed with the activity
        // as owner, through an ObserverAdapter. The adapter's byte code depends on the receiver: 0
        // for DNS, 3 for SSID, 4 for VPN, 2 for misc and 1 for this activity.
        DnsController dnsControllerForObservers = this.dnsController;
        if (dnsControllerForObservers == null) {
            StringUtils.throwUninitializedProperty("dnsController"); throw null;
        }
        DnsToggleState dnsVM = dnsControllerForObservers.viewModel;
        MainActivity dnsActivity = dnsControllerForObservers.activity;
        // observeDns
        ObservableData dnsEnabledData = dnsVM.privateDnsEnabled;
        DnsCallback dnsEnabledCallback = new DnsCallback(dnsControllerForObservers, (byte) 9);
        dnsEnabledData.observe(dnsActivity, new ObserverAdapter(dnsEnabledCallback, (byte) 0));
        // observeDnsHost
        ObservableData dnsHostData = dnsVM.dnsHostname;
        DnsCallback dnsHostDataObserver = new DnsCallback(dnsControllerForObservers, (byte) 10);
        dnsHostData.observe(dnsActivity, new ObserverAdapter(dnsHostDataObserver, (byte) 0));
        // observeDnsHostnames
        ObservableData hostnamesData = dnsVM.dnsHostnames;
        DnsCallback hostnamesDataObserver = new DnsCallback(dnsControllerForObservers, (byte) 11);
        hostnamesData.observe(dnsActivity, new ObserverAdapter(hostnamesDataObserver, (byte) 0));
        ObservableData selectedHostnameData = dnsVM.selectedHostname;
        DnsCallback selectedHostnameObserver = new DnsCallback(dnsControllerForObservers, (byte) 0);
        // selectedHostname is subscribed here for the DNS controller and again below for the SSID
        // controller.
        selectedHostnameData.observe(dnsActivity, new ObserverAdapter(selectedHostnameObserver, (byte) 0));
        // observeDisableDnsTest
        ObservableData disableDnsTestData = dnsVM.dnsTestDisabled;
        DnsCallback disableDnsTestObserver = new DnsCallback(dnsControllerForObservers, (byte) 1);
        disableDnsTestData.observe(dnsActivity, new ObserverAdapter(disableDnsTestObserver, (byte) 0));
        ObservableData hideLauncherIconData = dnsVM.hideLauncherIcon;
        DnsCallback hideLauncherIconObserver = new DnsCallback(dnsControllerForObservers, (byte) 2);
        hideLauncherIconData.observe(dnsActivity, new ObserverAdapter(hideLauncherIconObserver, (byte) 0));
        ObservableData defaultOffModeData = dnsVM.defaultOffMode;
        DnsCallback defaultOffModeObserver = new DnsCallback(dnsControllerForObservers, (byte) 3);
        defaultOffModeData.observe(dnsActivity, new ObserverAdapter(defaultOffModeObserver, (byte) 0));
        ObservableData dnsEnabledDataForAdapter = dnsVM.privateDnsEnabled;
        DnsCallback adapterDnsEnabledObserver = new DnsCallback(dnsControllerForObservers, (byte) 4);
        // privateDnsEnabled is registered a second time, with DnsCallback code 4 in addition to
        // code 9 above.
        dnsEnabledDataForAdapter.observe(dnsActivity, new ObserverAdapter(adapterDnsEnabledObserver, (byte) 0));

        SsidController ssidControllerForObservers = this.ssidController;
        if (ssidControllerForObservers == null) {
            StringUtils.throwUninitializedProperty("ssidController"); throw null;
        }
        DnsToggleState ssidVM = ssidControllerForObservers.viewModel;
        MainActivity ssidActivity = ssidControllerForObservers.activity;
        // observeSsids
        ObservableData ssidListData = ssidVM.ssidProfiles;
        SsidCallback ssidObserverCallback = new SsidCallback(ssidControllerForObservers, (byte) 1);
        // The SSID controller observes its profile list, the selected hostname, the Wi-Fi SSID,
        // both auto-save flags and three watchdog values, each with its own SsidCallback code.
        ssidListData.observe(ssidActivity, new ObserverAdapter(ssidObserverCallback, (byte) 3));
        ObservableData ssidSelectedHostnameData = ssidVM.selectedHostname;
        SsidCallback ssidSelectedHostnameCallback = new SsidCallback(ssidControllerForObservers, (byte) 2);
        ssidSelectedHostnameData.observe(ssidActivity, new ObserverAdapter(ssidSelectedHostnameCallback, (byte) 3));
        // observeWifiSsid
        ObservableData wifiSsidData = ssidVM.wifiSsid;
        SsidCallback wifiSsidObserverCallback = new SsidCallback(ssidControllerForObservers, (byte) 3);
        wifiSsidData.observe(ssidActivity, new ObserverAdapter(wifiSsidObserverCallback, (byte) 3));
        // observeAutoSaveState
        ObservableData autoSaveStateData = ssidVM.autoSaveState;
        SsidCallback autoSaveStateCallback = new SsidCallback(ssidControllerForObservers, (byte) 4);
        autoSaveStateData.observe(ssidActivity, new ObserverAdapter(autoSaveStateCallback, (byte) 3));
        // observeAutoSaveHost
        ObservableData autoSaveHostData = ssidVM.autoSaveHost;
        SsidCallback autoSaveHostCallback = new SsidCallback(ssidControllerForObservers, (byte) 5);
        autoSaveHostData.observe(ssidActivity, new ObserverAdapter(autoSaveHostCallback, (byte) 3));
        // observeWatchdogState
        ObservableData watchdogEnabledData = ssidVM.watchdogEnabled;
        SsidCallback watchdogEnabledCallback = new SsidCallback(ssidControllerForObservers, (byte) 6);
        watchdogEnabledData.observe(ssidActivity, new ObserverAdapter(watchdogEnabledCallback, (byte) 3));
        // observeWatchdogDebounce
        ObservableData watchdogDebounceData = ssidVM.watchdogDebounce;
        SsidCallback watchdogDebounceCallback = new SsidCallback(ssidControllerForObservers, (byte) 7);
        watchdogDebounceData.observe(ssidActivity, new ObserverAdapter(watchdogDebounceCallback, (byte) 3));
        // observeWatchdogTargets
        ObservableData watchdogTargetsData = ssidVM.watchdogTargets;
        SsidCallback watchdogTargetsCallback = new SsidCallback(ssidControllerForObservers, (byte) 8);
        watchdogTargetsData.observe(ssidActivity, new ObserverAdapter(watchdogTargetsCallback, (byte) 3));

        VpnController vpnControllerForObservers = this.vpnController;
        if (vpnControllerForObservers == null) {
            StringUtils.throwUninitializedProperty("vpnController"); throw null;
        }
        DnsToggleState vpnVM = vpnControllerForObservers.viewModel;
        MainActivity vpnActivity = vpnControllerForObservers.activity;
        // observeOverrideActive
        ObservableData vpnActiveData = vpnVM.vpnOverrideActive;
        VpnObserver vpnActiveObserverCallback = new VpnObserver(vpnControllerForObservers, (byte) 0);
        // The VPN controller observes four values, including an error stream, each with a
        // VpnObserver code from 0 to 3.
        vpnActiveData.observe(vpnActivity, new ObserverAdapter(vpnActiveObserverCallback, (byte) 4));
        // observeOverrideDns
        ObservableData vpnDnsData = vpnVM.vpnOverrideDns;
        VpnObserver vpnDnsObserverCallback = new VpnObserver(vpnControllerForObservers, (byte) 1);
        vpnDnsData.observe(vpnActivity, new ObserverAdapter(vpnDnsObserverCallback, (byte) 4));
        // observeConfiguredServers
        ObservableData vpnServersData = vpnVM.vpnServers;
        VpnObserver vpnServersCallback = new VpnObserver(vpnControllerForObservers, (byte) 2);
        vpnServersData.observe(vpnActivity, new ObserverAdapter(vpnServersCallback, (byte) 4));
        // observeErrorEvents
        ObservableData vpnErrorsData = vpnVM.vpnErrors;
        VpnObserver vpnErrorsCallback = new VpnObserver(vpnControllerForObservers, (byte) 3);
        vpnErrorsData.observe(vpnActivity, new ObserverAdapter(vpnErrorsCallback, (byte) 4));

        ChangelogHost miscControllerForObservers = this.miscController;
        if (miscControllerForObservers == null) {
            StringUtils.throwUninitializedProperty("miscController"); throw null;
        }
        DnsToggleState miscVM = miscControllerForObservers.viewModel;
        MainActivity miscActivity = miscControllerForObservers.activity;
        // observeShowSuccessToast
        ObservableData showToastData = miscVM.showToast;
        MiscObserver miscObserverCallback = new MiscObserver(miscControllerForObservers, (byte) 0);
        // The misc controller observes five values. hideLauncherIcon and defaultOffMode are also
        // observed by the DNS controller above.
        showToastData.observe(miscActivity, new ObserverAdapter(miscObserverCallback, (byte) 2));
        // observeAuthMode
        ObservableData authModeData = miscVM.authMode;
        MiscObserver authModeObserverCallback = new MiscObserver(miscControllerForObservers, (byte) 1);
        authModeData.observe(miscActivity, new ObserverAdapter(authModeObserverCallback, (byte) 2));
        // observeHideLauncherIcon
        ObservableData hideLauncherData = miscVM.hideLauncherIcon;
        MiscObserver hideLauncherObserverCallback = new MiscObserver(miscControllerForObservers, (byte) 2);
        hideLauncherData.observe(miscActivity, new ObserverAdapter(hideLauncherObserverCallback, (byte) 2));
        // observeDefaultOffMode
        ObservableData defaultOffData = miscVM.defaultOffMode;
        MiscObserver defaultOffObserverCallback = new MiscObserver(miscControllerForObservers, (byte) 3);
        defaultOffData.observe(miscActivity, new ObserverAdapter(defaultOffObserverCallback, (byte) 2));
        // observeEnableStrictOff
        ObservableData strictOffData = miscVM.strictOffEnabled;
        MiscObserver strictOffObserverCallback = new MiscObserver(miscControllerForObservers, (byte) 4);
        strictOffData.observe(miscActivity, new ObserverAdapter(strictOffObserverCallback, (byte) 2));

        DnsToggleState viewModelForVpnActive = this.dnsViewModel;
        if (viewModelForVpnActive == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeVpnActive
        ObservableData vpnActiveForOverride = viewModelForVpnActive.vpnActive;
        ActivityActions vpnActiveForOverrideCallback = new ActivityActions(this, (byte) 0);
        // vpnActive, temporaryOverrideSsid, wifiSsid and ssidProfiles, subscribed in this and the
        // next three steps, are exactly the four values updateOverrideStatus reads.
        vpnActiveForOverride.observe(this, new ObserverAdapter(vpnActiveForOverrideCallback, (byte) 1));
        DnsToggleState viewModelForOverrideSsid = this.dnsViewModel;
        if (viewModelForOverrideSsid == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeTemporaryOverrideSsid
        ObservableData overrideSsidData = viewModelForOverrideSsid.temporaryOverrideSsid;
        ActivityActions overrideSsidCallback = new ActivityActions(this, (byte) 1);
        overrideSsidData.observe(this, new ObserverAdapter(overrideSsidCallback, (byte) 1));
        DnsToggleState viewModelForWifiSsid = this.dnsViewModel;
        if (viewModelForWifiSsid == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeWifiSsid
        ObservableData profileSsidData = viewModelForWifiSsid.wifiSsid;
        ActivityActions profileSsidCallback = new ActivityActions(this, (byte) 2);
        profileSsidData.observe(this, new ObserverAdapter(profileSsidCallback, (byte) 1));
        DnsToggleState viewModelForSsidList = this.dnsViewModel;
        if (viewModelForSsidList == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeSsids
        ObservableData ssidProfilesData = viewModelForSsidList.ssidProfiles;
        ActivityActions ssidListCallback = new ActivityActions(this, (byte) 3);
        ssidProfilesData.observe(this, new ObserverAdapter(ssidListCallback, (byte) 1));
        DnsToggleState viewModelForDnsMode = this.dnsViewModel;
        if (viewModelForDnsMode == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeDnsMode
        ObservableData dnsModeData = viewModelForDnsMode.dnsMode;
        ActivityActions dnsModeCallback = new ActivityActions(this, (byte) 4);
        // dnsMode and forceRestartVpn complete the activity's own subscriptions, using
        // ActivityActions codes 4 and 5.
        dnsModeData.observe(this, new ObserverAdapter(dnsModeCallback, (byte) 1));
        DnsToggleState viewModelForRestartVpn = this.dnsViewModel;
        if (viewModelForRestartVpn == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // observeForceRestartVpn
        ObservableData restartVpnData = viewModelForRestartVpn.forceRestartVpn;
        ActivityActions restartVpnCallback = new ActivityActions(this, (byte) 5);
        restartVpnData.observe(this, new ObserverAdapter(restartVpnCallback, (byte) 1));

        // Runs after setSupportActionBar, so getSupportActionBar inside it returns the toolbar's
        // action bar and the stored title is applied.
        updateAppName();

        ImageButton btnMenuWired = this.btnMenu;
        if (btnMenuWired == null) {
            StringUtils.throwUninitializedProperty("btnMenu"); throw null;
        }
        // The menu, fix-permission and retry-auth buttons share the MenuActions class with codes
        // 0, 1 and 2.
        MenuActions btnMenuClickListener = new MenuActions(this, (byte) 0);
        btnMenuWired.setOnClickListener(btnMenuClickListener);
        Button btnFixMainPermissionWired = this.btnFixMainPermission;
        if (btnFixMainPermissionWired == null) {
            StringUtils.throwUninitializedProperty("btnFixMainPermission"); throw null;
        }
        MenuActions btnFixPermissionClickListener = new MenuActions(this, (byte) 1);
        btnFixMainPermissionWired.setOnClickListener(btnFixPermissionClickListener);
        Button btnRetryAuthWired = this.btnRetryAuth;
        if (btnRetryAuthWired == null) {
            StringUtils.throwUninitializedProperty("btnRetryAuth"); throw null;
        }
        MenuActions btnRetryAuthClickListener = new MenuActions(this, (byte) 2);
        btnRetryAuthWired.setOnClickListener(btnRetryAuthClickListener);

        // Scroll Monitoring for Status Bar
        View statusBarBg = findViewById(R.id.statusBarBackground);
        NestedScrollView scrollView = findViewById(R.id.mainScrollView);

        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        // The same 600 dp threshold as the toolbar scroll flags. Short screens get a visible
        // status-bar backing whose color follows scrolling; taller ones hide it.
        boolean isSmallScreen = screenHeightDp < 600;

        if (isSmallScreen) {
            statusBarBg.setVisibility(View.VISIBLE);

            // We want the bar to match the header/surface color for a seamless look
            Integer surfaceObj = ThemeColors.resolveThemeColor(this, R.attr.colorSurface);
            // Here missing attributes fall back to Color.BLACK rather than the transparent 0 used
            // for the list colors.
            int surfaceColor = surfaceObj != null ? surfaceObj : Color.BLACK;
            Integer containerObj = ThemeColors.resolveThemeColor(this, R.attr.colorSurfaceContainer);
            int containerColor = containerObj != null ? containerObj : Color.BLACK;

            // Initial state (at top) is Surface color
            statusBarBg.setBackgroundColor(surfaceColor);

            MutableRef tintState = new MutableRef();
            // A new MutableRef is created for each onCreate and passed with both colors and the
            // backing view to the scroll listener, so the listener keeps its state in that holder
            // rather than in this activity.
            scrollView.setOnScrollChangeListener(new ViewBoundsEntry(containerColor, surfaceColor, statusBarBg, tintState));
        } else {
            statusBarBg.setVisibility(View.GONE);
        }

        // Both permission displays are set here and again on every onResume, so grants made while
        // the app was in the background show up when it returns.
        updatePermissionCard();
        SsidController ssidControllerForAutoSave = this.ssidController;
        if (ssidControllerForAutoSave == null) {
            StringUtils.throwUninitializedProperty("ssidController"); throw null;
        }
        ssidControllerForAutoSave.updatePermissionState(LifecycleScopes.hasLocationPermission(this));

        // Shows the adb dialog on every creation while the permission is missing, including after
        // rotation. The duplicate guard covers only a dialog still showing in this instance, and
        // onDestroy dismisses the old one.
        if (BiometricPrompts.checkPermission(this, android.Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            showSecureSettingsDialog();
        }

        // PermissionRetryLoop is launched in the lifecycle scope with no explicit context, before
        // the launching intent is handled.
        CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this), null, new PermissionRetryLoop(this, null, (byte) 1), 3);
        // Handles the launching intent once every controller exists. Later intents reach the same
        // method through onNewIntent.
        handleIntent(getIntent());

        NestedScrollView focusScrollView = this.mainScrollView;
        if (focusScrollView == null) {
            StringUtils.throwUninitializedProperty("mainScrollView"); throw null;
        }
        // Registered on the scroll view's tree observer. onDestroy removes it from the same
        // observer with the same field instance.
        focusScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);

        // Spring animation for the scroll position
        NestedScrollView animatedScrollView = this.mainScrollView;
        if (animatedScrollView == null) {
            StringUtils.throwUninitializedProperty("mainScrollView"); throw null;
        }
        DynamicAnimation.ViewProperty scrollProperty = DynamicAnimation.SCROLL_Y;
        SpringAnimation scroller = new SpringAnimation(animatedScrollView, scrollProperty);
        SpringForce spring = new SpringForce();
        // 1500 equals SpringForce.STIFFNESS_MEDIUM, and a damping ratio of 1.0 is critical
        // damping, so the scroll settles without overshooting its target.
        spring.setStiffness(1500f);
        spring.setDampingRatio(1.0f);
        scroller.setSpring(spring);
        ScrollAnimListener scrollAnimListener = new ScrollAnimListener(this);
        // A newly created animation is never running, so this guard does not throw here.
        // DynamicAnimation itself refuses update listeners added while it runs.
        if (scroller.isRunning()) {
            throw new UnsupportedOperationException("Error: Update listeners must be added before"
                    + "the animation.");
        }
        scroller.addUpdateListener(scrollAnimListener);
        // Stored last, so smoothScroller is non-null only after the whole of onCreate has
        // completed.
        smoothScroller = scroller;
    }

    /**
     * Removes the focus listener and dismisses any tracked permission dialog before the window
     * goes away. A dialog still showing after destroy would leak its window.
     */
    @Override
    public final void onDestroy() {
        NestedScrollView scrollView = this.mainScrollView;
        if (scrollView == null && getPackageManager().hasSystemFeature("org.chromium.arc")) {
            super.onDestroy(); return; // ChromeOS: onCreate returned before any view existed
        }
        if (scrollView == null) {
            StringUtils.throwUninitializedProperty("mainScrollView"); throw null;
        }
        // The focus listener is removed from the same tree observer it was added to, before the
        // views go away.
        scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        // dismiss on a dialog that is already closed has no effect, so no isShowing check is
        // needed here.
        if (permissionDialog != null) permissionDialog.dismiss();
        super.onDestroy();
    }

    /**
     * For an activity already running, new intents arrive here instead of in onCreate and go
     * through the same handleIntent, including the auth window. setIntent is not called, so
     * getIntent keeps returning the original launch intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Re-syncs everything each time the screen returns: view model refresh, current Wi-Fi SSID,
     * both permission displays and notification permission, then the auth lock. On the
     * org.chromium.arc path, super.onResume still runs before the early return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DnsToggleState refreshViewModel = dnsViewModel;
        if (refreshViewModel == null && getPackageManager().hasSystemFeature("org.chromium.arc")) {
            return; // ChromeOS: onCreate returned before the view model existed
        }
        if (refreshViewModel == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        refreshViewModel.refresh();

        // Refresh the current Wi-Fi SSID
        DnsToggleState ssidViewModel = dnsViewModel;
        if (ssidViewModel == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // The current SSID is read directly through DnsManager on every resume and written into
        // wifiSsidData.
        ssidViewModel.wifiSsidData.setValue(DnsManager.getCurrentWifiSsid(ssidViewModel.context));
        updatePermissionCard();
        SsidController ssidController = this.ssidController;
        if (ssidController == null) {
            StringUtils.throwUninitializedProperty("ssidController"); throw null;
        }
        ssidController.updatePermissionState(LifecycleScopes.hasLocationPermission(this));

        // Ensure VPN state is synced when returning to the app
        VpnController vpnController = this.vpnController;
        if (vpnController == null) {
            StringUtils.throwUninitializedProperty("vpnController"); throw null;
        }
        // Notification permission is a runtime permission only from API 33; below that it is
        // treated as granted.
        boolean notificationsAllowed = Build.VERSION.SDK_INT < 33 ||
            (BiometricPrompts.checkPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
        vpnController.updateNotificationPermission(notificationsAllowed);

        // If "Always On" is active, ensure we are locked on resume
        DnsToggleState authViewModel = this.dnsViewModel;
        if (authViewModel == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // Any mode other than ALWAYS returns and leaves the lock untouched. In ALWAYS mode the
        // lock appears whenever unlocked is false: onStop clears it on every stop that is not a
        // configuration change, and handleIntent can set it again within its 2-second window.
        if (authViewModel.authMode.getValue() != AuthMode.ALWAYS) {
            return;
        }
        if (!authViewModel.unlocked) {
            showAuthLock();
        }
    }

    /**
     * Clears the unlocked flag when the screen is really left. A rotation keeps it, because
     * isChangingConfigurations is true then and the view model survives recreation.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Lock again unless the activity is only being recreated (like for rotation)
        if (!isChangingConfigurations()) {
            DnsToggleState lockViewModel = this.dnsViewModel;
            if (lockViewModel == null && getPackageManager().hasSystemFeature("org.chromium.arc")) {
                return; // ChromeOS: onCreate returned before the view model existed
            }
            if (lockViewModel == null) {
                StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
            }
            lockViewModel.unlocked = false;
        }
    }

    /**
     * Builds and shows the adb grant dialog and remembers it in permissionDialog. It returns at
     * once while a previous copy is still showing, so calls from onCreate and handleIntent cannot
     * stack two dialogs.
     */
    public final void showSecureSettingsDialog() {
        // Prevent duplicate dialogs
        if (permissionDialog != null && permissionDialog.isShowing()) return;

        String packageName = getPackageName();
        packageName.getClass();
        ActivityActions copyAction = new ActivityActions(this, (byte) 6);
        AuthDialogCallback grantAction = new AuthDialogCallback(this, (byte) 0);
        // For a package named com.example.app the command reads adb shell pm grant com.example.app
        // android.permission.WRITE_SECURE_SETTINGS. The same string is displayed, used as the
        // content description and handed to the copy listener.
        final String command = ExceptionUtils.concat("adb shell pm grant ", packageName, " android.permission.WRITE_SECURE_SETTINGS");

        // Use dialog_permission_secure_settings.xml
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_permission_secure_settings, findViewById(android.R.id.content), false);

        // ID-based mapping
        TextView commandText = dialogView.findViewById(R.id.tvAdbCommand);
        // The layout above is inflated with the content view as parent but attachToRoot false, so
        // layout params resolve against that parent while the view is added only through setView.
        // The copy button cast throws if the layout holds another type there.
        View copyButton = (ImageButton) dialogView.findViewById(R.id.btnCopyAdbCommand);

        commandText.setText(command);
        // The content description carries the full command, so screen readers announce the command
        // rather than just the label.
        commandText.setContentDescription(getString(R.string.adb_command_content_description, command));

        copyButton.setOnClickListener(new CopyCommandListener(copyAction, command, (byte) 4));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_required));
        builder.setView(dialogView);
        // Close has a null listener, so it only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.close), null);

        // Label logic
        boolean shizukuAvailable = RootChecker.isShizukuAvailable();
        // Basic check for root paths via local filesystem
        String[] suPaths = DnsHostState.suPaths;
        boolean hasRoot = false;
        // Stops at the first su path that exists. File.exists only tests presence and runs
        // nothing.
        for (int i = 0; i < 9; i++) {
            if (new File(suPaths[i]).exists()) {
                hasRoot = true;
                break;
            }
        }
        builder.setPositiveButton(shizukuAvailable ? R.string.grant_via_shizuku
                : hasRoot ? R.string.grant_via_root
                : R.string.grant_auto_fallback, null);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Manual OnClickListener so the dialog is not dismissed automatically
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns the button only after show, so this line must follow dialog.show().
        // The dispatcher also receives the dialog and its view.
        positiveButton.setOnClickListener(new ClickDispatcher(grantAction, dialog, dialogView));

        // Stored after showing, so the isShowing guard at the top sees this dialog on the next
        // call.
        permissionDialog = dialog;
    }

    /**
     * Shows the card while WRITE_SECURE_SETTINGS is missing and hides it once granted. Visibility
     * is animated within the card's parent when that parent is a ViewGroup; otherwise null is
     * passed.
     */
    public final void updatePermissionCard() {
        MaterialCardView card = cardMainPermission;
        if (card == null) return;
        ViewParent parent = card.getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        boolean granted = BiometricPrompts.checkPermission(this, android.Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
        ThemeColors.setVisibleAnimated(card, !granted, parentGroup);
    }

    /**
     * Chooses one status line by priority: an active VPN first, then a saved profile for the
     * current SSID that turns DNS off or names a host, then a temporary override SSID. With none
     * of them the card is hidden.
     */
    public final void updateOverrideStatus() {
        DnsToggleState dnsViewModel = this.dnsViewModel;
        if (dnsViewModel == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        // Only a value equal to Boolean.TRUE counts as active.
        boolean vpnActive = StringUtils.equals(dnsViewModel.vpnActive.getValue(), Boolean.TRUE);

        DnsToggleState viewModelForTempSsid = this.dnsViewModel;
        if (viewModelForTempSsid == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        String tempSsid = (String) viewModelForTempSsid.temporaryOverrideSsid.getValue();

        DnsToggleState viewModelForCurrentSsid = this.dnsViewModel;
        if (viewModelForCurrentSsid == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        String currentSsid = (String) viewModelForCurrentSsid.wifiSsid.getValue();

        DnsToggleState viewModelForProfiles = this.dnsViewModel;
        if (viewModelForProfiles == null) {
            StringUtils.throwUninitializedProperty("dnsViewModel"); throw null;
        }
        Iterable savedSsids = (List) viewModelForProfiles.ssidProfiles.getValue();
        // A null profile list is replaced by an empty one, so the loop finds no match instead of
        // failing.
        Iterator iterator = (savedSsids == null ? EmptyList.EMPTY : savedSsids).iterator();

        NetworkState profile = null;
        // The first profile in list order whose ssid equals the current SSID wins; later entries
        // with the same SSID are never considered.
        while (iterator.hasNext()) {
            NetworkState element = (NetworkState) iterator.next();
            if (StringUtils.equals(element.ssid, currentSsid)) {
                profile = element;
                break;
            }
        }

        MaterialCardView card = cardOverrideStatus;
        if (card == null) {
            StringUtils.throwUninitializedProperty("cardOverrideStatus"); throw null;
        }
        ViewParent parent = card.getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;

        boolean visible = true;

        if (vpnActive) {
            TextView statusText = tvOverrideStatus;
            if (statusText == null) {
                StringUtils.throwUninitializedProperty("tvOverrideStatus"); throw null;
            }
            statusText.setText(getString(R.string.status_override_vpn));
        } else if (profile != null && (!profile.enabled || profile.hostname != null)) {
            // A profile is shown when it turns DNS off or names a host
            String dnsName;
            // Example: on SSID Home, a profile with enabled false yields the off label, and one
            // with enabled true and hostname dns.example.net yields that hostname. Either value
            // becomes the second format argument after the SSID.
            if (profile.enabled) {
                dnsName = profile.hostname != null ? profile.hostname :
                        getString(R.string.default_dns_label);
            } else {
                dnsName = getString(R.string.off_label);
            }
            TextView statusText = tvOverrideStatus;
            if (statusText == null) {
                StringUtils.throwUninitializedProperty("tvOverrideStatus"); throw null;
            }
            statusText.setText(getString(R.string.status_override_ssid_profile, currentSsid, dnsName));
        } else if (tempSsid != null) {
            TextView statusText = tvOverrideStatus;
            if (statusText == null) {
                StringUtils.throwUninitializedProperty("tvOverrideStatus"); throw null;
            }
            // The temporary override shows its own SSID value, which need not equal the current
            // Wi-Fi SSID.
            statusText.setText(getString(R.string.status_override_ssid, tempSsid));
        } else {
            visible = false;
        }

        MaterialCardView cardToShow = cardOverrideStatus;
        if (cardToShow == null) {
            StringUtils.throwUninitializedProperty("cardOverrideStatus"); throw null;
        }
        // Visibility is animated within the card's parent, as in updatePermissionCard.
        ThemeColors.setVisibleAnimated(cardToShow, visible, parentGroup);
    }

    /**
     * The title comes from the dynamic_app_name preference and falls back to app_name when that is
     * unset. Nothing happens when no action bar is installed yet.
     */
    public final void updateAppName() {
        Application application = getApplication();
        application.getClass();
        SharedPreferences prefs = ((DnsToggleApplication) application).getAppPrefs();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(prefs.getString("dynamic_app_name", getString(R.string.app_name)));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the compiler accepts throwing any
        // Throwable from here. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), which ends their control flow.
        throw (T) thrown;
    }
}
