package unnamed;

public interface Serializer {
        void setState(ClassEncoder classEncoder, Object obj);
        Object readValue(ClassDecoder classDecoder);
        DescriptorHolder getState();
}
