/*
 * Holds the shareable configuration of a FocusRingDrawable, so new drawables can be created from
 * one state. Int fields start at Integer.MIN_VALUE, float fields start at NaN, and the state set
 * starts at FocusRingDrawable.DEFAULT_STATE_SET. The copy constructor duplicates another state,
 * and newDrawable hands this state to each FocusRingDrawable it creates.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {

    public Drawable.ConstantState delegate;
    public int baseChangingConfigurations = 0;
    public boolean hasCustomStroke = false;
    public int strokeColorRes = Integer.MIN_VALUE;
    public boolean hasStrokeColorSet = false;
    public int strokeWidthRes = Integer.MIN_VALUE;
    public int strokeAlphaRes = Integer.MIN_VALUE;
    public int strokeInsetRes = Integer.MIN_VALUE;
    public int strokeRadiusRes = Integer.MIN_VALUE;
    public float strokeWidth = Float.NaN;
    public int strokeColor = Integer.MIN_VALUE;
    public float strokeOpacity = Float.NaN;
    public int innerColor = Integer.MIN_VALUE;
    public float innerAlpha = Float.NaN;
    public int outerColor = Integer.MIN_VALUE;
    public float outerAlpha = Float.NaN;
    public int glowColor = Integer.MIN_VALUE;
    public float glowAlpha = Float.NaN;
    public int shadowColor = Integer.MIN_VALUE;
    public ShapeSource backgroundTint = null;
    public int insetLeft = Integer.MIN_VALUE;
    public int insetTop = Integer.MIN_VALUE;
    public Rect bounds = null;
    public int[] stateSet = FocusRingDrawable.DEFAULT_STATE_SET;

    /**
     * A null orig leaves every field at its default. Otherwise the scalars are copied, delegate
     * stays the same object, and the tint, bounds and state set are copied as described below.
     */
    public FocusRingState(FocusRingState orig) {
        if (orig != null) {
            delegate = orig.delegate;
            baseChangingConfigurations = orig.baseChangingConfigurations;
            hasCustomStroke = orig.hasCustomStroke;
            strokeColorRes = orig.strokeColorRes;
            hasStrokeColorSet = orig.hasStrokeColorSet;
            strokeWidthRes = orig.strokeWidthRes;
            strokeAlphaRes = orig.strokeAlphaRes;
            strokeInsetRes = orig.strokeInsetRes;
            strokeRadiusRes = orig.strokeRadiusRes;
            strokeWidth = orig.strokeWidth;
            strokeColor = orig.strokeColor;
            strokeOpacity = orig.strokeOpacity;
            innerColor = orig.innerColor;
            innerAlpha = orig.innerAlpha;
            outerColor = orig.outerColor;
            outerAlpha = orig.outerAlpha;
            glowColor = orig.glowColor;
            glowAlpha = orig.glowAlpha;
            shadowColor = orig.shadowColor;
            insetLeft = orig.insetLeft;
            insetTop = orig.insetTop;
            ShapeSource tint = orig.backgroundTint;
            if (tint instanceof ShapeModel) {
                // A ShapeModel tint is rebuilt through its builder, so this state gets a separate
                // object.
                backgroundTint = ((ShapeModel) tint).toBuilder().build();
            } else if (tint instanceof StateShapeList) {
                // copy the state list so this state owns its own arrays
                StateShapeList source = (StateShapeList) tint;
                StateShapeListBuilder builder = new StateShapeListBuilder();
                int size = builder.size = source.size;
                builder.fallback = source.fallback;
                int[][] specs = source.stateSpecs;
                // The new arrays take the source arrays' lengths, but only the first size entries
                // are copied. With size 3 and length 10, slots 0 to 2 are filled and slots 3 to 9
                // stay null. The rows and shapes are the same objects as in the source.
                int[][] specsCopy = builder.stateSpecs = new int[specs.length][];
                ShapeModel[] shapes = source.shapes;
                builder.shapes = new ShapeModel[shapes.length];
                System.arraycopy(specs, 0, specsCopy, 0, size);
                System.arraycopy(shapes, 0, builder.shapes, 0, builder.size);
                // An empty list (size 0) becomes a null tint, not an empty StateShapeList.
                backgroundTint = builder.size != 0 ? new StateShapeList(builder) : null;
            } else {
                // Any other tint, null included, is shared by reference.
                backgroundTint = tint;
            }
            if (orig.bounds != null) {
                bounds = new Rect(orig.bounds);
            }
            // stateSet is copied, so changing it here leaves orig's array untouched.
            stateSet = Arrays.copyOf(orig.stateSet, orig.stateSet.length);
        }
    }

    @Override
    public int getChangingConfigurations() {
        // ORs the delegate's flags, or 0 when there is no delegate, with
        // baseChangingConfigurations.
        return (delegate != null ? delegate.getChangingConfigurations() : 0) | baseChangingConfigurations;
    }

    @Override
    public Drawable newDrawable() {
        return new FocusRingDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new FocusRingDrawable(this, res);
    }
}
