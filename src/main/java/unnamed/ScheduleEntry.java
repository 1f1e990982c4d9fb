package unnamed;

/**
 * One open menu of a cascading popup.
 */
public final class ScheduleEntry {
    /**
     * ScheduleRunnable closes this menu when the hover moves to an earlier menu.
     */
    public final DiagnosticSinkItem menu;

    public ScheduleEntry(DiagnosticSinkItem menu) {
        this.menu = menu;
    }
}
