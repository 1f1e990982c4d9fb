package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * These LinearLayout params also carry an index, a scroll effect and an interpolator, which a parent
 * can use to animate this child.
 */
public final class AnimatedLayoutParams extends android.widget.LinearLayout.LayoutParams {
    public int index;
    public AppBarLayout.ChildScrollEffect scrollEffect;
    public Interpolator interpolator;

    /**
     * These constructors only delegate. The extra fields start as 0 or null.
     */
    public AnimatedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
