/*
 * Mutable holder of two integers, a zero phase and a 24-slot double array.
 */
package math;

final class OrbitTerms
{
  int count;
  int index;
  double phase = 0.0D;
  double[] terms = new double[24];
}
