/*
 * Finishes one item of an ItemPair when its view property animation ends for a
 * RecyclerItemAnimator. On end, it detaches itself from the ViewPropertyAnimator and resets the
 * view's alpha and translations. It then reports the item finished, removes it from the owner's
 * active animations and lets the owner check whether all work is done. The kind byte chooses
 * whether the pair's first or second item is handled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorEndListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator itemAnimator;
    public final ItemPair pair;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;
    // 0 finishes the first item of the pair, anything else the second
    public final byte kind;

    public ItemAnimatorEndListener(final RecyclerItemAnimator itemAnimator, final ItemPair pair, final ViewPropertyAnimator viewAnimator, final View view, final byte kind) {
        super();
        this.kind = kind;
        this.itemAnimator = itemAnimator;
        this.pair = pair;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {final ItemPair pair=this.pair;final RecyclerItemAnimator owner=this.itemAnimator;final View target=this.view;final ViewPropertyAnimator propertyAnimator=this.viewAnimator;switch(this.kind){
        // Clearing the listener first stops this listener from firing again if the same
        // ViewPropertyAnimator runs another animation.
        case 0: propertyAnimator.setListener(null);
                // Alpha 1 and zero translations leave the view fully opaque and at its laid-out
                // position.
                target.setAlpha(1.0f);
                target.setTranslationX(0.0f);
                target.setTranslationY(0.0f);
                owner.dispatchFinished(pair.first);
                // Removal precedes dispatchFinishedWhenDone, so that check no longer counts this
                // item as running.
                owner.activeAnimations.remove(pair.first);
                owner.dispatchFinishedWhenDone();
                return;
        default: propertyAnimator.setListener(null);
                target.setAlpha(1.0f);
                target.setTranslationX(0.0f);
                target.setTranslationY(0.0f);
                owner.dispatchFinished(pair.second);
                owner.activeAnimations.remove(pair.second);
                owner.dispatchFinishedWhenDone();
                break;
    }
    }
    @Override
    public final void onAnimationStart(final Animator animator) {switch (this.kind) {
        default:
            this.itemAnimator.getClass();
            return;
        case 0:
            break;
    }
    this.itemAnimator.getClass();
    }
}
