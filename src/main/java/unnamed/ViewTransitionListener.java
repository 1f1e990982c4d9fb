/*
 * Marker ListenerBase subtype declaring no methods of its own.
 */
package unnamed;

public interface ViewTransitionListener extends ListenerBase {
}
