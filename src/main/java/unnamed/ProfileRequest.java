package unnamed;

/**
 * Target of DispatchTask's profile action (kind 8 and above): the controller that asked to drop
 * the Wi-Fi profile named by the task's argument.
 */
public final class ProfileRequest {
    public final Object owner;

    public ProfileRequest(Object owner) {
        this.owner = owner;
    }
}
