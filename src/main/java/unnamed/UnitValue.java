package unnamed;

import kotlin.Unit;

/**
 * The Kotlin Unit value the Function0 bodies return.
 */
public abstract class UnitValue {
    /**
     * This is the same object as Unit.INSTANCE, so identity checks against either match.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;
}
