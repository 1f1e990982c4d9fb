package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a list: rows move up and down on long press, no swipe. The adapter moves
 * the row during the drag and saves the order when the drag ends.
 */
public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final ReorderableAdapter adapter;
    public final DnsToggleState viewModel;
    private boolean moved;

    public ReorderCallback(ReorderableAdapter adapter, DnsToggleState viewModel) {
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe flags, so ItemTouchHelper never calls onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        // A holder in layout or being removed has no position; refusing the move avoids moving the
        // wrong row.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        adapter.onItemMove(fromPosition, toPosition);
        // Marks that the order changed, so clearView saves only after a real move.
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is not enabled (no swipe flags), so this is never reached.
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            // Reset before the save, so the next drag starts clean even if the save throws.
            moved = false;
            adapter.onDragFinished();
        }
    }
}
