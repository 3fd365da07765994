package almanac.util.core;

/**
 * Asks for the periods one level below a chosen one: kind 1 for the bhuktis of a dasa (planet),
 * 2 for the antaras of a bhukti (subPlanet), 3 for the pratyantaras of an antara (lord). The date
 * and time are the chosen period's start; the month runs from 1.
 */
public final class ChartRequest {
    public int planet;
    public int subPlanet;
    public int lord;
    public int kind;
    public int year;
    /**
     * Runs from 1 to 12, unlike CalendarDate, whose month runs from 0.
     */
    public int month;
    public int day;
    public int startHour;
    public int startMinute;
}
