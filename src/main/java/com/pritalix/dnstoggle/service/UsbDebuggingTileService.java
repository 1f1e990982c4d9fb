package com.pritalix.dnstoggle.service;

import android.os.Build;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;
import android.widget.Toast;

import com.pritalix.dnstoggle.R;

import unnamed.WindowStyleHelper;

/**
 * Quick-settings tile for USB debugging: active while Settings.Global adb_enabled is 1; a click
 * writes the other value (needs WRITE_SECURE_SETTINGS).
 */
public final class UsbDebuggingTileService extends TileService {
    @Override
    public void onStartListening() {
        super.onStartListening();
        updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();
        boolean enabled = isAdbEnabled();
        try {
            Settings.Global.putInt(getContentResolver(), "adb_enabled", enabled ? 0 : 1);
        } catch (SecurityException e) {
            Log.w("UsbDebuggingTile", "Cannot change adb_enabled", e);
            Toast.makeText(this, R.string.error_permission_required, Toast.LENGTH_LONG).show();
        }
        updateTile();
    }

    private boolean isAdbEnabled() {
        return Settings.Global.getInt(getContentResolver(), "adb_enabled", 0) == 1;
    }

    private void updateTile() {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        tile.setState(isAdbEnabled() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.setLabel(getString(R.string.usb_debugging_tile_label));
        if (Build.VERSION.SDK_INT >= 29) {
            WindowStyleHelper.clearSubtitle(tile);
        }
        tile.updateTile();
    }
}
