/*
 * Builds twelve per-house score series for a chart. The constructor turns the input into twelve
 * house degrees and then fills the public series in a fixed order. Dignity, sign-distance and
 * aspect scores come first, then their sum, then the sum divided by 60, then a rank of those
 * means, and finally copies of the aspect parts. Later steps read fields set by earlier ones.
 * computeAspects also fills the private net, positive and negative arrays that the last three
 * builders copy, so the call order in the constructor must be kept.
 */
package app.chart;

import almanac.JMSClock.ZodiacPeriods;
import app.astro.DignityChart;
import app.util.ChartData;
import astro.chart.ChartBuilder;
import astro.chart.Tables;

public final class HoroscopeChart {
    public MonthValues dignityValues;
    public MonthValues sectorValues;
    public MonthValues weightedValues;
    public MonthValues totalValues;
    public MonthValues meanValues;
    public MonthValues rankOrder;
    public MonthValues netValues;
    public MonthValues positiveValues;
    public MonthValues negativeValues;

    private DignityChart context;
    private ChartBuilder ephemeris;
    /**
     * House degrees 1..12 taken from the cusp builder, not the raw input array, which only feeds
     * refAngles and the ChartBuilder.
     */
    private double[] longitudes;
    /**
     * Indexed [planet 1..7][house 1..12]; slot 0 in each dimension is unused.
     */
    private double[][] weights;
    private double[][] bonuses;
    /**
     * Per-house sums written by computeAspects and copied by the three build*Scores methods.
     */
    private double[] netScores;
    private double[] positiveScores;
    private double[] negativeScores;
    /**
     * Copy of input slots 1..44; only slots 1..7 are read, as planet angles in computeAspects.
     */
    private double[] refAngles;

    /**
     * The longitudes parameter needs at least 45 entries and shadows the field of the same name;
     * isJyotish must be non-null, because equals is called on it.
     */
    public HoroscopeChart(double[] longitudes, DignityChart context, String isJyotish, double[] houseData, double ascendant) {
        this.longitudes = new double[13];
        this.refAngles = new double[45];
        this.weights = new double[8][13];
        this.bonuses = new double[8][13];
        this.netScores = new double[13];
        this.positiveScores = new double[13];
        this.negativeScores = new double[13];
        this.dignityValues = new MonthValues();
        this.sectorValues = new MonthValues();
        this.weightedValues = new MonthValues();
        this.totalValues = new MonthValues();
        this.meanValues = new MonthValues();
        this.rankOrder = new MonthValues();
        this.netValues = new MonthValues();
        this.positiveValues = new MonthValues();
        this.negativeValues = new MonthValues();
        for (int i = 1; i <= 44; i++) {
            this.refAngles[i] = longitudes[i];
        }
        // Input slot 10 is the reference point when isJyotish is "0"; the other branch uses
        // houseData and ascendant instead.
        double referenceLon = longitudes[10];
        Object zodiacBuilder = new ZodiacPeriods();
        Object houseLongitudesCache = new ChartData();
        if (isJyotish.equals("0")) {
            houseLongitudesCache = ZodiacPeriods.buildSignRanges(referenceLon);
        } else {
            houseLongitudesCache = ZodiacPeriods.buildHouseCusps(houseData /* houses */, ascendant /* ascendant */);
        }
        this.longitudes[1] = ((ChartData) houseLongitudesCache).house1.degree;
        this.longitudes[2] = ((ChartData) houseLongitudesCache).house2.degree;
        this.longitudes[3] = ((ChartData) houseLongitudesCache).house3.degree;
        this.longitudes[4] = ((ChartData) houseLongitudesCache).house4.degree;
        this.longitudes[5] = ((ChartData) houseLongitudesCache).house5.degree;
        this.longitudes[6] = ((ChartData) houseLongitudesCache).house6.degree;
        this.longitudes[7] = ((ChartData) houseLongitudesCache).house7.degree;
        this.longitudes[8] = ((ChartData) houseLongitudesCache).house8.degree;
        this.longitudes[9] = ((ChartData) houseLongitudesCache).house9.degree;
        this.longitudes[10] = ((ChartData) houseLongitudesCache).house10.degree;
        this.longitudes[11] = ((ChartData) houseLongitudesCache).house11.degree;
        this.longitudes[12] = ((ChartData) houseLongitudesCache).house12.degree;
        // ChartBuilder receives the raw input array, not the twelve house degrees stored just
        // above.
        this.ephemeris = new ChartBuilder(longitudes);
        this.context = context;
        // Each call below reads results of the calls before it, so reordering them changes or
        // zeroes the output.
        this.dignityValues = computeDignities();
        this.sectorValues = computeSignScores();
        this.weightedValues = computeAspects();
        this.totalValues = sumComponents();
        this.meanValues = computeMeans();
        this.rankOrder = computeRanks();
        this.netValues = buildNetScores();
        this.positiveValues = buildPositiveScores();
        this.negativeValues = buildNegativeScores();
    }

