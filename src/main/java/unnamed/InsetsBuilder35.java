package unnamed;

/**
 * Insets builder chosen on API 35 and above.
 */
public class InsetsBuilder35 extends InsetsBuilder34 {
}
