/*
 * Holds one shared instance in the static INSTANCE field and declares nothing else.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
