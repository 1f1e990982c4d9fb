package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.DnsSelectionActivity;
import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The first constructor sets kind 1, which runs the selection through selectWithAuth. The second
 * sets kind 0, which checks the row at selectedIndex, unchecks the others, and posts the
 * follow-up.
 */
public final class AuthDnsSelection implements Function0<Object> {
    public final byte kind;
    public final int selectedIndex;
    public final DnsSelectionActivity activity;
    public final Object payload;
    public final LinearLayout container;

    public AuthDnsSelection(int i, DnsSelectionActivity dnsSelectionActivity, String str, LinearLayout linearLayout) {
        this.kind = (byte) 1;
        this.selectedIndex = i;
        this.activity = dnsSelectionActivity;
        this.payload = str;
        this.container = linearLayout;
    }

    @Override
    public final Object invoke() {
        Object postDelayed;
        byte b = this.kind;
        LinearLayout container = this.container;
        Object obj = this.payload;
        DnsSelectionActivity activity = this.activity;
        int i = this.selectedIndex;
        switch (b) {
            case 0:
                Function0 success = (Function0) obj;
                int DEFAULT_FLAG = DnsSelectionActivity.DEFAULT_FLAG;
                int childCount = container.getChildCount();
                // Every child row must contain both listItemCard and radioDns. If either is
                // missing, the null view throws on setChecked.
                for (int i2 = 0; i2 < childCount; i2++) {
                    View child = container.getChildAt(i2);
                    ListItemCardView listItem = (ListItemCardView) child.findViewById(R.id.listItemCard);
                    MaterialRadioButton radioButton = (MaterialRadioButton) child.findViewById(R.id.radioDns);
                    boolean selected = i2 == i;
                    listItem.setChecked(selected);
                    radioButton.setChecked(selected);
                }
                // The follow-up runs 250 ms later, after the new check state is shown. This path
                // returns postDelayed's Boolean, and the other returns unit.
                postDelayed = container.postDelayed(new PostedAction(success, activity, (byte) 2), 250L);
                break;
            default:
                DnsSelectionActivity.selectWithAuth(i, new DispatchTask(activity, (String) obj, (byte) 2), container, activity);
                postDelayed = Unit.INSTANCE;
                break;
        }
        return postDelayed;
    }

    public AuthDnsSelection(int i, Function0 itemAction, LinearLayout linearLayout, DnsSelectionActivity dnsSelectionActivity) {
        this.kind = (byte) 0;
        this.activity = dnsSelectionActivity;
        this.container = linearLayout;
        this.selectedIndex = i;
        this.payload = itemAction;
    }
}
