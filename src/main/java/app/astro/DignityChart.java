/*
 * Computes a series of per-planet score tables, indexed 1 to 7, from one chart state, all inside
 * the constructor. The constructor copies the input positions, replaces the shared longitudes
 * array with positions computed by Almanac, and stores the time-of-day values in static fields. It
 * then derives house degrees and a ChartBuilder and calls the private builders in a fixed order,
 * storing each result in a public AngleSet field. Later builders read fields filled by earlier
 * ones, plus the shared arrays signNumbers, angularOffsets, differences, houseAspects and
 * rulerAspects, so that order must be kept. Every builder that returns an AngleSet fills its
 * values, then calls copyFromValues, and most round through round2.
 */
package app.astro;

import almanac.JMSClock.ZodiacPeriods;
import app.almanac.LunarCalendar;
import astro.chart.ChartBuilder;
import app.util.Almanac;
import app.util.CalendarDate;
import app.util.ChartData;
import app.util.ChartInput;

/**
 * Results are read from the public AngleSet fields once the constructor returns. Within each
 * table, index 0 is never written and indices 1 to 7 hold one score per planet.
 */
public final class DignityChart {

    /**
     * The constructor replaces each of these placeholders with a freshly built table. Until it
     * does, a field holds only an empty AngleSet.
     */
    public AngleSet exaltation = new AngleSet();
    public AngleSet terms = new AngleSet();
    public AngleSet parity = new AngleSet();
    public AngleSet triplicity = new AngleSet();
    public AngleSet decan = new AngleSet();
    public AngleSet sumBase = new AngleSet();
    public AngleSet chaldean = new AngleSet();
    public AngleSet nathonnathaBala = new AngleSet();
    public AngleSet pakshaBala = new AngleSet();
    public AngleSet tribhagaBala = new AngleSet();
    public AngleSet abdaBala = new AngleSet();
    public AngleSet masaBala = new AngleSet();
    public AngleSet varaBala = new AngleSet();
    public AngleSet horaBala = new AngleSet();
    public AngleSet ayanaBala = new AngleSet();
    public AngleSet ratio = new AngleSet();
    public AngleSet naisargikaBala = new AngleSet();
    public AngleSet sqrtMix = new AngleSet();
    public AngleSet complementMix = new AngleSet();
    public AngleSet positive = new AngleSet();
    public AngleSet totalShadbala = new AngleSet();
    public AngleSet weighted = new AngleSet();
    public AngleSet shadbalaRupas = new AngleSet();
    public AngleSet minimumRupas = new AngleSet();
    public AngleSet ratioScores = new AngleSet();
    public AngleSet relativeRank = new AngleSet();
    public AngleSet sqrtScores = new AngleSet();
    public AngleSet complementScores = new AngleSet();
    public AngleSet weightedScores = new AngleSet();
    public AngleSet positiveScores = new AngleSet();
    public AngleSet negativeScores = new AngleSet();

    /**
     * Set to 1 only when the hour falls before sunrise and before noon, and to 0 otherwise. The
     * date-based tables pass it to shiftDays as a day count.
     */
    private static int beforeSunrise;
    /**
     * This array is static, so every instance shares it and each construction overwrites it. The
     * constructor first copies positions 1 to 44 into it, then swaps in the array that
     * Almanac.computePositions returns.
     */
    private static double[] longitudes = new double[45];
    /**
     * Filled at indices 1 to 11 from the house degrees of the ChartData. Index 12 is never
     * assigned, so it keeps Java's default of 0.0 when chaldeanScores reads it.
     */
    private double[] hourLongitudes = new double[13];
    /**
     * A per-instance copy of the input positions that is never replaced. ayanaBalaBuilder and the
     * sqrt and complement builders read this copy.
     */
    private double[] rawLongitudes = new double[45];
    /**
     * hour, sunrise, sunset, day, month, year, offsetMinutes, dayPeriod and longitude are static,
     * so each new instance overwrites the values an earlier one stored.
     */
    private static double hour;
    private static double sunrise;
    private static int day;
    private static int month;
    private static int year;
    /**
     * Holds the planet index (1 to 7) chosen by the weekday switch that builds varaBala. It picks
     * the starting point of the hour sequence for horaBala.
     */
    private static int rulerIndex;
    /**
     * moonScores writes indices 1 to 7, and only 3 to 7 can become nonzero. The sqrt and
     * complement builders read it and then override slots 1 and 2 with their own angles.
     */
    private double[] angularOffsets = new double[10];
    /**
     * receptionScores writes benefic-minus-other aspect sums here. weightedScoresBuilder reads
     * them later without the division by 4.
     */
    private double[] differences = new double[10];
    /**
     * Indexed as [source][target] and filled by receptionScores. houseAspect reads one row of it,
     * with the sign set by whether the source is benefic.
     */
    private double[][] houseAspects = new double[10][10];
    /**
     * Only rows 5, 6 and 7 can hold nonzero values (15, 30 and 45). That is why rulerAspect treats
     * an all-zero table as not yet computed.
     */
    private double[][] rulerAspects = new double[10][10];
    /**
     * termScores writes column 6 of the LunarCalendar codes here, and parityScores reads it.
     * termScores must therefore run first.
     */
    private int[] signNumbers = new int[12];
    private static double sunset;
    /**
     * Holds the offset from state.positions[43] converted from hours to minutes. moonScores
     * divides it back into hours.
     */
    private static double offsetMinutes;
    /**
     * Holds either "DAY" or "NIGHT". The tribhagaBala and horaBala branches compare against these
     * exact strings.
     */
    private static String dayPeriod;
    /**
     * Holds the input longitude, negated when the direction is "E". moonScores branches on the
     * sign and size of the stored value.
     */
    private static double longitude;
    private Almanac weights = new Almanac();
    private ChartInput chartInput;
    /**
     * Both are in hours. nightLength is 24 minus dayLength, so the two always sum to 24.
     */
    private double dayLength;
    private double nightLength;
    /**
     * Every isBenefic and isMoolatrikona query calls build(10) on this builder again, instead of
     * caching a single built chart.
     */
    private ChartBuilder ephemeris;

    /**
     * Rounds to two decimals with Math.round, so exact halves go toward positive infinity. For
     * example, 7.456 becomes 745.6, then 746, then 7.46, and -2.125 becomes -212.5, then -212,
     * then -2.12.
     */
    private static double round2(double value) {
        double pow = Math.pow(10D, 2D);
        return (double) Math.round(value * pow) / pow;
    }

    /**
     * For each planet, takes the angular distance between its longitude and a fixed reference
     * degree, folds it into 0 to 180, and scales it to 0 to 60. For example, a longitude of 100
     * against a reference of 213 gives -113, then 247 after wrapping, then 113 after folding, and
     * 113/180*60 = 37.67.
     */
    private static AngleSet exaltationScores() {
        double[] refs = new double[8];
        AngleSet result = new AngleSet();
        // Slot 0 of refs is left unused so the indices line up with the planet numbers 1 to 7.
        refs[1] = 213D;
        refs[2] = 190D;
        refs[3] = 345D;
        refs[4] = 177D;
        refs[5] = 118D;
        refs[6] = 275D;
        refs[7] = 20D;
        for (int i = 1; i <= 7; i++) {
            double diff = longitudes[i] - refs[i];
            // Wrapping once and then folding gives the shorter arc. This holds only while both
            // values lie in 0 to 360, so that the raw difference stays above -360.
            if (diff < 0D)
                diff += 360D;
            if (diff > 180D)
                diff = 360D - diff;
            result.values[i] = round2(diff / 180D * 60D);
        }
        result.copyFromValues();
        return result;
    }

