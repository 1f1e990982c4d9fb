package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each value an ObservableData delivers to a Kotlin callback. The kind records which card
 * registered it (0 DNS, 1 activity, 2 misc, 3 Wi-Fi, 4 VPN).
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Function1 callback;
    /**
     * onChanged ignores kind, so every kind forwards values the same way.
     */
    public final byte kind;

    public ObserverAdapter(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // The value goes to the callback unchanged and unchecked, so the callback must accept the
        // type its LiveData carries.
        this.callback.invoke(value);
    }
}
