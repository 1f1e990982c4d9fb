/*
 * Saved view state that adds one boolean after the superclass state. It is written to the parcel
 * as 1 or 0 and read back in the same order by the parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public boolean flag;

    public static final Parcelable.Creator<SavedState> CREATOR = new TypedParcelableCreator((byte) 4);

    public SavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        this.flag = source.readInt() == 1;
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.flag ? 1 : 0);
    }
}
