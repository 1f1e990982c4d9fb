package unnamed;

public final class StateHolder2
{
    public final StateOwner owner;
    /**
     * attached starts false. listeners is final, so it is created once and never replaced.
     */
    public boolean attached = false;
    public final CallbackList listeners = new CallbackList();
    public StateHolder2(final StateOwner owner) {
        this.owner = owner;
    }
}
