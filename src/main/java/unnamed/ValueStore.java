package unnamed;

import com.pritalix.dnstoggle.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The field meanings depend on which constructor built the instance.
 */
public final class ValueStore {
    public final Object values;
    public final Object lifecycle;
    public final Object keyedListeners;
    public final Object listeners;
    public final Object defaults;

    public ValueStore(MainActivity mainActivity, DnsHost dnsHost, ResultHandler resultHandler) {
        // Fails fast on a null dnsHost before anything is registered.
        dnsHost.getClass();
        this.values = mainActivity;
        this.lifecycle = dnsHost;
        this.keyedListeners = resultHandler;
        ResultContract firstContract = new ResultContract((byte) 0);
        // Two result registrations are made, told apart by the callback tags 0 and 1.
        this.listeners = mainActivity.registerForResult(new ResultCallback(this, (byte) 0), firstContract);
        ResultContract secondContract = new ResultContract((byte) 1);
        this.defaults = mainActivity.registerForResult(new ResultCallback(this, (byte) 1), secondContract);
    }

    /**
     * Requires the Map constructor. Otherwise the casts throw ClassCastException. Stores the value
     * first, then pushes it to any keyed observables.
     */
    public final void storeValue(Object obj, String str) {
        // A null key throws here, before the map is changed.
        str.getClass();
        ((LinkedHashMap) this.values).put(str, obj);
        ObservableValue keyedValue = (ObservableValue) ((LinkedHashMap) this.keyedListeners).get(str);
        if (keyedValue != null) {
            keyedValue.setValue(obj);
        }
        ObservableValue listenerValue = (ObservableValue) ((LinkedHashMap) this.listeners).get(str);
        if (listenerValue != null) {
            listenerValue.setValue(obj);
        }
    }

    public ValueStore(Map map) {
        // Copies the given map, so later changes to the caller's map are not seen.
        this.values = new LinkedHashMap(map);
        this.lifecycle = new LinkedHashMap();
        this.keyedListeners = new LinkedHashMap();
        this.listeners = new LinkedHashMap();
        this.defaults = new StateProvider(this, (byte) 1);
    }
}
