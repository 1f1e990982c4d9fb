package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The main-thread dispatcher (Dispatchers.Main) the application scope runs on.
 */
public abstract class MainDispatcher {
    /**
     * Read once when the class loads, so every caller shares this dispatcher.
     */
    public static final MainCoroutineDispatcher instance = Dispatchers.getMain();
}
