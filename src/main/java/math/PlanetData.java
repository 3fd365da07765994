/*
 * Turns polynomial tables of orbital elements into heliocentric ecliptic coordinates. heliocentric
 * maps a body number to a table row through planetIndex and evaluates each element at time t with
 * valueAt. It then solves Kepler's equation, projects the orbit onto the ecliptic and, for rows 4
 * and 5, adds longitude terms driven by both rows' mean anomalies. The static initializer sets
 * LN_10 once when the class loads, using an exponent-and-mantissa logarithm.
 */
package math;

/**
 * Mean orbital elements of the planets, referred to the mean equinox of date, in powers of Julian
 * centuries from J2000.0, and the heliocentric positions that follow from them.
 */
public final class PlanetData
{
  private static final double LN_10;

  // natural logarithm of 10, computed with a table-free log routine
  static
  {
    // Example: 10 = 1.25·2³, so removing the bias leaves exponent 3 and mantissa 1.25, which is
    // below √2; f = 0.25 and the result is 3·ln 2 + ln 1.25 ≈ 2.302585.
    long bits = Double.doubleToLongBits(10.0D);
    int exponent = (int) (bits >> 52);
    if (exponent == 0)
    {
      // subnormal input: scale by 2^54 first
      bits = Double.doubleToLongBits(1.8014398509481984E+017D);
      exponent = (int) (bits >> 52) - 54;
    }
    exponent -= 1023;
    // Keeping the low 52 bits and setting the exponent field to the bias gives a mantissa in [1,
    // 2) with the same significand.
    long mantissaBits = 0x3ff0000000000000L | bits & 0xfffffffffffffL;
    double mantissa = Double.longBitsToDouble(mantissaBits);
    // Halving mantissas at or above √2 keeps f = mantissa − 1 between about −0.29 and 0.41, so the
    // series argument stays small.
    if (mantissa >= 1.4142135623730951D)
    {
      mantissa *= 0.5D;
      exponent++;
    }
    double f = mantissa - 1.0D;
    double result;
    // For very small |f| the cubic f − f²/2 + f³/3 is used; f = 0 means an exact power of two, and
    // the result is then the exponent times ln 2, with ln 2 carried as a high part and a low part.
    if (Math.abs(f) < 9.5367431640625E-007D)
    {
      if (f == 0.0D)
      {
        result = exponent * 1.9082149292705877E-010D + exponent * 0.6931471803691238D;
      }
      else
      {
        double r = f * f * (0.5D - 0.3333333333333333D * f);
        result = exponent == 0 ? f - r : exponent * 0.6931471803691238D - (r - exponent * 1.9082149292705877E-010D - f);
      }
    }
    else
    {
      // With s = f/(2 + f), ln(1 + f) = 2·atanh(s) = 2s + 2s³/3 + …, and r gathers the higher
      // terms of that series in even powers of s.
      double s = f / (2.0D + f);
      double s2 = s * s;
      double s4 = s2 * s2;
      double r = s2 * (s4 * (0.2857142874366239D + (0.1818357216161805D + 0.14798198605116586D * s4) * s4)
          + 0.6666666666666735D)
          + (0.3999999999940942D + (0.22222198432149784D + 0.15313837699209373D * s4) * s4) * s4;
      // Inside this band of mantissa bit patterns, the result is assembled from the half-square
      // f²/2 instead of the f·s form used below.
      if (mantissaBits >= 4608896875255300096L && mantissaBits < 4609073930987110400L)
      {
        double halfSquare = 0.5D * f * f;
        result = exponent == 0 ? f - (halfSquare - (halfSquare + r) * s)
            : exponent * 0.6931471803691238D - (halfSquare - (exponent * 1.9082149292705877E-010D + s * (r + halfSquare)) - f);
      }
      else
      {
        result = exponent == 0 ? f - (f - r) * s
            : exponent * 0.6931471803691238D - (s * (f - r) - exponent * 1.9082149292705877E-010D - f);
      }
    }
    LN_10 = result;
  }

  private static final double[][] periodicTerms = { { -26.86D, 0.0D, 0.0D, 0.0D }, { -12.55D, 0.0D, 0.0D, 0.0D }, { -0.42D, 3.8D, -2.73D, 2.0D }, { -4.4D, 0.09D, 2.39D, -0.65D }, { -1.52D, 1.6D, 0.0D, 0.0D }, { -9.4D, 0.5D, 0.0D, 0.0D }, { -8.88D, -2.6D, 1.25D, 0.044D }, { -7.19D, 0.0D, 0.0D, 0.0D }, { -6.87D, 0.0D, 0.0D, 0.0D }, { -1.0D, 0.0D, 0.0D, 0.0D }, { 99.0D, 0.0D, 0.0D, 0.0D }, { 99.0D, 0.0D, 0.0D, 0.0D }, { 99.0D, 0.0D, 0.0D, 0.0D }, { 99.0D, 0.0D, 0.0D, 0.0D }, { 99.0D, 0.0D, 0.0D, 0.0D }, { 6.5D, 0.15D, 0.0D, 0.0D }, { 7.0D, 0.15D, 0.0D, 0.0D }, { 3.34D, 0.12D, 0.0D, 0.0D }, { 4.13D, 0.11D, 0.0D, 0.0D }, { 5.33D, 0.32D, 0.0D, 0.0D }, { 3.2D, 0.32D, 0.0D, 0.0D } };

