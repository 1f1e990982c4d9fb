package unnamed;

/**
 * Insets builder chosen on API 31 and above.
 */
public class InsetsBuilder31 extends InsetsBuilder30 {
}
