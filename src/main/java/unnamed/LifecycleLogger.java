/*
 * Turns each activity callback into one log line. The tag is the provider's package name, the
 * priority comes from LifecycleMappings, and the message is the activity's simple class name
 * followed by the event name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Ref;

/** Logs each activity lifecycle step under the package name of the provided application. */
public final class LifecycleLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * The Ref lets the provider be filled in after this listener is built. element is read on
     * every callback, so it must be non-null by the first one.
     */
    public final Ref.ObjectRef<AppContextProvider> provider;

    public LifecycleLogger(Ref.ObjectRef<AppContextProvider> provider) {
        this.provider = provider;
    }

    private void log(Activity activity, Lifecycle.Event event) {
        // The priority is found by the event's ordinal, so ON_CREATE gives Log.INFO and ON_START
        // gives Log.DEBUG. An activity class Foo that resumes logs "Foo ON_RESUME".
        Log.println(LifecycleMappings.mapping[event.ordinal()], this.provider.element.getPackageName(),
                activity.getClass().getSimpleName() + " " + event.name());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, Lifecycle.Event.ON_STOP);
    }

    /**
     * Saving state has no Lifecycle.Event, so nothing is logged here.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, Lifecycle.Event.ON_DESTROY);
    }
}
