package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The action-menu state an OverflowPopup reads and clears: its menu, the popup callback, the
 * anchor views and the popups currently shown.
 */
public final class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback presenterCallback;
    public View actionView;
    public View overflowView;
    public OverflowPopup overflowPopup;
    public OverflowPopup activeSubMenu;
}
