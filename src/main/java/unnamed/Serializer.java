/*
 * Contract for a serializer: it writes a value to an Encoder, reads one from a Decoder and exposes
 * its SerialDescriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface Serializer {
        void serialize(Encoder encoder, Object value);
        Object deserialize(Decoder decoder);
        SerialDescriptor getDescriptor();
}
