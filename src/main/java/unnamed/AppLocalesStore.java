package unnamed;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

/**
 * Process-wide locale state shared by the locale delegates: weak references to the live delegates,
 * the locales last requested through them, and whether the framework sync has run.
 */
public abstract class AppLocalesStore {
    public static final ArraySet<java.lang.ref.WeakReference<AppLocalesStore>> activeDelegates = new ArraySet<>();
    public static LocaleListCompat requestedLocales;
    public static boolean frameworkSyncChecked;
}
