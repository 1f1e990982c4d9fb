package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * Emoji support of a TextView when none is available: nothing is wrapped and the filters are
 * left as they are. TextViewTransformHelper overrides every step.
 */
public abstract class TextViewHelperBase {
    public boolean isEnabled() {
        return false;
    }

    public void updateTransformation(boolean update) {
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * Returns the argument unchanged, null included, so callers can pass the result straight back
     * to setTransformationMethod.
     */
    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    /**
     * The same array is returned, so the view's filter list is left as it was.
     */
    public InputFilter[] updateFilters(InputFilter[] filters) {
        return filters;
    }
}
