/*
 * Wraps another TransformationMethod so its output also gets EmojiCompat processing.
 * getTransformation runs the inner method, or passes the source through when there is none, and
 * hands non-null text to EmojiCompat only once EmojiCompat is configured and its load has
 * succeeded. Focus changes are forwarded unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Transformation that runs the wrapped one and then adds EmojiCompat spans to the result.
 */
public final class WrappedTransformationMethod implements TransformationMethod {
    public final TransformationMethod transformation;

    public WrappedTransformationMethod(TransformationMethod transformation) {
        this.transformation = transformation;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the source comes back untouched, skipping even the inner
        // transformation.
        if (view.isInEditMode()) {
            return source;
        }
        CharSequence text = transformation != null ? transformation.getTransformation(source, view) : source;
        if (text == null || !EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text;
        }
        return EmojiCompat.get().process(text);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (transformation != null) {
            transformation.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
