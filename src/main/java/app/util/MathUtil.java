/*
 * Pure-Java inverse trigonometry and powers of ten: arcsin delegates to arctan, and roundTo uses
 * pow10, which multiplies for whole exponents and otherwise builds ln 10 from a series before
 * summing exp.
 */
package app.util;

public final class MathUtil {
   /**
    * Uses arcsin x = arctan(x / sqrt(1 - x²)); input outside -1 to 1 gives NaN, and ±1 are
    * answered directly because the division would be by zero.
    */
   public static double arcsin(double value) {
      if (value < -1.0D || value > 1.0D) {
         return Double.NaN;
      } else if (value == -1.0D) {
         return -1.5707963267948966D;
      } else if (value == 1.0D) {
         return 1.5707963267948966D;
      } else {
         value /= Math.sqrt(1.0D - value * value);
         return arctan(value);
      }
   }

   /**
    * Folds the input into 0 to 1 by sign and reciprocal, shrinks it with the tangent subtraction
    * of π/6, and applies a rational approximation. It then adds back π/6 per step, undoes the
    * reciprocal as π/2 - result and restores the sign.
    */
   public static double arctan(double value) {
      boolean negative = false;
      boolean inverted = false;
      int steps = 0;
      if (value < 0.0D) {
         value = -value;
         negative = true;
      }

      if (value > 1.0D) {
         value = 1.0D / value;
         inverted = true;
      }

      // reduce the argument by steps of pi/6 until it is below pi/12
      for(; value > 0.2617993877991494D; ++steps) {
         // For input 1, two passes give 0.2679 and then -0.2679; the approximation returns about
         // -0.2618, and adding two π/6 steps gives about 0.7854, which is π/4.
         value = (value * 1.7320508075688772D - 1.0D) * (1.0D / (value + 1.7320508075688772D));
      }

      double square = value * value;
      double result = value * (0.55913709D / (1.4087812D + square) + 0.60310579D - square * 0.05160454D);

      while(steps > 0) {
         result += 0.5235987755982988D;
         --steps;
      }

      if (inverted) {
         result = 1.5707963267948966D - result;
      }

      if (negative) {
         result = -result;
      }

      return result;
   }

   public static double pow10(double exponent) {
      if (exponent == 0.0D) {
         return 1.0D;
      } else if (exponent == 1.0D) {
         return 10.0D;
      } else {
         long whole = (long)Math.floor(exponent);
         // Whole exponents multiply 10 by itself |exponent| times and take the reciprocal when
         // negative, so -2 gives 100 and then 0.01.
         if (exponent == (double)whole) {
            boolean negative = false;
            if (exponent < 0.0D) {
               negative = true;
            }

            double result = 10.0D;
            long count = 1L;

            for(long limit = negative ? -whole : whole; count < limit; ++count) {
               result *= 10.0D;
            }

            if (negative) {
               result = 1.0D / result;
            }

            return result;
         } else {
            // ln(0.1) as 2*atanh(-1/9) - 3*ln(2)
            double series = 0.0D;
            // The term multiplier 0.0123456… is (1/9)², and the second loop subtracts ln 2 three
            // times; negating the sum gives ln 10.
            double term = -0.11111111111111108D;

            for(long n = 1L; n < 50L; n += 2L) {
               series += term / (double)n;
               term *= 0.012345679012345671D;
            }

            double logTenth = series * 2.0D;

            for(int i = 0; i < 3; ++i) {
               logTenth += -0.6931471805599453D;
            }

            // power is exponent·ln 10, so 0.5 gives about 1.1513, and the 49-term series sums to
            // about 3.1623; negative powers take the reciprocal.
            double power = -logTenth * exponent;
            if (power == 0.0D) {
               return 1.0D;
            } else {
               boolean negative = false;
               if (power < 0.0D) {
                  negative = true;
               }

               if (negative) {
                  power = -power;
               }

               // exp(power) by its Taylor series
               double sum = 1.0D;
               double expTerm = power / 1.0D;

               for(long n = 2L; n < 50L; ++n) {
                  sum += expTerm;
                  expTerm = expTerm * power / (double)n;
               }

               if (negative) {
                  sum = 1.0D / sum;
               }

               return sum;
            }
         }
      }
   }

   /**
    * Same half-up rounding as Almanac.roundTo, with pow10 called for both the scaling and the
    * unscaling.
    */
   public static double roundTo(double value, int digits) {
      return (double)(long)Math.floor(pow10(digits) * value + 0.5D) / pow10(digits);
   }
}
