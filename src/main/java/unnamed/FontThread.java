/*
 * Runs a given task on a thread named for font work, lowering it to background priority first.
 */
package unnamed;

public final class FontThread extends Thread {
    public final byte priority;

    public FontThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = (byte) android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // This runs on the new thread, and the one-argument setThreadPriority changes the calling
        // thread, so the lower priority covers the task.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
