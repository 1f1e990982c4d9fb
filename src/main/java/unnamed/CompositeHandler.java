package unnamed;

import androidx.emoji2.text.MetadataRepo;

/**
 * Loaded emoji metadata: the font and the emoji lookup data read from it.
 */
public final class CompositeHandler {
    public final MetadataRepo repo;

    public CompositeHandler(MetadataRepo repo) {
        // Kept as given; null is not rejected.
        this.repo = repo;
    }
}
