package unnamed;

/**
 * The default dispatcher, as read by the application at construction.
 */
public abstract class DispatcherProvider {
    /**
     * The same object as DefaultDispatcher.instance, fixed when this class is initialised.
     */
    public static final DefaultDispatcher defaultDispatcher = DefaultDispatcher.instance;
}