    /**
     * Scores each planet by summing seven pair scores. Seven LunarCalendar codes for the planet
     * are mapped to group numbers 1 to 7. Each group is graded by a fixed relation table combined
     * with a sign-distance test, and each grade is turned into points. The method also fills the
     * signNumbers field as a side effect, and parityScores depends on that.
     */
    private AngleSet termScores() {
        int[][] houseOfSign;
        int[][] combinedGrade;
        int[][] relation;
        int[][] sameSign;
        double[][] pairScores;
        int[] groupOfMonth;
        int[] lunar1;
        int[] lunar2;
        int[] lunar3;
        int[] lunar4;
        int[] lunar5;
        int[] lunar6;
        int[] lunar7;
        int[] lunar8;
        int[] lunar9;
        new LunarCalendar();
        AngleSet result = new AngleSet();
        relation = new int[8][8];
        sameSign = new int[8][8];
        combinedGrade = new int[8][8];
        boolean[] flags = new boolean[8];
        pairScores = new double[12][12];
        houseOfSign = new int[12][8];
        groupOfMonth = new int[13];
        lunar1 = new int[13];
        lunar2 = new int[13];
        lunar3 = new int[13];
        lunar4 = new int[13];
        lunar5 = new int[13];
        lunar6 = new int[13];
        lunar7 = new int[13];
        lunar8 = new int[13];
        lunar9 = new int[13];
        // Rows 1 to 11 and columns 1 to 16 are filled below, and row 0 and column 0 stay unused.
        int[][] codes = new int[12][17];
        // Maps each code 1 to 12 onto a group number 1 to 7, for example 1 and 8 to group 5, and 9
        // and 12 to group 6. Because group numbers index columns of combinedGrade, every code
        // looked up here must lie in 0 to 12, or the array access throws.
        for (int i = 1; i < 13; i++)
            switch (i) {
                case 1: // '\001'
                case 8: // '\b'
                    groupOfMonth[i] = 5;
                    break;

                case 2: // '\002'
                case 7: // '\007'
                    groupOfMonth[i] = 4;
                    break;

                case 3: // '\003'
                case 6: // '\006'
                    groupOfMonth[i] = 3;
                    break;

                case 4: // '\004'
                    groupOfMonth[i] = 1;
                    break;

                case 5: // '\005'
                    groupOfMonth[i] = 2;
                    break;

                case 9: // '\t'
                case 12: // '\f'
                    groupOfMonth[i] = 6;
                    break;

                case 10: // '\n'
                case 11: // '\013'
                    groupOfMonth[i] = 7;
                    break;
            }
        // Asks LunarCalendar once per position and column, which makes 11 times 16 calls, each
        // with the position's longitude and the column number.
        for (int i = 1; i < 12; i++) {
            for (int j = 1; j < 17; j++)
                codes[i][j] = LunarCalendar.monthFromLongitude(
                        longitudes[i], j);

            lunar1[i] = codes[i][1];
            lunar2[i] = codes[i][2];
            lunar3[i] = codes[i][3];
            lunar4[i] = codes[i][4];
            lunar5[i] = codes[i][5];
            signNumbers[i] = codes[i][6];
            lunar6[i] = codes[i][7];
            lunar7[i] = codes[i][8];
            lunar8[i] = codes[i][9];
            lunar9[i] = codes[i][13];
        }

        // Column j of houseOfSign takes the group of the code from columns 1, 2, 3, 5, 6, 8 and 13
        // respectively, in that order.
        for (int i = 1; i < 12; i++) {
            houseOfSign[i][1] = groupOfMonth[lunar1[i]];
            houseOfSign[i][2] = groupOfMonth[lunar2[i]];
            houseOfSign[i][3] = groupOfMonth[lunar3[i]];
            houseOfSign[i][4] = groupOfMonth[lunar5[i]];
            houseOfSign[i][5] = groupOfMonth[signNumbers[i]];
            houseOfSign[i][6] = groupOfMonth[lunar7[i]];
            houseOfSign[i][7] = groupOfMonth[lunar9[i]];
        }

        for (int i = 1; i < 8; i++)
            result.values[i] = 0D;

        // Builds a 7 by 7 relation grade, with 3 on the diagonal and 1, 0 or -1 elsewhere. Any
        // pair a switch does not list keeps 0. The table is not symmetric: relation[1][3] is 1
        // while relation[3][1] is -1.
        for (int j = 1; j < 8; j++) {
            for (int k = 1; k < 8; k++) {
                relation[j][k] = 0;
                if (j == k) {
                    relation[j][k] = 3;
                } else {
                    switch (j) {
                        case 1: // '\001'
                            switch (k) {
                                case 2: // '\002'
                                case 3: // '\003'
                                    relation[j][k] = 1;
                                    break;

                                case 4: // '\004'
                                case 5: // '\005'
                                case 6: // '\006'
                                case 7: // '\007'
                                    relation[j][k] = 0;
                                    break;

                                case 8: // '\b'
                                    relation[j][k] = -1;
                                    break;
                            }
                            break;

                        case 2: // '\002'
                            switch (k) {
                                case 1: // '\001'
                                case 5: // '\005'
                                case 6: // '\006'
                                    relation[j][k] = 1;
                                    break;

                                case 3: // '\003'
                                    relation[j][k] = 0;
                                    break;

                                case 4: // '\004'
                                case 7: // '\007'
                                case 8: // '\b'
                                    relation[j][k] = -1;
                                    break;
                            }
                            break;

                        case 3: // '\003'
                            switch (k) {
                                case 1: // '\001'
                                    relation[j][k] = -1;
                                    break;

                                case 2: // '\002'
                                case 4: // '\004'
                                case 8: // '\b'
                                    relation[j][k] = 1;
                                    break;

                                case 5: // '\005'
                                case 6: // '\006'
                                case 7: // '\007'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 4: // '\004'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                    relation[j][k] = -1;
                                    break;

                                case 3: // '\003'
                                case 7: // '\007'
                                case 8: // '\b'
                                    relation[j][k] = 1;
                                    break;

                                case 5: // '\005'
                                case 6: // '\006'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 5: // '\005'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                case 6: // '\006'
                                    relation[j][k] = 1;
                                    break;

                                case 3: // '\003'
                                case 8: // '\b'
                                    relation[j][k] = -1;
                                    break;

                                case 4: // '\004'
                                case 7: // '\007'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 6: // '\006'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                case 5: // '\005'
                                    relation[j][k] = 1;
                                    break;

                                case 3: // '\003'
                                case 4: // '\004'
                                    relation[j][k] = -1;
                                    break;

                                case 7: // '\007'
                                case 8: // '\b'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 7: // '\007'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                case 5: // '\005'
                                    relation[j][k] = -1;
                                    break;

                                case 3: // '\003'
                                case 4: // '\004'
                                    relation[j][k] = 1;
                                    break;

                                case 6: // '\006'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 8: // '\b'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                case 5: // '\005'
                                    relation[j][k] = -1;
                                    break;

                                case 3: // '\003'
                                case 4: // '\004'
                                case 7: // '\007'
                                    relation[j][k] = 1;
                                    break;

                                case 6: // '\006'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;

                        case 9: // '\t'
                            switch (k) {
                                case 1: // '\001'
                                case 2: // '\002'
                                case 5: // '\005'
                                    relation[j][k] = -1;
                                    break;

                                case 3: // '\003'
                                case 4: // '\004'
                                case 7: // '\007'
                                case 8: // '\b'
                                    relation[j][k] = 1;
                                    break;

                                case 6: // '\006'
                                    relation[j][k] = 0;
                                    break;
                            }
                            break;
                    }
                }
            }

        }

        // Counts signs inclusively from planet i's sign forward to planet j's, wrapping past 12.
        // For example, sign 11 to sign 2 gives 14 - 11 + 1 = 4, which counts as good. A span of 1
        // (the same sign) or of 5 to 9 is marked -1.
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++) {
                int startSign = signOf(longitudes[i]);
                int endSign = signOf(longitudes[j]);
                if (endSign < startSign)
                    endSign += 12;
                int span = endSign - startSign + 1;
                switch (span) {
                    case 2: // '\002'
                    case 3: // '\003'
                    case 4: // '\004'
                    case 10: // '\n'
                    case 11: // '\013'
                    case 12: // '\f'
                        sameSign[i][j] = 1;
                        break;

                    default:
                        sameSign[i][j] = -1;
                        break;
                }
            }

        }

