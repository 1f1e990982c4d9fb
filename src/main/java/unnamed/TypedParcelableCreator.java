/*
 * Rebuilds saved view state from a Parcel, with type choosing which state class is built. Both
 * createFromParcel overloads and newArray switch on the same type values, so a type's object and
 * array element type must stay paired in all three when a case is added. The one-argument overload
 * passes a null class loader and otherwise repeats the class-loader version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class TypedParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * 0 to 7 select a specific class; any other value builds ParcelableStateDefault.
     */
    public final byte type;

    public TypedParcelableCreator(byte type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        AbsSavedState baseSavedState = null;
        switch (this.type) {
            case 0:
                // Type 0 stands for the empty base state: the parcel must carry a null superstate,
                // which yields the shared EMPTY_STATE. A non-null superstate is only logged, and
                // the method then returns null.
                if (parcel.readParcelable(classLoader) == null) {
                    baseSavedState = AbsSavedState.EMPTY_STATE;
                } else {
                    ErrorLogger.logWarning("superState must be null");
                }
                return baseSavedState;
            case 1:
                return new ParcelableStateOne(parcel, classLoader);
            case 2:
                return new ParcelableStateTwo(parcel, classLoader);
            case 3:
                return new ParcelableStateThree(parcel, classLoader);
            case 4:
                return new SavedState(parcel, classLoader);
            case 5:
                return new ParcelableStateFive(parcel, classLoader);
            case 6:
                return new ParcelableStateSix(parcel, classLoader);
            case 7:
                return new ParcelableStateSeven(parcel, classLoader);
            default:
                return new ParcelableStateDefault(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new AbsSavedState[size];
            case 1:
                return new ParcelableStateOne[size];
            case 2:
                return new ParcelableStateTwo[size];
            case 3:
                return new ParcelableStateThree[size];
            case 4:
                return new SavedState[size];
            case 5:
                return new ParcelableStateFive[size];
            case 6:
                return new ParcelableStateSix[size];
            case 7:
                return new ParcelableStateSeven[size];
            default:
                return new ParcelableStateDefault[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        AbsSavedState baseSavedState = null;
        switch (this.type) {
            case 0:
                // A null loader makes readParcelable use the default class loader.
                if (parcel.readParcelable(null) == null) {
                    baseSavedState = AbsSavedState.EMPTY_STATE;
                } else {
                    ErrorLogger.logWarning("superState must be null");
                }
                return baseSavedState;
            case 1:
                return new ParcelableStateOne(parcel, null);
            case 2:
                return new ParcelableStateTwo(parcel, null);
            case 3:
                return new ParcelableStateThree(parcel, null);
            case 4:
                return new SavedState(parcel, null);
            case 5:
                return new ParcelableStateFive(parcel, null);
            case 6:
                return new ParcelableStateSix(parcel, null);
            case 7:
                return new ParcelableStateSeven(parcel, null);
            default:
                return new ParcelableStateDefault(parcel, null);
        }
    }
}
