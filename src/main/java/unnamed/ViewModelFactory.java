package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates ListResetViewModel instances for a ViewModelProvider; the kind tells factory variants apart.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final byte kind;

    public ViewModelFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored. cast() throws ClassCastException unless modelClass is
        // ListResetViewModel or one of its supertypes.
        return modelClass.cast(new ListResetViewModel());
    }
}
