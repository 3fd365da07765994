package av.horoscope.planets;

import app.util.Angles;
import av.horoscope.util.CalculationParameters;
import math.Atan;
import math.PlanetData;

/**
 * The ephemeris. From the moment and place that Horoscope.calculate hands over it fills
 * <ul>
 * <li>slots 1 to 11 with tropical longitudes in degrees: Moon, Sun, Mercury, Venus, Mars, Jupiter,
 * Saturn, Rahu (the mean node), Ketu, the ascendant and Gulika;</li>
 * <li>slots 15 to 25 with their daily motions in seconds of arc, negative when retrograde;</li>
 * <li>slots 41 and 42 with sunrise and sunset of the local date in local clock hours;</li>
 * <li>slot 43 with the hours that turn local clock time into local mean time;</li>
 * <li>slot 44 with the Lahiri ayanamsa in minutes of arc plus 53, as Almanac.computePositions
 * takes it back off;</li>
 * </ul>
 * and the speeds array with the house cusps 1 to 12 (Porphyry: each quadrant in three).
 * Positions follow mean elements with the main periodic terms, to a few minutes of arc.
 */
public final class SettingsSnapshot extends PlanetsBase {
   /**
    * Main periodic terms of the Moon's longitude: multiples of the elongation, the Sun's and the
    * Moon's mean anomalies and the argument of latitude, then the amplitude in millionths of a
    * degree.
    */
   private static final int[][] MOON_TERMS = { { 0, 0, 1, 0, 6288774 }, { 2, 0, -1, 0, 1274027 }, { 2, 0, 0, 0, 658314 },
         { 0, 0, 2, 0, 213618 }, { 0, 1, 0, 0, -185116 }, { 0, 0, 0, 2, -114332 }, { 2, 0, -2, 0, 58793 },
         { 2, -1, -1, 0, 57066 }, { 2, 0, 1, 0, 53322 }, { 2, -1, 0, 0, 45758 }, { 0, 1, -1, 0, -40923 },
         { 1, 0, 0, 0, -34720 }, { 0, 1, 1, 0, -30383 }, { 2, 0, 0, -2, 15327 }, { 0, 0, 1, 2, -12528 },
         { 0, 0, 1, -2, 10980 }, { 4, 0, -1, 0, 10675 }, { 0, 0, 3, 0, 10034 }, { 4, 0, -2, 0, 8548 },
         { 2, 1, -1, 0, -7888 }, { 2, 1, 0, 0, -6766 }, { 1, 0, -1, 0, -5163 }, { 1, 1, 0, 0, 4987 },
         { 2, -1, 1, 0, 4036 }, { 2, 0, 2, 0, 3994 }, { 4, 0, 0, 0, 3861 }, { 2, 0, -3, 0, 3665 } };

   /**
    * The moment and place arrive through Horoscope.calculate, which takes them from the same
    * parameters.
    */
   public SettingsSnapshot(CalculationParameters parameters) {
   }

