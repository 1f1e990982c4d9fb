package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.pritalix.dnstoggle.R;

public final class TransitionPauseListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    public boolean hasLayerChanged = false;
    public final View view;

    public TransitionPauseListener(View view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewAlphaSupport.impl.setTransitionAlpha(this.view, 1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View view2 = this.view;
        // A hardware layer (type 2) is added only to views that draw overlapping content and had
        // no layer. onAnimationEnd removes only a layer added here.
        if (view2.hasOverlappingRendering() && view2.getLayerType() == 0) {
            this.hasLayerChanged = true;
            view2.setLayerType(2, null);
        }
    }

    @Override
    public void onTransitionPause(Transition transition2) {
        View view2 = this.view;
        // A view that is not VISIBLE is recorded with alpha 0 while paused.
        view2.setTag(R.id.transition_pause_alpha, Float.valueOf(view2.getVisibility() == 0 ? ViewAlphaSupport.impl.getTransitionAlpha(view2) : 0.0f));
    }

    @Override
    public void onTransitionResume(Transition transition2) {
        this.view.setTag(R.id.transition_pause_alpha, (Object) null);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (this.hasLayerChanged) {
            this.view.setLayerType(0, null);
        }
        // A reversed end leaves transition alpha as it is; a forward end or a cancel resets it to
        // 1.
        if (!isReverse) {
            ViewAlphaSupport.impl.setTransitionAlpha(this.view, 1.0f);
        }
    }

    @Override
    public void onTransitionStart(Transition transition2) {
    }

    @Override
    public void onTransitionEnd(Transition transition2) {
    }

    @Override
    public void onTransitionCancel(Transition transition2) {
    }

    public void onTransitionComplete(Transition transition2) {
    }
}
