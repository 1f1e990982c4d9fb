package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.shape.MaterialShapeDrawable;

import com.pritalix.dnstoggle.R;

/**
 * Material alert builder that gives the dialog a surface-coloured shape background with per-side
 * insets.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final MaterialShapeDrawable background;
    public final Rect insets;

    public AlertDialogBuilder(Context context) {
        // Both helpers read materialAlertDialogTheme. A missing attribute yields 0, which means no
        // theme overlay.
        super(resolveThemedContext(context), resolveThemeStyle(context));
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int[] iArr = new int[0];
        // The attributes are validated with the same attr and style that are read below.
        CoroutineLauncher.validateAttributes(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int[] styleable = R.styleable.MaterialAlertDialog;
        CoroutineLauncher.validateStyledAttributes(context2, null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr);
        TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Indices 2, 3, 1 and 0 hold the start, top, end and bottom insets. Each one falls back to
        // its dimension resource.
        int dimensionPixelSize = obtainStyledAttributes2.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = obtainStyledAttributes2.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = obtainStyledAttributes2.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = obtainStyledAttributes2.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // The array is recycled here, and a fresh one is obtained later for the colour.
        obtainStyledAttributes2.recycle();
        boolean z = context2.getResources().getConfiguration().getLayoutDirection() == 1;
        // Layout direction 1 is right-to-left, so start and end swap to keep left and right
        // physical. For example, start 24 and end 16 become left 16 and right 24.
        this.insets = new Rect(z ? dimensionPixelSize3 : dimensionPixelSize, dimensionPixelSize2, z ? dimensionPixelSize : dimensionPixelSize3, dimensionPixelSize4);
        TypedValue resolveColorAttribute = LifecycleScopes.resolveColorAttribute(context2, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName());
        int i3 = resolveColorAttribute.resourceId;
        // A non-zero resourceId means the colour lives in a resource; otherwise data holds the
        // colour itself.
        int color = i3 != 0 ? context2.getColor(i3) : resolveColorAttribute.data;
        TypedArray obtainStyledAttributes3 = context2.obtainStyledAttributes(null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Index 4 overrides the surface colour only when the style sets it.
        int color2 = obtainStyledAttributes3.getColor(4, color);
        obtainStyledAttributes3.recycle();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        shapeDrawable.initializeElevationOverlay(context2);
        shapeDrawable.setFillColor(ColorStateList.valueOf(color2));
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
        // Type 5 is a dimension. The corner radius is applied only for a non-negative dimension;
        // otherwise the drawable keeps its shape.
        if (typedValue.type == 5 && dimension >= 0.0f) {
            shapeDrawable.setShapeAppearanceModel(shapeDrawable.getShapeAppearanceModel().withCornerSize(dimension));
        }
        this.background = shapeDrawable;
    }

    private static Context resolveThemedContext(Context context) {
        int i;
        TypedValue resolveAttribute = LifecycleScopes.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (resolveAttribute == null) {
            i = 0;
        } else {
            i = resolveAttribute.data;
        }
        Context createThemedContext = RuntimeUtils.createThemedContext(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Wraps the context in an overlay only when the theme attribute gives a non-zero style.
        if (i != 0) {
            return new ContextThemeWrapper(createThemedContext, i);
        }
        return createThemedContext;
    }

    private static int resolveThemeStyle(Context context) {
        TypedValue resolveAttribute = LifecycleScopes.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (resolveAttribute == null) {
            return 0;
        }
        return resolveAttribute.data;
    }

    /**
     * Matches the drawable's elevation to the window's decor view. The same inset rect goes to the
     * background and to the touch listener so both use the same dialog bounds.
     */
    @Override
    public final AlertDialog create() {
        AlertDialog create = super.create();
        Window window = create.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable shapeDrawable = this.background;
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.insets;
        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(create, rect));
        return create;
    }

    public final AlertDialog.Builder setMessage(int i) {
        AlertDialog.Builder dialogBuilder = this;
        // String resources are resolved through the builder's themed context when the setter is
        // called.
        return dialogBuilder.setMessage(dialogBuilder.getContext().getText(i));
    }

    public final void setNeutralButton(String text, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialogBuilder = this;
        dialogBuilder.setNeutralButton((CharSequence) text, onClickListener);
    }

    public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialogBuilder = this;
        return dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(i), onClickListener);
    }

    public final void setPositiveButtonText(String text, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialogBuilder = this;
        dialogBuilder.setPositiveButton((CharSequence) text, onClickListener);
    }

    public final AlertDialog.Builder setTitle(int i) {
        AlertDialog.Builder dialogBuilder = this;
        return dialogBuilder.setTitle(dialogBuilder.getContext().getText(i));
    }
}
