package unnamed;

public final class ActivityLauncher extends DnsHostState {
    /**
     * The single shared instance. This class adds no members to DnsHostState.
     */
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();
}
