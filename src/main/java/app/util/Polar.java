/*
 * Radius and angle pair; Angles.toPolar fills the angle in radians.
 */
package app.util;

public final class Polar {
   public double radius;
   public double angle;

   public Polar() {
   }

   public Polar(double radius, double theta) {
      this.radius = radius;
      this.angle = theta;
   }
}
