package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that only needs to know that the list moved.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    public abstract void onScrollChanged(RecyclerView recyclerView);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // onScrolled also fires with zero deltas after layout changes, so those are reported too.
        onScrollChanged(recyclerView);
    }
}
