/*
 * Holds one fixed table of integer attribute identifiers in a shared static array.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] ATTRIBUTES = {16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968929, 2130968930, 2130968932, 2130968933, 2130968935};
}
