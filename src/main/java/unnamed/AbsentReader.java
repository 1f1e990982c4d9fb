package unnamed;

public final class AbsentReader {
    public boolean absent;
    public final ReaderProperty reader;

    /**
     * The reader is bound to this object's two-argument readIfAbsent.
     */
    public AbsentReader(DescriptorHolder descriptor) {
        this.reader = new ReaderProperty(descriptor,
                new BoundFunctionReference(2, this, AbsentReader.class, "readIfAbsent",
                        "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0));
    }
}
