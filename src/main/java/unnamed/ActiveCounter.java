package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public abstract class ActiveCounter {
    public final LiveValue counter;
    public final Observer observer;
    public int activeCount;
    public boolean isActive;

    public ActiveCounter(LiveValue liveValue, Observer valueObserver) {
        this.counter = liveValue;
        // -1 marks that no version has been delivered to this observer yet.
        this.activeCount = -1;
        this.observer = valueObserver;
    }

    /**
     * No-op when the state is unchanged. Otherwise it moves the LiveValue's active count by one,
     * and delivers the current value only on activation.
     */
    public final void setActive(boolean z) {
        if (z == this.isActive) {
            return;
        }
        this.isActive = z;
        int i = z ? 1 : -1;
        LiveValue liveValue = this.counter;
        int i2 = liveValue.activeCount;
        liveValue.activeCount = i + i2;
        // The flag stops reentrant calls from starting a second loop; the loop repeats until the
        // count stops changing.
        if (!liveValue.changingActiveState) {
            liveValue.changingActiveState = true;
            while (true) {
                try {
                    int i3 = liveValue.activeCount;
                    if (i2 == i3) {
                        break;
                    }
                    i2 = i3;
                } catch (Throwable th) {
                    // The flag is cleared even when the loop throws.
                    liveValue.changingActiveState = false;
                    throw th;
                }
            }
            liveValue.changingActiveState = false;
        }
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
