package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements ActionViewHost {
    public final CollapsibleActionView actionView;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
