package unnamed;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Emoji support for a text view.
 */
public final class TextViewHelper {
    public final EmojiTextViewHelper helper;

    /**
     * One EmojiTextViewHelper is built per text view and kept in helper.
     */
    public TextViewHelper(TextView view) {
        this.helper = new EmojiTextViewHelper(view);
    }
}
