package unnamed;

public abstract class DefaultDelayHolder {
    public static final DelayProvider mainDispatcher;

    static {
        int i = PropertyDefaults.processorCount;
        String str = null;
        // A SecurityException leaves str null, which counts as the property being unset.
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        DelayProvider delay;
        // Only the text "true", in any case, selects the main dispatcher; a missing or other value
        // uses the fallback executor.
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            delay = FallbackExecutor.instance;
        } else {
            DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainHandlerDispatcher mainHandlerDispatcher = MainDispatcherHolder.main;
            delay = mainHandlerDispatcher;
            MainHandlerDispatcher immediate = mainHandlerDispatcher.immediate;
            // With no main dispatcher, delays still go to the fallback executor.
            if (delay == null) {
                delay = FallbackExecutor.instance;
            }
        }
        mainDispatcher = delay;
    }
}
