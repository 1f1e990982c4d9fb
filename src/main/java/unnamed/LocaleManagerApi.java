package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Per-app locale calls on the framework LocaleManager (API 33+), taking it as a plain Object.
 */
public final class LocaleManagerApi {
    private LocaleManagerApi() {
    }

    /**
     * The argument must be a LocaleManager, or the cast throws ClassCastException. The framework
     * type exists only from API 33.
     */
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
