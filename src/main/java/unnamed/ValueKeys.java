package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The element serializer OptionalSerializer wraps (a string), and that serializer's descriptor.
 */
public final class ValueKeys {
    public static final KSerializer VALUE_KEY = StringSerializer.INSTANCE;
    public static final SerialDescriptor DESCRIPTOR_NAME = VALUE_KEY.getDescriptor();

    private ValueKeys() {
    }
}
