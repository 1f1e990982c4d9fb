package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the DNS picker card clear of the status bar, navigation bar and display cutout: the
 * card's own margins (from the layout) are kept and the system insets are added to them.
 */
public final class ForwardErrorMessageListener implements OnApplyWindowInsetsListener {
    /**
     * -1 marks that the layout margins have not been read yet.
     */
    private int baseLeft = -1;
    private int baseTop;
    private int baseRight;
    private int baseBottom;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // The layout margins are read once, so repeated inset passes do not add up.
            if (baseLeft < 0) {
                baseLeft = margins.leftMargin;
                baseTop = margins.topMargin;
                baseRight = margins.rightMargin;
                baseBottom = margins.bottomMargin;
            }
            // For example, a top margin of 16 plus a 24 px status bar gives 40, and later passes
            // still give 40.
            margins.setMargins(baseLeft + bars.left, baseTop + bars.top, baseRight + bars.right, baseBottom + bars.bottom);
            view.setLayoutParams(margins);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
