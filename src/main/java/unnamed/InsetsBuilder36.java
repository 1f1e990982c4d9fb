package unnamed;

/**
 * Insets builder chosen on API 36 and above.
 */
public final class InsetsBuilder36 extends InsetsBuilder35 {
}
