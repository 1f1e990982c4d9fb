package unnamed;

/**
 * Immutable holder pairing a snapshot and a sink with an integer key.
 */
public final class TaggedValue {
    public final HostSnapshot snapshot;
    public final DiagnosticSink sink;
    public final int key;

    public TaggedValue(HostSnapshot hostSnapshot, DiagnosticSink iteratorSnapshot, int i) {
        this.snapshot = hostSnapshot;
        this.sink = iteratorSnapshot;
        this.key = i;
    }
}
