package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * No creation extras.
 */
public final class EmptyExtras extends ExtrasHolder {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    /**
     * A private constructor keeps INSTANCE the only one, wrapping androidx's empty CreationExtras.
     */
    private EmptyExtras() {
        super(CreationExtras.Empty.INSTANCE);
    }
}