        // Rebuilds the chart for every planet and records whether that planet reports
        // isMoolatrikona.
        for (int i = 1; i < 8; i++) {
            if (ephemeris.build(10).planet(i).isMoolatrikona())
                flags[i] = true;
            else
                flags[i] = false;
        }

        // Combines the relation grade with the sign band. A relation of 1 gives 2 or 0, a relation
        // of 0 gives 1 or -1, and a relation of -1 gives 0 or -2, the first value being for GOOD
        // and the second for BAD. The diagonal value 3 stays 3 whatever the band, so grades range
        // from -2 to 3.
        for (int j = 1; j < 8; j++) {
            for (int k = 1; k < 8; k++) {
                String band;
                if (sameSign[j][k] == 1)
                    band = "GOOD";
                else
                    band = "BAD";
                if (relation[j][k] == 1)
                    if (band.equals("GOOD"))
                        combinedGrade[j][k] = 2;
                    else
                        combinedGrade[j][k] = 0;
                if (relation[j][k] == 0)
                    if (band.equals("GOOD"))
                        combinedGrade[j][k] = 1;
                    else
                        combinedGrade[j][k] = -1;
                if (relation[j][k] == -1)
                    if (band.equals("GOOD"))
                        combinedGrade[j][k] = 0;
                    else
                        combinedGrade[j][k] = -2;
                if (relation[j][k] == 3)
                    combinedGrade[j][k] = 3;
            }

        }

