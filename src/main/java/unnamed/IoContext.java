package unnamed;

import kotlinx.coroutines.Dispatchers;

/**
 * The IO dispatcher the stores and view models run their disk and network work on
 * (Dispatchers.IO). instance, INSTANCE and dispatcher are the same object.
 */
public final class IoContext extends SchedulerContext {
    public static final IoContext instance = new IoContext();
    public static final IoContext INSTANCE = instance;
    public static final IoContext dispatcher = instance;

    /**
     * Private, so the one shared instance is the only one; all three static fields refer to it.
     */
    private IoContext() {
        super(Dispatchers.getIO());
    }
}
