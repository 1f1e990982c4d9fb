/*
 * Builds Material-styled alert dialogs on top of the AppCompat builder. The constructor resolves
 * the dialog theme, reads four background insets and a fill color from the MaterialAlertDialog
 * styleable, and prepares a MaterialShapeDrawable using the theme's dialog corner radius. create
 * then wraps that drawable in an InsetDrawable as the window background and installs a touch
 * listener built from the same insets. The int and String setter overloads resolve their text
 * through the builder's themed context and hand it to the CharSequence setters.
 */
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

public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final MaterialShapeDrawable background;
    public final Rect insets;

    /**
     * Both super arguments come from the caller's context: the themed context from
     * resolveThemedContext and the theme resource id from materialAlertDialogTheme, 0 when that
     * attribute is absent. All later lookups go through getContext, so they see the overlay rather
     * than the caller's plain theme.
     */
    public AlertDialogBuilder(Context context) {
        super(resolveThemedContext(context), resolveThemeStyle(context));
        Context themedContext = getContext();
        Resources.Theme theme = themedContext.getTheme();
        int[] noTextAppearances = new int[0];
        CoroutineLauncher.validateAttributes(themedContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int[] styleable = R.styleable.MaterialAlertDialog;
        CoroutineLauncher.validateStyledAttributes(themedContext, null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, noTextAppearances);
        TypedArray insetAttributes = themedContext.obtainStyledAttributes(null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset falls back to its mtrl dimension resource when the style leaves the attribute
        // unset. All four are read from one TypedArray, which is recycled right after and must not
        // be touched again.
        int insetStart = insetAttributes.getDimensionPixelSize(2, themedContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = insetAttributes.getDimensionPixelSize(3, themedContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = insetAttributes.getDimensionPixelSize(1, themedContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = insetAttributes.getDimensionPixelSize(0, themedContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        insetAttributes.recycle();
        boolean isRtl = themedContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left layouts start and end swap to keep left and right
        // physical. For example, start 24 and end 16 become left 16 and right 24.
        this.insets = new Rect(isRtl ? insetEnd : insetStart, insetTop, isRtl ? insetStart : insetEnd, insetBottom);
        TypedValue surfaceAttribute = LifecycleScopes.resolveAttributeOrThrow(themedContext, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName());
        int surfaceColorId = surfaceAttribute.resourceId;
        // When colorSurface resolves to a resource, the color is loaded from that resource;
        // otherwise the attribute's raw data is taken as the color itself.
        int surfaceColor = surfaceColorId != 0 ? themedContext.getColor(surfaceColorId) : surfaceAttribute.data;
        // A second TypedArray is obtained because the first one was already recycled.
        TypedArray colorAttributes = themedContext.obtainStyledAttributes(null, styleable, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The style's own color at index 4 wins, and the surface color is only its default.
        int backgroundColor = colorAttributes.getColor(4, surfaceColor);
        colorAttributes.recycle();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(themedContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        shapeDrawable.initializeElevationOverlay(themedContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved with references followed, so an attribute that points at a
        // dimension resource yields that dimension.
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        float cornerRadius = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
        // The corner radius is applied only for a non-negative dimension;
        // otherwise the drawable keeps its shape.
        if (typedValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0.0f) {
            shapeDrawable.setShapeAppearanceModel(shapeDrawable.getShapeAppearanceModel().withCornerSize(cornerRadius));
        }
        this.background = shapeDrawable;
    }

    /**
     * A non-zero materialAlertDialogTheme overlay is wrapped around the context from
     * RuntimeUtils.createThemedContext, and with no overlay that context is returned as it is.
     * resolveThemeStyle reads the same attribute, so the builder gets the overlay both as the
     * wrapper and as its theme resource id.
     */
    private static Context resolveThemedContext(Context context) {
        int themeOverlay;
        TypedValue themeAttribute = LifecycleScopes.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (themeAttribute == null) {
            themeOverlay = 0;
        } else {
            themeOverlay = themeAttribute.data;
        }
        Context themedContext = RuntimeUtils.createThemedContext(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (themeOverlay != 0) {
            return new ContextThemeWrapper(themedContext, themeOverlay);
        }
        return themedContext;
    }

    private static int resolveThemeStyle(Context context) {
        TypedValue themeAttribute = LifecycleScopes.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (themeAttribute == null) {
            return 0;
        }
        return themeAttribute.data;
    }

    @Override
    public final AlertDialog create() {
        // Elevation is copied from the decor view after super.create, because the window exists
        // only then. The null check cannot fail for builders made by this constructor, which
        // always sets background.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable shapeDrawable = this.background;
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(decorView.getElevation());
        }
        Rect insets = this.insets;
        // The touch listener receives the same Rect as the drawable, so its idea of the dialog
        // bounds matches what is drawn.
        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, insets.left, insets.top, insets.right, insets.bottom));
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, insets));
        return dialog;
    }

    /**
     * Resolves the string through getContext, the themed context, then delegates to the
     * CharSequence overload.
     */
    public final AlertDialog.Builder setMessage(int messageId) {
        return setMessage(getContext().getText(messageId));
    }

    public final void setNeutralButton(String text, DialogInterface.OnClickListener onClickListener) {
        // The cast selects the superclass CharSequence overload; without it this call would not
        // reach the builder's own setter.
        setNeutralButton((CharSequence) text, onClickListener);
    }

    public final AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        return setPositiveButton(getContext().getText(textId), onClickListener);
    }

    public final void setPositiveButtonText(String text, DialogInterface.OnClickListener onClickListener) {
        // The cast selects the CharSequence setPositiveButton of the superclass.
        setPositiveButton((CharSequence) text, onClickListener);
    }

    public final AlertDialog.Builder setTitle(int titleId) {
        return setTitle(getContext().getText(titleId));
    }
}
