package unnamed;

import kotlinx.coroutines.JobImpl;

/**
 * The root job of an application-wide scope. Like kotlinx SupervisorJob(), a failing child does
 * not cancel the scope or its other children.
 */
public final class CoroutineJob extends JobImpl {

    public CoroutineJob() {
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // Returning false keeps a child's failure from cancelling this job and its other children.
        return false;
    }
}
