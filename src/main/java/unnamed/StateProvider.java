/*
 * Saves the map in store.values into a Bundle as two ArrayLists, walking entrySet once so the key
 * at index i belongs to the value at index i; an empty map gives two empty lists.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Map;

/**
 * Saves the values of a map-backed ValueStore as parallel "keys" and "values" lists.
 */
public final class StateProvider implements SavedStateRegistry.SavedStateProvider {
    public final ValueStore store;
    public final byte kind;

    public StateProvider(ValueStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Bundle saveState() {
        // Both lists are filled in the same loop, so they follow the map's iteration order and
        // always have equal sizes.
        ArrayList<Object> keys = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (Object item : ((Map) this.store.values).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("keys", keys);
        bundle.putSerializable("values", values);
        return bundle;
    }
}
