package unnamed;

/**
 * Loading this holder makes sure the default dispatcher exists before the stores start.
 */
public abstract class AppConstants {
    public static final SchedulerContext scheduler = DefaultDispatcher.instance;
}
