/*
 * Adapts platform window-insets animation callbacks to an InsetsAnimationListener, pairing each
 * platform animation with one InsetsAnimationState held in a map. Every callback looks up or
 * creates that state before forwarding. onEnd forwards and then drops the entry, so a later
 * callback for the same animation would get a fresh state. onProgress refreshes each state's
 * fraction and passes a reused read-only list. onStart converts the bounds returned by the
 * listener back to platform bounds.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallbackWrapper extends WindowInsetsAnimation.Callback {
    /**
     * Read-only view over sortedAnimations, created once and handed to the listener on every
     * progress call.
     */
    public List<InsetsAnimationState> runningAnimations;
    public ArrayList<InsetsAnimationState> sortedAnimations;
    /**
     * Keyed by the platform animation object; an entry lives from its first callback until onEnd.
     */
    public final HashMap<WindowInsetsAnimation, InsetsAnimationState> animationMap = new HashMap<>();
    public final InsetsAnimationListener callback;

    /**
     * DISPATCH_MODE_STOP: these callbacks are not passed on to child views.
     */
    public InsetsAnimationCallbackWrapper(final InsetsAnimationListener callback) {
        super(DISPATCH_MODE_STOP);
        this.callback = callback;
    }

    /**
     * A new state starts with zero values and wraps the platform animation in
     * PlatformAnimationImpl, so later fraction updates go through it.
     */
    public final InsetsAnimationState getOrCreateAnimation(final WindowInsetsAnimation windowInsetsAnimation) {final HashMap<WindowInsetsAnimation,InsetsAnimationState> map=this.animationMap;final InsetsAnimationState existing=map.get(windowInsetsAnimation);InsetsAnimationState state;if((state=existing)==null){state=new InsetsAnimationState(0,null,0L);state.impl=new PlatformAnimationImpl(windowInsetsAnimation);map.put(windowInsetsAnimation,state);}return state;}

    @Override
    public void onEnd(final WindowInsetsAnimation windowInsetsAnimation) {
        this.callback.onEnd(this.getOrCreateAnimation(windowInsetsAnimation));
        // Removal comes after forwarding, so the listener's onEnd still receives the same state it
        // saw earlier.
        this.animationMap.remove(windowInsetsAnimation);
    }

    @Override
    public void onPrepare(final WindowInsetsAnimation windowInsetsAnimation) {
        this.callback.onPrepare(this.getOrCreateAnimation(windowInsetsAnimation));
    }

    @Override
    public WindowInsets onProgress(final WindowInsets windowInsets, final List<WindowInsetsAnimation> list) {
        if (this.sortedAnimations == null) {
            // The first progress call creates the backing list sized to the current count; later
            // calls clear and refill it, so the unmodifiable view stays the same object.
            this.runningAnimations = Collections.unmodifiableList(this.sortedAnimations = new ArrayList<InsetsAnimationState>(list.size()));
        }
        else {
            this.sortedAnimations.clear();
        }
        // Walks the platform list from last to first, so the listener sees states in reverse
        // order: with animations A then B, the list holds B then A.
        for (int i = -1 + list.size(); i >= 0; --i) {
            final WindowInsetsAnimation windowInsetsAnimation = list.get(i);
            final InsetsAnimationState animation = this.getOrCreateAnimation(windowInsetsAnimation);
            // Copies this frame's fraction into the state before the listener reads it.
            animation.impl.setFraction(windowInsetsAnimation.getFraction());
            this.sortedAnimations.add(animation);
        }
        // Insets are wrapped for the listener, and the wrapper it returns is unwrapped back to
        // platform insets.
        return this.callback.onProgress(InsetsWrapper.wrap(windowInsets, null), this.runningAnimations).unwrap();
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(final WindowInsetsAnimation windowInsetsAnimation, final WindowInsetsAnimation.Bounds bounds) {
        final InsetsAnimationState animation = this.getOrCreateAnimation(windowInsetsAnimation);
        final BoundsPair result = this.callback.onStart(animation, new BoundsPair(bounds));
        // Dereferencing result makes a null return from the listener fail here rather than later.
        result.getClass();
        BoundsFactory.checkAvailable();
        return BoundsFactory.create(result.lower.toPlatformInsets(), result.upper.toPlatformInsets());
    }
}
