/*
 * Ties one observer to a LiveValue and keeps that value's activeCount in step with whether this
 * wrapper is active. setActive is the only place the count changes here, and a switch to active
 * also asks the LiveValue to deliver its value to this wrapper. onActive, isValidFor and
 * allowsUpdates are defaults that subclasses may override.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public abstract class ActiveCounter {
    public final LiveValue liveValue;
    public final Observer observer;
    public int lastVersion;
    public boolean isActive;

    public ActiveCounter(LiveValue liveValue, Observer valueObserver) {
        this.liveValue = liveValue;
        this.lastVersion = -1;
        this.observer = valueObserver;
    }

    public final void setActive(boolean active) {
        // A repeated call with the same state returns at once, so activeCount moves by exactly one
        // per real transition.
        if (active == this.isActive) {
            return;
        }
        this.isActive = active;
        int delta = active ? 1 : -1;
        LiveValue liveValue = this.liveValue;
        int previousCount = liveValue.activeCount;
        liveValue.activeCount = delta + previousCount;
        // Only the outermost call runs the settle loop; a call made while changingActiveState is
        // set just adjusts the count.
        if (!liveValue.changingActiveState) {
            liveValue.changingActiveState = true;
            // Rereads activeCount until two reads agree. Going from 0 to active, previousCount is
            // 0, the first read sees 1, the second sees 1 again, and the loop ends. The flag is
            // cleared on both the normal and the throwing path.
            while (true) {
                try {
                    int currentCount = liveValue.activeCount;
                    if (previousCount == currentCount) {
                        break;
                    }
                    previousCount = currentCount;
                } catch (Throwable e) {
                    liveValue.changingActiveState = false;
                    throw e;
                }
            }
            liveValue.changingActiveState = false;
        }
        // Becoming inactive dispatches nothing.
        if (this.isActive) {
            liveValue.dispatchValue(this);
        }
    }

    public void onActive() {
    }

    public boolean isValidFor(LifecycleOwner owner) {
        return false;
    }

    public boolean allowsUpdates() {
        return true;
    }
}
