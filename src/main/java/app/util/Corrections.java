/*
 * Groups four Correction objects: the no-argument constructor creates a fresh one for each slot,
 * while the other stores the four it is given, null included.
 */
package app.util;

public final class Corrections {
   public Correction first = new Correction();
   public Correction second = new Correction();
   public Correction third = new Correction();
   public Correction fourth = new Correction();

   public Corrections() {
   }

   public Corrections(Correction first, Correction second, Correction third, Correction fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
