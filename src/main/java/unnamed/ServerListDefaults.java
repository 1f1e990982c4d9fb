package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The Wi-Fi profile list DnsToggleState shows before the profile store has loaded: empty.
 */
public final class ServerListDefaults {
    /**
     * Immutable, so adding to it throws.
     */
    public static final List initial = Collections.emptyList();

    private ServerListDefaults() {
    }
}
