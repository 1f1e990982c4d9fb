package unnamed;

public interface TextInputFilterCallback {
    Object getValue();

    boolean handleMatch(CharSequence text, int start, int end, EmojiGlyph glyph);
}
