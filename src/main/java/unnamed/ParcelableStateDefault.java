package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * View state restored by TypedParcelableCreator type any other; it carries the superclass state.
 */
public final class ParcelableStateDefault extends AbsSavedState {
    /**
     * Restore path: reads the superclass state from the parcel with the given class loader.
     */
    public ParcelableStateDefault(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
    }

    /**
     * Save path. AbsSavedState rejects a null superState.
     */
    public ParcelableStateDefault(Parcelable superState) {
        super(superState);
    }
}
