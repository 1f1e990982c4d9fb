/*
 * Creates one TaskLoop per thread on its first current() call, then returns that same instance to
 * later calls from that thread.
 */
package unnamed;

/**
 * Gives each thread its own TaskLoop.
 */
public final class TaskLoopHolder {
    private static final ThreadLocal<TaskLoop> loops = new ThreadLocal<>();

    private TaskLoopHolder() {
    }

    public static TaskLoop current() {
        TaskLoop loop = loops.get();
        if (loop == null) {
            loop = new TaskLoop();
            loops.set(loop);
        }
        return loop;
    }
}
