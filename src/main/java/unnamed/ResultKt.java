package unnamed;

/**
 * Reads the two floats packed into one long: x in the high 32 bits, y in the low 32 bits.
 */
public final class ResultKt {
    private ResultKt() {
    }

    public static float unpackX(long packed) {
        // Reverses the packing of PathSource.pointAt: the high 32 bits are x.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float unpackY(long packed) {
        // The int cast keeps only the low 32 bits, which are y.
        return Float.intBitsToFloat((int) packed);
    }
}
