package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.Set;

/**
 * The settings emoji text processing runs with: metadata, span factory, glyph check and the
 * code point sequences left as text.
 */
public final class TextProcessor {
    public final CompositeHandler metadata;
    public final EmojiCompat.SpanFactory spanFactory;
    public final EmojiCompat.GlyphChecker glyphChecker;
    /**
     * Arrays compare by identity, so contains() matches only the same int[] instance, never an
     * equal copy.
     */
    public final Set<int[]> exclusions;

    public TextProcessor(CompositeHandler metadata, EmojiCompat.SpanFactory spanFactory,
            EmojiCompat.GlyphChecker glyphChecker, Set<int[]> exclusions) {
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}
