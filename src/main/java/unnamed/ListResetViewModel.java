/*
 * ViewModel holding an ObjectList of entries, with a shared factory built as ViewModelFactory mode
 * 1.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class ListResetViewModel extends ViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory((byte) 1);
    public final ObjectList entries = new ObjectList();

    @Override
    public final void onCleared() {
        ObjectList entries = this.entries;
        int size = entries.size;
        // With no entries, the slots below size are nulled and size is reset to zero. Otherwise
        // the first entry is read and ErrorHelper.raise is called.
        if (size <= 0) {
            Object[] values = entries.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            entries.size = 0;
            return;
        }
        entries.valueAt(0).getClass();
        ErrorHelper.raise();
    }
}
