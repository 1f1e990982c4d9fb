package unnamed;

import android.app.Application;

/** Gives lifecycle helpers the application without holding an activity. */
public final class AppContextProvider {
    public final Application application;

    public AppContextProvider(Application application) {
        this.application = application;
    }

    public String getPackageName() {
        return this.application.getPackageName();
    }
}
