package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

/**
 * The serial kind of enum descriptors (kotlinx SerialKind.ENUM).
 */
public abstract class KindHolder {
    public static final SerialKind ENUM_KIND = SerialKind.ENUM.INSTANCE;
}
