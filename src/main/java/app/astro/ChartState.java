/*
 * Holds chart inputs as public fields: the date, hour, longitude and its direction, ayanamsa
 * settings, and the position and offset arrays; chartMode starts as "0".
 */
package app.astro;

public final class ChartState {

    public int day;

    public int year;

    public double hour;

    public double longitude;

    public String longitudeDirection;

    public int ayanamsaMode;

    public int ayanamsaYear;

    public double ayanamsaRate;

    public double[] positions = new double[45];

    public double[] offsets = new double[13];

    public String chartMode = "0";

    public int month;
}
