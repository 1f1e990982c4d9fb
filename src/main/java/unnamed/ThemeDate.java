/*
 * Value type pairing a month and a day, with equality checked field by field.
 */
package unnamed;

public final class ThemeDate {
    public final int month;
    public final int day;

    public ThemeDate(int month, int day) {
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeDate)) {
            return false;
        }
        ThemeDate themeDate = (ThemeDate) other;
        if (this.month != themeDate.month) {
            return false;
        }
        return this.day == themeDate.day;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the month hash plus the day hash, so month 3, day 4 gives 93 + 4 =
        // 97.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.month) * 31);
    }

    @Override
    public final String toString() {
        return "ThemeDate(month=" + this.month + ", day=" + this.day + ")";
    }
}
