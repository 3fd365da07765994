package app.astro;

/**
 * Plain holder with public fields; positions has 45 entries and offsets 13.
 */
public final class ChartState {

    public int cycleIndex;

    public int sign;

    public double longitude;

    public double latitude;

    public String label;

    public int hour;

    public int minute;

    public double ratio;

    public double[] positions = new double[45];

    public double[] offsets = new double[13];

    public String text = "0";

    public int degreeIndex;
}
