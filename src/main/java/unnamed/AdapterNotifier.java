package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes inserted and removed item ranges on to a RecyclerView adapter.
 */
public final class AdapterNotifier {
    public final RangeAdapter adapter;

    public AdapterNotifier(RecyclerView.Adapter adapter) {
        this.adapter = new RangeAdapter(adapter);
    }

    public static final class RangeAdapter {
        public final RecyclerView.Adapter adapter;

        public RangeAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public void insertRange(int positionStart, int itemCount) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        public void removeRange(int positionStart, int itemCount) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
