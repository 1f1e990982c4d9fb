package unnamed;

/**
 * Insets builder chosen on API 30 and above.
 */
public class InsetsBuilder30 extends InsetsBuilder29 {
}
