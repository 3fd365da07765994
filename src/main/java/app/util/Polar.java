package app.util;

/**
 * Radius and angle, with the angle in radians as toPolar produces it.
 */
public final class Polar {
   public double RADIUS;
   public double THETA;

   public Polar() {
   }

   public Polar(double radius, double theta) {
      this.RADIUS = radius;
      this.THETA = theta;
   }
}
