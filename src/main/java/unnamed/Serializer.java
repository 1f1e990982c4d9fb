package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface Serializer {
        void setState(Encoder classEncoder, Object obj);
        Object readValue(Decoder classDecoder);
        SerialDescriptor getState();
}
