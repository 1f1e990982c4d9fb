package unnamed;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

/**
 * Switch map for AuthMode: ordinal to case number 1 (NONE), 2 (ACTION_ONLY), 3 (ALWAYS).
 */
public final class AuthModeMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] map = new int[AuthMode.values().length];
        map[AuthMode.NONE.ordinal()] = 1;
        map[AuthMode.ACTION_ONLY.ordinal()] = 2;
        map[AuthMode.ALWAYS.ordinal()] = 3;
        CASE_BY_ORDINAL = map;
    }
}
