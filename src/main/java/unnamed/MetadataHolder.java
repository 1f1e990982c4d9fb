package unnamed;

/**
 * What one emoji metadata load produces for its registry: the metadata and the text processor
 * built from it.
 */
public final class MetadataHolder {
    public final LoadRegistry registry;
    /**
     * metadata and processor start null; the constructor sets only registry.
     */
    public CompositeHandler metadata;
    public TextProcessor processor;

    public MetadataHolder(LoadRegistry registry) {
        this.registry = registry;
    }
}
