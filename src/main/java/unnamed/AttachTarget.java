package unnamed;

/**
 * What a TransitionBase attaches to; its state is prepared once when a transition is built on it.
 */
public class AttachTarget {
    public final State state = new State();

    public static final class State {
        public boolean prepared;

        public final void prepare() {
            this.prepared = true;
        }
    }
}
