/*
 * Handles the main screen's buttons in one listener class, where the kind byte fixed at
 * construction picks the action. Kind 0 builds a popup menu on each click and sends its items to
 * the activity's backup controller. Kind 1 and any other kind call straight into the activity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

/**
 * Buttons of the main screen. 0: the overflow menu (export / import the configuration);
 * 1: the permission card's fix button; 2: retry the app-lock prompt.
 */
public final class MenuActions implements View.OnClickListener {
    /**
     * The click handler tells the two menu items apart only by these ids, so they must stay
     * distinct.
     */
    private static final int EXPORT = 1;
    private static final int IMPORT = 2;

    public final MainActivity activity;
    public final byte kind;

    public MenuActions(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // A new popup is built on every click, anchored to the view that was clicked.
                PopupMenu menu = new PopupMenu(activity, view);
                menu.getMenu().add(0, EXPORT, 0, R.string.export_action);
                menu.getMenu().add(0, IMPORT, 1, R.string.import_action);
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == EXPORT) {
                        activity.backupController.exportConfig();
                    } else {
                        activity.backupController.importConfig();
                    }
                    return true;
                });
                menu.show();
                break;
            }
            case 1:
                activity.showSecureSettingsDialog();
                break;
            // Any kind other than 0 or 1 ends here and shows the app lock.
            default:
                activity.showAuthLock();
                break;
        }
    }
}
