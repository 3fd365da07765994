/*
 * Holds 45 longitudes and 13 house cusps, both arrays zero-filled at creation.
 */
package app.util;

public final class PlanetData {
   public double[] planetLongitudes = new double[45];
   public double[] houseCusps = new double[13];
}
