package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * A view model taken from a store.
 */
public final class ViewModelHolder {
    /**
     * The view model is cleared with its store, not with this holder.
     */
    public final ViewModel viewModel;

    public ViewModelHolder(ViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
