/*
 * Binds a list of NetworkState profiles to RecyclerView rows, keeping its own copy in items that
 * submitList replaces all at once. Each row shows the ssid and a summary built from enabled,
 * hostname, offMode and defaultHost, and the row whose ssid equals currentSsid gets the surface
 * fill and a stroke. Clicks look up the holder's current position in items and pass that profile
 * to onEdit or onRemove. Drag steps go through onItemMove, which sends a copy of the list to
 * onMove on every step, and onDragFinished sends the final order to onReorder.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritalix.dnstoggle.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The Wi-Fi profile list. Each row shows the network name and what the profile does; a tap edits
 * it, the delete button removes it, and a long-press drag reorders the list.
 */
public final class SsidsAdapter extends RecyclerView.Adapter<SsidsAdapter.Holder> implements ReorderableAdapter {
    /**
     * Raw Function1 callbacks, each invoked with one argument: the tapped NetworkState for
     * onRemove and onEdit, and a new ArrayList copy of items for onMove and onReorder.
     */
    public final Function1 onRemove;
    public final Function1 onEdit;
    public final Function1 onMove;
    public final Function1 onReorder;
    public final SsidColors colors;
    /**
     * The click handlers index into this list, and only submitList and onItemMove change it.
     */
    public final ArrayList<NetworkState> items = new ArrayList<>();
    /** The Wi-Fi network the device is on; its row is outlined. */
    public String currentSsid;
    /** The app's current hostname, shown for profiles that turn DNS on without naming a host. */
    public String defaultHost;

    public SsidsAdapter(Function1 onRemove, Function1 onEdit, Function1 onMove, Function1 onReorder, SsidColors colors) {
        this.onRemove = onRemove;
        this.onEdit = onEdit;
        this.onMove = onMove;
        this.onReorder = onReorder;
        this.colors = colors;
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list do
     * not reach the rows; null just clears them, and an element that is not a NetworkState throws
     * ClassCastException.
     */
    public final void submitList(List profiles) {
        items.clear();
        if (profiles != null) {
            for (Object profile : profiles) {
                items.add((NetworkState) profile);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Any row's outline may change, so every row is rebound.
     */
    public final void setCurrentSsid(String ssid) {
        currentSsid = ssid;
        notifyDataSetChanged();
    }

    /**
     * Only enabled profiles without a hostname show defaultHost, but every row is rebound.
     */
    public final void setDefaultHost(String host) {
        defaultHost = host;
        notifyDataSetChanged();
    }

    /** The second line of a row: the host, the default host, or which off mode applies. */
    public final String summaryOf(Context context, NetworkState profile) {
        // Checked in order: enabled with a hostname shows the hostname; enabled without one shows
        // the default label. When disabled, offMode "off" or "opportunistic" picks its label, and
        // anything else, including null, gives the default off label; for example, enabled=false
        // with offMode="opportunistic" yields off_automatic_label.
        if (profile.enabled) {
            if (profile.hostname != null) {
                return profile.hostname;
            }
            return defaultHost != null
                ? context.getString(R.string.default_dns_with_host_format, defaultHost)
                : context.getString(R.string.default_dns_label);
        }
        if ("off".equals(profile.offMode)) {
            return context.getString(R.string.off_strict_label);
        }
        if ("opportunistic".equals(profile.offMode)) {
            return context.getString(R.string.off_automatic_label);
        }
        return context.getString(R.string.ssid_off_default_label);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ssid_profile, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NetworkState profile = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(profile.ssid);
        holder.summary.setText(summaryOf(context, profile));
        // A null ssid never counts as connected, even when currentSsid is also null.
        boolean connected = profile.ssid != null && profile.ssid.equals(currentSsid);
        holder.setColors(connected ? colors.surface : colors.container, connected);
        holder.handle.setImageTintList(ColorStateList.valueOf(colors.outline));
    }

    @Override
    public void onItemMove(int from, int to) {
        // Out-of-range indices are ignored, so no callback fires for them.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // items is moved before notifyItemMoved, so adapter positions match the list that onMove
        // then receives.
        ReorderableAdapter.move(items, from, to);
        notifyItemMoved(from, to);
        // A copy, so the receiver can keep it while later drag steps keep changing items.
        onMove.invoke(new ArrayList<>(items));
    }

    @Override
    public void onDragFinished() {
        // onMove fires on each step; this reports the settled order once, when the drag ends.
        onReorder.invoke(new ArrayList<>(items));
    }

    public final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView summary;
        public final ImageView handle;
        public final ImageButton remove;
        /**
         * One drawable per holder, reused across binds; setColors changes it in place.
         */
        public final GradientDrawable background = new GradientDrawable();

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvSsidName);
            summary = view.findViewById(R.id.tvSsidSummary);
            handle = view.findViewById(R.id.ivSsidDragHandle);
            remove = view.findViewById(R.id.btnRemoveSsid);
            // 16dp converted to pixels, e.g. 32px at density 2.0.
            background.setCornerRadius(16 * view.getResources().getDisplayMetrics().density);
            view.setBackground(background);
            view.setOnClickListener(v -> {
                // The position is read at click time, so after moves or removals it still points
                // at the right entry; NO_POSITION during a pending update is ignored.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onEdit.invoke(items.get(position));
                }
            });
            remove.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onRemove.invoke(items.get(position));
                }
            });
        }

        /** Row background, with an accent outline for the network the device is on. */
        public final void setColors(int fill, boolean connected) {
            background.setColor(fill);
            // A 2dp stroke truncated to whole pixels: at density 2.75 that is 5.5, giving 5px.
            int stroke = (int) (2 * itemView.getResources().getDisplayMetrics().density);
            background.setStroke(connected ? stroke : 0, colors.primary);
        }
    }
}
