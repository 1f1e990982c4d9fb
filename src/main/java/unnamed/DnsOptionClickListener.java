/*
 * Click handler whose behaviour is chosen by kind: 0 toggles the VPN override switch, 1 changes
 * the private DNS setting, 2 runs the owner's primaryAction, and any other value runs
 * secondaryAction. For kind 1 it reads the entry list, mode, host and off-option flag from the
 * owner's state. With a single entry and the off option disabled, it flips directly between that
 * hostname and opportunistic mode. Otherwise it builds a selection dialog whose rows carry
 * listeners that apply the choice through one shared callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;

public final class DnsOptionClickListener implements View.OnClickListener
{
   public final byte kind;
   public final VpnController owner;
   
   public DnsOptionClickListener(VpnController owner, byte kind)
   {
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final void onClick(View v)
   {
      // Arrow-form cases do not fall through, so exactly one branch runs per click.
      switch (kind)
      {
         case 0 ->
         {
            MaterialSwitch vpnSwitch = owner.vpnOverrideSwitch;
            if (vpnSwitch == null)
            {
               // A missing switch is reported through StringUtils.fail with the field's name.
               StringUtils.fail("switchVpnOverride");
               throw null;
            }
            
            vpnSwitch.toggle();
         }
         case 1 ->
         {
            final MainActivity activity = owner.activity;
            final DnsToggleState state = owner.viewModel;
            final ObservableValue entriesValue = state.dnsEntries;
            
            final ObservableValue modeValue = state.privateDnsMode;
            final ObservableValue hostValue = state.privateDnsHost;
            final ObservableValue strictValue = state.offOptionEnabled;
            
            List dnsOptions = (List) entriesValue.getValue();
            // A null entry list is treated as empty, and an empty list makes the click do nothing.
            if (dnsOptions == null) dnsOptions = EmptyItems.INSTANCE;
            
            if (!dnsOptions.isEmpty())
            {
               // Quick path for one entry with no off option. Example: mode "hostname" with the
               // host equal to that entry switches to opportunistic; any other state selects the
               // entry as hostname.
               if (dnsOptions.size() == 1 && !Boolean.TRUE.equals((Boolean) strictValue.getValue()))
               {
                  String newDnsName = ((HostnameEntry) ListUtils.first(dnsOptions)).hostname;
                  String currentDnsName = (String) hostValue.getValue();
                  if (StringUtils.equals((String) modeValue.getValue(), "hostname") && StringUtils.equals(currentDnsName, newDnsName))
                  {
                     PrefsUtil.setPrivateDns("opportunistic", null);
                  }
                  else PrefsUtil.setPrivateDns("hostname", newDnsName);
               }
               else
               {
                  String currentMode = (String) modeValue.getValue();
                  // A null mode is treated as opportunistic, so the automatic row is highlighted
                  // by default.
                  if (currentMode == null) currentMode = "opportunistic";
                  
                  String currentDnsName = (String) hostValue.getValue();
                  Boolean strictFlag = (Boolean) strictValue.getValue();
                  boolean showOffStrict = strictFlag != null && strictFlag.booleanValue();
                  
                  // One callback instance is shared by all the row listeners created below.
                  PromptFailureAction callback = new PromptFailureAction(owner, (byte) 5);
                  
                  // Inflated against the content view for its layout params but not attached
                  // (false); the Dialog takes it as content.
                  View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_dns_selection, (ViewGroup) activity.findViewById(android.R.id.content), false);
                  
                  Dialog dialog = new Dialog(activity);
                  Window window = dialog.getWindow();
                  // A transparent window background lets the layout's own background show.
                  if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
                  dialog.setContentView(dialogView);
                  
                  ((TextView) dialogView.findViewById(R.id.tvPopupTitle)).setText(activity.getString(R.string.vpn_dns_label));
                  
                  LinearLayout container = dialogView.findViewById(R.id.dnsListContainer);
                  MaterialButton cancelBtn = dialogView.findViewById(R.id.btnSettings);
                  cancelBtn.setText(activity.getString(R.string.cancel));
                  cancelBtn.setOnClickListener(new DialogDismissListener(dialog, (byte) 1));
                  
                  // Rows are the entries, the automatic row, and the strict row when it is shown.
                  // Example: 3 entries with the off option gives 5 rows, at positions 0 to 4.
                  int totalItems = dnsOptions.size() + 1 + (showOffStrict ? 1 : 0);
                  int index = 0;
                  
                  for (Object option : dnsOptions)
                  {
                     // Guards against int overflow of the running index, which is reported through
                     // CollectionUtils.
                     if (index < 0)
                     {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                     }
                     HostnameEntry dnsItem = (HostnameEntry) option;
                     String entryName = dnsItem.hostname;
                     
                     // An entry is highlighted only when it matches the current host and the mode
                     // is hostname.
                     boolean highlight = StringUtils.equals(entryName, currentDnsName) && currentMode.equals("hostname");
                     
                     // With a display name, that name is the title and the hostname the subtitle;
                     // otherwise the hostname alone is the title.
                     container.addView(BiometricPrompts.createOptionView(
                        activity,
                        container,
                        dnsItem.displayName() != null ? dnsItem.displayName() : entryName,
                        dnsItem.displayName() != null ? entryName : null,
                        highlight,
                        index,
                        totalItems,
                        new DnsSelectListener(callback, entryName, dialog)
                     ));
                     index++;
                  }
                  
                  // The automatic row comes right after the entries, so its index equals the entry
                  // count.
                  int switchIndex = dnsOptions.size();
                  boolean highlightOpportunistic = currentMode.equals("opportunistic");
                  container.addView(BiometricPrompts.createOptionView(
                     activity,
                     container,
                     showOffStrict ? activity.getString(R.string.off_automatic_label) : activity.getString(R.string.off_automatic_label),
                     null,
                     highlightOpportunistic,
                     switchIndex,
                     totalItems,
                     new DismissDialogTask(callback, dialog, (byte) 0)
                  ));
                  
                  // The strict row exists only when the off-option flag is true, and it takes the
                  // last index.
                  if (showOffStrict)
                  {
                     boolean highlightStrict = currentMode.equals("off");
                     container.addView(BiometricPrompts.createOptionView(
                        activity,
                        container,
                        activity.getString(R.string.off_strict_label),
                        null,
                        highlightStrict,
                        switchIndex + 1,
                        totalItems,
                        new DismissDialogTask(callback, dialog, (byte) 1)
                     ));
                  }
                  
                  dialog.show();
               }
            }
         }
         case 2 ->
         {
            owner.primaryAction.run();
         }

         default ->
         {
            owner.secondaryAction.run();
         }
      }
   }
}
