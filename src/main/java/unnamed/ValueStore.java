/*
 * Serves two setups chosen by constructor. The map constructor holds a copy of initial values plus
 * two key-to-observable maps, and storeValue writes a value and then pushes it to the observable
 * registered for that key in each map. The activity constructor instead keeps the activity, state
 * and backup controller and registers two document launchers.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

import com.pritalix.dnstoggle.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueStore {
    public final Object values;
    public final Object lifecycle;
    public final Object keyedListeners;
    public final Object listeners;
    public final Object defaults;

    public ValueStore(MainActivity mainActivity, DnsToggleState dnsHost, BackupController resultHandler) {
        // getClass() acts as a null check: a null dnsHost throws NullPointerException here.
        dnsHost.getClass();
        this.values = mainActivity;
        this.lifecycle = dnsHost;
        this.keyedListeners = resultHandler;
        // Activity-result registration must happen before the activity is started, so this
        // constructor has to run early; each launcher gets a ResultCallback on this store, tagged
        // 0 for creating a JSON document and 1 for opening one.
        ActivityResultContracts.CreateDocument firstContract = new ActivityResultContracts.CreateDocument("application/json");
        this.listeners = mainActivity.registerForActivityResult(firstContract, new ResultCallback(this, (byte) 0));
        ActivityResultContracts.OpenDocument secondContract = new ActivityResultContracts.OpenDocument();
        this.defaults = mainActivity.registerForActivityResult(secondContract, new ResultCallback(this, (byte) 1));
    }

    public final void storeValue(Object value, String key) {
        key.getClass();
        ((LinkedHashMap) this.values).put(key, value);
        ObservableValue keyedValue = (ObservableValue) ((LinkedHashMap) this.keyedListeners).get(key);
        if (keyedValue != null) {
            keyedValue.setValue(value);
        }
        ObservableValue listenerValue = (ObservableValue) ((LinkedHashMap) this.listeners).get(key);
        if (listenerValue != null) {
            listenerValue.setValue(value);
        }
    }

    public ValueStore(Map map) {
        // Copies the given map, so later changes to it are not seen here.
        this.values = new LinkedHashMap(map);
        this.lifecycle = new LinkedHashMap();
        this.keyedListeners = new LinkedHashMap();
        this.listeners = new LinkedHashMap();
        this.defaults = new StateProvider(this, (byte) 1);
    }
}
