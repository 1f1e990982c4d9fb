package unnamed;

import android.view.View;

/**
 * Transition alpha of a view (the alpha transitions animate, kept apart from View.getAlpha()).
 */
public final class ViewAlphaSupport {
    public static final ViewAlphaSupport impl = new ViewAlphaSupport();

    public final void setTransitionAlpha(View view, float alpha) {
        // Combined with the view's own alpha when drawn. The public method needs API 29.
        view.setTransitionAlpha(alpha);
    }

    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
