package unnamed;

/**
 * Told when a menu closes and when a submenu opens (appcompat MenuPresenter.Callback).
 */
public interface DiagnosticsCallback {
    /**
     * allMenusAreClosing is true when the whole menu tree is closing, not only a submenu.
     */
    void forwardItemSelected(DiagnosticSinkItem menu, boolean allMenusAreClosing);

    boolean forwardBackPressed(DiagnosticSinkItem subMenu);
}
