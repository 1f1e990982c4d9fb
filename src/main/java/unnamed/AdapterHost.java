package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a RecyclerView adapter that its whole data set changed.
 */
public final class AdapterHost {
    public final Target target;

    public AdapterHost(RecyclerView.Adapter adapter) {
        this.target = new Target(adapter);
    }

    public static final class Target {
        public final RecyclerView.Adapter adapter;

        public Target(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public void notifyDataChanged() {
            adapter.notifyDataSetChanged();
        }
    }
}
