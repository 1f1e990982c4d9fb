package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascading popup's open menus, outermost first, and the handler its hover steps are posted on.
 */
public final class ScheduleHost {
    /**
     * Uses the main looper, so posted hover steps run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ScheduleEntry> entries = new ArrayList<>();
}
