package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback split by phase: the sheet moving (dragged or sliding), the drag released
 * so the sheet settles, and any other state the sheet reaches.
 */
public abstract class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void onDraggingStarted(View sheet);

    public abstract void onDraggingStopped(View sheet);

    public abstract void onSettleChanged(View sheet, int newState);

    @Override
    public void onSlide(View sheet, float slideOffset) {
        // Called repeatedly while the sheet moves, so implementations must tolerate many
        // onDraggingStarted calls per drag.
        onDraggingStarted(sheet);
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            onDraggingStarted(sheet);
        } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
            onDraggingStopped(sheet);
        } else {
            onSettleChanged(sheet, newState);
        }
    }
}