  private static final double[][] nodeCoefficients = { { 48.330893D, 1.186189D, 0.00017587D, 2.11E-007D }, { 76.67992D, 0.901119D, 0.00040665D, -8E-008D }, { 0.0D, 0.0D, 0.0D, 0.0D }, { 49.558093D, 0.7720923D, 1.605E-005D, 2.325E-006D }, { 100.464441D, 1.020955D, 0.00040117D, 5.69E-007D }, { 113.665524D, 0.877097D, -0.00012067D, -2.38E-006D }, { 74.005947D, 0.5211258D, 0.00133982D, 1.8516E-005D }, { 131.784057D, 1.1022057D, 0.00026006D, -6.36E-007D } };

  private static final double[][] perihelionCoefficients = { { 77.456119D, 1.5564775D, 0.00029589D, 5.6E-008D }, { 131.563707D, 1.4022188D, -0.00107337D, -5.315E-006D }, { 102.937348D, 1.7195269D, 0.00045962D, 4.99E-007D }, { 336.060234D, 1.8410331D, 0.00013515D, 3.18E-007D }, { 14.331309D, 1.6126668D, 0.00103127D, -4.569E-006D }, { 93.056787D, 1.9637694D, 0.00083757D, 4.899E-006D }, { 173.005159D, 1.4863784D, 0.0002145D, 4.33E-007D }, { 48.123691D, 1.4262677D, 0.00037918D, -3E-009D } };

  private static final double[][] inclinationCoefficients = { { 7.004986D, 0.0018215D, -1.809E-005D, 5.3E-008D }, { 3.394662D, 0.0010037D, -8.8E-007D, -7E-009D }, { 0.0D, 0.0D, 0.0D, 0.0D }, { 1.849726D, -0.000601D, 1.276E-005D, -6E-009D }, { 1.30327D, -0.0054966D, 4.65E-006D, -4E-009D }, { 2.488878D, -0.0037363D, -1.516E-005D, 8.9E-008D }, { 0.773196D, 0.0007744D, 3.749E-005D, -9.2E-008D }, { 1.769952D, -0.0093082D, -7.08E-006D, 2.8E-008D } };

  private static final double[][] eccentricityCoefficients = { { 0.20563175D, 2.0406E-005D, -2.84E-008D, -1.7E-010D }, { 0.00677188D, -4.7766E-005D, 9.75E-008D, 4.4E-010D }, { 0.01670862D, -4.2037E-005D, -1.236E-007D, 4E-011D }, { 0.09340062D, 9.0483E-005D, -8.06E-008D, -3.5E-010D }, { 0.04849485D, 0.000163244D, -4.719E-007D, -1.97E-009D }, { 0.05550862D, -0.000346818D, -6.456E-007D, 3.38E-009D }, { 0.0462959D, -2.7337E-005D, 7.9E-008D, 2.5E-010D }, { 0.00898809D, 6.408E-006D, -8E-010D, -5E-011D } };

  private static final double[][] semiMajorAxes = { { 0.38709831D, 0.0D, 0.0D, 0.0D }, { 0.72332982D, 0.0D, 0.0D, 0.0D }, { 1.000001018D, 0.0D, 0.0D, 0.0D }, { 1.523679342D, 0.0D, 0.0D, 0.0D }, { 5.202603191D, 1.913E-007D, 0.0D, 0.0D }, { 9.554909596D, 2.1389E-006D, 0.0D, 0.0D }, { 19.218446062D, -3.72E-008D, 9.8E-010D, 0.0D }, { 30.110386869D, -1.663E-007D, 6.9E-010D, 0.0D } };

  private static final double[] massValues = { 6023600.0D, 408523.5D, 328900.5D, 3098710.0D, 1047.35D, 3498.0D, 22960.0D, 19314.0D, 1.3E+008D };

  /**
   * Maps the body number given to heliocentric to a table row; bodies 0 and 14 use row 2, and
   * bodies 1, 2 and 9 to 13 use row 0.
   */
  private static final int[] planetIndex = { 2, 0, 0, 1, 3, 4, 5, 6, 7, 0, 0, 0, 0, 0, 2 };

