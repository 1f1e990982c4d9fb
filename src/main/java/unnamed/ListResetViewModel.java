package unnamed;

import androidx.lifecycle.ViewModel;

public class ListResetViewModel extends ViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory((byte) 1);
    public final ObjectList entries = new ObjectList();

    @Override
    public final void onCleared() {
        ObjectList objectList = this.entries;
        int size = objectList.size;
        if (size <= 0) {
            Object[] objArr = objectList.values;
            for (int i2 = 0; i2 < size; i2++) {
                objArr[i2] = null;
            }
            objectList.size = 0;
            return;
        }
        objectList.valueAt(0).getClass();
        ErrorHelper.raise();
    }
}
