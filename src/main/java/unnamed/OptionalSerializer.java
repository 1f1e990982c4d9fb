package unnamed;

public final class OptionalSerializer implements Serializer {
    public final NullableDescriptor descriptor;

    @Override
    public TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void write(ValueEncoder encoder, Object value) {
        // A null value is written as an explicit null marker, so read can tell it apart from a
        // value.
        if (value != null) {
            encoder.encodeValue(ValueKeys.VALUE_KEY, value);
        } else {
            encoder.encodeNull();
        }

    }

    @Override
    public Object read(ValueDecoder decoder) {
        // The not-null mark is checked first; when it is absent, null is returned and nothing more
        // is read.
        return decoder.decodeNotNullMark() ? decoder.decodeValue(ValueKeys.VALUE_KEY) : null;
    }

    /**
     * All instances are equal because they have no configurable state, and hashCode is constant to
     * match.
     */
    @Override
    public final boolean equals(Object other) {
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
        return ValueKeys.VALUE_KEY.hashCode();
    }

    public OptionalSerializer() {
        this.descriptor = new NullableDescriptor(ValueKeys.DESCRIPTOR_NAME);
    }
}
