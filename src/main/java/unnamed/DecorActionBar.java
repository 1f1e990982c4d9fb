package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The action bar state a ToolbarActionMode runs against: its context bar, overlay layout and the
 * mode currently shown.
 */
public final class DecorActionBar {
    public final Context themedContext;
    public final ActionBarContextView contextView;
    public final ActionBarOverlayLayout overlayLayout;
    public ToolbarActionMode activeMode;
    public ToolbarActionMode deferredMode;
    public ModeCallback deferredCallback;
    public boolean deferDestroy;
    public boolean hideOnContentScroll;

    /**
     * The context and the two views are fixed for the bar's lifetime; the mode fields start null
     * and false.
     */
    public DecorActionBar(Context themedContext, ActionBarContextView contextView, ActionBarOverlayLayout overlayLayout) {
        this.themedContext = themedContext;
        this.contextView = contextView;
        this.overlayLayout = overlayLayout;
    }

    /**
     * Shows the context bar while a mode is active and hides it afterwards.
     */
    public final void animateToMode(boolean toActionMode) {
        // GONE rather than INVISIBLE, so the hidden context bar takes no layout space.
        contextView.animateToVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }
}
