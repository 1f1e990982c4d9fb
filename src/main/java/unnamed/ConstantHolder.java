/*
 * Exposes one static int, VALUE, set to zero in a static initializer.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
