package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Days on which the toolbar logo is drawn in striped flag colours (month, day -> colours from top
 * to bottom).
 */
public final class SpecialDays {
    private static final String[] RAINBOW = {"#E40303", "#FF8C00", "#FFED00", "#008026", "#004DFF", "#750787"};
    private static final String[] TRANSGENDER = {"#5BCEFA", "#F5A9B8", "#FFFFFF", "#F5A9B8", "#5BCEFA"};

    /**
     * Lookups need a ThemeDate equal in month and day. Some dates share the same colour array, so
     * changing an array changes every date that uses it.
     */
    public static final Map<ThemeDate, String[]> colorsByDate = new HashMap<>();

    static {
        // Transgender Day of Visibility
        colorsByDate.put(new ThemeDate(3, 31), TRANSGENDER);
        // International Day Against Homophobia, Biphobia and Transphobia
        colorsByDate.put(new ThemeDate(5, 17), RAINBOW);
        // Christopher Street Day (Stonewall)
        colorsByDate.put(new ThemeDate(6, 28), RAINBOW);
        // Transgender Day of Remembrance
        colorsByDate.put(new ThemeDate(11, 20), TRANSGENDER);
    }

    private SpecialDays() {
    }
}
