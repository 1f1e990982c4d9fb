package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The old and new holder of one change animation.
 */
public final class ItemPair {
    /**
     * The fields are not final, so either holder can be replaced after construction.
     */
    public RecyclerView.ViewHolder first;
    public RecyclerView.ViewHolder second;

    public ItemPair(RecyclerView.ViewHolder first, RecyclerView.ViewHolder second) {
        this.first = first;
        this.second = second;
    }
}
