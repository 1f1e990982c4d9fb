package unnamed;

/**
 * Insets builder chosen on API 34 and above.
 */
public class InsetsBuilder34 extends InsetsBuilder31 {
}
