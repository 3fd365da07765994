/*
 * Computes arctangents in double precision without calling Math.atan. atan sets the sign aside and
 * returns very large and very small magnitudes directly. It reduces the remaining arguments to a
 * small value around one of four known arctangents and finishes with an odd polynomial. atan2
 * gives fixed angles for NaN, infinite and zero inputs, then calls atan on |y/x| and moves the
 * result into the right quadrant.
 */
package math;

public final class Atan
{
  public static double atan(final double x)
  {
    final boolean negative = (x < 0.0D);
    double t = negative ? -x : x;
    // Beyond this magnitude the arctangent rounds to ±π/2, so that constant is returned with the
    // input's sign.
    if (t >= 7.378697629483821E+019)
    {
      t = negative ? -1.5707963267948966D : 1.5707963267948966D;
    }
    else 
    {
      double base;
      double bLow;
      // reduce the argument to a small interval around a known arctangent (base + bLow)
      if (!(t >= 0.4375D))
      {
        // Tiny magnitudes return the input itself because atan(t) ≈ t there; a NaN input fails
        // both comparisons above and also comes back unchanged here.
        if (!(t >= 1.862645149230957E-009D))
        {
          if (negative) {
            t = -t;
          }
          return t;
        }
        base = 0.0D;
        bLow = 0.0D;
      }
      else if (t < 1.1875D)
      {
        if (t < 0.6875D)
        {
          // Uses atan(t) = atan(0.5) + atan((t − 0.5)/(1 + 0.5t)) with numerator and denominator
          // doubled; base holds atan(0.5) and bLow is a small correction added to it.
          t = (2.0D * t - 1.0D) / (t + 2.0D);
          base = 0.4636476090008061D;
          bLow = 2.2698777452961687E-017D;
        }
        else
        {
          // Example: t = 1 reduces to 0, both sums vanish and the result is base + bLow ≈
          // 0.785398, which is π/4.
          t = (t - 1.0D) / (t + 1.0D);
          base = 0.7853981633974483D;
          bLow = 3.061616997868383E-017D;
        }
      }
      else if (t < 2.4375D)
      {
        // The same identity taken about 1.5: atan(t) = atan(1.5) + atan((t − 1.5)/(1 + 1.5t)).
        t = (t - 1.5D) / (t * 1.5D + 1.0D);
        base = 0.982793723247329D;
        bLow = 1.3903311031230998E-017D;
      }
      else
      {
        // For t ≥ 2.4375, atan(t) = π/2 + atan(−1/t), which keeps the reduced argument below about
        // 0.41 in magnitude.
        t = -1.0D / t;
        base = 1.5707963267948966D;
        bLow = 6.123233995736766E-017D;
      }

      double t2 = t * t;
      double t4 = t2 * t2;
      // s1 and s2 split the odd series into two shorter Horner chains in t4; together they give
      // atan(t) ≈ t − t·(s1 + s2).
      double s1 = t2 * (0.3333333333333293D + (0.14285714272503466D + (0.09090887133436507D + (0.06661073137387531D + (0.049768779946159324D + 0.016285820115365782D * t4) * t4) * t4) * t4) * t4);
      double s2 = t4 * (-0.19999999999876483D + (-0.11111110405462356D + (-0.0769187620504483D + (-0.058335701337905735D + -0.036531572744216916D * t4) * t4) * t4) * t4);

      // Unreduced inputs have no base, so the sign is applied inside the expression; reduced
      // inputs subtract the correction from base and flip the sign afterwards.
      if (base == 0.0D) {
        if (negative)
        {
          t = (s1 + s2) * t - t;
        }
        else
        {
          t -= (s1 + s2) * t;
        }
      } else {
        t = base - ((s1 + s2) * t - bLow - t);
        if (negative) {
          t = -t;
        }
      }
    }
    return t;
  }

  public static double atan2(double y, double x)
  {
    double z;
    // x != x holds only for NaN, so a NaN in either operand yields NaN.
    if ((x != x) || (y != y)) {
      z = Double.NaN;
    } else {
      // With x = 1 the angle is exactly atan(y), and the quadrant logic is skipped.
      if (x == 1.0D) {
        z = atan(y);
      } else {
        if (x == Double.POSITIVE_INFINITY) {
          if (y == Double.POSITIVE_INFINITY)
            z = 0.7853981633974483D;
          else if (y == Double.NEGATIVE_INFINITY)
            z = -0.7853981633974483D;
          else
            z = y * 0.0D;
        }
        else if (x == Double.NEGATIVE_INFINITY) {
          // For x = −∞ and finite y, 1/(0·y) is +∞ for positive y or +0 and −∞ otherwise, so the
          // sign of y, signed zeros included, picks +π or −π.
          if (y == Double.POSITIVE_INFINITY)
            z = 2.356194490192345D;
          else if (y == Double.NEGATIVE_INFINITY)
            z = -2.356194490192345D;
          else if (1.0D / (0.0D * y) == Double.POSITIVE_INFINITY)
            z = 3.141592653589793D;
          else
            z = -3.141592653589793D;
        }
        else if (y == 0.0D) {
          // The same sign test on x: a positive x or +0 returns y and keeps its signed zero;
          // otherwise the sign of the zero y picks ±π.
          if (1.0D / (0.0D * x) == Double.POSITIVE_INFINITY)
          {
            z = y;
          }
          else if (1.0D / y == Double.POSITIVE_INFINITY)
            z = 3.141592653589793D;
          else
            z = -3.141592653589793D;
        }
        else if ((y == Double.POSITIVE_INFINITY) || (y == Double.NEGATIVE_INFINITY) || (x == 0.0D))
        {
          if (y < 0.0D)
            z = -1.5707963267948966D;
          else {
            z = 1.5707963267948966D;
          }
        } else {
          double rAtan;
          // Example: atan2(1, −1) gives a ratio of 1 and atan returns π/4; the branch for x < 0
          // and y > 0 then gives π − π/4 ≈ 2.356194.
          double atanVal = Math.abs(y / x);
          if (atanVal > 1.152921504606847E+018D)
          {
            rAtan = 1.5707963267948966D;
          } else {
            if ((x < 0.0D) && (atanVal < 8.673617379884035E-019D))
              rAtan = 0.0D;
            else {
              rAtan = atan(atanVal);
            }
          }
          // In the second and third quadrants the small constant is paired with the π constant as
          // a correction term.
          if (x > 0.0D)
          {
            if (y > 0.0D)
              z = rAtan;
            else
              z = -rAtan;
          }
          else if (y > 0.0D)
            z = 3.141592653589793D - (rAtan - 1.2246467991473532E-016D);
          else
            z = rAtan - 1.2246467991473532E-016D - 3.141592653589793D;
        }
      }
    }
    return z;
  }

}