    private MonthValues computeDignities() {
        MonthValues out = new MonthValues();
        int[] starBySign = new int[13];
        int[] signStars = new int[13];
        for (int i = 1; i <= 12; i++) {
            // Converts a degree to a sign number: 95 / 30 truncates to 3, giving sign 4. That
            // sign's lord then selects a value from the context's totalShadbala.
            starBySign[i] = ((int) (this.longitudes[i] / 30.0)) + 1;
            signStars[i] = Tables.houseLords[starBySign[i]];
            out.values[i] = this.context.totalShadbala.values[signStars[i]];
        }
        // out.values is package-private; syncFields must run after it is filled so the public
        // valueAtN fields match.
        out.syncFields();
        return out;
    }

    private MonthValues computeSignScores() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            int adjustedValue = 0;
            // Each band supplies a base of 1, 4, 7 or 10. The 240..300 range is split into
            // 15-degree halves with different bases. Any degree not caught by a band, including
            // 330 and above, uses base 10.
            if (this.longitudes[i] >= 0.0d && this.longitudes[i] < 30.0d) {
                adjustedValue = 4 - i;
            } else if (this.longitudes[i] >= 30.0d && this.longitudes[i] < 60.0d) {
                adjustedValue = 4 - i;
            } else if (this.longitudes[i] >= 60.0d && this.longitudes[i] < 90.0d) {
                adjustedValue = 7 - i;
            } else if (this.longitudes[i] >= 90.0d && this.longitudes[i] < 120.0d) {
                adjustedValue = 10 - i;
            } else if (this.longitudes[i] >= 120.0d && this.longitudes[i] < 150.0d) {
                adjustedValue = 4 - i;
            } else if (this.longitudes[i] >= 150.0d && this.longitudes[i] < 180.0d) {
                adjustedValue = 7 - i;
            } else if (this.longitudes[i] >= 180.0d && this.longitudes[i] < 210.0d) {
                adjustedValue = 7 - i;
            } else if (this.longitudes[i] >= 210.0d && this.longitudes[i] < 240.0d) {
                adjustedValue = 1 - i;
            } else if (this.longitudes[i] >= 240.0d && this.longitudes[i] < 255.0d) {
                adjustedValue = 7 - i;
            } else if (this.longitudes[i] >= 255.0d && this.longitudes[i] < 270.0d) {
                adjustedValue = 4 - i;
            } else if (this.longitudes[i] >= 270.0d && this.longitudes[i] < 285.0d) {
                adjustedValue = 4 - i;
            } else if (this.longitudes[i] >= 285.0d && this.longitudes[i] < 300.0d) {
                adjustedValue = 10 - i;
            } else if (this.longitudes[i] >= 300.0d && this.longitudes[i] < 330.0d) {
                adjustedValue = 7 - i;
            } else {
                adjustedValue = 10 - i;
            }
            // Subtracting i, wrapping by 12 and folding values above 6 yields a distance of 0..6,
            // scaled to 0..60. For example, house 9 at 10 degrees gives 4 - 9 = -5, then 7, then
            // 5, so the score is 50.
            if (adjustedValue < 0) {
                adjustedValue += 12;
            }
            if (adjustedValue > 6) {
                adjustedValue = 12 - adjustedValue;
            }
            out.values[i] = adjustedValue * 10;
        }
        out.syncFields();
        return out;
    }

    private MonthValues computeAspects() {
        MonthValues out = new MonthValues();
        // first seven reference angles
        double[] refAngle = new double[8];
        for (int i = 1; i <= 7; i++) {
            refAngle[i] = this.refAngles[i];
        }
        // Zeroing the shared arrays before accumulating keeps the results of any earlier call out
        // of the sums.
        for (int planet = 1; planet <= 7; planet++) {
            for (int sign = 1; sign <= 12; sign++) {
                this.bonuses[planet][sign] = 0.0d;
                this.weights[planet][sign] = 0.0d;
            }
        }
        for (int i = 1; i <= 12; i++) {
            this.positiveScores[i] = 0.0d;
            this.negativeScores[i] = 0.0d;
        }
        for (int planet : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            for (int sign = 1; sign <= 12; sign++) {
                // Measures how far the house degree lies ahead of the planet, wrapped once into
                // the 0..360 range when negative.
                double separation = this.longitudes[sign] - refAngle[planet];
                if (separation < 0.0d) {
                    separation += 360.0d;
                }
                double weight;
                // The weight is piecewise: 0 below 30, rising to 15 at 60 and 45 at 90, easing to
                // 30 at 120 and 0 at 150, peaking at 60 at 180, and falling back to 0 at 300. For
                // example, separation 75 gives 15 + 15 = 30.
                if (separation < 30.0d) {
                    weight = 0.0d;
                } else if (separation < 60.0d) {
                    weight = (separation - 30.0d) / 2.0d;
                } else if (separation < 90.0d) {
                    weight = (separation - 60.0d) + 15.0d;
                } else if (separation < 120.0d) {
                    weight = (120.0d - separation) / 2.0d + 30.0d;
                } else if (separation < 150.0d) {
                    weight = 150.0d - separation;
                } else if (separation < 180.0d) {
                    weight = (separation - 150.0d) * 2.0d;
                } else if (separation < 300.0d) {
                    weight = (300.0d - separation) / 2.0d;
                } else {
                    weight = 0.0d;
                }
                this.weights[planet][sign] = weight;
                // Planets 5, 6 and 7 each get a fixed bonus of 15, 30 or 45 on two separation
                // bands; the bounds are inclusive, and every other planet keeps a bonus of 0.
                switch (planet) {
                    case 5:
                        if (separation >= 90.0d && separation <= 120.0d) {
                            this.bonuses[planet][sign] = 3.0d * 5.0d;
                        }
                        if (separation >= 210.0d && separation <= 240.0d) {
                            this.bonuses[planet][sign] = 3.0d * 5.0d;
                        }
                        break;
                    case 6:
                        if (separation >= 120.0d && separation <= 150.0d) {
                            this.bonuses[planet][sign] = 6.0d * 5.0d;
                        }
                        if (separation >= 240.0d && separation <= 270.0d) {
                            this.bonuses[planet][sign] = 6.0d * 5.0d;
                        }
                        break;
                    case 7:
                        if (separation >= 60.0d && separation <= 90.0d) {
                            this.bonuses[planet][sign] = 9.0d * 5.0d;
                        }
                        if (separation >= 270.0d && separation <= 300.0d) {
                            this.bonuses[planet][sign] = 9.0d * 5.0d;
                        }
                        break;
                }
                // Example: planet 5 at separation 100 has weight 40 and bonus 15, stored as 10 and
                // 3.75 after dividing by four.
                switch (planet) {
                    case 3:
                    case 6:
                        // planets 3 and 6 keep their full weight
                        break;
                    default:
                        // all others divide by four
                        this.weights[planet][sign] = this.weights[planet][sign] / 4.0d;
                        this.bonuses[planet][sign] = this.bonuses[planet][sign] / 4.0d;
                        break;
                }
            }
        }
        for (int planet2 : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            for (int sign2 = 1; sign2 <= 12; sign2++) {
                // Planet 1 always counts as positive whatever isBenefic returns; the negative loop
                // below starts at planet 2, so planet 1 never lowers a score.
                if (this.ephemeris.build(10).planet(planet2).isBenefic() || planet2 == 1) {
                    this.positiveScores[sign2] = (this.positiveScores[sign2] + this.weights[planet2][sign2]) + this.bonuses[planet2][sign2];
                }
            }
        }
        for (int planet3 : new int[]{2, 3, 4, 5, 6, 7}) {
            for (int sign3 = 1; sign3 <= 12; sign3++) {
                if (!this.ephemeris.build(10).planet(planet3).isBenefic()) {
                    this.negativeScores[sign3] = (this.negativeScores[sign3] + this.weights[planet3][sign3]) + this.bonuses[planet3][sign3];
                }
            }
        }
        for (int sign4 = 1; sign4 <= 12; sign4++) {
            // The net score is also the aspect series itself, so weightedValues and netValues hold
            // the same numbers.
            this.netScores[sign4] = this.positiveScores[sign4] - this.negativeScores[sign4];
            out.values[sign4] = this.netScores[sign4];
        }
        out.syncFields();
        return out;
    }

    private MonthValues sumComponents() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            out.values[i] = (this.dignityValues.values[i] + this.sectorValues.values[i]) + this.weightedValues.values[i];
        }
        out.syncFields();
        return out;
    }

    private MonthValues computeMeans() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            out.values[i] = this.totalValues.values[i] / 60.0d;
        }
        out.syncFields();
        return out;
    }

    private MonthValues computeRanks() {
        MonthValues out = new MonthValues();
        int[] rankAtPos = new int[13];
        double[][] rankPairs = new double[14][3];
        // Each row pairs a house number with its mean; row 13 is scratch space for swaps and row 0
        // is unused.
        for (int i = 1; i <= 12; i++) {
            rankPairs[i][1] = i;
            rankPairs[i][2] = this.meanValues.values[i];
        }
        // Bubble sort into descending order of mean; only a strict less-than triggers a swap, so
        // tied houses keep ascending house order.
        boolean swapped = true;
        while (swapped) {
            swapped = false;
            for (int i = 1; i <= 11; i++) {
                if (rankPairs[i][2] < rankPairs[i + 1][2]) {
                    rankPairs[13][1] = rankPairs[i][1];
                    rankPairs[13][2] = rankPairs[i][2];
                    rankPairs[i][1] = rankPairs[i + 1][1];
                    rankPairs[i][2] = rankPairs[i + 1][2];
                    rankPairs[i + 1][1] = rankPairs[13][1];
                    rankPairs[i + 1][2] = rankPairs[13][2];
                    swapped = true;
                }
            }
        }
        // Inverts the sorted order so that rankAtPos[house] holds its place, and the house with
        // the highest mean gets rank 1; for example, if house 3 sorts first, out.values[3] is 1.
        for (int i = 1; i <= 12; i++) {
            rankAtPos[(int) rankPairs[i][1]] = i;
        }
        for (int i = 1; i <= 12; i++) {
            out.values[i] = rankAtPos[i];
        }
        out.syncFields();
        return out;
    }

    private MonthValues buildNetScores() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            out.values[i] = this.netScores[i];
        }
        out.syncFields();
        return out;
    }

    private MonthValues buildPositiveScores() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            out.values[i] = this.positiveScores[i];
        }
        out.syncFields();
        return out;
    }

    private MonthValues buildNegativeScores() {
        MonthValues out = new MonthValues();
        for (int i = 1; i <= 12; i++) {
            // Stores the negative of each sum, so netValues equals positiveValues plus
            // negativeValues for every house.
            out.values[i] = -this.negativeScores[i];
        }
        out.syncFields();
        return out;
    }
}