  /**
   * Mean longitudes, in the row order and form of the tables above.
   */
  private static final double[][] meanLongitudes = { { 252.250906D, 149474.0722491D, 0.0003035D, 1.8E-008D }, { 181.979801D, 58519.2130302D, 0.00031014D, 1.5E-008D }, { 100.466457D, 36000.7698278D, 0.00030322D, 2.0E-008D }, { 355.433D, 19141.6964471D, 0.00031052D, 1.6E-008D }, { 34.351519D, 3036.3027748D, 0.0002233D, 3.7E-008D }, { 50.077444D, 1223.5110686D, 0.00051908D, -3.0E-008D }, { 314.055005D, 429.8640561D, 0.0003039D, 2.6E-008D }, { 304.348665D, 219.8833092D, 0.00030882D, 1.8E-008D } };

  /**
   * The largest mutual perturbations of Jupiter (first table) and Saturn in heliocentric longitude:
   * amplitude in degrees, multiples of Jupiter's and Saturn's mean anomalies, phase in degrees.
   */
  private static final double[][][] perturbations = {
      { { -0.332D, 2, -5, -67.6D }, { -0.056D, 2, -2, 21 }, { 0.042D, 3, -5, 21 }, { -0.036D, 1, -2, 0 }, { 0.022D, 1, -1, 90 }, { 0.023D, 2, -3, 52 }, { -0.016D, 1, -5, -69 } },
      { { 0.812D, 2, -5, -67.6D }, { -0.229D, 2, -4, 88 }, { 0.119D, 1, -2, -3 }, { 0.046D, 2, -6, -69 }, { 0.014D, 1, -3, 32 } } };

  /**
   * Evaluates c0 + c1·t + c2·t² + c3·t³ by Horner's rule; for example, the row 2 eccentricity at t
   * = 1 is ≈ 0.01666646.
   */
  private static double valueAt(double[] coefficients, double t)
  {
    return coefficients[0] + t * (coefficients[1] + t * (coefficients[2] + t * coefficients[3]));
  }

  private static double meanAnomaly(int row, double t)
  {
    // Mean longitude minus the longitude of perihelion, converted to radians without reducing it
    // to one turn; at t = 0, row 2 gives −2.470891° ≈ −0.043125 rad.
    return Math.toRadians(valueAt(meanLongitudes[row], t) - valueAt(perihelionCoefficients[row], t));
  }

  /**
   * Heliocentric ecliptic x, y and z in astronomical units, referred to the mean equinox of date,
   * of a body in PlanetsBase order (0, the Sun, gives the Earth) at t Julian centuries from J2000.0.
   */
  public static double[] heliocentric(int body, double t)
  {
    // body outside 0..14 falls outside planetIndex.
    int row = planetIndex[body];
    double e = valueAt(eccentricityCoefficients[row], t);
    double anomaly = meanAnomaly(row, t);
    // Kepler's equation by Newton's method
    double eccentric = anomaly;
    for (int i = 0; i < 6; i++)
      eccentric -= (eccentric - e * Math.sin(eccentric) - anomaly) / (1.0D - e * Math.cos(eccentric));
    double radius = valueAt(semiMajorAxes[row], t) * (1.0D - e * Math.cos(eccentric));
    // tan(v/2) = √((1+e)/(1−e))·tan(E/2), evaluated through atan2 so that v lands in the correct
    // quadrant.
    double trueAnomaly = 2.0D * Atan.atan2(Math.sqrt(1.0D + e) * Math.sin(eccentric / 2.0D), Math.sqrt(1.0D - e) * Math.cos(eccentric / 2.0D));
    double node = Math.toRadians(valueAt(nodeCoefficients[row], t));
    double inclination = Math.toRadians(valueAt(inclinationCoefficients[row], t));
    // argument of latitude: angle from the ascending node along the orbit
    double argument = trueAnomaly + Math.toRadians(valueAt(perihelionCoefficients[row], t)) - node;
    // Rotates the orbit about the node by the inclination; row 2 has zero node and inclination, so
    // its longitude equals the argument and its latitude is 0.
    double longitude = node + Atan.atan2(Math.sin(argument) * Math.cos(inclination), Math.cos(argument));
    double latitude = Math.asin(Math.sin(argument) * Math.sin(inclination));
    // Rows 4 and 5 select perturbations[row − 4]; each term adds amplitude·sin(k·M_J + m·M_S +
    // phase) degrees to the longitude only, for example −0.332°·sin(2M_J − 5M_S − 67.6°).
    if (row == 4 || row == 5)
    {
      double jupiter = meanAnomaly(4, t);
      double saturn = meanAnomaly(5, t);
      for (double[] term : perturbations[row - 4])
        longitude += Math.toRadians(term[0] * Math.sin(term[1] * jupiter + term[2] * saturn + Math.toRadians(term[3])));
    }
    // Converts to Cartesian form: x and y come from the radius projected onto the ecliptic,
    // r·cos(latitude), and z from r·sin(latitude).
    return new double[] { radius * Math.cos(latitude) * Math.cos(longitude), radius * Math.cos(latitude) * Math.sin(longitude), radius * Math.sin(latitude) };
  }
}
