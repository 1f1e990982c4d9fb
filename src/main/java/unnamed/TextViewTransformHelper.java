/*
 * Adds or removes this helper's hooks on a TextView's transformation method and input filters,
 * following the enabled flag. When enabled, wrapTransformation wraps the current method and
 * updateFilters appends the helper's own TextViewInputFilter once. When disabled, it unwraps one
 * level and strips every TextViewInputFilter. setEnabled applies both to the view at once, and
 * updateTransformation reapplies only the transformation.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewTransformHelper extends TextViewHelperBase {
    public boolean enabled;
    public final TextViewInputFilter filter;
    public final TextView textView;

    public TextViewTransformHelper(TextView textView) {
        this.textView = textView;
        // The view itself is untouched until setEnabled or updateTransformation runs.
        this.enabled = true;
        this.filter = new TextViewInputFilter(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void updateTransformation(boolean update) {
        if (update) {
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        this.textView.setFilters(updateFilters(this.textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        if (this.enabled) {
            // Already wrapped methods and PasswordTransformationMethod instances are returned as
            // they are; anything else, null included, gets wrapped.
            if (transformationMethod instanceof WrappedTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new WrappedTransformationMethod(transformationMethod);
        }
        // Disabled: one level of wrapping is removed; anything else, including null, is returned
        // unchanged.
        return transformationMethod instanceof WrappedTransformationMethod ? ((WrappedTransformationMethod) transformationMethod).transformation : transformationMethod;
    }

    @Override
    public final InputFilter[] updateFilters(InputFilter[] filters) {
        int index = 0;
        // Disabled: every TextViewInputFilter is removed, not just this helper's, and the same
        // array is returned when none is found. Example: [A, own, B] becomes [A, B].
        if (!this.enabled) {
            // collect the positions of our own filters so they can be left out
            SparseArray ownFilters = new SparseArray(1);
            while (true) {
                if (index >= filters.length) {
                    break;
                }
                InputFilter inputFilter = filters[index];
                if (inputFilter instanceof TextViewInputFilter) {
                    ownFilters.put(index, inputFilter);
                }
                index++;
            }
            if (ownFilters.size() == 0) {
                return filters;
            }
            InputFilter[] remaining = new InputFilter[filters.length - ownFilters.size()];
            int length = filters.length;
            int next = 0;
            for (int i = 0; i < length; i++) {
                if (ownFilters.indexOfKey(i) < 0) {
                    remaining[next] = filters[i];
                    next++;
                }
            }
            return remaining;
        }
        // Enabled: an identity check on this.filter returns the array unchanged if it is present;
        // otherwise a copy one longer holds it last, so three filters become four.
        int count = filters.length;
        for (int i = 0; i < count; i++) {
            if (filters[i] == this.filter) {
                return filters;
            }
        }
        InputFilter[] withFilter = new InputFilter[count + 1];
        System.arraycopy(filters, 0, withFilter, 0, count);
        withFilter[count] = this.filter;
        return withFilter;
    }
}