   /**
    * Fills positions and speeds from julianDay, hours, timeZone, longitude, latitude and
    * obliquity. These must hold the chart's values before this runs.
    */
   @Override
   protected void initPositions() {
      // julianDay is the Julian day number at noon of the date, so less half a day gives its 0h,
      // and hours is universal time. For example, hours 6 gives julianDay - 0.25.
      double jd = this.julianDay - 0.5D + this.hours / 24.0D;
      double[] now = bodies(jd);
      // The half-day steps on either side span one day, so their difference is degrees per day,
      // and times 3600 it is seconds of arc per day.
      double[] before = bodies(jd - 0.5D);
      double[] after = bodies(jd + 0.5D);
      for (int i = 1; i <= 9; i++) {
         this.positions[i] = now[i];
         // Motions sit 14 slots above their bodies: the Moon's goes in 15, Ketu's in 23, the
         // ascendant's in 24 and Gulika's in 25.
         this.positions[i + 14] = difference(after[i], before[i]) * 3600.0D;
      }
      this.positions[10] = ascendant(jd);
      // The ascendant moves about a degree every four minutes, so it is sampled one minute on
      // (1/1440 day). Times 1440 makes that per day.
      this.positions[24] = difference(ascendant(jd + 1.0D / 1440.0D), this.positions[10]) * 1440.0D * 3600.0D;

      double[] today = riseSet(0);
      this.positions[41] = today[0];
      this.positions[42] = today[1];
      // Before sunrise the chart belongs to the night of the previous day.
      double local = this.hours - this.timeZone;
      // local is clock time, because timeZone is east-negative: universal 0.5 h with timeZone -5.5
      // gives 6.0 local.
      int day = local < today[0] ? -1 : 0;
      boolean night = local < today[0] || local >= today[1];
      // Slot 25 is Gulika's change over seven days divided by seven, in seconds of arc per day.
      this.positions[11] = gulika(day, night);
      // the same portion of the same weekday a week on
      this.positions[25] = difference(gulika(day + 7, night), this.positions[11]) / 7.0D * 3600.0D;

      // longitude is east-negative. At 80 degrees east with zone -5.5 this gives -5.5 + 5.333 =
      // -0.167 h, about ten minutes to take off clock time.
      this.positions[43] = this.timeZone - Math.toDegrees(this.longitude) / 15.0D;
      double t = (jd - 2451545.0D) / 36525.0D;
      // t counts Julian centuries from J2000.0, Julian day 2451545.0. The degrees are turned to
      // minutes before the 53 is added.
      this.positions[44] = (23.857092D + (1.3968878D + 3.07E-4D * t) * t + nutation(t)) * 60.0D + 53.0D;

      // Porphyry cusps: ascendant to lower midheaven and on to the descendant, each in three.
      double quadrant = Angles.normalizeDegrees(midheaven(jd) + 180.0D - this.positions[10]);
      for (int h = 0; h < 6; h++) {
         // Cusps 1 to 3 split the arc from the ascendant to the lower midheaven, and 4 to 6 split
         // the rest of the half circle. With quadrant 90, every house is 30 degrees.
         double cusp = this.positions[10] + (h < 3 ? h * quadrant / 3.0D : quadrant + (h - 3) * (180.0D - quadrant) / 3.0D);
         this.speeds[h + 1] = Angles.normalizeDegrees(cusp);
         // Cusps 7 to 12 lie opposite 1 to 6.
         this.speeds[h + 7] = Angles.normalizeDegrees(cusp + 180.0D);
      }
   }

   /**
    * Apparent geocentric longitudes in slots 1 to 9 at the Julian day jd.
    */
   private static double[] bodies(double jd) {
      double t = (jd - 2451545.0D) / 36525.0D;
      // Slot 0 stays unused so that slots match those of positions.
      double[] result = new double[10];
      double[] earth = PlanetData.heliocentric(0, t);
      result[1] = moon(t);
      result[2] = sun(t);
      for (int i = 3; i <= 7; i++) {
         double[] planet = PlanetData.heliocentric(i - 1, t);
         // Heliocentric x and y, less the Earth's, give the direction seen from the Earth.
         result[i] = Math.toDegrees(Atan.atan2(planet[1] - earth[1], planet[0] - earth[0]));
      }
      // Mean node only; Ketu is kept exactly opposite.
      result[8] = 125.04452D - 1934.136261D * t + 0.0020708D * t * t;
      result[9] = result[8] + 180.0D;
      for (int i = 1; i <= 9; i++) {
         // Nutation goes on every body, the nodes included. The Moon's longitude is only brought
         // into 0 to 360 here.
         result[i] = Angles.normalizeDegrees(result[i] + nutation(t));
      }
      return result;
   }

   /**
    * Nutation in longitude in degrees, its main term only.
    */
   private static double nutation(double t) {
      // -17.2 seconds of arc times the sine of the node's mean longitude.
      return -0.00478D * Math.sin(Math.toRadians(125.04452D - 1934.136261D * t));
   }

   /**
    * The Sun's longitude from the Earth's orbit, less the aberration.
    */
   private static double sun(double t) {
      double[] earth = PlanetData.heliocentric(0, t);
      // The Sun lies opposite the Earth's heliocentric direction. 0.00569 degrees is about 20.5
      // seconds of arc.
      return Math.toDegrees(Atan.atan2(-earth[1], -earth[0])) - 0.00569D;
   }

   private static double moon(double t) {
      double elongation = 297.8501921D + (445267.1114034D - 0.0018819D * t) * t;
      double sunAnomaly = 357.5291092D + (35999.0502909D - 1.536E-4D * t) * t;
      double moonAnomaly = 134.9633964D + (477198.8675055D + 0.0087414D * t) * t;
      double latitudeArgument = 93.272095D + (483202.0175233D - 0.0036539D * t) * t;
      double longitude = 218.3164477D + (481267.88123421D - 0.0015786D * t) * t;
      for (int[] term : MOON_TERMS) {
         // Amplitudes are millionths of a degree: the first term adds up to 6.29 degrees.
         longitude += term[4] * 1.0E-6D * Math.sin(Math.toRadians(term[0] * elongation + term[1] * sunAnomaly
               + term[2] * moonAnomaly + term[3] * latitudeArgument));
      }
      return longitude;
   }

