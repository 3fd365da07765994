/*
 * Holds five angles read from a source array and derives new angles from them in degrees, folding
 * each sum back below 360 by subtracting 360. The adjusted methods chain: adjustedThird builds on
 * adjustedSecond, which builds on adjustedFirst. The three fold methods feed combinedAngle.
 */
package almanac.JMSClock;

public final class Longitudes {
    double startAngle;
    double secondOffset;
    double rateD;
    double offsetE;
    double offsetC;

    public Longitudes() {
    }

    /**
     * Reads slots 1, 2, 10, 8 and 11 of source, so source needs at least 12 entries; the
     * no-argument constructor leaves all five angles at zero.
     */
    public Longitudes(double[] source) {
        startAngle = source[1];
        secondOffset = source[2];
        rateD = source[10];
        offsetE = source[8];
        offsetC = source[11];
    }

    /**
     * Subtracts 360 at most once per step, so the result stays below 360 only while each input
     * lies in 0..360; for example 350 + 20 = 370 becomes 10, and offsetC 5 then gives 15.
     */
    public final double adjustedFirst() {
        double total = startAngle + rateD;
        if (total >= 360.0) {
            total -= 360.0;
        }
        total += offsetC;
        if (total >= 360.0) {
            total -= 360.0;
        }
        return total;
    }

    public final double adjustedSecond() {
        double total = adjustedFirst() + secondOffset;
        if (total >= 360.0) {
            total -= 360.0;
        }
        return total;
    }

    public final double adjustedThird() {
        double total = adjustedSecond() + offsetE;
        if (total >= 360.0) {
            total -= 360.0;
        }
        return total;
    }

    /**
     * The loop keeps subtracting 360 until the value is below 360, so a large product is fully
     * folded: rateD 100 and offsetC 30 give 530, then 170.
     */
    public final double fiveFoldAngle() {
        double value = 5.0;
        value = value * rateD + offsetC;
        if (value >= 360.0) {
            while (value >= 360.0) {
                value -= 360.0;
            }
        }
        return value;
    }

    public final double eightFoldAngle() {
        double result = 8.0;
        result = result * startAngle + offsetC;
        if (result >= 360.0) {
            do {
                result -= 360.0;
            } while (!(result < 360.0));
        }
        return result;
    }

    public final double sevenFoldAngle() {
        double value = 7.0;
        value = value * offsetC + secondOffset;
        if (value >= 360.0) {
            while (!(value < 360.0)) {
                value -= 360.0;
            }
        }
        return value;
    }

    /**
     * Each term is below 360 unless it is negative, so the sum stays under 1080 and the loop runs
     * at most twice.
     */
    public final double combinedAngle() {
        double total = fiveFoldAngle() + eightFoldAngle() + sevenFoldAngle();
        if (total >= 360.0) {
            while (total >= 360.0) {
                total -= 360.0;
            }
        }
        return total;
    }
}
