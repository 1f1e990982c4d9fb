package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Extra values (application, saved state, arguments) handed to a view model factory.
 */
public class ExtrasHolder {
    /**
     * The reference passed in is stored as is, not copied.
     */
    public final CreationExtras extras;

    public ExtrasHolder(CreationExtras extras) {
        this.extras = extras;
    }
}