   /**
    * Local sidereal time in degrees: Greenwich mean sidereal time, the longitude being east-negative.
    */
   private double sidereal(double jd) {
      double t = (jd - 2451545.0D) / 36525.0D;
      // Subtracting the east-negative longitude adds it for places east: at 80 degrees east, local
      // is 80 degrees ahead of Greenwich.
      return Angles.normalizeDegrees(280.46061837D + 360.98564736629D * (jd - 2451545.0D) + 3.87933E-4D * t * t
            - Math.toDegrees(this.longitude));
   }

   private double ascendant(double jd) {
      double theta = Math.toRadians(sidereal(jd));
      // obliquity and latitude are in radians.
      return Angles.normalizeDegrees(Math.toDegrees(Atan.atan2(Math.cos(theta), -(Math.sin(theta) * Math.cos(this.obliquity)
            + Math.tan(this.latitude) * Math.sin(this.obliquity)))));
   }

   private double midheaven(double jd) {
      double theta = Math.toRadians(sidereal(jd));
      // atan2 keeps the midheaven in the quadrant of the sidereal time.
      return Angles.normalizeDegrees(Math.toDegrees(Atan.atan2(Math.sin(theta), Math.cos(theta) * Math.cos(this.obliquity))));
   }

   /**
    * Sunrise and sunset, the upper limb on the horizon with refraction, of the local date moved by
    * the given days, in local clock hours of that date.
    */
   private double[] riseSet(int days) {
      double[] result = new double[2];
      for (int k = 0; k < 2; k++) {
         // The search starts from local clock noon in universal time. Four rounds let the Sun's
         // position follow the moving guess.
         double ut = 12.0D + this.timeZone;
         for (int i = 0; i < 4; i++) {
            double jd = this.julianDay + days - 0.5D + ut / 24.0D;
            double t = (jd - 2451545.0D) / 36525.0D;
            double lambda = Math.toRadians(sun(t) + nutation(t));
            double rightAscension = Math.toDegrees(Atan.atan2(Math.cos(this.obliquity) * Math.sin(lambda), Math.cos(lambda)));
            double declination = Math.asin(Math.sin(this.obliquity) * Math.sin(lambda));
            double cosine = (Math.sin(Math.toRadians(-0.833D)) - Math.sin(this.latitude) * Math.sin(declination))
                  / (Math.cos(this.latitude) * Math.cos(declination));
            // With no rising or no setting the day is all night or all day.
            double halfArc = Math.toDegrees(Math.acos(Math.max(-1.0D, Math.min(1.0D, cosine))));
            // The hour angle wanted is -halfArc for rising and +halfArc for setting. The gap from
            // the present hour angle, divided by 15, is hours.
            ut += difference(k == 0 ? -halfArc : halfArc, sidereal(jd) - rightAscension) / 15.0D;
         }
         // Back to local clock hours of that date.
         result[k] = ut - this.timeZone;
      }
      return result;
   }

   /**
    * Gulika: the ascendant at the start of Saturn's portion of the day or the night that belongs to
    * the local date moved by the given days. The day from sunrise to sunset, or the night from
    * sunset to the next sunrise, has eight portions; the day's run from its weekday lord, the
    * night's from the lord of the fifth weekday, both in weekday order.
    */
   private double gulika(int days, boolean night) {
      double[] times = riseSet(days);
      double start = night ? times[1] : times[0];
      // The night ends at the next date's sunrise. Adding 24 keeps it on the same clock as the
      // sunset.
      double end = night ? riseSet(days + 1)[0] + 24.0D : times[1];
      // 0 = Sunday
      int lord = (this.julianDay + days + 1 + (night ? 4 : 0)) % 7;
      // lord is the weekday of the Julian day number: 2451545, a Saturday, gives (2451545 + 1) % 7
      // = 6. Saturn's portion is (6 - lord) mod 7, written 13 - lord to stay positive. On Sunday's
      // day, lord 0, it starts 6/8 of the way through.
      double hour = start + (13 - lord) % 7 * (end - start) / 8.0D;
      // Clock hours plus timeZone give universal time.
      return ascendant(this.julianDay + days - 0.5D + (hour + this.timeZone) / 24.0D);
   }

   /**
    * a - b in degrees, between -180 and 180.
    */
   private static double difference(double a, double b) {
      // For example, difference(350, 10) is -20, not 340.
      return Angles.normalizeDegrees(a - b + 180.0D) - 180.0D;
   }
}
