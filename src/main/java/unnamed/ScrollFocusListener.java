/*
 * Reacts to focus moving to a view inside the main NestedScrollView by computing a scroll target
 * that brings the whole view into the viewport. It then hands that target to the activity's
 * SpringAnimation. It reads the spring's live position from MainActivity.scrollOffset, which
 * ScrollAnimListener keeps updated. It does nothing until the activity has set both the scroll
 * view and the spring.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.pritalix.dnstoggle.ui.MainActivity;

/**
 * When focus moves to a view inside the main scroll view that is not fully visible, springs the
 * scroll position so the view sits inside the visible area with a 16 dp margin.
 */
public final class ScrollFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MainActivity activity;

    public ScrollFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        NestedScrollView scrollView = activity.mainScrollView;
        SpringAnimation scroller = activity.smoothScroller;
        if (newFocus == null || scrollView == null || scroller == null || scrollView.getChildCount() == 0) {
            return;
        }
        ViewParent parent = newFocus.getParent();
        // Walks up until it reaches the scroll view or a parent that is not a View, such as the
        // root of the window. A view outside the scroll view therefore ends with parent !=
        // scrollView.
        while (parent instanceof View && parent != scrollView) {
            parent = parent.getParent();
        }
        if (parent != scrollView) {
            return;
        }
        Rect rect = new Rect();
        newFocus.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(newFocus, rect);

        int margin = (int) (16 * scrollView.getResources().getDisplayMetrics().density);
        // While the spring runs, getScrollY trails the animation, so the rounded fractional offset
        // it last reported is used as the starting point.
        int current = scroller.isRunning() ? Math.round(activity.scrollOffset) : scrollView.getScrollY();
        int viewport = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
        int target = current;
        if (rect.bottom + margin > current + viewport) {
            target = rect.bottom + margin - viewport;
        }
        // The top check runs last, so a view taller than the viewport aligns its top. Example:
        // margin 32, viewport 1000, current 0, rect 200..1400; the bottom rule gives 432, the top
        // rule lowers it to 168.
        if (rect.top - margin < target) {
            target = rect.top - margin;
        }
        int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - viewport);
        // Clamped to 0..maxScroll; with a 3000 px child and a 1000 px viewport the target stays
        // within 0..2000.
        target = Math.max(0, Math.min(target, maxScroll));
        if (target != current) {
            scroller.animateToFinalPosition(target);
        }
    }
}
