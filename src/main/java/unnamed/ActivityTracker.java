package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pritalix.dnstoggle.DnsToggleApplication;

/** Counts the started activities of the application, so it knows whether any UI is visible. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final DnsToggleApplication app;
    public int startedCount;

    public ActivityTracker(DnsToggleApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.startedCount > 0) {
            this.startedCount--;
        }
    }

    public boolean isInForeground() {
        return this.startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
