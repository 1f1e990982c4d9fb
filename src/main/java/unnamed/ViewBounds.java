package unnamed;

import android.view.View;

public abstract class ViewBounds {
    /**
     * Arguments are left, top, right and bottom, set together in one call.
     */
    public static void setBounds(final View view, final int n, final int n2, final int n3, final int n4) {
        view.setLeftTopRightBottom(n, n2, n3, n4);
    }
}
