package unnamed;

/**
 * A month and day pair. Neither value is range-checked.
 */
public final class ThemeDate {
    public final int month;
    public final int day;

    public ThemeDate(int i, int i2) {
        this.month = i;
        this.day = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeDate)) {
            return false;
        }
        ThemeDate themeDate = (ThemeDate) obj;
        if (this.month != themeDate.month) {
            return false;
        }
        return this.day == themeDate.day;
    }

    @Override
    public final int hashCode() {
        // For example, month 3 and day 14 give 14 + 3 * 31 = 107.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.month) * 31);
    }

    @Override
    public final String toString() {
        return "ThemeDate(month=" + this.month + ", day=" + this.day + ")";
    }
}
