package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.DrawableWrapper;
import android.util.StateSet;

/**
 * Draws the wrapped drawable and, while the view state matches the state's stateSet (focused by
 * default), a stroked ring inside the bounds using the state's stroke settings.
 */
public final class FocusRingDrawable extends DrawableWrapper {
    /**
     * The default state in which the ring shows.
     */
    public static final int[] DEFAULT_STATE_SET = {android.R.attr.state_focused};

    public final FocusRingState state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    /**
     * Each drawable gets its own copy of the delegate from newDrawable, so state changes on one
     * wrapper do not reach another.
     */
    public FocusRingDrawable(FocusRingState state, Resources res) {
        super(state.delegate == null ? null
                : res == null ? state.delegate.newDrawable() : state.delegate.newDrawable(res));
        this.state = state;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        super.onStateChange(stateSet);
        // The ring may appear or disappear with any state change.
        invalidateSelf();
        // Always reports a change so the view redraws.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!StateSet.stateSetMatches(state.stateSet, getState())) {
            return;
        }
        // Integer.MIN_VALUE and NaN mark unset values in the state.
        if (Float.isNaN(state.strokeWidth) || state.strokeWidth <= 0f || state.strokeColor == Integer.MIN_VALUE) {
            return;
        }
        // The stroke is centred on the rectangle's edge, so insetting by half the width keeps it
        // inside the bounds. A width of 4 insets by 2.
        float half = state.strokeWidth / 2f;
        Rect bounds = state.bounds != null ? state.bounds : getBounds();
        int insetLeft = state.insetLeft == Integer.MIN_VALUE ? 0 : state.insetLeft;
        int insetTop = state.insetTop == Integer.MIN_VALUE ? 0 : state.insetTop;
        ring.set(bounds);
        // RectF.inset applies insetLeft to both the left and right edges, and insetTop to both the
        // top and bottom.
        ring.inset(insetLeft + half, insetTop + half);
        paint.setStrokeWidth(state.strokeWidth);
        paint.setColor(state.strokeColor);
        if (!Float.isNaN(state.strokeOpacity)) {
            // This must come after setColor, which resets alpha from the color. An opacity of 0.5
            // gives round(127.5) = 128; values outside 0..1 are clamped first.
            paint.setAlpha(Math.round(255f * Math.max(0f, Math.min(1f, state.strokeOpacity))));
        }
        canvas.drawRect(ring, paint);
    }

    @Override
    public ConstantState getConstantState() {
        // All drawables built from one FocusRingState share it as their constant state.
        return state;
    }
}
