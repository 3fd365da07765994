package app.util;

/**
 * A span of time in whole years, months and days.
 */
public final class DurationParts {
    public int years;
    public int months;
    public int days;

    /**
     * Nothing is normalised: 14 months stays 14 months.
     */
    public DurationParts(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }
}
