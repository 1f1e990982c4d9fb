package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The element serializer OptionalSerializer wraps (a string), and that serializer's descriptor.
 */
public final class ValueKeys {
    public static final KSerializer STRING_SERIALIZER = StringSerializer.INSTANCE;
    /**
     * Both are taken from the same serializer instance at class load, so they always describe the
     * same type.
     */
    public static final SerialDescriptor STRING_DESCRIPTOR = STRING_SERIALIZER.getDescriptor();

    private ValueKeys() {
    }
}
