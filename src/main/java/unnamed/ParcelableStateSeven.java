package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * View state restored by TypedParcelableCreator type 7; it carries the superclass state.
 */
public final class ParcelableStateSeven extends AbsSavedState {
    /**
     * Restore path: reads the superclass state from the parcel.
     */
    public ParcelableStateSeven(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
    }

    /**
     * Save path. AbsSavedState rejects a null superState.
     */
    public ParcelableStateSeven(Parcelable superState) {
        super(superState);
    }
}
