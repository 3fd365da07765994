/*
 * Scores four points of a chart by where their signs fall relative to a pivot point's sign.
 * buildTable converts longitudes to sign numbers and picks per-index weights and per-position
 * strengths from starLord. It picks a multiplier from starLord and pivotHouse, then multiplies the
 * three for each index whose relative sign is 1, 2, 4, 7, 8 or 12. Only indices 2, 5, 7 and 8 get
 * nonzero weights, and exactly those four go into the returned Corrections as a relative sign and
 * a score.
 */
package almanac.JMSClock;

import app.util.Corrections;

public final class TableBuilder {

    /**
     * Reads longitudes[1..10]; pivotHouse indexes a twelve-slot array, so it must be in 0..11 or
     * Java throws ArrayIndexOutOfBoundsException.
     */
    public static Corrections buildTable(double[] longitudes, int pivotHouse, int starLord) {

        Corrections result = new Corrections();
        ZodiacPeriods zodiacMd = new ZodiacPeriods();

        double[] termScores = new double[13];
        int[] startSigns = new int[13];
        int[] cuspHouses = new int[13];
        int[] strengthByHouse = new int[13];
        int[] housesPerSign = new int[12];
        double seasonMultiplier;
        int i = 0;

        // Slots 0 and 11 are never set here and keep Java's default of 0.
        housesPerSign[1] = ZodiacPeriods.signFromDegree(longitudes[1]);
        housesPerSign[2] = ZodiacPeriods.signFromDegree(longitudes[2]);
        housesPerSign[3] = ZodiacPeriods.signFromDegree(longitudes[3]);
        housesPerSign[4] = ZodiacPeriods.signFromDegree(longitudes[4]);
        housesPerSign[5] = ZodiacPeriods.signFromDegree(longitudes[5]);
        housesPerSign[6] = ZodiacPeriods.signFromDegree(longitudes[6]);
        housesPerSign[7] = ZodiacPeriods.signFromDegree(longitudes[7]);
        housesPerSign[8] = ZodiacPeriods.signFromDegree(longitudes[8]);
        housesPerSign[9] = ZodiacPeriods.signFromDegree(longitudes[9]);
        housesPerSign[10] = ZodiacPeriods.signFromDegree(longitudes[10]);

        seasonMultiplier = 0.0;

        for (int x = 1; x <= 11; x++) {
            cuspHouses[x] = 0;
            startSigns[x] = 0;
            termScores[x] = 0.0;
            strengthByHouse[x] = 0;
        }
        strengthByHouse[12] = 0;

        // starLord 2 gives graded values: weights 1 to 4 on indices 8, 2, 7, 5 and strengths 1 to
        // 6 on positions 12, 2, 4, 7, 1, 8. Any other starLord sets every one of them to 1.
        switch (starLord) {

            default:
                cuspHouses[8] = 1;
                cuspHouses[2] = 1;
                cuspHouses[7] = 1;
                cuspHouses[5] = 1;
                strengthByHouse[12] = 1;
                strengthByHouse[2] = 1;
                strengthByHouse[4] = 1;
                strengthByHouse[7] = 1;
                strengthByHouse[1] = 1;
                strengthByHouse[8] = 1;
                break;

            case 2:
                cuspHouses[8] = 1;
                cuspHouses[2] = 2;
                cuspHouses[7] = 3;
                cuspHouses[5] = 4;
                strengthByHouse[12] = 1;
                strengthByHouse[2] = 2;
                strengthByHouse[4] = 3;
                strengthByHouse[7] = 4;
                strengthByHouse[1] = 5;
                strengthByHouse[8] = 6;
                break;
        }

        // A pivotHouse other than 1, 4 or 10 leaves the multiplier at 0.0, which makes every score
        // 0; for starLord values outside 2..5 all three pivots give 1.0.
        switch (starLord) {
            case 2:
            case 4:
                switch (pivotHouse) {
                    case 1:
                        seasonMultiplier = 0.5;
                        break;

                    case 4:
                        seasonMultiplier = 0.25;
                        break;

                    case 10:
                        seasonMultiplier = 1.0;
                        break;

                    default:
                        break;
                }
                break;

            case 3:
            case 5:
                switch (pivotHouse) {
                    case 1:
                        seasonMultiplier = 0.75;
                        break;

                    case 4:
                        seasonMultiplier = 0.5;
                        break;

                    case 10:
                        seasonMultiplier = 1.0;
                        break;

                    default:
                        break;
                }
                break;

            default:
                switch (pivotHouse) {
                    case 1:
                        seasonMultiplier = 1.0;
                        break;

                    case 4:
                        seasonMultiplier = 1.0;
                        break;

                    case 10:
                        seasonMultiplier = 1.0;
                        break;

                    default:
                        break;
                }
                break;
        }

        // position of each sign counted from the pivot's sign, wrapped into 1..12
        int pivotSign = housesPerSign[pivotHouse];
        for (i = 1; i <= 11; i++) {
            // Example: sign 3 with the pivot in sign 5 gives 3 - 5 + 1 = -1, which wraps to 11;
            // the pivot's own sign always maps to 1.
            startSigns[i] = housesPerSign[i] - pivotSign + 1;
            if (startSigns[i] <= 0) {
                startSigns[i] = startSigns[i] + 12;
            }
        }

        // Example: starLord 2, pivotHouse 4 and index 7 at relative sign 4 give 3 * 3 * 0.25 =
        // 2.25; relative signs 3, 5, 6, 9, 10 and 11 score 0.
        for (i = 1; i <= 11; i++) {
            switch (startSigns[i]) {
                case 1:
                    termScores[i] = cuspHouses[i] * strengthByHouse[1] * seasonMultiplier;
                    break;

                case 2:
                    termScores[i] = cuspHouses[i] * strengthByHouse[2] * seasonMultiplier;
                    break;

                case 4:
                    termScores[i] = cuspHouses[i] * strengthByHouse[4] * seasonMultiplier;
                    break;

                case 7:
                    termScores[i] = cuspHouses[i] * strengthByHouse[7] * seasonMultiplier;
                    break;

                case 8:
                    termScores[i] = cuspHouses[i] * strengthByHouse[8] * seasonMultiplier;
                    break;

                case 12:
                    termScores[i] = cuspHouses[i] * strengthByHouse[12] * seasonMultiplier;
                    break;

                default:
                    termScores[i] = cuspHouses[i] * 0;
                    break;
            }
        }

        // The four indices copied here are the only ones with a nonzero cuspHouses weight, so the
        // scores of the other indices are never reported.
        result.first.position = startSigns[2];
        result.first.value = termScores[2];
        result.second.position = startSigns[5];
        result.second.value = termScores[5];
        result.third.position = startSigns[7];
        result.third.value = termScores[7];
        result.fourth.position = startSigns[8];
        result.fourth.value = termScores[8];

        // Returns a newly constructed Corrections built from the four entries filled above, not
        // result itself.
        return new Corrections(
                result.first,
                result.second,
                result.third,
                result.fourth
        );
    }
}
