/*
 * kotlinx serializer for a nullable string. serialize writes a not-null mark followed by the
 * string, or an explicit null. deserialize reads the mark first and decodes a string only when it
 * is set. Its descriptor is the string descriptor wrapped as nullable.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerialDescriptorForNullable;

public final class OptionalSerializer implements KSerializer {
    public final SerialDescriptorForNullable descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value follows a not-null mark and a null value is written as an explicit null marker,
        // so read can tell them apart.
        if (value != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(ValueKeys.STRING_SERIALIZER, value);
        } else {
            encoder.encodeNull();
        }

    }

    @Override
    public Object deserialize(Decoder decoder) {
        // The mark must be read before the value, matching the order serialize wrote them.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(ValueKeys.STRING_SERIALIZER) : null;
    }

    @Override
    public final boolean equals(Object other) {
        // Instances hold no distinguishing state, so any two OptionalSerializer objects are equal.
        if (this != other) {
            if (other != null && OptionalSerializer.class == other.getClass()) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the shared string serializer, so all equal instances share one hash
        // code.
        return ValueKeys.STRING_SERIALIZER.hashCode();
    }

    public OptionalSerializer() {
        this.descriptor = new SerialDescriptorForNullable(ValueKeys.STRING_DESCRIPTOR);
    }
}
