/*
 * Packs two deferred actions of a DNS selection screen into one Function0, chosen by which
 * constructor ran. The hostname form calls DnsSelectionActivity.selectWithAuth for the chosen
 * index and hands it a DispatchTask built from that hostname. The item-action form marks the
 * chosen row in the container, then posts a PostedAction that wraps the given action, to run 250
 * ms later.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.DnsSelectionActivity;
import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthDnsSelection implements Function0<Object> {
    /**
     * 0 from the item-action constructor, 1 from the hostname constructor; invoke switches on it.
     */
    public final byte kind;
    public final int selectedIndex;
    public final DnsSelectionActivity activity;
    /**
     * A Function0 when kind is 0 and a String hostname when kind is 1; invoke casts it to match.
     */
    public final Object payload;
    public final LinearLayout container;

    public AuthDnsSelection(int selectedIndex, DnsSelectionActivity activity, String hostname, LinearLayout container) {
        this.kind = 1;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.payload = hostname;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        Object result;
        byte kind = this.kind;
        LinearLayout container = this.container;
        Object payload = this.payload;
        DnsSelectionActivity activity = this.activity;
        int selectedIndex = this.selectedIndex;
        switch (kind) {
            case 0:
                Function0 success = (Function0) payload;
                int childCount = container.getChildCount();
                // Only child i == selectedIndex ends up checked: with index 2 of 4 rows, row 2 is
                // checked and rows 0, 1 and 3 are unchecked. Each child must hold both views.
                for (int i = 0; i < childCount; i++) {
                    View child = container.getChildAt(i);
                    ListItemCardView listItem = child.findViewById(R.id.listItemCard);
                    MaterialRadioButton radioButton = child.findViewById(R.id.radioDns);
                    boolean selected = i == selectedIndex;
                    listItem.setChecked(selected);
                    radioButton.setChecked(selected);
                }
                // Returns the Boolean from postDelayed, which is true when the action was queued.
                result = container.postDelayed(new PostedAction(success, activity, (byte) 2), 250L);
                break;
            default:
                // Any kind other than 0 lands here.
                DnsSelectionActivity.selectWithAuth(selectedIndex, new DispatchTask(activity, (String) payload, (byte) 2), container, activity);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }

    public AuthDnsSelection(int selectedIndex, Function0 itemAction, LinearLayout container, DnsSelectionActivity activity) {
        this.kind = 0;
        this.activity = activity;
        this.container = container;
        this.selectedIndex = selectedIndex;
        this.payload = itemAction;
    }
}
