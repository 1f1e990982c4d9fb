/*
 * Builds the private DNS picker screen for DnsSelectionActivity. It loads the server list on the
 * IO dispatcher, then either sends the user to MainActivity or inflates a list of rows: an
 * optional default-host row, one row per server, an automatic off row and an optional strict off
 * row. Each row gets its position, the row total and its own click-handler object. Row
 * highlighting compares the system's current mode and hostname with the saved setting for the
 * current Wi-Fi SSID. DnsSelectionCoroutine wraps setupSelection as a suspend lambda so it can be
 * launched.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.ui.DnsSelectionActivity
import com.pritalix.dnstoggle.ui.MainActivity
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Views are touched after the IO hop, and withContext returns to the caller's context, so the
 * caller must run on a dispatcher where UI work is allowed.
 */
suspend fun DnsSelectionActivity.setupSelection() {
    val prefs = (application as DnsToggleApplication).getAppPrefs()
    val enableStrictOff = prefs.getBoolean("enable_strict_off_option", false)

    // A null result from the loader is treated the same as an empty list.
    val servers = withContext(Dispatchers.IO) {
        DnsServerLoader.getServers()
    } ?: emptyList()

    // With at most one server and the strict off option disabled, there is nothing to pick, so the
    // picker replaces its task with MainActivity; for example, zero servers with strict off
    // enabled still shows the list.
    if (servers.size <= 1 && !enableStrictOff) {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
        return
    }

    // The content view is passed only for layout parameters; attach is false because
    // setContentView adds the view.
    val view = LayoutInflater.from(this)
        .inflate(
            R.layout.dialog_dns_selection, findViewById<ViewGroup>(android.R.id.content), false
        )

    setContentView(view)
    ViewCompat.setOnApplyWindowInsetsListener(view, ForwardErrorMessageListener())

    val tvTitle = view.requireViewById<TextView>(R.id.tvPopupTitle)
    val tvSsidContext = view.requireViewById<TextView>(R.id.tvSsidContext)
    val currentSsid = DnsManager.getCurrentWifiSsid(this)
    val autoSaveState = prefs.getBoolean("pref_auto_save_state", false)
    val autoSaveHost = prefs.getBoolean("pref_auto_save_host", false)
    val allWifiSettings = DnsProfileStore.wifiSettings.value.orEmpty()
    val currentWifiSetting = allWifiSettings.firstOrNull { it.ssid == currentSsid }

    // With an SSID of "Home", both auto-save preferences off and a saved setting for "Home", only
    // showShadowContext is true; host auto-save alone gives the hostname context.
    val showHostnameContext = currentSsid != null && autoSaveHost
    val showStateContext = currentSsid != null && autoSaveState
    val showShadowContext = currentSsid != null && !autoSaveHost && !autoSaveState && currentWifiSetting != null
    // Only the default-host row reads displayWifiSetting, so it is null unless an auto-save
    // context applies.
    val displayWifiSetting = if (showHostnameContext || showStateContext) currentWifiSetting else null

    val dynamicAppName = prefs.getString("dynamic_app_name", getString(R.string.app_name))
    tvTitle.text = dynamicAppName

    // The hostname context wins over the shadow warning; the state context alone shows no text
    // here.
    if (showHostnameContext) {
        tvSsidContext.text = getString(R.string.qs_hostname_context, currentSsid)
        tvSsidContext.visibility = View.VISIBLE
    } else if (showShadowContext) {
        tvSsidContext.text = getString(R.string.qs_shadowed_warning, currentSsid)
        tvSsidContext.visibility = View.VISIBLE
    } else {
        tvSsidContext.visibility = View.GONE
    }

    val listContainer = view.requireViewById<LinearLayout>(R.id.dnsListContainer)
    val btnSettings = view.requireViewById<MaterialButton>(R.id.btnSettings)

    // The stored preferred mode is used, with the system's private_dns_mode as the default value.
    val activeMode = prefs.getString("preferred_dns_mode", Settings.Global.getString(contentResolver, "private_dns_mode"))
    val showStrictOff = prefs.getBoolean("enable_strict_off_option", false)

    val currentHostname = getCurrentHostname()

    val lastKnownHost = getCurrentHostname()

    // Servers plus the automatic off row, the default-host row and the strict off row when shown
    val totalItemsForDispatch = servers.size + (if (showHostnameContext) 2 else 1) + (if (showStrictOff) 1 else 0)
    // currentIndex counts rows in the order they are added; for example, 3 servers with the
    // hostname context and strict off give a total of 6: default row 0, servers 1 to 3, automatic
    // off 4, strict off 5.
    var currentIndex = 0

    if (showHostnameContext) {
        val defaultHostDisplay = if (lastKnownHost != null) getString(R.string.default_dns_with_host_format, lastKnownHost) else getString(R.string.default_dns_label)
        // The default row counts as overridden when the SSID setting is enabled but stores no
        // hostname.
        val isOverridden = displayWifiSetting != null && displayWifiSetting.enabled && displayWifiSetting.hostname == null
        val shouldHighlightHost = isOverridden

        listContainer.addView(
            createDnsItemView(listContainer, defaultHostDisplay, null, null, isOverridden, shouldHighlightHost, false, false, currentIndex, totalItemsForDispatch, DispatchTask(this, listContainer, 3))
        )
        currentIndex++
    }

    servers.forEach { server ->
        val isStandardHostname = server.hostname == currentHostname
        // A server counts as active only when it matches the current hostname and the mode is
        // "hostname".
        val isActive = isStandardHostname && activeMode == "hostname"

        val isOverridden = currentWifiSetting != null && currentWifiSetting.enabled && currentWifiSetting.hostname == server.hostname
        // In the hostname context the per-SSID override decides the highlight, otherwise the
        // system state does. In the shadow context both rows are highlighted: for example, system
        // on A and SSID saved for B marks A with shadowPrivacy and B with ghostCheck.
        val singleHighlight = if (showHostnameContext) isOverridden else isActive
        val shadowPrivacy = if (showShadowContext) isActive else false
        val shouldHighlight = if (showShadowContext) isActive || isOverridden else singleHighlight
        val ghostCheck = if (showShadowContext) isOverridden else false

        // A display name becomes the title with the hostname as subtitle; without one, the
        // hostname is the title and there is no subtitle.
        listContainer.addView(
            createDnsItemView(listContainer, server.displayName() ?: server.hostname, if (server.displayName() != null) server.hostname else null, null, singleHighlight, shouldHighlight, shadowPrivacy, ghostCheck, currentIndex, totalItemsForDispatch, AuthDnsSelection(currentIndex, this, server.hostname, listContainer))
        )
        currentIndex++
    }

    val isActiveOpportunistic = activeMode == "opportunistic"
    // A disabled SSID setting with a null offMode counts as automatic off, not strict off.
    val isOverriddenOpportunistic = currentWifiSetting != null && !currentWifiSetting.enabled && (currentWifiSetting.offMode == null || currentWifiSetting.offMode == "opportunistic")
    val singleHighlightOpportunistic = if (showStateContext) isOverriddenOpportunistic else isActiveOpportunistic
    val shadowPrivacyOpportunistic = if (showShadowContext) isActiveOpportunistic else false
    val shouldHighlightOpportunistic = if (showShadowContext) isActiveOpportunistic || isOverriddenOpportunistic else singleHighlightOpportunistic
    val ghostCheckOpportunistic = if (showShadowContext) isOverriddenOpportunistic else false
    // The SSID hint appears only in the state context and goes on both off rows.
    val ssidHint = if (showStateContext) getString(R.string.qs_ssid_context, currentSsid) else null

    val automaticOffDisplay = if (showStrictOff) getString(R.string.off_automatic_label) else getString(R.string.off_automatic_label)
    listContainer.addView(
        createDnsItemView(listContainer, automaticOffDisplay, null, ssidHint, singleHighlightOpportunistic, shouldHighlightOpportunistic, shadowPrivacyOpportunistic, ghostCheckOpportunistic, currentIndex, totalItemsForDispatch, OffAutomaticSelection(currentIndex, this, showStrictOff, listContainer))
    )
    currentIndex++

    if (showStrictOff) {
        val isActiveStrictOff = activeMode == "off"
        // Strict off matches only when offMode is exactly "off".
        val isOverriddenStrictOff = currentWifiSetting != null && !currentWifiSetting.enabled && currentWifiSetting.offMode == "off"
        val singleHighlightStrictOff = if (showStateContext) isOverriddenStrictOff else isActiveStrictOff
        val shadowPrivacyStrictOff = if (showShadowContext) isActiveStrictOff else false
        val shouldHighlightStrictOff = if (showShadowContext) isActiveStrictOff || isOverriddenStrictOff else singleHighlightStrictOff
        val ghostCheckStrictOff = if (showShadowContext) isOverriddenStrictOff else false

        val strictOffDisplay = getString(R.string.off_strict_label)
        listContainer.addView(
            createDnsItemView(listContainer, strictOffDisplay, null, ssidHint, singleHighlightStrictOff, shouldHighlightStrictOff, shadowPrivacyStrictOff, ghostCheckStrictOff, currentIndex, totalItemsForDispatch, OffStrictSelection(currentIndex, this, listContainer))
        )
    }

    // The settings button opens MainActivity without animation and closes the picker.
    btnSettings.setOnClickListener {
        val intent = Intent(this@setupSelection, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivity(intent)
        finish()
    }
}

/**
 * The launch block DnsSelectionActivity.onCreate starts on its lifecycle scope: it builds the
 * picker through [setupSelection].
 */
class DnsSelectionCoroutine(private val activity: DnsSelectionActivity) : suspend (CoroutineScope) -> Unit {
    /** The form Java launches it with; the continuation slot is always null there. */
    constructor(activity: DnsSelectionActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(activity)

    /**
     * The scope argument is unused; all work is done by setupSelection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setupSelection()
    }
}
