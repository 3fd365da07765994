/*
 * Mutable holder of one integer and two doubles, all starting at zero.
 */
package math;

final class Coefficients
{
  int order = 0;
  double sum = 0.0D;
  double offset = 0.0D;
}
