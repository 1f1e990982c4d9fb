/*
 * Callback for emoji matches found in text, with a getter for the final result.
 */
package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public interface TextInputFilterCallback {
    Object getValue();

    boolean handleMatch(CharSequence text, int start, int end, TypefaceEmojiRasterizer glyph);
}
