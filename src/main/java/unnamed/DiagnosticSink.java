package unnamed;

/**
 * Told when the pointer enters or leaves a menu item, to open its submenu after a pause.
 */
public interface DiagnosticSink {
    void scheduleNext(DiagnosticSinkItem menu, DiagnosticEvent item);

    /**
     * Withdraws what scheduleNext set up for the same item.
     */
    void removeCallbacks(DiagnosticSinkItem menu, DiagnosticEvent item);
}
