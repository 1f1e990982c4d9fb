/*
 * Sets up process-wide state when the app starts. onCreate copies stored preferences into the
 * static holders AppSettings, PrefsUtil, DnsProfileStore, WifiStateHolder and WifiPrefsHolder, and
 * launches their background coroutines. It also creates two notification channels and registers
 * content observers on the developer-options and private DNS settings. updateUsbDebuggingTile
 * enables or disables the USB debugging tile component from two conditions and keeps the ADB
 * observer registration in step with it. updateWifiMonitoringService starts or stops the
 * foreground monitoring service from several preference flags and the profile list, then asks for
 * the DNS tile to refresh.
 */
package com.pritalix.dnstoggle;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.pritalix.dnstoggle.service.DnsToggleService;
import com.pritalix.dnstoggle.service.UsbDebuggingTileService;
import com.pritalix.dnstoggle.service.WifiMonitoringService;

import java.util.List;

import unnamed.AppCoroutineScope;
import unnamed.PrefsChangeListener;
import unnamed.SettingsObserver;
import unnamed.ActivityTracker;
import unnamed.ContextHolder;
import unnamed.ArrayUtils;
import unnamed.Function;
import unnamed.TileManager;
import unnamed.LifecycleLogger;
import kotlin.jvm.internal.Ref;
import unnamed.PrefsUtil;
import unnamed.DnsProfileStore;
import unnamed.MainDispatcher;
import unnamed.FeatureFlags;
import unnamed.CoroutineTask;
import unnamed.DnsReachabilityJob;
import unnamed.CoroutineLauncher;
import unnamed.WifiStateHolder;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.CoroutineJob;
import unnamed.IoContext;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import unnamed.StartupWorker;
import unnamed.StringUtils;
import unnamed.WifiPrefsHolder;

public final class DnsToggleApplication extends Application {
   public static final int DEFAULT_MODE = 0;
   public final PrefsChangeListener prefsListener;
   public final SettingsObserver devSettingsObserver;
   public final SettingsObserver adbObserver;
   public final SettingsObserver privateDnsObserver;
   /**
    * True only while adbObserver is registered with the content resolver. It stops
    * registerAdbObserver from registering twice and lets updateUsbDebuggingTile unregister only an
    * observer that is actually registered. It starts false in every new process.
    */
   public boolean adbObserverRegistered;
   /**
    * Built from a fresh job plus the main dispatcher in the constructor; onCreate launches
    * StartupWorker and DnsReachabilityJob in it.
    */
   public final AppCoroutineScope scope;
   public int dnsMode;
   /**
    * Reset to null whenever updateWifiMonitoringService stops the monitoring service.
    */
   public String lastDnsOverride;
   public boolean pendingRestore;

