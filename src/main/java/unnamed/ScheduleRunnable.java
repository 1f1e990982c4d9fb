package unnamed;

/**
 * The delayed hover step: closes the menu opened after the hovered one, then opens the hovered
 * item's submenu if it has an enabled one.
 */
public final class ScheduleRunnable implements Runnable {
    /**
     * Flag that keeps the menu from closing when the item's action runs.
     */
    private static final int FLAG_PERFORM_NO_CLOSE = 1;

    public final MultiDelegate owner;
    public final ScheduleEntry next;
    public final DiagnosticEvent item;
    public final DiagnosticSinkItem menu;

    public ScheduleRunnable(MultiDelegate owner, ScheduleEntry next, DiagnosticEvent item, DiagnosticSinkItem menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Null means there is no later menu to close.
        if (next != null) {
            // Closed first, so the old submenu is gone before another one opens.
            next.menu.close(false);
        }
        // Disabled items and items without a submenu only close the later menu.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item.item, FLAG_PERFORM_NO_CLOSE);
        }
    }
}
