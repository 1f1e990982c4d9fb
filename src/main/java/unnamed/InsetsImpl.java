/*
 * Adapts one androidx WindowInsetsCompat to the InsetsImplBase queries. Each getter asks the
 * compat value for one type mask and converts the answer with EdgeInsets.of. Each operation that
 * derives new insets (the two consume calls and inset) wraps the compat value it returns in a new
 * WindowInsetsState and leaves this one as it was.
 */
package unnamed;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets answered from an androidx WindowInsetsCompat value.
 */
public class InsetsImpl extends InsetsImplBase {
    public final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsState host, WindowInsetsCompat insets) {
        super(host);
        this.insets = insets;
    }

    @Override
    public WindowInsetsState consumeSystemWindowInsets() {
        return new WindowInsetsState(insets.consumeSystemWindowInsets());
    }

    @Override
    public WindowInsetsState consumeStableInsets() {
        return new WindowInsetsState(insets.consumeStableInsets());
    }

    @Override
    public CutoutInfo getDisplayCutout() {
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        // A missing cutout stays null instead of being wrapped, so callers must check for null.
        return cutout == null ? null : new CutoutInfo(cutout);
    }

    @Override
    public EdgeInsets getInsets(int typeMask) {
        // typeMask is a WindowInsetsCompat.Type bit mask, and types ORed together give the union
        // of their insets.
        return EdgeInsets.of(insets.getInsets(typeMask));
    }

    @Override
    public EdgeInsets getInsetsIgnoringVisibility() {
        // Ignoring visibility means hidden system bars still report the space they would take when
        // shown.
        return EdgeInsets.of(insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()));
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        return EdgeInsets.of(insets.getInsets(WindowInsetsCompat.Type.systemGestures()));
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        return EdgeInsets.of(insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures()));
    }

    @Override
    public EdgeInsets getSystemInsets() {
        // Uses the same systemBars mask as getInsetsIgnoringVisibility, but bars that are hidden
        // here count as zero.
        return EdgeInsets.of(insets.getInsets(WindowInsetsCompat.Type.systemBars()));
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        return EdgeInsets.of(insets.getInsets(WindowInsetsCompat.Type.tappableElement()));
    }

    @Override
    public WindowInsetsState inset(int left, int top, int right, int bottom) {
        return new WindowInsetsState(insets.inset(left, top, right, bottom));
    }

    @Override
    public boolean isRound() {
        return insets.isRound();
    }

    @Override
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
