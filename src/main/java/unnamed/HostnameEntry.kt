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
 * A saved Private DNS hostname with an optional user label. [unsaved] marks the extra entry the
 * DNS card shows for a current hostname that is not in the saved list; it is never stored.
 */
data class HostnameEntry(
    @JvmField val hostname: String,
    @JvmField val label: String?,
    @JvmField val unsaved: Boolean = false,
) {
    /** The label when one is set, otherwise null (callers then show the hostname). */
    fun displayName(): String? = label?.takeIf { it.isNotBlank() }

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<HostnameEntry> = HostnameEntrySerializer
    }
}

object HostnameEntrySerializer : KSerializer<HostnameEntry> {
    /**
     * Only hostname and label are written. unsaved is never stored and always reads back false.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pritalix.dnstoggle.data.HostnameEntry") {
        element<String>("hostname")
        // label is optional, so entries saved without a label read back with a null label.
        element<String?>("label", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: HostnameEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.hostname)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
        }
    }

    override fun deserialize(decoder: Decoder): HostnameEntry = decoder.decodeStructure(descriptor) {
        var hostname: String? = null
        var label: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> hostname = decodeStringElement(descriptor, 0)
                1 -> label = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // An entry with no hostname key fails with IllegalStateException.
        HostnameEntry(hostname ?: error("hostname missing"), label, false)
    }
}
