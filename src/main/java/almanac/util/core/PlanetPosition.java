/*
 * A plain mutable record of one dasa period: every field is a public int that callers read and
 * write directly, with the start split into year, month, day, hour and minute, and the end into
 * the matching end fields.
 */
package almanac.util.core;

/**
 * One dasa period: its lords from the main level down (planet, subPlanet, lord, subLord; 0 where
 * the level is not used), its start, and its end date. An all-zero period stands for none.
 */
public final class PlanetPosition {
    public int planet;
    public int subPlanet;
    public int lord;
    public int subLord;
    public int year;
    public int month;
    public int day;
    public int startHour;
    public int startMinute;
    public int endDay;
    public int endMonth;
    public int endYear;
    public int endHour;
    public int endMinute;

    /**
     * The arguments do not follow the field order: start date, then the end date as year, month,
     * day, then the two lower lords, then the start and end times, so a caller must pass the end
     * year before the end month and day.
     */
    public PlanetPosition(int planet, int subPlanet, int year, int month, int day, int endYear, int endMonth,
            int endDay, int lord, int subLord, int startHour, int startMinute, int endHour, int endMinute) {
        this.planet = planet;
        this.subPlanet = subPlanet;
        this.year = year;
        this.month = month;
        this.day = day;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.lord = lord;
        this.subLord = subLord;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }
}
