/*
 * Binds the saved hostnames to rows of the DNS card and reports taps back through the four
 * Function1 callbacks. The owner pushes state in with submitList and the setters for reachability
 * results, selection, DNS on state and test switch; each setter stores its value and redraws every
 * row. onBindViewHolder combines all of that per row. Dragging goes through onItemMove, which
 * reorders items as it goes, then onDragFinished, which hands the new saved order to onReorder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritalix.dnstoggle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The saved hostnames of the DNS card. A row shows the hostname, its label and the result of
 * the reachability test; tapping it selects the hostname, the buttons edit the label or remove
 * the entry, and rows can be dragged into a new order.
 */
public final class HostnamesAdapter extends RecyclerView.Adapter<HostnamesAdapter.Holder> implements ReorderableAdapter {
    public final Function1 onRemove;
    public final Function1 onSelect;
    public final Function1 onEditLabel;
    public final Function1 onReorder;
    public final ColorScheme colors;
    public final List<HostnameEntry> items = new ArrayList<>();
    /**
     * Keyed by hostname; values are compared by identity with DnsReachability.REACHABLE and
     * UNREACHABLE, and any other non-null value shows as testing.
     */
    public Map<String, ?> hostStates;
    /**
     * Compared with equals against each row's hostname; null leaves every row unselected.
     */
    public String selectedHostname;
    public boolean dnsEnabled;
    public boolean testDisabled;

    public HostnamesAdapter(Function1 onRemove, Function1 onSelect, Function1 onEditLabel, Function1 onReorder, ColorScheme colors) {
        this.onRemove = onRemove;
        this.onSelect = onSelect;
        this.onEditLabel = onEditLabel;
        this.onReorder = onReorder;
        this.colors = colors;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final RadioButton selected;
        final TextView hostname;
        final TextView label;
        final TextView state;
        final ImageButton edit;
        final ImageButton remove;
        final View divider;
        /**
         * The layout's own hostname colors, kept so a row can return to them after being tinted as
         * the selected one.
         */
        final ColorStateList hostnameColors;

        Holder(View view) {
            super(view);
            selected = view.findViewById(R.id.rbHostnameSelected);
            hostname = view.findViewById(R.id.tvHostname);
            label = view.findViewById(R.id.tvHostnameLabel);
            state = view.findViewById(R.id.tvHostnameState);
            edit = view.findViewById(R.id.btnEditHostname);
            remove = view.findViewById(R.id.btnRemoveHostname);
            divider = view.findViewById(R.id.hostnameDivider);
            hostnameColors = hostname.getTextColors();
        }
    }

    /**
     * Copies the entries into items, so later changes to the caller's list do not reach the
     * adapter; null empties it, and an element that is not a HostnameEntry throws
     * ClassCastException.
     */
    public void submitList(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object entry : list) {
                items.add((HostnameEntry) entry);
            }
        }
        notifyDataSetChanged();
    }

    public void setHostStates(Map<String, ?> states) {
        hostStates = states;
        notifyDataSetChanged();
    }

    public void setSelectedHostname(String hostname) {
        selectedHostname = hostname;
        notifyDataSetChanged();
    }

    public void setDnsEnabled(boolean enabled) {
        dnsEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setTestDisabled(boolean disabled) {
        testDisabled = disabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hostname, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HostnameEntry entry = items.get(position);
        // A row counts as selected whether or not DNS is on; only the primary hostname color needs
        // dnsEnabled as well.
        boolean isSelected = entry.hostname.equals(selectedHostname);
        holder.itemView.setBackgroundColor(isSelected ? colors.secondaryContainer : colors.surfaceContainer);
        holder.selected.setChecked(isSelected);
        holder.hostname.setText(entry.hostname);
        if (isSelected && dnsEnabled) {
            holder.hostname.setTextColor(colors.primary);
        } else {
            holder.hostname.setTextColor(holder.hostnameColors);
        }
        if (entry.label != null && !entry.label.isEmpty()) {
            holder.label.setText(entry.label);
            holder.label.setTextColor(colors.textSecondary);
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.GONE);
        }
        // A null map, or a hostname absent from it, hides the status line the same way a disabled
        // test does.
        Object state = hostStates != null ? hostStates.get(entry.hostname) : null;
        if (testDisabled || state == null) {
            holder.state.setVisibility(View.GONE);
        } else {
            holder.state.setVisibility(View.VISIBLE);
            if (state == DnsReachability.REACHABLE) {
                holder.state.setText(R.string.host_reachable);
                holder.state.setTextColor(colors.primary);
            } else if (state == DnsReachability.UNREACHABLE) {
                holder.state.setText(R.string.host_unreachable);
                holder.state.setTextColor(colors.warning);
            } else {
                holder.state.setText(R.string.host_testing);
                holder.state.setTextColor(colors.textSecondary);
            }
        }
        // The synthetic entry of an unsaved current hostname can be saved (edit) but not removed.
        holder.remove.setVisibility(entry.unsaved ? View.GONE : View.VISIBLE);
        holder.divider.setBackgroundColor(colors.outlineVariant);
        // Only the last row hides its divider; a single item therefore shows none.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind, since a recycled holder would otherwise still
        // pass the entry of the row it showed before.
        holder.itemView.setOnClickListener(v -> onSelect.invoke(entry));
        holder.edit.setOnClickListener(v -> onEditLabel.invoke(entry));
        holder.remove.setOnClickListener(v -> onRemove.invoke(entry));
    }

    @Override
    public void onItemMove(int from, int to) {
        // The unsaved entry is not part of the saved order and stays where it is.
        if (items.get(from).unsaved || items.get(to).unsaved) {
            return;
        }
        ReorderableAdapter.move(items, from, to);
        // Only this one move is reported during the drag, so the dragged row moves without every
        // row being rebound.
        notifyItemMoved(from, to);
    }

    @Override
    public void onDragFinished() {
        // Only saved entries reach onReorder, e.g. items [unsaved X, A, B] are reported as [A, B].
        List<HostnameEntry> saved = new ArrayList<>();
        for (HostnameEntry entry : items) {
            if (!entry.unsaved) {
                saved.add(entry);
            }
        }
        // A full rebind once the drag ends brings dividers and colors in line with the final
        // positions, which the single-move notifications left as they were.
        notifyDataSetChanged();
        onReorder.invoke(saved);
    }
}
