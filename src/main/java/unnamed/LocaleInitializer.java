/*
 * Runnable for application locale setup, chosen by the mode byte. Mode 0 acts only on API 33 and
 * up, and only while the AppCompat locales metadata service component is not enabled. In that
 * case, if the platform LocaleManager reports no app locales, it sets the tags from
 * StringUtils.readStoredLocales, then enables the component. Every mode 0 run ends by setting
 * AppLocalesStore.frameworkSyncChecked. Mode 1 hands mode 2 to a new single-thread executor, and
 * mode 2 writes a DefaultLocaleSettings profile through CoroutineLauncher.writeProfile.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;
import java.util.Iterator;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleInitializer implements Runnable {
    public final byte mode;
    public final Context context;

    public LocaleInitializer(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // A component reads as ENABLED only after it has been set explicitly, and the
                    // enable call at the end of this block does that. Later runs therefore skip
                    // the block while that setting persists.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales;
                        lookup: {
                            if (sdk >= 33) {
                                ArraySet delegates = AppLocalesStore.activeDelegates;
                                delegates.getClass();
                                Iterator it = delegates.iterator();
                                // Read the application locales through the first delegate that still has a context
                                while (true) {
                                    Object localeManager;
                                    if (it.hasNext()) {
                                        AppLocalesStore appLocalesStore = (AppLocalesStore) ((WeakReference) it.next()).get();
                                        if (appLocalesStore == null) {
                                            // Cleared weak references and delegates without a
                                            // context are skipped.
                                            continue;
                                        }
                                        Context delegateContext = ((DelegateImpl) appLocalesStore).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        // If no delegates remain, or a delegate's context gives no
                                        // locale service, the loop ends and the locale list is
                                        // empty.
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = LocaleManagerApi.getApplicationLocales(localeManager);
                                        locales = LocaleListCompat.wrap(list);
                                        break lookup;
                                    }
                                    break;
                                }
                                locales = LocaleListCompat.getEmptyLocaleList();
                            } else {
                                locales = AppLocalesStore.requestedLocales;
                                if (locales == null) {
                                    locales = LocaleListCompat.getEmptyLocaleList();
                                }
                            }
                        }
                        // Only an empty platform list is filled, so locales already set on the
                        // platform are not overwritten here.
                        if (locales.isEmpty()) {
                            String tags = StringUtils.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerApi.setApplicationLocales(systemService, LocaleList.forLanguageTags(tags));
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set even on older API levels and when the component was already enabled.
                AppLocalesStore.frameworkSyncChecked = true;
                return;
            }
            case 1: {
                Context context = this.context;
                // Core size 0, at most one thread and zero keep-alive: the task runs off the
                // caller's thread, and that thread ends once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new LocaleInitializer(context, (byte) 2));
                return;
            }
            default: {
                Context context = this.context;
                DefaultLocaleSettings defaultLocaleSettings = new DefaultLocaleSettings();
                CoroutineLauncher.writeProfile(context, defaultLocaleSettings, CoroutineLauncher.ignoredDiagnostics, false);
                return;
            }
        }
    }
}