        // Column 1 of a planet flagged by isMoolatrikona scores a flat 45. Every other slot looks
        // up the grade at column houseOfSign[i][j] and maps -1 to 3.75, 0 to 7.5, 1 to 15, 2 to
        // 22.5 and 3 to 30. The default branch gives 1.875 and is reached only for a grade of -2.
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++) {
                if (j == 1 && flags[i])
                    pairScores[i][j] = 45D;
                else
                    switch (combinedGrade[i][houseOfSign[i][j]]) {
                        case -1:
                            pairScores[i][j] = 3.75D;
                            break;

                        case 0:
                            pairScores[i][j] = 7.5D;
                            break;

                        case 1:
                            pairScores[i][j] = 15D;
                            break;

                        case 2:
                            pairScores[i][j] = 22.5D;
                            break;

                        case 3:
                            pairScores[i][j] = 30D;
                            break;

                        default:
                            pairScores[i][j] = 1.875D;
                            break;
                    }
            }

        }

        // Sums the seven pair scores, rounding after each addition. For example, seven grades of 1
        // total 105, and a flagged planet with six more grades of 1 totals 45 + 90 = 135.
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++)
                result.values[i] = round2(result.values[i]
                        + pairScores[i][j]);

        }

        result.copyFromValues();
        return result;
    }

    /**
     * Adds 15 when a planet's zodiac sign has the wanted parity and another 15 when its
     * signNumbers code does, so each score is 0, 15 or 30. Planets 1 and 4 want even numbers, and
     * the others want odd ones.
     */
    private AngleSet parityScores() {
        int[] signValue = new int[8];
        AngleSet result = new AngleSet();
        for (int i = 1; i <= 7; i++)
            result.values[i] = 0D;

        for (int i = 1; i <= 7; i++)
            signValue[i] = signOf(longitudes[i]);

        for (int i = 1; i <= 7; i++)
            switch (i) {
                case 1: // '\001'
                case 4: // '\004'
                // Since the loop only visits 1 to 7, this shared branch is reached only by planets
                // 1 and 4.
                default:
                    if (signValue[i] % 2 == 0)
                        result.values[i] = 15D;
                    if (signNumbers[i] % 2 == 0)
                        result.values[i] = result.values[i] + 15D;
                    break;

                case 2: // '\002'
                case 3: // '\003'
                case 5: // '\005'
                case 6: // '\006'
                case 7: // '\007'
                    // For example, planet 2 at 40 degrees lies in sign 2, which is even, so it
                    // earns nothing here. If its signNumbers code is odd, it ends at 15.
                    if (signValue[i] % 2 == 1)
                        result.values[i] = 15D;
                    if (signNumbers[i] % 2 == 1)
                        result.values[i] = result.values[i] + 15D;
                    break;
            }

        result.copyFromValues();
        return result;
    }

    /**
     * Scores each planet by how many signs it lies from the sign of position 10, counted
     * inclusively with wrapping. Distances 1, 4, 7 and 10 give 60, distances 2, 5, 8 and 11 give
     * 30, and the rest give 15.
     */
    private static AngleSet triplicityScores() {
        int[] distance = new int[12];
        int[] signValue = new int[12];
        AngleSet result = new AngleSet();
        for (int i = 1; i <= 7; i++)
            signValue[i] = signOf(longitudes[i]);

        // Position 10 is the reference sign, and distances are measured from it.
        signValue[10] = signOf(longitudes[10]);
        // The inner loop fills the whole distance array for each planet, but only distance[i] is
        // read afterwards. For example, sign 5 against a reference sign of 2 gives 5 - 2 + 1 = 4,
        // which scores 60.
        for (int i = 1; i <= 7; i++) {
            for (int j = 1; j <= 11; j++) {
                distance[j] = signValue[j] - signValue[10] + 1;
                if (distance[j] <= 0)
                    distance[j] += 12;
            }

            switch (distance[i]) {
                case 1: // '\001'
                case 4: // '\004'
                case 7: // '\007'
                case 10: // '\n'
                    result.values[i] = 60D;
                    break;

                case 2: // '\002'
                case 5: // '\005'
                case 8: // '\b'
                case 11: // '\013'
                    result.values[i] = 30D;
                    break;

                case 3: // '\003'
                case 6: // '\006'
                case 9: // '\t'
                default:
                    result.values[i] = 15D;
                    break;
            }
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Awards 15 when a planet's degree within its 30-degree sign falls in that planet's assigned
     * third. The last third goes to planets 1 and 4, the first to 2, 5 and 6, and the middle to 3
     * and 7. Planets outside their third are left unset.
     */
    private static AngleSet decanScores() {
        AngleSet result = new AngleSet();
        for (int i = 1; i <= 7; i++) {
            double x = longitudes[i];
            // This takes the fractional part of longitude/30 and scales it back to degrees. For
            // example, 65 gives 2.1667, then 0.1667, then 5 degrees, which is the first third.
            double y = x / 30D;
            y -= (int) y;
            y *= 30D;
            switch (i) {
                case 1: // '\001'
                case 4: // '\004'
                    if (y >= 20D && y < 30D)
                        result.values[i] = 15D;
                    break;

                case 2: // '\002'
                case 5: // '\005'
                case 6: // '\006'
                    if (y >= 0.0D && y < 10D)
                        result.values[i] = 15D;
                    break;

                case 3: // '\003'
                case 7: // '\007'
                    if (y >= 10D && y < 20D)
                        result.values[i] = 15D;
                    break;
            }
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Sums the five tables built first, so exaltation, terms, parity, triplicity and decan must
     * already be assigned when it runs.
     */
    private AngleSet sumFirstFive() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(exaltation.values[i]
                    + terms.values[i] + parity.values[i]
                    + triplicity.values[i] + decan.values[i]);

        result.copyFromValues();
        return result;
    }

    /**
     * Measures each planet against one of the house degrees instead of a fixed value, using the
     * same wrap, fold and scale to 0 to 60 as exaltationScores. Writes each house degree and each
     * planet's distance to standard output.
     */
    private AngleSet chaldeanScores() {
        AngleSet result = new AngleSet();
        double[] refs = new double[13];
        double[] hours = new double[13];
        for (int i = 1; i < 13; i++) {
            System.out.println("ME-" + hourLongitudes[i]);
            hours[i] = hourLongitudes[i];
        }
        // Planets 1 and 4 are measured against house 10, planets 2 and 5 against house 4, planets
        // 3 and 6 against house 7, and planet 7 against house 1.
        refs[1] = hours[10];
        refs[2] = hours[4];
        refs[3] = hours[7];
        refs[4] = hours[10];
        refs[5] = hours[4];
        refs[6] = hours[7];
        refs[7] = hours[1];
        for (int i = 1; i < 8; i++) {
            double diff = longitudes[i] - refs[i];
            if (diff < 0D)
                diff += 360D;
            if (diff > 180D)
                diff = 360D - diff;
            System.out.println("ME--" + i + "-" + diff + "--" + refs[i]);
            result.values[i] = round2(diff / 180D * 60D);
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Folds the elongation between positions 1 and 2 into 0 to 180. Benefics score it scaled to 0
     * to 60, and other planets score its complement. For example, at 120 degrees a benefic gets 40
     * and a non-benefic gets 20.
     */
    private AngleSet pakshaBalaBuilder() {
        boolean[] flags = new boolean[8];
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            flags[i] = false;

        for (int i = 1; i < 8; i++) {
            if (ephemeris.build(10).planet(i).isBenefic())
                flags[i] = true;
        }

        double diff = longitudes[1] - longitudes[2];
        if (diff < 0.0D)
            diff += 360D;
        if (diff > 180D)
            diff = 360D - diff;
        for (int i = 1; i < 8; i++) {
            if (flags[i])
                result.values[i] = round2((60D * diff) / 180D);
            else
                result.values[i] = round2(60D - (60D * diff) / 180D);
            // Planet 1's score is doubled whichever branch set it, so its range is 0 to 120.
            if (i == 1)
                result.values[i] = round2(2D * result.values[i]);
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Folds each raw longitude into an angle of 0 to 90 with a hemisphere label, interpolates
     * hours piecewise across six 15-degree bands, and converts them to a score. It reads
     * rawLongitudes, not the computed longitudes.
     */
    private AngleSet ayanaBalaBuilder() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++) {
            double angle;
            String hemisphere;
            if (rawLongitudes[i] >= 0.0D && rawLongitudes[i] < 90D) {
                hemisphere = "N";
                angle = rawLongitudes[i];
            } else if (rawLongitudes[i] >= 90D && rawLongitudes[i] < 180D) {
                hemisphere = "N";
                angle = 180D - rawLongitudes[i];
            } else if (rawLongitudes[i] >= 180D && rawLongitudes[i] < 270D) {
                hemisphere = "S";
                angle = rawLongitudes[i] - 180D;
            } else {
                hemisphere = "S";
                angle = 360D - rawLongitudes[i];
            }
            // Finds the 15-degree band and the offset within it. Each case adds a fixed cumulative
            // amount for the earlier bands plus a linear share of the current one. For example, an
            // angle of 20 gives slot 1 and a remainder of 5, so (362 + 341*5/15)/60 = 7.93 hours.
            int slot = (int) (angle / 15D);
            double remainder = angle - 15 * slot;
            double hours;
            switch (slot) {
                case 0: // '\0'
                    hours = (remainder * 362D / 15D) / 60D;
                    break;

                case 1: // '\001'
                    hours = (362D + (341D * remainder) / 15D) / 60D;
                    break;

                case 2: // '\002'
                    hours = (703D + (299D * remainder) / 15D) / 60D;
                    break;

                case 3: // '\003'
                    hours = (1002D + (236D * remainder) / 15D) / 60D;
                    break;

                case 4: // '\004'
                    hours = (1238D + (150D * remainder) / 15D) / 60D;
                    break;

                case 5: // '\005'
                    hours = (1388D + (52D * remainder) / 15D) / 60D;
                    break;

                // The default case is reached only when the angle is exactly 90, at raw 90 or raw
                // 270, and it gives the full 24 hours.
                default:
                    hours = 24D;
                    break;
            }
            // Maps hours in 0 to 24 onto 0 to 60. Planets 1 and 7 lose score in the N hemisphere,
            // planets 2, 4, 5 and 6 lose it in S, and planet 3 always gains. For example, planet 1
            // at 7.93 hours in N gets (24 - 7.93)*60/48 = 20.09.
            switch (i) {
                case 1: // '\001'
                case 7: // '\007'
                    if (!hemisphere.equals("S"))
                        result.values[i] = round2((24D - hours) * 60D / 48D);
                    else
                        result.values[i] = round2((24D + hours) * 60D / 48D);
                    break;

                case 2: // '\002'
                case 4: // '\004'
                case 5: // '\005'
                case 6: // '\006'
                    if (!hemisphere.equals("N"))
                        result.values[i] = round2((24D - hours) * 60D / 48D);
                    else
                        result.values[i] = round2((24D + hours) * 60D / 48D);
                    break;

                case 3: // '\003'
                default:
                    result.values[i] = round2((24D + hours) * 60D / 48D);
                    break;
            }
            // Planet 2 is doubled, so its range becomes 0 to 120.
            if (i == 2)
                result.values[2] = round2(2D * result.values[2]);
        }

        result.copyFromValues();
        return result;
    }

    /**
     * For each pair among planets 3 to 7 within one degree of each other, moves strength between
     * the two. The amount is the absolute difference of their ten-table totals divided by the
     * difference of their fixed reference values. Planets that are not near any other end at zero.
     */
    private AngleSet aspectScores() {
        double[] refs = new double[8];
        AngleSet result = new AngleSet();
        // The five reference values all differ, so denom is never zero for any pair.
        refs[3] = 6.6D;
        refs[4] = 16.6D;
        refs[5] = 9.4D;
        refs[6] = 190.4D;
        refs[7] = 158D;
        for (int i = 3; i < 8; i++) {
            for (int j = 3; j < 8; j++) {
                if (i >= j)
                    continue;
                double diff = longitudes[i] - longitudes[j];
                if (diff < 0.0D)
                    diff += 360D;
                // only near-conjunctions (within one degree) are weighed
                if (!(diff < 1.0D) && !(diff > 359D))
                    continue;
                double totalI = sumBase.values[i] + chaldean.values[i]
                        + nathonnathaBala.values[i] + pakshaBala.values[i]
                        + tribhagaBala.values[i] + abdaBala.values[i]
                        + masaBala.values[i] + varaBala.values[i]
                        + horaBala.values[i] + ayanaBala.values[i];
                double totalJ = sumBase.values[j] + chaldean.values[j]
                        + nathonnathaBala.values[j] + pakshaBala.values[j]
                        + tribhagaBala.values[j] + abdaBala.values[j]
                        + masaBala.values[j] + varaBala.values[j]
                        + horaBala.values[j] + ayanaBala.values[j];
                // For example, totals of 300 and 250 with references 6.6 and 16.6 give 50 / -10,
                // so w = 5.
                double b = totalI - totalJ;
                double denom = refs[i] - refs[j];
                double w = Math.abs(b / denom);
                // A diff under 1 means i lies just ahead of j, so i gives up w and j gains it. A
                // diff over 359 means j lies just ahead, and the transfer runs the other way.
                if (diff < 1.0D) {
                    result.values[i] = round2(result.values[i] - w);
                    result.values[j] = round2(w + result.values[j]);
                } else {
                    result.values[i] = round2(result.values[i] + w);
                    result.values[j] = round2(result.values[j] - w);
                }
            }

        }

        result.copyFromValues();
        return result;
    }

    /**
     * Sums the eight time-based tables set in the constructor plus sqrtMix, so it must run after
     * aspectScores.
     */
    private AngleSet sumLateScores() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(nathonnathaBala.values[i]
                    + pakshaBala.values[i] + tribhagaBala.values[i]
                    + abdaBala.values[i] + masaBala.values[i]
                    + varaBala.values[i] + horaBala.values[i]
                    + ayanaBala.values[i] + sqrtMix.values[i]);

        result.copyFromValues();
        return result;
    }

    /**
     * Turns the birth date and time into a day count from 1900 with a fractional day. It then
     * forms linear mean longitudes and mean anomalies for planets 2 to 7 and scores planets 3 to 7
     * by the folded gap between the anomaly and the average of the mean and actual longitudes.
     * This also fills the shared angularOffsets array.
     */
    private AngleSet moonScores() {
        double[] meanLon = new double[10];
        double[] meanAnom = new double[10];
        AngleSet result = new AngleSet();
        double days = Math.abs(new CalendarDate(1900, 0, 1)
                .daysBetween(new CalendarDate(year, month - 1, day)));
        // A morning hour before sunrise counts toward the previous day.
        if (hour < 12D && hour < sunrise)
            days -= 1.0D;
        // Applies the time offset and carries any overflow past 24 or below 0 into the day count.
        double localHour = offsetMinutes / 60D + hour;
        if (localHour >= 24D) {
            days += 1.0D;
            localHour -= 24D;
        } else if (localHour < 0.0D) {
            days -= 1.0D;
            localHour += 24D;
        }
        double localHour2;
        // Shifts the time by four minutes per degree of distance from 76 degrees on the stored
        // longitude scale. For example, a longitude of -80 gives (80 - 76)*4/60 = 0.27 hours
        // subtracted.
        if (longitude < -76D && longitude > -180D)
            localHour2 = localHour - ((Math.abs(longitude) - 76D) * 4D) / 60D;
        else if (longitude > 104D && longitude < 180D)
            localHour2 = localHour
                    - (((180D - Math.abs(longitude)) + 104D) * 4D) / 60D;
        else if (longitude >= -76D && longitude < 0.0D)
            localHour2 = localHour + ((76D - Math.abs(longitude)) * 4D) / 60D;
        else
            localHour2 = localHour + ((Math.abs(longitude) + 76D) * 4D) / 60D;
        if (localHour2 >= 24D) {
            localHour2 -= 24D;
            days += 1.0D;
        } else if (localHour2 < 0.0D) {
            localHour2 += 24D;
            days -= 1.0D;
        }
        double dayFraction = days + localHour2 / 24D;
        for (int i = 1; i < 8; i++) {
            meanLon[i] = 0.0D;
            meanAnom[i] = 0.0D;
            angularOffsets[i] = 0.0D;
            result.values[i] = 0.0D;
        }

        meanLon[2] = 0.985602654D * dayFraction + 257.4568D;
        meanLon[3] = meanLon[2];
        meanLon[4] = meanLon[2];
        meanLon[5] = 0.52401935D * dayFraction + 270.22D;
        meanLon[6] = 0.0830963D * dayFraction + 220.04D;
        meanLon[6] -= 3.3D + 0.0067D * (year - 1901);
        meanLon[7] = 0.03343935D * dayFraction + 236.74D;
        meanLon[7] += 5D + 0.001D * (year - 1901);
        // Subtracts whole turns only. Values from 0 upward land in 0 to 360, but negative values
        // keep their sign, for example -30 stays -30.
        for (int i = 1; i < 8; i++)
            meanLon[i] -= (int) (meanLon[i] / 360D) * 360;

        meanAnom[5] = meanLon[2];
        meanAnom[6] = meanLon[2];
        meanAnom[7] = meanLon[2];
        meanAnom[3] = 4.0923181D * dayFraction + 164D;
        meanAnom[3] += 6.67D - 0.00133D * (year - 1901);
        meanAnom[4] = dayFraction * 1.60214645D + 328.51D;
        meanAnom[4] -= 5D + 0.001D * (year - 1901);
        for (int i = 1; i < 8; i++)
            meanAnom[i] -= (int) (meanAnom[i] / 360D) * 360;

        // For example, an anomaly of 100, a mean longitude of 40 and a longitude of 60 give 100 -
        // 50 = 50, so the score is 16.67. Planets 1 and 2 keep 0 in both the offsets and the
        // scores.
        for (int i = 3; i < 8; i++) {
            angularOffsets[i] = meanAnom[i]
                    - (meanLon[i] + longitudes[i]) / 2D;
            if (angularOffsets[i] < 0.0D)
                angularOffsets[i] += 360D;
            if (angularOffsets[i] > 180D)
                angularOffsets[i] = 360D - angularOffsets[i];
            result.values[i] = round2(angularOffsets[i] / 3D);
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Computes an aspect strength for every ordered pair and adds fixed extras for planets 5, 6
     * and 7 in set angle windows. It then sums, for each receiving planet, the aspects from
     * benefic sources minus those from the others. It fills houseAspects, rulerAspects and
     * differences for the later builders and returns the difference divided by 4.
     */
    private AngleSet receptionScores() {
        AngleSet result = new AngleSet();
        double[] flag = new double[8];
        double[] sumPos = new double[10];
        double[] sumNeg = new double[10];
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++) {
                rulerAspects[i][j] = 0.0D;
                houseAspects[i][j] = 0.0D;
            }

        }

        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++) {
                // This is the forward angle from planet i to planet j, in 0 to 360. A planet
                // paired with itself gets 0 and therefore no strength.
                double diff = longitudes[j] - longitudes[i];
                if (diff < 0.0D)
                    diff += 360D;
                double b;
                // The strength rises from 0 at 30 degrees to 15 at 60, then 45 at 90, falls back
                // to 30 at 120 and to 0 at 150, climbs to 60 at 180, and fades to 0 at 300. For
                // example, 100 degrees gives (120 - 100)/2 + 30 = 40.
                if (diff < 30D) {
                    b = 0.0D;
                } else if (diff < 60D) {
                    b = (diff - 30D) / 2D;
                } else if (diff < 90D) {
                    b = diff - 60D + 15D;
                } else if (diff < 120D) {
                    b = (120D - diff) / 2D + 30D;
                } else if (diff < 150D) {
                    b = 150D - diff;
                } else if (diff < 180D) {
                    b = (diff - 150D) * 2D;
                } else if (diff < 300D) {
                    b = (300D - diff) / 2D;
                } else {
                    b = 0.0D;
                }
                houseAspects[i][j] = round2(b);
                // These windows are inclusive at both ends. A pair can match only one window,
                // since each planet's two windows do not overlap.
                switch (i) {
                    case 5: // '\005'
                        if (diff >= 90D && diff <= 120D)
                            rulerAspects[i][j] = 15D;
                        if (diff >= 210D && diff <= 240D)
                            rulerAspects[i][j] = 15D;
                        break;

                    case 6: // '\006'
                        if (diff >= 120D && diff <= 150D)
                            rulerAspects[i][j] = 30D;
                        if (diff >= 240D && diff <= 270D)
                            rulerAspects[i][j] = 30D;
                        break;

                    case 7: // '\007'
                        if (diff >= 60D && diff <= 90D)
                            rulerAspects[i][j] = 45D;
                        if (diff >= 270D && diff <= 300D)
                            rulerAspects[i][j] = 45D;
                        break;
                }
            }

        }

        for (int i = 1; i < 8; i++)
            if (ephemeris.build(10).planet(i).isBenefic())
                flag[i] = 1.0D;
            else
                flag[i] = 0.0D;

        for (int i = 1; i < 8; i++) {
            sumPos[i] = 0.0D;
            sumNeg[i] = 0.0D;
        }

        // sumPos[j] collects what target j receives from benefic sources, and sumNeg[j] what it
        // receives from the rest. Both are rounded after each addition.
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++)
                if (flag[i] == 1.0D)
                    sumPos[j] = round2(sumPos[j] + houseAspects[i][j]
                            + rulerAspects[i][j]);

        }

        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++)
                if (flag[i] == 0.0D)
                    sumNeg[j] = round2(sumNeg[j] + houseAspects[i][j]
                            + rulerAspects[i][j]);

        }

        // For example, a benefic total of 50 and another total of 30 give a difference of 20, so
        // the score is 5.
        for (int i = 1; i < 8; i++) {
            differences[i] = sumPos[i] - sumNeg[i];
            result.values[i] = round2(differences[i] / 4D);
        }

        result.copyFromValues();
        return result;
    }

    /**
     * Sums the six tables that make up the total. complementMix, positive and weighted must
     * already be built when this runs.
     */
    private AngleSet combinedScores() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(sumBase.values[i] + chaldean.values[i]
                    + complementMix.values[i] + positive.values[i]
                    + naisargikaBala.values[i] + weighted.values[i]);

        result.copyFromValues();
        return result;
    }

    /**
     * Divides by 60, so for example a total of 390 becomes 6.5.
     */
    private AngleSet speedScores() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(totalShadbala.values[i] / 60D);

        result.copyFromValues();
        return result;
    }

    /**
     * For example, 6.5 rupas against a minimum of 5 gives a ratio of 1.3.
     */
    private AngleSet ratioScoresBuilder() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(shadbalaRupas.values[i]
                    / minimumRupas.values[i]);

        result.copyFromValues();
        return result;
    }

    /**
     * Ranks the planets by ratioScores so that 1 is the highest and 7 the lowest. The strict
     * less-than comparison never swaps equal scores, so ties keep planet-number order.
     */
    private AngleSet rankScoresBuilder() {
        double[][] pairs = new double[9][3];
        int[] order = new int[10];
        AngleSet result = new AngleSet();
        for (int i = 1; i < 9; i++) {
            pairs[i][1] = 0.0D;
            pairs[i][2] = 0.0D;
        }

        for (int i = 1; i < 8; i++) {
            pairs[i][1] = i;
            pairs[i][2] = ratioScores.values[i];
        }

        // bubble sort by score, descending; row 8 is the swap slot
        boolean sorted = false;
        while (!sorted) {
            sorted = true;
            for (int i = 1; i < 7; i++)
                if (pairs[i][2] < pairs[i + 1][2]) {
                    pairs[8][1] = pairs[i][1];
                    pairs[8][2] = pairs[i][2];
                    pairs[i][1] = pairs[i + 1][1];
                    pairs[i][2] = pairs[i + 1][2];
                    pairs[i + 1][1] = pairs[8][1];
                    pairs[i + 1][2] = pairs[8][2];
                    sorted = false;
                }

        }
        // Inverts the sorted list so that order maps each planet number to its rank.
        for (int i = 1; i < 8; i++)
            order[(int) pairs[i][1]] = i;

        for (int i = 1; i < 8; i++)
            result.values[i] = order[i];

        result.copyFromValues();
        return result;
    }

    /**
     * Takes the geometric mean of each planet's exaltation score and a second value. For planets 3
     * to 7 that value is the positive table; for planets 1 and 2 it is an angle derived here and
     * divided by 3. The loop up to 9 reads positive.values[9], so that array must hold at least
     * ten entries.
     */
    private AngleSet sqrtScoresBuilder() {
        double[] ratios = new double[10];
        double[] angles = new double[10];
        AngleSet result = new AngleSet();
        for (int i = 1; i < 10; i++) {
            ratios[i] = positive.values[i];
            angles[i] = angularOffsets[i];
        }

        // For example, a raw longitude of 120 gives 2 + 90 = 92 degrees, which is folded above 180
        // and then divided by 3 to give 30.67.
        angles[2] = rawLongitudes[2] / 60D + 90D;
        if (angles[2] > 360D)
            angles[2] -= 360D;
        if (angles[2] > 180D)
            angles[2] = 360D - angles[2];
        ratios[2] = angles[2] / 3D;
        // The divided difference is wrapped only when it is negative and then folded above 180,
        // before scaling by 1/3.
        double diff = (longitudes[1] - longitudes[2]) / 60D;
        if (diff < 0.0D)
            diff = diff + 360D;
        angles[1] = diff;
        if (angles[1] > 180D)
            angles[1] = 360D - angles[1];
        ratios[1] = angles[1] / 3D;
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(Math.sqrt(exaltation.values[i]
                    * ratios[i]));

        result.copyFromValues();
        return result;
    }

    /**
     * Uses the same inputs as sqrtScoresBuilder, but takes the square root of the product of each
     * value's distance below 60.
     */
    private AngleSet complementScoresBuilder() {
        double[] ratios = new double[10];
        double[] angles = new double[10];
        AngleSet result = new AngleSet();
        for (int i = 1; i < 10; i++) {
            ratios[i] = positive.values[i];
            angles[i] = angularOffsets[i];
        }

        angles[2] = rawLongitudes[2] / 60D + 90D;
        if (angles[2] > 360D)
            angles[2] -= 360D;
        if (angles[2] > 180D)
            angles[2] = 360D - angles[2];
        ratios[2] = angles[2] / 3D;
        double diff = (longitudes[1] - longitudes[2]) / 60D;
        if (diff < 0.0D)
            diff = diff + 360D;
        angles[1] = diff;
        if (angles[1] > 180D)
            angles[1] = 360D - angles[1];
        ratios[1] = angles[1] / 3D;
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(Math.sqrt((60D - exaltation.values[i])
                    * (60D - ratios[i])));

        result.copyFromValues();
        return result;
    }

    /**
     * Returns the aspect strength from source to target, negated when the source is not benefic.
     * It copies the whole row only to return one entry.
     */
    private double houseAspect(int source, int target) {
        AngleSet result = new AngleSet();
        if (ephemeris.build(10).planet(source).isBenefic())
            for (int i = 1; i < 8; i++)
                result.values[i] = houseAspects[source][i];

        else
            for (int i = 1; i < 8; i++)
                result.values[i] = houseAspects[source][i] * -1D;

        return result.values[target];
    }

    /**
     * Returns the fixed aspect extra from source to target, negated for a non-benefic source.
     */
    private double rulerAspect(int source, int target) {
        AngleSet result = new AngleSet();
        boolean active = false;
        for (int i = 1; i < 8; i++) {
            for (int j = 1; j < 8; j++)
                if (rulerAspects[i][j] != 0.0D)
                    active = true;

        }

        // recompute the aspect tables when none have been filled yet
        if (!active)
            receptionScores();
        if (ephemeris.build(10).planet(source).isBenefic())
            for (int i = 1; i < 8; i++)
                result.values[i] = rulerAspects[source][i];

        else
            for (int i = 1; i < 8; i++)
                result.values[i] = rulerAspects[source][i] * -1D;

        return result.values[target];
    }

    /**
     * Sums the house and ruler aspects that each target receives from benefic sources. Both tables
     * hold non-negative values, so each total is 0 or more.
     */
    private AngleSet positiveScoresBuilder() {
        AngleSet result = new AngleSet();
        AngleSet houseVals = new AngleSet();
        AngleSet rulerVals = new AngleSet();
        for (int i = 1; i < 10; i++)
            result.values[i] = 0.0D;

        for (int i = 1; i < 8; i++)
            if (ephemeris.build(10).planet(i).isBenefic()) {
                for (int j = 1; j < 8; j++)
                    houseVals.values[j] = houseAspect(i, j);

                for (int j = 1; j < 8; j++)
                    rulerVals.values[j] = rulerAspect(i, j);

                for (int j = 1; j < 8; j++)
                    result.values[j] = round2(result.values[j]
                            + houseVals.values[j] + rulerVals.values[j]);

            }

        result.copyFromValues();
        return result;
    }

    /**
     * Works like positiveScoresBuilder but over non-benefic sources. Their contributions come back
     * negated, so each total is 0 or less.
     */
    private AngleSet negativeScoresBuilder() {
        AngleSet result = new AngleSet();
        AngleSet houseVals = new AngleSet();
        AngleSet rulerVals = new AngleSet();
        for (int i = 1; i < 10; i++)
            result.values[i] = 0.0D;

        for (int i = 1; i < 8; i++)
            if (!ephemeris.build(10).planet(i).isBenefic()) {
                for (int j = 1; j < 8; j++)
                    houseVals.values[j] = houseAspect(i, j);

                for (int j = 1; j < 8; j++)
                    rulerVals.values[j] = rulerAspect(i, j);

                for (int j = 1; j < 8; j++)
                    result.values[j] = round2(result.values[j]
                            + houseVals.values[j] + rulerVals.values[j]);

            }

        result.copyFromValues();
        return result;
    }

    /**
     * Copies the benefic-minus-other sums from receptionScores without the division by 4, so each
     * score is about four times the matching weighted value.
     */
    private AngleSet weightedScoresBuilder() {
        AngleSet result = new AngleSet();
        for (int i = 1; i < 8; i++)
            result.values[i] = round2(differences[i]);

        result.copyFromValues();
        return result;
    }

    /**
     * Gives a 1-based sign number by truncating. For example, 0 and 29.99 give 1, 30 gives 2, 359
     * gives 12, and a value of 360 would give 13.
     */
    private static int signOf(double longitude) {
        return (int) (longitude / 30D) + 1;
    }

    /**
     * The state must supply positions at indices 1 to 44, including sunrise at 41, sunset at 42
     * and the time offset in hours at 43. It must also supply non-null longitudeDirection and
     * chartMode strings.
     */
    public DignityChart(ChartState state) {
        double[] firstPositions = new double[12];
        for (int i = 1; i < 45; i++) {
            longitudes[i] = state.positions[i];
            rawLongitudes[i] = state.positions[i];
        }

        chartInput = new ChartInput();
        chartInput.ayanamsaMode = "" + state.ayanamsaMode;
        chartInput.ayanamsaYear = state.ayanamsaYear;
        chartInput.ayanamsaRate = state.ayanamsaRate;
        chartInput.day = state.day;
        chartInput.month = state.month;
        chartInput.year = state.year;
        // At this point the shared array still holds the raw input, and that is what Almanac
        // reads.
        chartInput.longitudes = longitudes;
        // Replaces the shared static longitudes array with the computed positions; rawLongitudes
        // keeps the unadjusted input, and ayanaBalaBuilder and the sqrt/complement builders read
        // that raw copy rather than the computed one.
        longitudes = Almanac.computePositions(chartInput);
        for (int i = 1; i < 12; i++)
            firstPositions[i] = longitudes[i];

        sunset = state.positions[42];
        double sunriseRaw = state.positions[41];
        // whole minutes of the sunrise time, converted back to hours
        sunrise = ((int) ((sunriseRaw - (int) sunriseRaw) * 60D)
                + (int) sunriseRaw * 60) / 60D;
        offsetMinutes = state.positions[43] * 60D;
        hour = state.hour;
        day = state.day;
        month = state.month;
        year = state.year;
        // Only "E" is negated, and any other direction keeps the value as given.
        if (state.longitudeDirection.equals("E"))
            longitude = state.longitude * -1D;
        else
            longitude = state.longitude;
        beforeSunrise = 0;
        // Any hour outside sunrise to sunset counts as NIGHT. For example, with sunrise at 6, an
        // hour of 4 gives NIGHT with beforeSunrise 1, while 22 after an 18 sunset gives NIGHT with
        // beforeSunrise 0.
        if (hour < sunrise || hour > sunset) {
            dayPeriod = "NIGHT";
            if (hour < 12D)
                if (hour < sunrise)
                    beforeSunrise = 1;
        } else {
            dayPeriod = "DAY";
        }
        dayLength = sunset - sunrise;
        nightLength = 24D - dayLength;
        new ZodiacPeriods();
        new ChartData();
        ChartData planets;
        // A chart mode of "0" derives the twelve ranges from position 10 alone; any other mode needs
        // the state offsets and a computed solar offset.
        if (state.chartMode.equals("0"))
            planets = ZodiacPeriods.buildSignRanges(longitudes[10]);
        else {
            double solar = Almanac.computeOffset(chartInput);
            planets = ZodiacPeriods.buildHouseCusps(state.offsets, solar);
        }

        // Only houses 1 to 11 are copied.
        hourLongitudes[1] = planets.house1.degree;
        hourLongitudes[2] = planets.house2.degree;
        hourLongitudes[3] = planets.house3.degree;
        hourLongitudes[4] = planets.house4.degree;
        hourLongitudes[5] = planets.house5.degree;
        hourLongitudes[6] = planets.house6.degree;
        hourLongitudes[7] = planets.house7.degree;
        hourLongitudes[8] = planets.house8.degree;
        hourLongitudes[9] = planets.house9.degree;
        hourLongitudes[10] = planets.house10.degree;
        hourLongitudes[11] = planets.house11.degree;
        // Every isBenefic and isMoolatrikona query below rebuilds from this builder, so it must exist
        // before the first score method runs.
        ephemeris = new ChartBuilder(longitudes);
        // terms must run before parity because termScores fills signNumbers. The five base tables
        // must all exist before sumFirstFive.
        exaltation = exaltationScores();
        terms = termScores();
        parity = parityScores();
        triplicity = triplicityScores();
        decan = decanScores();
        sumBase = sumFirstFive();
        chaldean = chaldeanScores();
        pakshaBala = pakshaBalaBuilder();
        // By day, the first third of daylight scores planet 3, the second planet 2 and the last
        // planet 7. By night, hours before sunrise are moved past midnight, and the thirds after
        // sunset score planets 1, 4 and 5. Planet 6 always gets 60.
        AngleSet result = new AngleSet();
        if (dayPeriod.equals("DAY"))
            if (hour < sunrise + dayLength / 3D)
                result.values[3] = 60D;
            else if (hour < sunrise + (2D * dayLength) / 3D)
                result.values[2] = 60D;
            else
                result.values[7] = 60D;
        else if ((hour < sunrise ? hour + 24D : hour) < sunset + nightLength / 3D)
            result.values[1] = 60D;
        else if ((hour < sunrise ? hour + 24D : hour) < sunset + (2D * nightLength) / 3D)
            result.values[4] = 60D;
        else
            result.values[5] = 60D;
        result.values[6] = 60D;
        result.copyFromValues();
        tribhagaBala = result;
        result = new AngleSet();
        // These are fixed per-planet values that do not depend on the chart.
        result.values[1] = 51.43D;
        result.values[2] = 60D;
        result.values[3] = 25.7D;
        result.values[4] = 42.85D;
        result.values[5] = 17.14D;
        result.values[6] = 34.28D;
        result.values[7] = 8.57D;
        result.copyFromValues();
        naisargikaBala = result;
        result = new AngleSet();

        CalendarDate birth = new CalendarDate(year, month - 1, day);
        CalendarDate start = new CalendarDate(1805, 7, 24);
        CalendarDate dateObj = birth.shiftDays(beforeSunrise);
        // Counts the days from the fixed start to the date adjusted by beforeSunrise, subtracts
        // one, and reduces modulo 360. For example, 1000 days gives 999 and then 279. The weekday
        // of the date shifted by that amount picks the planet that gets 15.
        int angle = Math.abs(start.daysBetween(dateObj)) - 1;
        angle -= (angle / 360) * 360;

        // Weekdays 1 to 6 map to planets 2, 1, 5, 3, 6 and 4, and any other value maps to planet
        // 7.
        switch (dateObj.shiftDays(angle).weekday()) {
            case 1: // '\001'
                result.values[2] = 15D;
                break;

            case 2: // '\002'
                result.values[1] = 15D;
                break;

            case 3: // '\003'
                result.values[5] = 15D;
                break;

            case 4: // '\004'
                result.values[3] = 15D;
                break;

            case 5: // '\005'
                result.values[6] = 15D;
                break;

            case 6: // '\006'
                result.values[4] = 15D;
                break;

            default:
                result.values[7] = 15D;
                break;
        }

        result.copyFromValues();
        abdaBala = result;
        result = new AngleSet();
        start = new CalendarDate(1805, 7, 24);
        dateObj = new CalendarDate(year, month - 1, day).shiftDays(beforeSunrise);
        // Works the same way as the abdaBala date step, but modulo 30 and worth 30 points. For
        // example, 999 reduces to 9.
        angle = Math.abs(start.daysBetween(dateObj)) - 1;
        angle -= (angle / 30) * 30;

        switch (dateObj.shiftDays(angle).weekday()) {
            case 1: // '\001'
                result.values[2] = 30D;
                break;

            case 2: // '\002'
                result.values[1] = 30D;
                break;

            case 3: // '\003'
                result.values[5] = 30D;
                break;

            case 4: // '\004'
                result.values[3] = 30D;
                break;

            case 5: // '\005'
                result.values[6] = 30D;
                break;

            case 6: // '\006'
                result.values[4] = 30D;
                break;

            default:
                result.values[7] = 30D;
                break;
        }

        result.copyFromValues();
        masaBala = result;
        result = new AngleSet();

        // Uses the weekday of the adjusted date itself, with the same planet mapping as above, and
        // records the chosen planet in rulerIndex for horaBala.
        switch (new CalendarDate(year, month - 1, day).shiftDays(beforeSunrise).weekday()) {
            case 1: // '\001'
                result.values[2] = 45D;
                rulerIndex = 2;
                break;

            case 2: // '\002'
                result.values[1] = 45D;
                rulerIndex = 1;
                break;

            case 3: // '\003'
                result.values[5] = 45D;
                rulerIndex = 5;
                break;

            case 4: // '\004'
                result.values[3] = 45D;
                rulerIndex = 3;
                break;

            case 5: // '\005'
                result.values[6] = 45D;
                rulerIndex = 6;
                break;

            case 6: // '\006'
                result.values[4] = 45D;
                rulerIndex = 4;
                break;

            default:
                result.values[7] = 45D;
                rulerIndex = 7;
                break;
        }

        result.copyFromValues();
        varaBala = result;
        result = new AngleSet();
        // The repeating seven-digit cycle is searched for the day ruler. Every rulerIndex from 1
        // to 7 appears once, so indexOf never returns -1 here.
        String slots = "2431765";
        int pos = slots.indexOf(String.valueOf(rulerIndex));
        slots = "24317652431765243176524317652431765";
        // Takes 24 entries of the cycle starting at the day ruler, one per hour. For example,
        // rulerIndex 3 starts at position 2 and gives "317652431765243176524317".
        slots = slots.substring(pos, pos + 24);
        int shift = 0;
        if (hour > 12D)
            shift = 0;
        else
            shift = 1;
        // A shift of 24 applies only at night when the hour is 12 or less, which moves pre-dawn
        // hours past midnight.
        if (dayPeriod.equals("DAY"))
            shift = 0;
        else if (shift == 0)
            shift = 0;
        else
            shift = 24;
        // Picks the 1-based hour since sunrise, capped at 24. For example, hour 9.5 with sunrise
        // at 6 gives 3.5, truncated to 3, plus 1 for entry 4, which is '6' in the example
        // sequence, so planet 6 gets 60.
        pos = (int) Math.abs((hour + (double) shift) - sunrise) + 1;
        if (pos > 24)
            pos = 24;
        int temp = Integer.parseInt(slots.substring(pos - 1, pos));
        result.values[temp] = 60D;
        result.copyFromValues();
        horaBala = result;
        result = new AngleSet();
        // This is the midpoint of daylight minus 12 hours. The hour's distance from it, at 15
        // degrees per hour, is folded only when it exceeds 180.
        double maxHeight = (sunrise + (sunset - sunrise) / 2D) - 12D;
        double angularDist = (hour - maxHeight) * 15D;
        if (angularDist > 180D)
            angularDist = 360D - angularDist;
        // Planets 1, 5 and 7 get 60 minus the scaled distance, planets 2, 4 and 6 get the scaled
        // distance, and planet 3 gets 60. For example, sunrise 6, sunset 18 and hour 15 give 225,
        // folded to 135, so the scores are 45 and 15.
        double lowScore = angularDist / 3D;
        double highScore = 60D - lowScore;
        result.values[1] = round2(highScore);
        result.values[2] = round2(lowScore);
        result.values[3] = 60D;
        result.values[4] = round2(lowScore);
        result.values[5] = round2(highScore);
        result.values[6] = round2(lowScore);
        result.values[7] = round2(highScore);
        result.copyFromValues();
        nathonnathaBala = result;
        // From here on each table feeds into the next in turn. aspectScores reads ayanaBala and the
        // earlier sums, sumLateScores reads sqrtMix, and combinedScores reads positive and
        // weighted, so these lines must stay in this order.
        ayanaBala = ayanaBalaBuilder();
        sqrtMix = aspectScores();
        complementMix = sumLateScores();
        // Besides returning weighted, this call fills houseAspects, rulerAspects and differences,
        // which the positive, negative and weighted score builders read at the end.
        weighted = receptionScores();
        // This call also fills angularOffsets, which sqrtScoresBuilder and complementScoresBuilder
        // need.
        positive = moonScores();
        totalShadbala = combinedScores();
        shadbalaRupas = speedScores();
        result = new AngleSet();
        // These are fixed per-planet minimums in rupas, and they serve as divisors for
        // ratioScores.
        result.values[1] = 6D;
        result.values[2] = 5D;
        result.values[3] = 7D;
        result.values[4] = 5.5D;
        result.values[5] = 5D;
        result.values[6] = 6.5D;
        result.values[7] = 5D;
        result.copyFromValues();
        minimumRupas = result;
        // Divides by minimumRupas. Every index 1 to 7 is nonzero, so no slot divides by zero.
        ratioScores = ratioScoresBuilder();
        // This ranks the planets using the ratioScores just built.
        relativeRank = rankScoresBuilder();
        sqrtScores = sqrtScoresBuilder();
        complementScores = complementScoresBuilder();
        // The aspect tables were filled at the receptionScores call above, so rulerAspect
        // recomputes only if they stayed all zero.
        positiveScores = positiveScoresBuilder();
        negativeScores = negativeScoresBuilder();
        weightedScores = weightedScoresBuilder();
    }
}
