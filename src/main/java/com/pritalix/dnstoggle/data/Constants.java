package com.pritalix.dnstoggle.data;

/**
 * App-wide constants. AuthMode is stored by name under pref_auth_mode and exported by name; the
 * ordinal order (NONE < ACTION_ONLY < ALWAYS) is the strictness order an import may only raise.
 */
public final class Constants {
    private Constants() {
    }

    public enum AuthMode {
        NONE,
        ACTION_ONLY,
        ALWAYS
    }
}
