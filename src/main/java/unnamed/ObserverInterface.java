/*
 * Interface that adds nothing to BaseListener except its own type.
 */
package unnamed;

public interface ObserverInterface extends BaseListener {}
