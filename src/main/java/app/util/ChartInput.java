package app.util;

/**
 * Input for computePositions: correctionMode must be an integer string, and longitudes needs 45
 * entries.
 */
public final class ChartInput {
   public String correctionMode;
   public double zoneHours;
   public int birthYear;
   public int currentYear;
   public int birthMonth;
   public int birthDay;
   public double[] longitudes = new double[45];
}
