package unnamed;

public abstract class EmptyFloatArrays {
    public static final float[] EMPTY;

    static {
        // sets the low byte of the first flag word
        long[] flags = BitFlags.flags;
        // For example, 0x1234 becomes 0x12FF: the upper bits are kept and the low eight are set to
        // one.
        flags[0] = (flags[0] & (-256)) | 255;
        EMPTY = new float[0];
    }
}
