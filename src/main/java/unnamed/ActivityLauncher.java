package unnamed;

/**
 * The failed-decode state ContextHolder.instance.decode returns when a stored hostname cannot be
 * decrypted.
 */
public final class ActivityLauncher extends DnsHostState {
    /**
     * The single shared instance. This class adds no members to DnsHostState.
     */
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();
}
