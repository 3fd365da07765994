package app.util;

/**
 * Input for computePositions: ayanamsaMode must be an integer string, and longitudes needs 45
 * entries.
 */
public final class ChartInput {
   public String ayanamsaMode;
   public double ayanamsaRate;
   public int ayanamsaYear;
   public int year;
   public int month;
   public int day;
   public double[] longitudes = new double[45];
}
