package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

/**
 * An emoji metadata loader callback that receives the loaded metadata as a CompositeHandler.
 */
public abstract class LoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public abstract void onLoaded(CompositeHandler metadata);

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        // Every loaded repository is wrapped in a new CompositeHandler and passed to the abstract
        // overload.
        onLoaded(new CompositeHandler(metadataRepo));
    }
}
