package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData the view models publish to MainActivity. A value set from a background thread is
 * posted to the main thread instead of throwing.
 */
public class ObservableData<T> extends MutableLiveData<T> {

    public ObservableData() {
        super();
    }

    public ObservableData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        // Only the main looper may call super.setValue; LiveData throws on any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            // postValue applies later on the main thread, so getValue right after still returns
            // the old value. Several posts before then deliver only the last.
            postValue(value);
        }
    }
}
