/*
 * Returns the resource id of the colorError theme attribute, not a resolved colour.
 */
package unnamed;

import com.pritalix.dnstoggle.R;

public abstract class ThemeAttrs {
    public static int getColorErrorAttr() {
        return R.attr.colorError;
    }
}
