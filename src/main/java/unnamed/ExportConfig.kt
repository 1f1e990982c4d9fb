/*
 * Writes the backup as one JSON object built key by key and reads it back the same way, without
 * generated serializer code. The host and profile lists go through list serializers of their
 * element types; every other setting is a flat primitive. Two keys differ from the property names:
 * hostname is stored as vpnDnsHostname and privateDnsMode as vpnDnsMode.
 */
package unnamed

import com.pritalix.dnstoggle.data.Constants.AuthMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The backup file: saved hosts, Wi-Fi profiles and every app_prefs_v2 setting, plus the VPN DNS
 * choice ([vpnOverride], [privateDnsMode], [hostname]). Written by WifiPrefsHolder.loadSettings,
 * read back by the import in DispatchTask. Missing keys take the app defaults on import.
 */
class ExportConfig(
    @JvmField val hosts: List<HostnameEntry>,
    @JvmField val profiles: List<NetworkState>,
    @JvmField val autoSaveState: Boolean,
    @JvmField val autoSaveHost: Boolean,
    @JvmField val vpnOverride: Boolean,
    @JvmField val hostname: String?,
    @JvmField val hideLauncherIcon: Boolean,
    @JvmField val disableDnsTest: Boolean,
    @JvmField val showToast: Boolean,
    @JvmField val strictOff: Boolean,
    @JvmField val defaultOffMode: String,
    @JvmField val privateDnsMode: String,
    @JvmField val authMode: AuthMode,
    @JvmField val watchdogEnabled: Boolean,
    @JvmField val watchdogDebounceSeconds: Int,
    @JvmField val watchdogProbeTargets: String,
) {
    companion object {
        /**
         * Callers get the hand-written ExportConfigSerializer from here, since the class has no
         * generated serializer.
         */
        fun serializer(): KSerializer<ExportConfig> = ExportConfigSerializer
    }
}

/** Works with the Json format only (the app's WifiPrefsHolder.json). */
object ExportConfigSerializer : KSerializer<ExportConfig> {
    private val hostList = ListSerializer(HostnameEntry.serializer())
    private val profileList = ListSerializer(NetworkState.serializer())

    /**
     * The value is one free-form JSON object rather than a fixed class structure, so the
     * JsonObject descriptor is reused.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ExportConfig) {
        val json = (encoder as JsonEncoder).json
        encoder.encodeJsonElement(buildJsonObject {
            put("hosts", json.encodeToJsonElement(hostList, value.hosts))
            put("profiles", json.encodeToJsonElement(profileList, value.profiles))
            put("autoSaveState", value.autoSaveState)
            put("autoSaveHost", value.autoSaveHost)
            put("vpnOverride", value.vpnOverride)
            put("vpnDnsHostname", value.hostname)
            put("hideLauncherIcon", value.hideLauncherIcon)
            put("disableDnsTest", value.disableDnsTest)
            put("showToast", value.showToast)
            put("strictOff", value.strictOff)
            put("defaultOffMode", value.defaultOffMode)
            put("vpnDnsMode", value.privateDnsMode)
            // The enum is stored by its name; on import the name is matched back against
            // AuthMode.entries.
            put("authMode", value.authMode.name)
            put("watchdogEnabled", value.watchdogEnabled)
            put("watchdogDebounceSeconds", value.watchdogDebounceSeconds)
            put("watchdogProbeTargets", value.watchdogProbeTargets)
        })
    }

    override fun deserialize(decoder: Decoder): ExportConfig {
        val json = (decoder as JsonDecoder).json
        // The whole document must be a JSON object: any other top-level value makes jsonObject
        // throw.
        val root = decoder.decodeJsonElement().jsonObject
        // A missing key and an explicit JSON null both give null; a nested object or array makes
        // jsonPrimitive throw.
        fun str(key: String): String? = root[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull
        // Missing, null or non-boolean content gives the default, e.g. "showToast": "yes" makes
        // booleanOrNull null, so true is used.
        fun bool(key: String, default: Boolean): Boolean = root[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.booleanOrNull ?: default
        // A missing or unknown name matches no entry in firstOrNull, so authMode falls back to
        // AuthMode.NONE.
        val authName = str("authMode")
        // Missing host or profile arrays decode as empty lists; watchdogDebounceSeconds falls back
        // to 15 when its content is not an integer, e.g. "15.5" gives intOrNull null.
        return ExportConfig(
            hosts = json.decodeFromJsonElement(hostList, root["hosts"] ?: JsonArray(emptyList())),
            profiles = json.decodeFromJsonElement(profileList, root["profiles"] ?: JsonArray(emptyList())),
            autoSaveState = bool("autoSaveState", false),
            autoSaveHost = bool("autoSaveHost", false),
            vpnOverride = bool("vpnOverride", false),
            hostname = str("vpnDnsHostname"),
            hideLauncherIcon = bool("hideLauncherIcon", false),
            disableDnsTest = bool("disableDnsTest", false),
            showToast = bool("showToast", true),
            strictOff = bool("strictOff", false),
            defaultOffMode = str("defaultOffMode") ?: "opportunistic",
            privateDnsMode = str("vpnDnsMode") ?: "opportunistic",
            authMode = AuthMode.entries.firstOrNull { it.name == authName } ?: AuthMode.NONE,
            watchdogEnabled = bool("watchdogEnabled", false),
            watchdogDebounceSeconds = root["watchdogDebounceSeconds"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.intOrNull ?: 15,
            watchdogProbeTargets = str("watchdogProbeTargets") ?: "91.198.174.192, 103.102.166.224, 173.239.79.196",
        )
    }
}
