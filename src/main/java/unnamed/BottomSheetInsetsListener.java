/*
 * Keeps a bottom sheet clear of the status bar as the sheet moves, and sets the status bar icons
 * to suit the sheet's background. The constructor works out once whether that background is light.
 * attachWindow records the window and reads its current status bar appearance. The sheet callbacks
 * then call updateInsets, which picks an insets controller by SDK level and adjusts the sheet's
 * top padding. Until a window is attached, only the padding changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetInsetsListener extends SheetCallback {
    public final TopInsetProvider topInsetProvider;
    /**
     * True or false for a light or dark sheet background, or null when no colour could be read;
     * when null, updateInsets uses lightStatusBars instead.
     */
    public final Boolean isLightBackground;
    /**
     * Status bar appearance read from the window in attachWindow; the lower branch of updateInsets
     * puts it back.
     */
    public boolean lightStatusBars;
    public Window window;

    public BottomSheetInsetsListener(View view, TopInsetProvider topInsetProvider) {
        super();
        this.topInsetProvider = topInsetProvider;
        // The colour is looked up in this order: the MaterialShapeDrawable fill colour, then the
        // view's background tint list, then a tint taken from the drawable itself. Each
        // ColorStateList is judged by its default colour.
        MaterialShapeDrawable shapeDrawable = view.getBackground() instanceof MaterialShapeDrawable ? (MaterialShapeDrawable) view.getBackground() : null;
        ColorStateList backgroundColor;
        if (shapeDrawable != null) {
            backgroundColor = shapeDrawable.getFillColor();
        } else {
            backgroundColor = view.getBackgroundTintList();
        }

        if (backgroundColor != null) {
            this.isLightBackground = ThemeColors.isLightColor(backgroundColor.getDefaultColor());
        } else {
            ColorStateList backgroundTint = CoroutineBuildersKt.tintFromDrawable(view.getBackground());
            Integer defaultColor = null;
            if (backgroundTint != null) {
                defaultColor = Integer.valueOf(backgroundTint.getDefaultColor());
            }

            if (defaultColor != null) {
                this.isLightBackground = ThemeColors.isLightColor(defaultColor.intValue());
            } else {
                this.isLightBackground = null;
            }
        }
    }

    /**
     * Drag start, drag stop and settle changes all recompute the insets from the sheet's current
     * top.
     */
    @Override
    public final void onDraggingStarted(View view) {
        updateInsets(view);
    }

    @Override
    public final void onDraggingStopped(View view) {
        updateInsets(view);
    }

    @Override
    public final void onSettleChanged(View sheet, int newState) {
        updateInsets(sheet);
    }

    public final void updateInsets(View sheet) {
        // The sheet overlaps the status bar area, so the icons are tinted for the sheet and the
        // top padding grows by the overlap. For example, an inset of 72 and a top of 20 give a top
        // padding of 52, which keeps the content below the status bar.
        if (sheet.getTop() < this.topInsetProvider.getTopInset()) {
            if (window != null) {
                InsetsControllerBase controller;
                Boolean sheetIsLight = isLightBackground;
                boolean light = sheetIsLight == null ? lightStatusBars : sheetIsLight;
                Window win = window;
                View decor = win.getDecorView();
                // The controller class is chosen by SDK level: one for 35 and up, one for 30 to
                // 34, and a legacy one below that.
                if (Build.VERSION.SDK_INT >= 35) {
                    controller = new InsetsControllerApi35(win, new DecorViewWrapper(decor));
                } else if (Build.VERSION.SDK_INT >= 30) {
                    controller = new InsetsControllerApi30(win, new DecorViewWrapper(decor));
                } else {
                    controller = new InsetsControllerLegacy(win, new DecorViewWrapper(decor));
                }

                controller.setLightStatusBars(light);
            }

            sheet.setPadding(sheet.getPaddingLeft(),
                    this.topInsetProvider.getTopInset() - sheet.getTop(),
                    sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            if (window != null) {
                InsetsControllerBase controller;
                boolean light = lightStatusBars;
                Window win = window;
                View decor = win.getDecorView();
                if (Build.VERSION.SDK_INT >= 35) {
                    controller = new InsetsControllerApi35(win, new DecorViewWrapper(decor));
                } else if (Build.VERSION.SDK_INT >= 30) {
                    controller = new InsetsControllerApi30(win, new DecorViewWrapper(decor));
                } else {
                    controller = new InsetsControllerLegacy(win, new DecorViewWrapper(decor));
                }

                controller.setLightStatusBars(light);
            }

            sheet.setPadding(sheet.getPaddingLeft(),
                    0,
                    sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        }
    }

    public final void attachWindow(Window window) {
        // Attaching the same window again is ignored, so the saved appearance is not re-read after
        // updateInsets may have changed it.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                View decor = window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                InsetsControllerBase controller;
                if (sdk >= 35) {
                    controller = new InsetsControllerApi35(window, new DecorViewWrapper(decor));
                } else if (sdk >= 30) {
                    controller = new InsetsControllerApi30(window, new DecorViewWrapper(decor));
                } else {
                    controller = new InsetsControllerLegacy(window, new DecorViewWrapper(decor));
                }

                // This is the value the lower branch of updateInsets restores, and the fallback
                // when the background colour is unknown.
                this.lightStatusBars = controller.isLightStatusBars();
            }
        }
    }
}
