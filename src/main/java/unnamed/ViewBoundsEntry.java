package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Status-bar tint on scroll: scrolledColor is the colour once the content is scrolled (container),
 * topColor the colour at the top (surface). lastScrolled holds the last applied state (Boolean), so
 * the fade runs only when the state flips.
 */
public final class ViewBoundsEntry implements View.OnScrollChangeListener {
    public final int scrolledColor;
    public final int topColor;
    public final View view;
    public final MutableRef lastScrolled;

    public ViewBoundsEntry(int scrolledColor, int topColor, View view, MutableRef lastScrolled) {
        this.scrolledColor = scrolledColor;
        this.topColor = topColor;
        this.view = view;
        this.lastScrolled = lastScrolled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Boolean scrolled = scrollY > 0;
        if (scrolled.equals(lastScrolled.value)) {
            return;
        }
        lastScrolled.value = scrolled;
        Drawable background = view.getBackground();
        int from = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : topColor;
        ValueAnimator fade = ValueAnimator.ofArgb(from, scrolled ? scrolledColor : topColor);
        fade.setDuration(150);
        fade.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        fade.start();
    }
}
