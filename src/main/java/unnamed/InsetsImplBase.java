/*
 * Serves as the base window-insets implementation. Every query answers as if there were no insets,
 * no cutout and no bounding rects, and every setter does nothing. It keeps the WindowInsetsState
 * it belongs to, and the conversion and consume methods return that state unchanged. Several
 * getters go through getSystemInsets, so an override of that method changes them too.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InsetsImplBase {
    public static final WindowInsetsState consumed;
    public final WindowInsetsState impl;

    static {
        // Builds one consumed insets value at class load. The builder is chosen by SDK level, from
        // InsetsBuilder36 for 36 and up down to InsetsBuilderLegacy below 29; SDK 33, for example,
        // picks InsetsBuilder31. The result then has its system-window and stable insets consumed.
        int sdk = Build.VERSION.SDK_INT;
        consumed = (sdk >= 36 ? new InsetsBuilder36()
                : sdk >= 35 ? new InsetsBuilder35()
                : sdk >= 34 ? new InsetsBuilder34()
                : sdk >= 31 ? new InsetsBuilder31()
                : sdk >= 30 ? new InsetsBuilder30()
                : sdk >= 29 ? new InsetsBuilder29() : new InsetsBuilderLegacy()).build().impl
                .toWindowInsetsCompat().impl.consumeSystemWindowInsets().impl.consumeStableInsets();
    }

    public InsetsImplBase(WindowInsetsState insets) {
        this.impl = insets;
    }

    public WindowInsetsState toWindowInsetsCompat() {
        return this.impl;
    }

    public WindowInsetsState consumeSystemWindowInsets() {
        return this.impl;
    }

    public WindowInsetsState consumeStableInsets() {
        return this.impl;
    }

    public void setRootView(View rootView) {
    }

    public List<Rect> getBoundingRects(int type) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any subclass instance can compare equal. Only the consumed and round flags, the system
        // and gesture insets and the cutout are checked, and Objects.equals allows nulls; hashCode
        // hashes the same five values.
        if (!(o instanceof InsetsImplBase)) {
            return false;
        }
        InsetsImplBase other = (InsetsImplBase) o;
        if (isConsumed() == other.isConsumed() && isRound() == other.isRound() && Objects.equals(getSystemInsets(), other.getSystemInsets()) && Objects.equals(getSystemGestureInsets(), other.getSystemGestureInsets()) && Objects.equals(getDisplayCutout(), other.getDisplayCutout())) {
            return true;
        }
        return false;
    }

    public List<Rect> getBoundingRectsForSide(int side) {
        return Collections.EMPTY_LIST;
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public EdgeInsets getInsets(int typeMask) {
        return EdgeInsets.NONE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Boolean.valueOf(isConsumed()), Boolean.valueOf(isRound()), getSystemInsets(), getSystemGestureInsets(), getDisplayCutout()});
    }

    public EdgeInsets getMaxInsetsForIme(int typeMask) {
        // 8 is the IME inset type
        if ((typeMask & 8) == 0) {
            return EdgeInsets.NONE;
        }
        // When the mask includes the IME bit, the failure is reported and null is returned, so
        // callers must handle null. A mask without that bit gets EdgeInsets.NONE.
        ErrorLogger.report("Unable to query the maximum insets for IME");
        return null;
    }

    public EdgeInsets getInsetsIgnoringVisibility() {
        return getSystemInsets();
    }

    public EdgeInsets getSystemGestureInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemInsets();
    }

    public EdgeInsets getSystemInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemInsets();
    }

    public void installOn(View view) {
    }

    public void clearCaches() {
    }

    public WindowInsetsState inset(int left, int top, int right, int bottom) {
        // Ignores the offsets and always returns the shared consumed value.
        return consumed;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setDisplayCutout(CutoutSpec displayCutout) {
    }

    public void setInsets(EdgeInsets[] insetsByType) {
    }

    public void setRootWindowInsets(WindowInsetsState rootWindowInsets) {
    }

    public void setStableInsets(EdgeInsets stableInsets) {
    }

    public void setVisibility(int vis) {
    }

    public void setBoundingRects(Rect[][] rects) {
    }

    public void setBoundingRectsForSide(Rect[][] rects) {
    }
}
