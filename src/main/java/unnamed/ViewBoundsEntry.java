package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Status-bar tint on scroll: left is the colour once the content is scrolled (container), top
 * the colour at the top (surface). listener holds the last applied state (Boolean scrolled), so
 * the fade runs only when the state flips.
 */
public final class ViewBoundsEntry implements View.OnScrollChangeListener {
    public final int left;
    public final int top;
    public final View view;
    public final MutableRef listener;

    public ViewBoundsEntry(int i, int i2, View view, MutableRef mutableRef) {
        this.left = i;
        this.top = i2;
        this.view = view;
        this.listener = mutableRef;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Boolean scrolled = scrollY > 0;
        if (scrolled.equals(listener.value)) {
            return;
        }
        listener.value = scrolled;
        Drawable background = view.getBackground();
        int from = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : top;
        ValueAnimator fade = ValueAnimator.ofArgb(from, scrolled ? left : top);
        fade.setDuration(150);
        fade.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        fade.start();
    }
}
