/*
 * Describes a per-Wi-Fi Private DNS profile, plus a hand-written serializer that reads and writes
 * it under the field names of the stored configuration. Some property names differ from their
 * serial names (enabled is stored as dnsEnabled, hostname as dnsHostname), so the stored format is
 * set by the descriptor, not by the Kotlin names. When decoding, every field except ssid is
 * optional and gets a default when absent.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A Wi-Fi profile: what Private DNS does while connected to [ssid].
 * [enabled]: hostname mode on this network (with [hostname], or the default hostname when null);
 * otherwise [offMode] ("off"/"opportunistic", or the default off mode when null).
 * [connectivityWatchdog]: the profile was switched off by the connectivity watchdog.
 */
data class NetworkState(
    @JvmField val ssid: String,
    @JvmField val enabled: Boolean,
    @JvmField val hostname: String?,
    @JvmField val connectivityWatchdog: Boolean,
    @JvmField val offMode: String?,
) {
    companion object {
        /**
         * JvmStatic lets Java callers get the serializer through NetworkState.serializer().
         */
        @JvmStatic
        fun serializer(): KSerializer<NetworkState> = NetworkStateSerializer
    }
}

object NetworkStateSerializer : KSerializer<NetworkState> {
    /**
     * The serial name and element order are part of the stored format; the indices 0 to 4 used in
     * serialize and deserialize must follow this order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pritalix.dnstoggle.data.WifiProfile") {
        element<String>("ssid")
        element<Boolean>("dnsEnabled", isOptional = true)
        element<String?>("dnsHostname", isOptional = true)
        element<Boolean>("connectivityWatchdog", isOptional = true)
        element<String?>("offMode", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: NetworkState) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.ssid)
            // All five elements are written every time, default values included.
            encodeBooleanElement(descriptor, 1, value.enabled)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.hostname)
            encodeBooleanElement(descriptor, 3, value.connectivityWatchdog)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.offMode)
        }
    }

    /**
     * Elements may arrive in any order; decodeElementIndex returns each present index until
     * DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): NetworkState = decoder.decodeStructure(descriptor) {
        var ssid: String? = null
        // A missing dnsEnabled decodes as true and a missing watchdog flag as false; a missing
        // hostname or offMode stays null.
        var enabled = true
        var hostname: String? = null
        var watchdog = false
        var offMode: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> ssid = decodeStringElement(descriptor, 0)
                1 -> enabled = decodeBooleanElement(descriptor, 1)
                2 -> hostname = decodeNullableSerializableElement(descriptor, 2, String.serializer())
                3 -> watchdog = decodeBooleanElement(descriptor, 3)
                4 -> offMode = decodeNullableSerializableElement(descriptor, 4, String.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // A profile without an ssid throws here instead of being built.
        NetworkState(ssid ?: error("ssid missing"), enabled, hostname, watchdog, offMode)
    }
}
