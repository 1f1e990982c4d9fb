package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator that tracks its running change animations, so ItemAnimatorEndListener can report
 * each holder and then the end of the whole batch.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> activeAnimations = new ArrayList<>();

    public final void dispatchFinished(RecyclerView.ViewHolder holder) {
        // Reports one holder finished; the batch end is only reported by dispatchFinishedWhenDone.
        dispatchAnimationFinished(holder);
    }

    public final void dispatchFinishedWhenDone() {
        // Both conditions must hold: a tracked animation or a running base animation defers the
        // batch end to a later call.
        if (activeAnimations.isEmpty() && !isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
