package unnamed;

/**
 * A menu presenter's menu and the callback told about its closes and submenus.
 */
public final class ActionHost {
    public final DiagnosticSinkItem menu;
    public DiagnosticsCallback callback;

    public ActionHost(DiagnosticSinkItem menu, DiagnosticsCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
