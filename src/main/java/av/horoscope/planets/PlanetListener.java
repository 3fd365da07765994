/*
 * Receives the results of Horoscope.calculate through onResult and exposes the computed position
 * and speed arrays.
 */
package av.horoscope.planets;

public interface PlanetListener {
   void onResult(double centuries, double hours, double longitude, double latitude, double obliquity, double timeZone, int day, int month, int year, int julianDay, double nutation, int houseSystem);

   double[] getPositions();

   double[] getSpeeds();
}
