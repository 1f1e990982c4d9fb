/*
 * A TransitionBase whose target-taking constructor also prepares the target's state; the
 * no-argument constructor skips that.
 */
package unnamed;

public class DefaultTransition extends TransitionBase {
    public DefaultTransition(AttachTarget target) {
        super(target);
        target.state.prepare();
    }

    @Override
    public void onAttach(AttachTarget target) {
    }

    @Override
    public void onChildAttach(int index, ChildBounds bounds) {
        super.onChildAttach(index, bounds);
    }

    public DefaultTransition() {
    }
}
