/*
 * Wraps an EditText in an androidx emoji2 helper created at construction, and stores the caller's
 * kind byte.
 */
package unnamed;

import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/**
 * Emoji support for an edit text.
 */
public final class EditTextWrapper {
    public final EmojiEditTextHelper helper;
    public final byte kind;

    public EditTextWrapper(EditText text, byte kind) {
        this.helper = new EmojiEditTextHelper(text);
        this.kind = kind;
    }
}
