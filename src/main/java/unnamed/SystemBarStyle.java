package unnamed;

import android.content.res.Resources;
import android.graphics.Color;

import kotlin.jvm.functions.Function1;

/**
 * Style of one system bar for edge-to-edge (androidx.activity SystemBarStyle.auto): the scrim
 * drawn behind light content, the scrim behind dark content, and how dark mode is detected.
 */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    /**
     * isDark selects the scrim shown behind dark content.
     */
    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    /**
     * An auto style leaves the bar transparent and lets the system enforce contrast instead.
     */
    public int getScrimWithEnforcedContrast(boolean isDark) {
        // Both scrims and isDark are ignored here.
        return Color.TRANSPARENT;
    }
}