   public DnsToggleApplication() {
      CoroutineJob job = new CoroutineJob();
      this.scope = StringUtils.createScope(StringUtils.plus(job, MainDispatcher.instance));
      // Registered on the app_prefs_v2 store at the end of onCreate.
      this.prefsListener = new PrefsChangeListener(this, (byte) 0);
      // the trailing byte selects which setting each observer reacts to
      this.devSettingsObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()), (byte) 1);
      // Unlike the other two observers, this one is not registered in onCreate, only through
      // registerAdbObserver.
      this.adbObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()), (byte) 0);
      // onCreate registers this single observer for both the private_dns_mode and
      // private_dns_specifier keys.
      this.privateDnsObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()), (byte) 2);
   }

   /**
    * Private preferences file handed to PrefsUtil, DnsProfileStore and WifiStateHolder in
    * onCreate.
    */
   public final SharedPreferences getEncryptedPrefs() {
      return this.getSharedPreferences("encrypted_prefs", Context.MODE_PRIVATE);
   }

   /**
    * Main preference store, read by every setting loaded in onCreate and by both update methods.
    */
   public final SharedPreferences getAppPrefs() {
      return this.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE);
   }

   public final SharedPreferences preferences() {
      return this.getAppPrefs();
   }

   /** Called by the profile-list collector: profiles decide whether the monitoring service runs. */
   public final void onEntriesChanged() {
      this.updateWifiMonitoringService();
   }

   /**
    * A registration failure is only logged and leaves the flag false, so a later call tries again.
    * The false argument means child URIs of adb_enabled are not observed.
    */
   public final void registerAdbObserver() {
      if (!this.adbObserverRegistered) {
         try {
            this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("adb_enabled"), false, this.adbObserver);
            this.adbObserverRegistered = true;
         } catch (Exception e) {
            Log.w("DnsToggleApplication", "Failed to register ADB observer: " + e.getMessage());
         }
      }

   }

   /**
    * Keeps the tile component's enabled state matching whether developer options are on and the
    * tile has been unlocked in app prefs. A setting that cannot be read is treated as off.
    */
   public final void updateUsbDebuggingTile() {
      boolean developerOptionsEnabled;
      try {
         developerOptionsEnabled = Settings.Global.getInt(this.getContentResolver(), "development_settings_enabled", 0) != 0;
      } catch (SecurityException e) {
         developerOptionsEnabled = false;
      }

      boolean tileUnlocked = this.getAppPrefs().getBoolean("usb_debugging_tile_unlocked", false);
      ComponentName tileComponent = new ComponentName(this, UsbDebuggingTileService.class);
      int enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
      int desiredState;
      // Both conditions are needed. For example, developer options on but
      // usb_debugging_tile_unlocked false yields DISABLED.
      if (developerOptionsEnabled && tileUnlocked) {
         desiredState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
      } else {
         desiredState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
      }

      // A component never changed at runtime reports COMPONENT_ENABLED_STATE_DEFAULT, which equals
      // neither desired value, so the first call always writes an explicit state.
      int currentState = this.getPackageManager().getComponentEnabledSetting(tileComponent);
      if (currentState != desiredState) {
         // DONT_KILL_APP: toggling the tile component does not stop the running
         // process.
         this.getPackageManager().setComponentEnabledSetting(tileComponent, desiredState, PackageManager.DONT_KILL_APP);
         // After enabling, the ADB observer is attached and a tile update is requested so the
         // newly enabled tile can show current state.
         if (desiredState == enabledState) {
            this.registerAdbObserver();
            TileManager.requestTileUpdate(this, tileComponent);
         } else if (this.adbObserverRegistered) {
            this.getContentResolver().unregisterContentObserver(this.adbObserver);
            this.adbObserverRegistered = false;
         }
      } else if (desiredState == enabledState) {
         this.registerAdbObserver();
      }

   }

   /**
    * Runs the monitoring service whenever any reason for it exists, and stops it only when none
    * do.
    */
   public final void updateWifiMonitoringService() {
      Intent serviceIntent = new Intent(this, WifiMonitoringService.class);
      SharedPreferences prefs = this.getAppPrefs();
      boolean vpnOverrideEnabled = prefs.getBoolean("vpn_override_enabled", false);
      boolean monitoringFeatureEnabled;
      // The monitoring feature counts as on if any one of the auto-save-state, auto-save-host or
      // watchdog flags is true.
      if (!prefs.getBoolean("pref_auto_save_state", false)
         && !prefs.getBoolean("pref_auto_save_host", false)
         && !prefs.getBoolean("connectivity_watchdog_enabled", false)) {
         monitoringFeatureEnabled = false;
      } else {
         monitoringFeatureEnabled = true;
      }

      // Reads the profile flow's current value once. A null list and an empty list both count as
      // no profiles.
      List profiles = DnsProfileStore.profiles.flow.getValue();
      boolean noProfiles;
      if (profiles != null && !profiles.isEmpty()) {
         noProfiles = false;
      } else {
         noProfiles = true;
      }

      // All three must hold to stop. For example, VPN override off and all three flags off, but
      // one saved profile, still starts the service.
      if (!vpnOverrideEnabled && !monitoringFeatureEnabled && noProfiles) {
         this.stopService(serviceIntent);
         this.lastDnsOverride = null;
      } else {
         // startForegroundService can throw, for instance when the platform refuses a foreground
         // start from the background; the failure is only logged and the tile is still refreshed.
         try {
            this.startForegroundService(serviceIntent);
         } catch (Exception e) {
            Log.e("DnsToggleApplication", "Failed to start foreground service", e);
         }
      }

      // Requested on both paths, so the DNS tile reflects the result.
      TileManager.requestTileUpdate(this, new ComponentName(this, DnsToggleService.class));
   }

   @Override
   public final void onCreate() {
      AuthMode noneMode = AuthMode.NONE;
      super.onCreate();
      // The provider is wrapped in a Ref holder and the same instance is given to LifecycleLogger.
      Ref.ObjectRef<AppContextProvider> providerState = new Ref.ObjectRef<>();
      providerState.element = new AppContextProvider(this);
      Ref.ObjectRef<AppContextProvider> loggerState = new Ref.ObjectRef<>();
      loggerState.element = providerState.element;
      this.registerActivityLifecycleCallbacks(new LifecycleLogger(loggerState));
      this.registerActivityLifecycleCallbacks(new ActivityTracker(this));
      FeatureFlags.flagState.compareAndSet(null, Boolean.TRUE);
      ContextHolder.context = this.getApplicationContext();
      SharedPreferences prefs;

      // Must be assigned before the reads below. Each read re-fetches this field and calls
      // StringUtils.fail with "sharedPreferences" if it is null.
      AppSettings.sharedPreferences = ((DnsToggleApplication)this.getApplicationContext()).getAppPrefs();
      Object uiModeService = this.getSystemService("uimode");

      // The cast assumes the uimode system service is available.
      int modeType = ((UiModeManager)uiModeService).getCurrentModeType();
      boolean isTelevisionMode = false;
      // Only a TV-mode device sets the flag that later forces the
      // authentication mode to NONE; despite the field name this has nothing to do with the night
      // theme.
      if (modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
         isTelevisionMode = true;
      }

      AppSettings.isTelevision = isTelevisionMode;
      // The same pattern repeats for each setting: re-read the store, check it for null, then pass
      // the stored value to compareAndSet with null as the expected value.
      Function setting = AppSettings.autoSaveState;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      Boolean boolValue = prefs.getBoolean("pref_auto_save_state", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.autoSaveHost;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("pref_auto_save_host", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.watchdogEnabled;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("connectivity_watchdog_enabled", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.debounceSeconds;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      // Defaults to 15 seconds when the key has never been written.
      Integer debounce = prefs.getInt("connectivity_watchdog_debounce_seconds", 15);
      setting.compareAndSet(null, debounce);
      setting = AppSettings.probeTargets;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      String storedTargets = prefs.getString("connectivity_watchdog_probe_targets", "91.198.174.192, 103.102.166.224, 173.239.79.196");
      String probeTargets = storedTargets;
      // getString can return null, so the default list is applied again rather than passing null
      // on.
      if (storedTargets == null) {
         probeTargets = "91.198.174.192, 103.102.166.224, 173.239.79.196";
      }

      setting.compareAndSet(null, probeTargets);
      setting = AppSettings.hideLauncherIcon;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("hide_launcher_icon", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.disableDnsTest;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("disable_dns_test", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.showToast;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      // The only boolean here that defaults to true.
      boolValue = prefs.getBoolean("show_toast_notification", true);
      setting.compareAndSet(null, boolValue);
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      String storedAuthMode = prefs.getString("pref_auth_mode", noneMode.name());
      String authModeName = storedAuthMode;
      if (storedAuthMode == null) {
         authModeName = noneMode.name();
      }

      // A stored name that matches no AuthMode constant makes valueOf throw, and the mode falls
      // back to NONE instead of failing startup.
      AuthMode storedMode;
      try {
         storedMode = AuthMode.valueOf(authModeName);
      } catch (Exception e) {
         storedMode = noneMode;
      }

      AuthMode effectiveMode;
      if (AppSettings.isTelevision) {
         effectiveMode = noneMode;
      } else {
         effectiveMode = storedMode;
      }

      // Unlike the other settings, this uses setValue, so the computed mode overwrites whatever
      // value was there before.
      AppSettings.authMode.setValue(effectiveMode);
      setting = AppSettings.strictOff;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("enable_strict_off_option", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.defaultOffMode;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      // Falls back to "opportunistic" both when the key is absent and when getString returns null.
      String storedOffMode = prefs.getString("default_off_mode", "opportunistic");
      String offMode = storedOffMode;
      if (storedOffMode == null) {
         offMode = "opportunistic";
      }

      setting.compareAndSet(null, offMode);
      setting = AppSettings.vpnHostnameWarning;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("vpn_hostname_removed_warning", false);
      setting.compareAndSet(null, boolValue);
      setting = AppSettings.inVpnOverride;
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("is_in_vpn_override", false);
      setting.compareAndSet(null, boolValue);
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      // Null when no SSID override is stored.
      AppSettings.activeSsid.setValue(prefs.getString("active_ssid_override", null));
      prefs = AppSettings.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      // Registered only after every AppSettings value has been seeded, so changes are tracked from
      // this point on.
      prefs.registerOnSharedPreferenceChangeListener(AppSettings.prefsListener);
      DnsToggleApplication application = (DnsToggleApplication)this.getApplicationContext();

      // PrefsUtil receives both stores; only app_prefs_v2 is read for its two settings below.
      PrefsUtil.sharedPreferences = application.getAppPrefs();
      PrefsUtil.encryptedPrefs = application.getEncryptedPrefs();
      Function vpnSetting = PrefsUtil.vpnOverrideEnabled;
      prefs = PrefsUtil.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      boolValue = prefs.getBoolean("vpn_override_enabled", false);
      vpnSetting.compareAndSet(null, boolValue);
      vpnSetting = PrefsUtil.vpnDnsMode;
      prefs = PrefsUtil.sharedPreferences;
      if (prefs == null) {
         StringUtils.fail("sharedPreferences");
      }

      String storedVpnDnsMode = prefs.getString("vpn_dns_mode", "opportunistic");
      String vpnDnsMode = storedVpnDnsMode;
      if (storedVpnDnsMode == null) {
         vpnDnsMode = "opportunistic";
      }

      vpnSetting.compareAndSet(null, vpnDnsMode);
      IoContext prefsScope = PrefsUtil.scope;
      CoroutineJob prefsJob = new CoroutineJob();
      // Each holder's coroutine runs in its own scope, built from that holder's IoContext plus a
      // new job. The store is assigned before the launch, so the coroutine starts with it already
      // set.
      AppCoroutineScope prefsCoroutineScope = StringUtils.createScope(StringUtils.plus(prefsScope, prefsJob));
      CoroutineLauncher.launch(prefsCoroutineScope, null, new CoroutineTask(2, null, (byte) 5), 3);

      // DnsProfileStore receives only the encrypted_prefs store, before its coroutine starts.
      DnsProfileStore.encryptedPrefs = ((DnsToggleApplication)this.getApplicationContext()).getEncryptedPrefs();
      IoContext profileScope = DnsProfileStore.scope;
      CoroutineJob profileJob = new CoroutineJob();
      AppCoroutineScope profileCoroutineScope = StringUtils.createScope(StringUtils.plus(profileScope, profileJob));
      CoroutineLauncher.launch(profileCoroutineScope, null, new CoroutineTask(2, null, (byte) 3), 3);
      DnsToggleApplication wifiStateApplication = (DnsToggleApplication)this.getApplicationContext();

      // WifiStateHolder receives both stores before its coroutine is launched.
      WifiStateHolder.sharedPreferences = wifiStateApplication.getAppPrefs();
      WifiStateHolder.encryptedPrefs = wifiStateApplication.getEncryptedPrefs();
      IoContext wifiStateScope = WifiStateHolder.scope;
      CoroutineJob wifiStateJob = new CoroutineJob();
      AppCoroutineScope wifiStateCoroutineScope = StringUtils.createScope(StringUtils.plus(wifiStateScope, wifiStateJob));
      CoroutineLauncher.launch(wifiStateCoroutineScope, null, new CoroutineTask(2, null, (byte) 1), 3);
      Context wifiPrefsContext = this.getApplicationContext();
      // WifiPrefsHolder gets the context and app prefs but no coroutine.
      WifiPrefsHolder.context = wifiPrefsContext;
      WifiPrefsHolder.sharedPreferences = ((DnsToggleApplication)wifiPrefsContext).getAppPrefs();
      // Creating channels whose IDs already exist does not reset their importance, so these
      // settings take effect only on first creation.
      NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
      NotificationChannel[] channels = new NotificationChannel[2];
      String channelName = this.getString(R.string.notif_channel_alerts_name);
      // Status alerts can make a sound.
      NotificationChannel alertsChannel = new NotificationChannel("network_status", channelName, NotificationManager.IMPORTANCE_DEFAULT);
      channels[0] = alertsChannel;
      alertsChannel.setDescription(this.getString(R.string.notif_channel_alerts_desc));

      channelName = this.getString(R.string.notif_channel_service_name);
      // This channel carries the persistent service notification,
      // so badges, lights and vibration are also turned off.
      NotificationChannel serviceChannel = new NotificationChannel("wifi_monitoring", channelName, NotificationManager.IMPORTANCE_MIN);
      channels[1] = serviceChannel;
      serviceChannel.setDescription(this.getString(R.string.notif_channel_service_desc));
      serviceChannel.setShowBadge(false);
      serviceChannel.enableLights(false);
      serviceChannel.enableVibration(false);
      // Keeps the service notification off the lock screen.
      serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

      // Both channels are created in one call.
      notificationManager.createNotificationChannels(ArrayUtils.asList(channels));
      AppCoroutineScope appScope = this.scope;
      // StartupWorker runs on IoContext.dispatcher instead of the scope's main dispatcher.
      CoroutineLauncher.launch(appScope, IoContext.dispatcher, new StartupWorker(this), 2);
      this.getAppPrefs().registerOnSharedPreferenceChangeListener(this.prefsListener);
      // The developer-options observer is registered before the first tile evaluation.
      this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("development_settings_enabled"), false, this.devSettingsObserver);
      // Initial evaluation at startup, which may also register the ADB observer.
      this.updateUsbDebuggingTile();
      SettingsObserver dnsObserver = this.privateDnsObserver;
      this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("private_dns_mode"), false, dnsObserver);
      this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("private_dns_specifier"), false, dnsObserver);
      // Asks for the DNS tile to refresh once the private DNS observers are in place.
      TileManager.requestTileUpdate(this, new ComponentName(this, DnsToggleService.class));
      // Passing null for the context runs DnsReachabilityJob on the scope's own main dispatcher.
      CoroutineLauncher.launch(appScope, null, new DnsReachabilityJob(this), 3);
   }
}
