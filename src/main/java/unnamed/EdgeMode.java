/*
 * Four choices: no edge, the start edge, the end edge, or both.
 */
package unnamed;

public enum EdgeMode {
    NONE,
    START,
    END,
    BOTH
}
