/*
 * Deletes a whole emoji span with one key press, returning true only when a span was removed.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiSpan;

/**
 * Deletes a whole emoji with one key press: DEL removes the emoji before the cursor, forward
 * delete the one after it.
 */
public abstract class DeleteKeyHandler {
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forwardDelete) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor with no Shift, Alt or Ctrl qualifies; a selection or a missing
        // cursor falls through.
        if (start < 0 || start != end || event.hasModifiers(KeyEvent.META_SHIFT_ON | KeyEvent.META_ALT_ON | KeyEvent.META_CTRL_ON)) {
            return false;
        }
        for (EmojiSpan span : editable.getSpans(start, end, EmojiSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // For example, DEL with the cursor at an emoji's end, or either key with the cursor
            // inside it, removes the whole span.
            if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (spanStart < start && start < spanEnd)) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
