/*
 * Manages a view's layer and transition alpha across an animator and a transition. While the
 * animation runs it may add a hardware layer, and at the end it removes that layer and resets
 * alpha to 1. Pause and resume store and clear the view's alpha in a tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.pritalix.dnstoggle.R;

public final class TransitionPauseListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    /**
     * True once onAnimationStart has added the hardware layer.
     */
    public boolean hasLayerChanged = false;
    public final View view;

    public TransitionPauseListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewAlphaSupport.impl.setTransitionAlpha(this.view, 1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Treated as a forward, non-reverse end.
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View view = this.view;
        // A hardware layer is added only to views that draw overlapping content and had
        // no layer. onAnimationEnd removes only a layer added here.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            this.hasLayerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onTransitionPause(Transition transition) {
        View view = this.view;
        // The tag holds the current transition alpha, or 0 for a view that is not visible.
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(view.getVisibility() == View.VISIBLE ? ViewAlphaSupport.impl.getTransitionAlpha(view) : 0.0f));
    }

    @Override
    public void onTransitionResume(Transition transition) {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (this.hasLayerChanged) {
            this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // A reversed end keeps the current alpha, while a forward end or a cancel restores full
        // opacity.
        if (!isReverse) {
            ViewAlphaSupport.impl.setTransitionAlpha(this.view, 1.0f);
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    public void onTransitionComplete(Transition transition) {
    }
}
