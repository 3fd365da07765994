package av.horoscope.util;

/**
 * The birth moment and place that a chart is calculated for. Months run from 1 to 12; a zone or
 * longitude direction is "E" or "W", a latitude direction "N" or "S".
 */
public final class CalculationParameters {
    public String place;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public String zoneDirection;
    /**
     * Hours and minutes are unsigned. zoneDirection gives the sign, and AppUtils.castChart makes
     * east negative.
     */
    public int zoneHours;
    public int zoneMinutes;

    public String longitudeDirection;
    public int longitudeDegrees;
    public int longitudeMinutes;

    public String latitudeDirection;
    public int latitudeDegrees;
    public int latitudeMinutes;

    /** Hours of daylight saving in force at birth, taken off the zone. */
    public double dstCorrection;
}
