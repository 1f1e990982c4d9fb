/*
 * Final DefaultTransition subtype, built either with defaults or from given TransitionParams.
 */
package unnamed;

public final class StateBase extends DefaultTransition {
    public StateBase() {
    }

    public StateBase(TransitionParams transitionParams) {
        super(transitionParams);
    }
}
