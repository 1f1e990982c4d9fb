package unnamed;

/**
 * Insets builder chosen on API 29 and above.
 */
public class InsetsBuilder29 extends InsetsBuilderLegacy {
}
