package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog: its window, sheet view, the sheet's behaviour and the listener that pads
 * the sheet below the status bar.
 */
public final class BottomSheetHost {
    public final Dialog dialog;
    public final View sheetView;
    public final BottomSheetBehavior behavior;
    /**
     * Not final: it is attached after construction and is null until then.
     */
    public BottomSheetInsetsListener insetsListener;

    public BottomSheetHost(Dialog dialog, View sheetView) {
        this.dialog = dialog;
        this.sheetView = sheetView;
        // BottomSheetBehavior.from throws unless sheetView's layout params are CoordinatorLayout
        // params that carry a BottomSheetBehavior.
        this.behavior = BottomSheetBehavior.from(sheetView);
    }

    public Window getWindow() {
        return dialog.getWindow();
    }
}
