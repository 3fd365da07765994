/*
 * Base for planet calculators: onResult copies every value from Horoscope.calculate into protected
 * fields, then runs initPositions and then postProcess. Because onResult is final, subclasses can
 * change only those two steps. getPositions and getSpeeds return the internal arrays themselves,
 * so callers see later updates and can change them.
 */
package av.horoscope.planets;

import android.util.Log;

public abstract class PlanetsBase implements PlanetListener {
   protected double centuries;
   protected double nutation;
   protected double longitude;
   protected double latitude;
   protected double hours;
   protected double obliquity;
   protected double timeZone;
   protected int julianDay;
   protected int day;
   protected int month;
   protected int year;
   protected int houseSystem;
   protected final int planetCount = 10;
   protected final String[] planetNames = new String[]{"Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto"};
   protected final double[] positions = new double[45];
   protected final double[] speeds = new double[13];

   @Override
   public final double[] getPositions() {
      return this.positions;
   }

   @Override
   public final double[] getSpeeds() {
      return this.speeds;
   }

   @Override
   public final void onResult(double centuries, double hours, double longitude, double latitude, double obliquity, double timeZone, int day, int month, int year, int julianDay, double nutation, int houseSystem) {
      this.centuries = centuries;
      this.nutation = nutation;
      this.hours = hours;
      this.longitude = longitude;
      this.latitude = latitude;
      this.obliquity = obliquity;
      this.timeZone = timeZone;
      this.day = day;
      this.month = month;
      this.year = year;
      this.julianDay = julianDay;
      this.houseSystem = houseSystem;
      this.initPositions();
      this.postProcess();
   }

   protected void postProcess() {
   }

   /**
    * Writes fixed radian values into entries 0 to 9 only, one per planet name, and logs progress
    * under the tag "scme"; entries 10 to 44 and the speeds array are not touched here.
    */
   protected void initPositions() {
	   Log.i("scme", "calcPlanets 1");
	   this.positions[0] = 2.356194490192345D;
	   Log.i("scme", "calcPlanets 2");
	   this.positions[1] = 1.832595714594046D;
	   this.positions[2] = 1.3089969389957472D;
	   this.positions[3] = 3.4033920413889427D;
	   this.positions[4] = 0.2617993877991494D;
	   this.positions[5] = 4.4505895925855405D;
	   this.positions[6] = 4.974188368183839D;
	   this.positions[7] = 5.497787143782138D;
	   this.positions[8] = 6.021385919380437D;
	   this.positions[9] = 3.9269908169872414D;
	   Log.i("scme", "calcPlanets 3");
   }
}
