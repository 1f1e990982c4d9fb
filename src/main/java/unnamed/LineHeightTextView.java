package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritalix.dnstoggle.R;

/**
 * TextView that applies the line height from a text appearance style.
 * Handles both direct dimension values and theme attribute references.
 */
public final class LineHeightTextView extends AppCompatTextView {

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // A theme can switch this off through textAppearanceLineHeightEnabled, which defaults to
        // true.
        if (LifecycleScopes.getThemeBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // Tries attribute index 2 first and then index 4, taking the first that resolves.
            int lineHeight = resolveDimensionPixelSize(getContext(), attributes, 2, 4);
            attributes.recycle();
            // -1 means neither index gave a dimension, so the line height is left unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    /**
     * The loop stops at the first index that gives a non-negative size and returns -1 when none
     * does.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray attributes, int... indices) {
        int lineHeight = -1;
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            int index = indices[i];
            TypedValue tv = new TypedValue();
            // TYPE_ATTRIBUTE points to a theme attribute and is not
            // itself a dimension.
            if (attributes.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                // Theme attribute reference, resolved against the current theme
                TypedArray sub = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
                lineHeight = sub.getDimensionPixelSize(0, -1);
                sub.recycle();
            } else {
                lineHeight = attributes.getDimensionPixelSize(index, -1);
            }
        }
        return lineHeight;
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
