/*
 * Converts Cartesian points to polar form with an angle in radians from 0 up to 2π, and brings
 * degree values into the range 0 up to 360.
 */
package app.util;

public final class Angles {
   public static final Polar toPolar(double x, double y) {
      double radius = Math.sqrt(x * x + y * y);
      double theta;
      if (x != 0.0D) {
         if (y != 0.0D) {
            theta = MathUtil.arctan(y / x);
         } else if (x < 0.0D) {
            theta = 3.141592653589793D;
         } else {
            theta = 0.0D;
         }
      } else if (y < 0.0D) {
         theta = -1.5707963267948966D;
      } else {
         theta = 1.5707963267948966D;
      }

      // A negative arctan gains π, and any point below the x-axis gains another π, so (-1, -1)
      // gives π/4 + π = 5π/4; the origin gives radius 0 and angle π/2.
      if (theta < 0.0D) {
         theta += 3.141592653589793D;
      }

      if (y < 0.0D) {
         theta += 3.141592653589793D;
      }

      return new Polar(radius, theta);
   }

   public static final double normalizeDegrees(double degrees) {
      if (degrees >= 360.0D) {
         degrees -= 360.0D;
      } else if (degrees < 0.0D) {
         degrees += 360.0D;
      }

      // 725 gets one -360 to reach 365, and then the floor formula gives 5.
      return degrees >= 0.0D && degrees < 360.0D ? degrees : degrees - Math.floor(degrees / 360.0D) * 360.0D;
   }

   /**
    * NaN fails every comparison here and gives 0.
    */
   public static double normalizeDegreesSafe(double degrees) {
      if (degrees >= 0.0D && degrees < 360.0D) {
         return degrees;
      } else if (degrees < 0.0D) {
         return normalizeDegreesSafe(degrees + 360.0D);
      } else {
         return degrees >= 360.0D ? normalizeDegreesSafe(degrees - 360.0D) : 0.0D;
      }
   }
}
