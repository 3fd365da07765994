/*
 * Computes mansion, sign, pada and related index numbers from degree values, builds twelve-sector
 * sign and house layouts as ChartData, and lays out nine-lord period timelines on a Calendar. The
 * mansion helpers share one scale: a degree is turned into arc minutes and cut into 800-minute
 * steps, 27 of which span 360 degrees, and dasaLordOfStar and dasaYears turn a step into a lord
 * and a length whose nine values sum to 120. buildPeriods, buildRuledPeriods, findFirstStep and
 * findFirstPair all start from the same moment before cl, when the lord of saving's mansion began,
 * found by scaling the minutes already passed in that mansion. From there they walk the lord order
 * of subdivisionTable, adding lengths in units of jasset days, and buildRuledPeriods calls the two
 * find methods to choose where a nested timeline starts. Timelines come back as ten-slot arrays
 * used from index 1, with zero-filled entries for periods outside the window from cl to 95 units
 * later.
 */
package almanac.JMSClock;

import app.util.Angles;
import app.util.ChartData;
import almanac.util.core.PlanetPosition;
import almanac.util.core.ChartRequest;
import av.chart.util.Sector;
import app.util.Tally;

import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for the JMSClock chart: mansion and sign numbers,
 * house ranges and nine-palace period timelines.
 */
public final class ZodiacPeriods {

    /** Mansion number for a degree value. */
    public static int mansionFromDegree(double deg) {
        int val = 0;
        int d;
        // Converts degrees to arc minutes and counts whole 800-minute steps; 27 steps of 800
        // minutes make 21600 minutes, so % 27 folds 360 degrees back to step 0. For deg in [0,
        // 360) the result is 1..27. Example: 100 degrees is 6000 minutes, 6000 / 800 = 7.5,
        // truncated to 7, giving mansion 8.
        d = (int)( deg * 60 / 800 % 27 );
        d = d + 1;
        val = d;
        return val;
    }

    /** Dasa lord (1..9) of a star number. */
    public static int dasaLordOfStar(int i) {
        int devide = 0;
        // Lords repeat every nine stars, so stars n, n + 9 and n + 18 share a lord; star 1 maps to
        // 9, star 2 to 4, star 8 to 7. The values returned are the keys that dasaYears and
        // subdivisionTable accept.
        switch (i) {
            case 1:
            case 10:
            case 19:
                devide = 9;
                break;

            case 2:
            case 11:
            case 20:
                devide = 4;
                break;

            case 3:
            case 12:
            case 21:
                devide = 2;
                break;

            case 4:
            case 13:
            case 22:
                devide = 1;
                break;

            case 5:
            case 14:
            case 23:
                devide = 5;
                break;

            case 6:
            case 15:
            case 24:
                devide = 8;
                break;

            case 7:
            case 16:
            case 25:
                devide = 6;
                break;

            case 8:
            case 17:
            case 26:
                devide = 7;
                break;

            case 9:
            case 18:
            case 27:
                devide = 3;
                break;
        }

        // Any star outside 1..27 falls through every case and returns 0, for which dasaYears also
        // gives 0.
        return devide;
    }

    /** Zodiac sign number (1..12) for a degree value. */
    public static int signFromDegree(double deg) {
        // Each sign covers 30 degrees; 95 degrees gives (int) 3.17 + 1 = 4. The 1..12 range holds
        // for deg in [0, 360).
        return (int)(deg / 30.0) + 1;
    }

    /** Lord (1..7) of a zodiac sign number. */
    public static int signLord(int sign) {
        int tri = 0;
        // Signs 4 and 5 each have a lord of their own, while lords 3..7 are each shared by two
        // signs. Any number outside 1..12 returns 0.
        switch (sign) {
            case 1:
            case 8:
                tri = 5;
                break;

            case 2:
            case 7:
                tri = 4;
                break;

            case 3:
            case 6:
                tri = 3;
                break;

            case 4:
                tri = 1;
                break;

            case 5:
                tri = 2;
                break;

            case 9:
            case 12:
                tri = 6;
                break;

            case 10:
            case 11:
                tri = 7;
                break;
        }

        return tri;
    }

    /** Nithya yoga number (1..27) of the Moon and Sun longitudes added. */
    public static int nithyaYogaAt(double i, double adjust) {
        int val = 0;
        double deg = 0;
        int d = 0;
        // The two longitudes are summed, not differenced, and passed through
        // Angles.normalizeDegrees before stepping; the 1..27 range holds only when the normalized
        // sum is below 360.
        deg = Angles.normalizeDegrees(i + adjust);
        // Same 800-minute step as mansionFromDegree but without the % 27 fold. Example: a sum of
        // 150 that normalization leaves as is gives 9000 / 800 = 11.25, so yoga 12.
        d =
            (int)(deg * 60 /
                  800);
        val = d + 1;
        return val;
    }

    /**
     * Karana number of the Moon measured from the Sun: the first half of each
     * 12-degree step counts from 1, the second half from 31.
     */
    public static int karanaAt(double i, double adjust) {
        int val = 0;
        double deg = 0;
        int d = 0;
        d = 0;
        // Moon minus Sun, brought up by one addition of 360 when negative; with both inputs inside
        // one turn a single correction lands in [0, 360).
        deg = i - adjust;
        if (deg < 0)
            deg = deg + 360;

        // 60 * deg / 720 is deg / 12, the count of whole 12-degree steps.
        d = (int)(60 * deg / 720);
        // d * 720 / 60 is integer arithmetic and equals exactly d * 12, so the left side is the
        // offset inside the current step. Offsets up to 6 give d + 1, larger ones d + 31. Example:
        // deg 50 gives d = 4 and offset 2, so karana 5; deg 57 gives d = 4 and offset 9, so karana
        // 35.
        if ((deg - d * 720 / 60)
            <= 6)
            val = d + 1;
        else
            val = d + 30 + 1;
        return val;
    }

    /** Thithi number: 12-degree steps (from 1) of the Moon measured from the Sun. */
    public static int thithiAt(double i, double start) {
        int val = 0;
        double deg = 0;
        int d = 0;
        d = 0;
        // Same difference and single wrap as karanaAt.
        deg = i - start;
        if (deg < 0)
            deg = deg + 360;

        // deg / 12 truncated; 50 degrees gives 4, so thithi 5, and any deg in [0, 360) yields
        // 1..30.
        d = (int)(60 * deg / 720);
        val = d + 1;
        return val;
    }

    /** Dasa length, in years, of a dasa lord. */
    public static int dasaYears(int devideNumber) {
        int soft = 0;
        // The lengths for lords 1..9 add up to 120 (10 + 6 + 17 + 20 + 7 + 16 + 19 + 18 + 7). The
        // period builders rely on that total: a sub-period is parent length times dasaYears(lord)
        // / 120, so the nine of them fill the parent exactly.
        switch (devideNumber) {
            case 9:
                soft = 7;
                break;

            case 8:
                soft = 18;
                break;

            case 7:
                soft = 19;
                break;

            case 6:
                soft = 16;
                break;

            case 5:
                soft = 7;
                break;

            case 4:
                soft = 20;
                break;

            case 3:
                soft = 17;
                break;

            case 2:
                soft = 6;
                break;

            case 1:
                soft = 10;
                break;

            // Unknown lords, including the 0 that dasaLordOfStar and subdivisionTable give for
            // input outside their cases, get length 0, so such a period starts and ends at the
            // same moment.
            default:
                soft = 0;
        }
        return soft;
    }

    /** Offset of the degree from the start of its mansion. */
    public static double remainderWithinMansion(double doubleHour) {
        double r = 0;
        double h = 0;
        int i;
        // Subtracts the start of the mansion, (mansion - 1) * 800 minutes, from the degree in
        // minutes and converts back to degrees. Example: 100 degrees is 6000 minutes, mansion 8
        // starts at 5600, so 400 minutes or about 6.67 degrees.
        h =
            doubleHour * 60 -
            ((i = mansionFromDegree(doubleHour)) -
             1) * 800;
        // For negative degrees truncation puts the value in mansion 1 while the offset is below 0;
        // -5 degrees gives -300 minutes and is returned as 0.
        if (h < 0)
            h = 0;

        r = h / 60;
        return r;
    }

    /** Build the 12 zodiac sign ranges, each spanning 15 degrees either side of its cusp. */
    public static ChartData buildSignRanges(double xuseHour) {
        int i = 0;
        ChartData chartData = new ChartData();
        Sector[] nodes = new Sector[13];
        // Sign i has its cusp at xuseHour + 30 * (i - 1) and spans 15 degrees to each side, so
        // adjacent ranges share an edge and the twelve cover the circle once.
        for (i = 1; i <= 12; i++) {
            double a3 = 0;
            double a4 = 0;
            double a5 = 0;
            a3 =
                xuseHour +
                (i - 1) * 30 - 15;
            a4 =
                xuseHour +
                (i - 1) * 30;
            a5 =
                xuseHour +
                (i - 1) * 30 + 15;
            // One add or subtract is enough for xuseHour in [0, 360): the raw points range from
            // -15 up to below 705. Example: xuseHour 350, sign 1 gives 335, 350 and 365 wrapped to
            // 5.
            if (a3 < 0)
                a3 += 360;
            if (a3 >= 360)
                a3 -= 360;
            if (a4 < 0)
                a4 += 360;
            if (a4 >= 360)
                a4 -= 360;
            if (a5 < 0)
                a5 += 360;
            if (a5 >= 360)
                a5 -= 360;
            // Arguments are passed as cusp - 15, cusp, cusp + 15; buildHouseCusps passes its three
            // points in the matching order, before, cusp, after.
            nodes[i] =
                    new Sector(a3, a4, a5);
        }
        // nodes[0] is never filled; only slots 1..12 reach the ChartData constructor, in sign
        // order.
        chartData =
                new ChartData(
                nodes[1],
                nodes[2], nodes[3], nodes[4], nodes[5],
                nodes[6], nodes[7], nodes[8], nodes[9],
                nodes[10], nodes[11], nodes[12]);
        return chartData;
    }

    /** Build the 12 house ranges from the cusps of houses 1 and 10, shifted by an offset. */
    public static ChartData buildHouseCusps(double[] pushHouse,
                                          double superOffset) {
        int i = 0;
        ChartData chartData = new ChartData();
        Sector[] nodes = new Sector[13];
        double[] kenAns = new double[13];
        double[] junAns = new double[13];
        double[] secAns = new double[13];
        double nodeOne;
        double nodeFour;
        double nodeTen;
        double devideNormal;
        double devideSpecial;
        double qian;
        double hou;
        int stop1;
        // work on a copy so the caller's cusps stay unchanged
        for (i = 1; i <= 12; i++) {
            // pushHouse is read at indices 1..12, so it must hold at least 13 entries; index 0 is
            // ignored.
            kenAns[i] =
                    pushHouse[i];
        }
        // Every cusp is shifted back by superOffset, but only houses 1 and 10 survive: all other
        // entries are recomputed below from those two.
        for (i = 1; i <= 12; i++) {
            kenAns[i] -=
                superOffset;
        }
        // House 7 is placed opposite house 1, and house 4 opposite house 10, which fixes the four
        // angular cusps.
        kenAns[7] =
                kenAns[1] + 180;
        kenAns[7] =
                Angles.normalizeDegreesSafe(kenAns[7]);

        kenAns[4] =
                Angles.normalizeDegreesSafe(kenAns[10] + 180);

        // qian is the arc from cusp 1 to cusp 4 and hou the arc from cusp 4 to cusp 7, each taken
        // through normalizeDegreesSafe.
        qian =
                Angles.normalizeDegreesSafe(kenAns[4] - kenAns[1]);
        hou =
                Angles.normalizeDegreesSafe(kenAns[7] - kenAns[4]);
        // Each quadrant is cut into three equal houses. Quadrants 1-4 and 7-10 share the thirds of
        // qian, and 4-7 and 10-1 share the thirds of hou, because with 4 and 7 opposite 10 and 1
        // the opposite quadrants have equal arcs.
        devideNormal = qian / 3;
        devideSpecial = hou / 3;

        // Houses 2 and 3 follow house 1 at one and two thirds of qian.
        kenAns[2] =
                Angles.normalizeDegreesSafe(kenAns[1] + devideNormal);

        kenAns[3] =
                Angles.normalizeDegreesSafe(kenAns[2] + devideNormal);

        // Houses 8 and 9 follow house 7 by the same steps, so each stays opposite houses 2 and 3.
        kenAns[8] =
                Angles.normalizeDegreesSafe(kenAns[7] + devideNormal);

        kenAns[9] =
                Angles.normalizeDegreesSafe(kenAns[8] + devideNormal);

        // Houses 5 and 6 step from house 4 by thirds of hou.
        kenAns[5] =
                Angles.normalizeDegreesSafe(kenAns[4] + devideSpecial);

        kenAns[6] =
                Angles.normalizeDegreesSafe(kenAns[5] + devideSpecial);

        // Houses 11 and 12 step from house 10 by the same thirds, opposite 5 and 6.
        kenAns[11] =
                Angles.normalizeDegreesSafe(kenAns[10] + devideSpecial);

        kenAns[12] =
                Angles.normalizeDegreesSafe(kenAns[11] + devideSpecial);


        // junAns[i + 1] becomes the midpoint between cusp i and cusp i + 1 for i = 1..6. When the
        // next cusp is numerically smaller the circle has wrapped, so 360 is added before
        // averaging; the raised value is kept, which keeps the chain increasing for the next pair,
        // and is normalized again in the loop below. Example: cusps 350 and 20 become 350 and 380,
        // midpoint 365 before normalization.
        for (i = 1; i <= 6; i++) {
            if (kenAns[i + 1] < kenAns[i])
                kenAns[i + 1] =
                        kenAns[i + 1] + 360;
            junAns[i + 1] =
                    Angles.normalizeDegreesSafe((kenAns[i] + kenAns[i + 1]) /
                              2);
        }

        // Midpoints 8..12 are taken opposite midpoints 2..6 instead of being averaged, matching
        // the opposite cusps built above.
        for (i = 8; i <= 12; i++) {
            junAns[i] =
                    Angles.normalizeDegreesSafe(junAns[i - 6] + 180);
        }
        // junAns[1], the midpoint between cusps 12 and 1, is placed opposite junAns[7], the
        // midpoint between cusps 6 and 7.
        junAns[1] =
                Angles.normalizeDegreesSafe(junAns[7] + 180);

        // Besides undoing the +360 shifts, this loop fills secAns[i] with junAns[i + 1], the
        // midpoint after cusp i; for i = 1, stop1 wraps from 0 to 12 so secAns[12] takes
        // junAns[1].
        for (i = 1; i <= 12; i++) {
            kenAns[i] =
                    Angles.normalizeDegreesSafe(kenAns[i]);
            stop1 = i - 1;
            if (stop1 <= 0)
                stop1 = stop1 + 12;
            secAns[stop1] = junAns[i];
        }

        // House i spans from the midpoint before its cusp, through the cusp, to the midpoint after
        // it. Example: after the offset, cusp 1 = 0 and cusp 10 = 270 give cusp 4 = 90, cusp 7 =
        // 180 and thirds of 30, so cusps fall every 30 degrees and house 1 becomes (345, 0, 15).
        for (i = 1; i <= 12; i++) {
            nodeOne = junAns[i];
            nodeFour = secAns[i];
            nodeTen = kenAns[i];

            nodes[i] =
                    new Sector(nodeOne, nodeTen, nodeFour);
        }

        // As in buildSignRanges, slot 0 of nodes stays empty and houses 1..12 are passed in order.
        chartData =
                new ChartData(
                nodes[1],
                nodes[2], nodes[3], nodes[4], nodes[5],
                nodes[6], nodes[7], nodes[8], nodes[9],
                nodes[10], nodes[11], nodes[12]);
        return chartData;
    }

    /** Pada (1..4) within the star. */
    public static int padaAt(double xdh) {
        int val = 0;
        double h = 0;
        int i;
        int z = 0;
        // Same offset into the mansion as remainderWithinMansion, kept in minutes and clamped at
        // 0.
        h =
            xdh * 60 -
            ((i = mansionFromDegree(xdh)) -
             1) * 800;
        if (h < 0)
            h = 0;
        // The 800-minute mansion is cut into four 200-minute quarters. Example: 100 degrees is 400
        // minutes into mansion 8, 400 / 200 = 2, so pada 3.
        z = (int)(h / 200);
        val = z + 1;
        return val;
    }

    /** House containing the degree, counted from the sign of xsign. */
    public static int houseOf(ChartData chartData, double i, double xsign) {
        int val = 0;
        int ok = 0;
        double st = 0;
        double ed = 0;
        // The sign of xsign shifts the numbering: a degree in the first range gets the number of
        // that sign, the next range the sign after it, and so on.
        int xsignno =
            signFromDegree(xsign);

        // All twelve houses are tested with no early exit, so if ranges overlap the last match
        // wins; val keeps its value between iterations.
        for (ok = 1; ok <= 12; ok++) {
            switch (ok) {
                case 1:
                    st =
                            chartData.house1.start;

                    ed =
                            chartData.house1.end;
                    break;

                case 2:
                    st =
                            chartData.house2.start;

                    ed =
                            chartData.house2.end;
                    break;

                case 3:
                    st =
                            chartData.house3.start;

                    ed =
                            chartData.house3.end;
                    break;

                case 4:
                    st =
                            chartData.house4.start;

                    ed =
                            chartData.house4.end;
                    break;

                case 5:
                    st =
                            chartData.house5.start;

                    ed =
                            chartData.house5.end;
                    break;

                case 6:
                    st =
                            chartData.house6.start;

                    ed =
                            chartData.house6.end;
                    break;

                case 7:
                    st =
                            chartData.house7.start;

                    ed =
                            chartData.house7.end;
                    break;

                case 8:
                    st =
                            chartData.house8.start;

                    ed =
                            chartData.house8.end;
                    break;

                case 9:
                    st =
                            chartData.house9.start;

                    ed =
                            chartData.house9.end;
                    break;

                case 10:
                    st =
                            chartData.house10.start;

                    ed =
                            chartData.house10.end;
                    break;

                case 11:
                    st =
                            chartData.house11.start;

                    ed =
                            chartData.house11.end;
                    break;

                case 12:
                    st =
                            chartData.house12.start;

                    ed =
                            chartData.house12.end;
                    break;
            }

            // An end below its start means the range wraps through 0, so the test is split into
            // (start, 360] and [0, end].
            if (ed < st) {
                if ((i > st &&
                     i <= 360) ||
                    (i >= 0 &&
                     i <= ed))
                    val = ok + xsignno - 1;
            } else if (i > st &&
                     i <= ed)
                val =
                        ok + xsignno -
                        1;
            // ok + xsignno - 1 is at most 23, so one subtraction brings it back into 1..12.
            // Example: a degree in house 1 with xsign 95 (sign 4) gives 1 + 4 - 1 = 4.
            if (val > 12)
                val =
                        val - 12;
        }

        // Returns 0 when no range contains the degree.
        return val;
    }

    /**
     * Build the nine main periods that overlap the 95-step window starting at cl.
     */
    public static PlanetPosition[] buildPeriods(Calendar cl,
                                     double saving, double jasset) {
        // Slots 1..9 are filled in order; slot 0 is left null.
        PlanetPosition[] ansPeriod = new PlanetPosition[10];
        int ok = 0;
        int steop = 0;
        int stop = 0;
        double h = 0;
        double tm = 0;
        double now = 0;
        int xno = 0;
        int[] no = new int[10];
        Calendar innercl =
            Calendar.getInstance();

        Calendar outcl =
            Calendar.getInstance();

        Calendar newcl =
            Calendar.getInstance();

        // outcl ends the window 95 units after cl (10 * 9.5), a unit being jasset days in
        // milliseconds; periods starting later are reported as empty.
        outcl.setTime(new java.util.Date(cl.getTime().getTime() +
                                         (long)(10 * 9.5 * jasset * 24.0 *
                60 * 60 * 1000)));
        // The lord of saving's mansion rules the first period.
        xno = mansionFromDegree(saving);
        stop = dasaLordOfStar(xno);

        // h is how many arc minutes saving lies past the start of its mansion, from 0 up to below
        // 800 for saving in [0, 360).
        h =
            saving * 60 -
            (xno -
             1) * 800;
        // The passed share of the mansion, h / 800, is applied to the lord's length to get the
        // units already elapsed at cl. Example: saving 100 is in mansion 8, lord 7 with 19 units,
        // 400 minutes in, so 400 * 19 / 800 = 9.5 units have passed.
        h = h * dasaYears(stop) /
            (10 * 80);
        // Moving cl back by the elapsed units gives tm, the start of the first main period.
        // Because fewer than dasaYears(stop) units have passed, that first period covers cl for
        // saving in [0, 360).
        innercl.setTime(new java.util.Date(cl.getTime().getTime() -
                                           (long)(h * jasset * 24 * 60 * 60 *
                1000)));
        tm = innercl.getTime().getTime();
        // Same order as subdivisionTable(stop): the cycle 1, 5, 8, 6, 7, 3, 9, 4, 2 rotated to
        // begin at the first lord.
        switch (stop) {
            case 1:
                no[0] = 0;
                no[1] =
                        1;
                no[2] =
                        5;
                no[3] =
                        8;
                no[4] =
                        6;
                no[5] =
                        7;
                no[6] =
                        3;
                no[7] =
                        9;
                no[8] =
                        4;
                no[9] =
                        2;
                break;

            case 2:
                no[0] = 0;
                no[1] =
                        2;
                no[2] =
                        1;
                no[3] =
                        5;
                no[4] =
                        8;
                no[5] =
                        6;
                no[6] =
                        7;
                no[7] =
                        3;
                no[8] =
                        9;
                no[9] =
                        4;
                break;

            case 3:
                no[0] = 0;
                no[1] =
                        3;
                no[2] =
                        9;
                no[3] =
                        4;
                no[4] =
                        2;
                no[5] =
                        1;
                no[6] =
                        5;
                no[7] =
                        8;
                no[8] =
                        6;
                no[9] =
                        7;
                break;

            case 4:
                no[0] = 0;
                no[1] =
                        4;
                no[2] =
                        2;
                no[3] =
                        1;
                no[4] =
                        5;
                no[5] =
                        8;
                no[6] =
                        6;
                no[7] =
                        7;
                no[8] =
                        3;
                no[9] =
                        9;
                break;

            case 5:
                no[0] = 0;
                no[1] =
                        5;
                no[2] =
                        8;
                no[3] =
                        6;
                no[4] =
                        7;
                no[5] =
                        3;
                no[6] =
                        9;
                no[7] =
                        4;
                no[8] =
                        2;
                no[9] =
                        1;
                break;

            case 6:
                no[0] = 0;
                no[1] =
                        6;
                no[2] =
                        7;
                no[3] =
                        3;
                no[4] =
                        9;
                no[5] =
                        4;
                no[6] =
                        2;
                no[7] =
                        1;
                no[8] =
                        5;
                no[9] =
                        8;
                break;

            case 7:
                no[0] = 0;
                no[1] =
                        7;
                no[2] =
                        3;
                no[3] =
                        9;
                no[4] =
                        4;
                no[5] =
                        2;
                no[6] =
                        1;
                no[7] =
                        5;
                no[8] =
                        8;
                no[9] =
                        6;
                break;

            case 8:
                no[0] = 0;
                no[1] =
                        8;
                no[2] =
                        6;
                no[3] =
                        7;
                no[4] =
                        3;
                no[5] =
                        9;
                no[6] =
                        4;
                no[7] =
                        2;
                no[8] =
                        1;
                no[9] =
                        5;
                break;

            case 9:
                no[0] = 0;
                no[1] =
                        9;
                no[2] =
                        4;
                no[3] =
                        2;
                no[4] =
                        1;
                no[5] =
                        5;
                no[6] =
                        8;
                no[7] =
                        6;
                no[8] =
                        7;
                no[9] =
                        3;
                break;
        }

        for (ok = 1; ok <= 9; ok++) {
            steop = no[ok];
            // now is the unclipped end: tm plus the lord's full length in units of jasset days.
            now = tm + dasaYears(steop) * jasset * 24 * 60 * 60 * 1000;
            // A period that ends by cl or starts after outcl gets an all-zero PlanetPosition, so
            // all nine slots are filled even when fewer periods fall in the window.
            if (now <= cl.getTime().getTime() ||
                tm >
                outcl.getTime().getTime()) {
                ansPeriod[ok] =
                        new PlanetPosition(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                tm = now;
            } else {
                // The running period is reported from cl rather than from its true start; only the
                // reported begin changes, since tm is overwritten with now below.
                if (tm < cl.getTime().getTime())
                    tm =
                            cl.getTime().getTime();


                newcl.setTime(new java.util.Date((long)tm));
                // Calendar field constants: 1 YEAR, 2 MONTH (0-based, hence + 1), 5 DAY_OF_MONTH,
                // 11 HOUR_OF_DAY, 12 MINUTE, read in the default time zone of
                // Calendar.getInstance().
                int bgyyy = newcl.get(1);
                int bgmmm = newcl.get(2) + 1;
                int bgddd = newcl.get(5);
                int bghhh = newcl.get(11);
                int bgmiu = newcl.get(12);
                newcl.setTime(new java.util.Date((long)now));
                int edyyy = newcl.get(1);
                int edmmm = newcl.get(2) + 1;
                int edddd = newcl.get(5);
                int edhhh = newcl.get(11);
                int edmiu = newcl.get(12);

                // Layout: lord, 0, begin year/month/day, end year/month/day, two zero slots, begin
                // hour/minute, end hour/minute. buildRuledPeriods fills the second, ninth and
                // tenth slots with deeper lords.
                ansPeriod[ok] =
                new PlanetPosition(
                    steop, 0,
                    bgyyy, bgmmm, bgddd, edyyy, edmmm, edddd, 0, 0, bghhh, bgmiu,
                    edhhh, edmiu);
                // Advancing from the true end keeps the following periods contiguous whether this
                // one was clipped, shown or skipped.
                tm = now;
            }
        }
        return ansPeriod;
    }

    /** Order of the nine palaces, starting from the given palace (index 1..9). */
    private static int[] subdivisionTable(int palace) {
        int[] n = new int[10];
        // Each row is the same cycle 1, 5, 8, 6, 7, 3, 9, 4, 2 rotated to begin at palace, so
        // every lord appears once per row. Callers index 1..9; slot 0 is 0.
        switch (palace) {
            case 1:
                n[0] = 0;
                n[1] = 1;
                n[2] = 5;
                n[3] = 8;
                n[4] = 6;
                n[5] = 7;
                n[6] = 3;
                n[7] = 9;
                n[8] = 4;
                n[9] = 2;
                break;

            case 2:
                n[0] = 0;
                n[1] = 2;
                n[2] = 1;
                n[3] = 5;
                n[4] = 8;
                n[5] = 6;
                n[6] = 7;
                n[7] = 3;
                n[8] = 9;
                n[9] = 4;
                break;

            case 3:
                n[0] = 0;
                n[1] = 3;
                n[2] = 9;
                n[3] = 4;
                n[4] = 2;
                n[5] = 1;
                n[6] = 5;
                n[7] = 8;
                n[8] = 6;
                n[9] = 7;
                break;

            case 4:
                n[0] = 0;
                n[1] = 4;
                n[2] = 2;
                n[3] = 1;
                n[4] = 5;
                n[5] = 8;
                n[6] = 6;
                n[7] = 7;
                n[8] = 3;
                n[9] = 9;
                break;

            case 5:
                n[0] = 0;
                n[1] = 5;
                n[2] = 8;
                n[3] = 6;
                n[4] = 7;
                n[5] = 3;
                n[6] = 9;
                n[7] = 4;
                n[8] = 2;
                n[9] = 1;
                break;

            case 6:
                n[0] = 0;
                n[1] = 6;
                n[2] = 7;
                n[3] = 3;
                n[4] = 9;
                n[5] = 4;
                n[6] = 2;
                n[7] = 1;
                n[8] = 5;
                n[9] = 8;
                break;

            case 7:
                n[0] = 0;
                n[1] = 7;
                n[2] = 3;
                n[3] = 9;
                n[4] = 4;
                n[5] = 2;
                n[6] = 1;
                n[7] = 5;
                n[8] = 8;
                n[9] = 6;
                break;

            case 8:
                n[0] = 0;
                n[1] = 8;
                n[2] = 6;
                n[3] = 7;
                n[4] = 3;
                n[5] = 9;
                n[6] = 4;
                n[7] = 2;
                n[8] = 1;
                n[9] = 5;
                break;

            case 9:
                n[0] = 0;
                n[1] = 9;
                n[2] = 4;
                n[3] = 2;
                n[4] = 1;
                n[5] = 5;
                n[6] = 8;
                n[7] = 6;
                n[8] = 7;
                n[9] = 3;
                break;
        }
        // A palace outside 1..9 matches no case and yields all zeros, which dasaYears maps to
        // zero-length periods.
        return n;
    }

    /** Build the rule-based (step / pair / triple) chart. */
    public static PlanetPosition[] buildRuledPeriods(ChartRequest ruleData,
                                          Calendar cl,
                                          double saving, double jasset) {
        // Lays out the nine sub-periods one level below the chain of lords in ruleData: kind 1
        // splits ruleData.planet, kind 2 splits ruleData.subPlanet inside it, kind 3 splits
        // ruleData.lord inside both. Window, clipping and empty slots follow buildPeriods.
        PlanetPosition[] ansPeriod = new PlanetPosition[10];
        int ok = 0;
        int steop = 0;
        int stop = 0;
        double zer = 0;
        double h = 0;
        double tm = 0;
        double now = 0;
        int xno = 0;
        int[] no = new int[10];
        Calendar innercl =
            Calendar.getInstance();

        Calendar outcl =
            Calendar.getInstance();

        Calendar newcl =
            Calendar.getInstance();
        Calendar inputcl =
            Calendar.getInstance();

        // tm starts at the start of the first main period, computed exactly as in buildPeriods.
        outcl.setTime(new java.util.Date(cl.getTime().getTime() +
                                         (long)(10 * 9.5 * jasset * 24.0 *
                60 * 60 * 1000)));
        xno = mansionFromDegree(saving);
        stop = dasaLordOfStar(xno);

        h =
            saving * 60 -
            (xno -
             1) * 800;
        h = h * dasaYears(stop) /
            (10 * 80);
        innercl.setTime(new java.util.Date(cl.getTime().getTime() -
                                           (long)(h * jasset * 24 * 60 * 60 * 1000)));
        tm = innercl.getTime().getTime();

        // inputcl is the caller's start moment; the 1-based month in ruleData becomes Calendar's
        // 0-based month and seconds are zeroed.
        inputcl.set(1, ruleData.year);
        inputcl.set(2, ruleData.month - 1);
        inputcl.set(5, ruleData.day);
        inputcl.set(11, ruleData.startHour);
        inputcl.set(12, ruleData.startMinute);
        inputcl.set(13, 0);

        int dd = 0;
        int dd1 = 0;
        int dd2 = 0;

        // The start can be taken from the birth timeline only when the requested main lord is the
        // first lord, whose period is the one covering cl; otherwise the caller's start time is
        // used.
        if (ruleData.planet == stop) {

            switch (ruleData.kind) {
                // Kind 1 keeps tm as the start of the first main period, so its sub-periods are
                // counted from there.
                case 1:

                    break;
                // Kind 2 takes the start of the second-level period running at cl when its lord
                // matches ruleData.subPlanet.
                case 2:
                    Tally x1 =
                            findFirstStep(cl,
                            saving, jasset);
                    if (ruleData.subPlanet == x1.count) {
                        tm = x1.amount;
                    } else {
                        tm =
                                inputcl.getTime().getTime();
                    }
                    break;
                // Other kinds need both the second-level and third-level lords at cl to match
                // before taking the third-level start.
                default:
                    x1 =
                            findFirstStep(cl,
                            saving, jasset);

                    Tally x2 =
                            findFirstPair(cl,
                            saving, jasset);
                    if (ruleData.subPlanet == x1.count &&
                        ruleData.lord == x2.count) {
                        tm = x2.amount;
                    } else {
                        tm =
                                inputcl.getTime().getTime();
                    }
                    break;
            }
        } else {
            tm = inputcl.getTime().getTime();
        }

        // A kind other than 1, 2 or 3 matches no case here and returns all slots null.
        switch (ruleData.kind) {
            case 1:
                dd = ruleData.planet;
                // A main period is split into nine parts in proportion to dasaYears. Because
                // the nine offsets sum to 120, the parts add back to the parent's zer units.
                // Example: dd = 9 (7 units) with steop = 9 gives 7 * 7 / 120 ≈ 0.41 units.
                no = subdivisionTable(dd);

                for (ok = 1; ok <= 9; ok++) {
                    steop = no[ok];
                    zer = dasaYears(dd);
                    h = dasaYears(steop);
                    now =
                            tm + zer * h /
                            120 * jasset *
                            24 * 60 * 60 * 1000;
                    // Same skip, clip and advance rules as buildPeriods.
                    if (now <= cl.getTime().getTime() ||
                        tm >
                        outcl.getTime().getTime())


                    {
                        ansPeriod[ok] =
                                new PlanetPosition(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                        tm = now;
                    } else {
                        if (tm < cl.getTime().getTime())
                            tm =
                                    cl.getTime().getTime();


                        newcl.setTime(new java.util.Date((long)tm));
                        int bgyyy = newcl.get(1);
                        int bgmmm = newcl.get(2) + 1;
                        int bgddd = newcl.get(5);
                        int bghhh = newcl.get(11);
                        int bgmiu = newcl.get(12);
                        newcl.setTime(new java.util.Date((long)now));
                        int edyyy = newcl.get(1);
                        int edmmm = newcl.get(2) + 1;
                        int edddd = newcl.get(5);
                        int edhhh = newcl.get(11);
                        int edmiu = newcl.get(12);

                        // The second slot carries the sub lord steop under main lord dd.
                        ansPeriod[ok] =
                new PlanetPosition(dd,
                            steop,
                            bgyyy, bgmmm, bgddd, edyyy, edmmm, edddd, 0, 0, bghhh, bgmiu,
                            edhhh, edmiu);
                        tm = now;
                    }
                }

                break;

            case 2:
                // dd2's row of subdivisionTable orders the third level. stop is reused below for
                // dasaYears(steop); its birth-lord value was only needed before this switch.
                // Example: dd1 = 9 (7), dd2 = 4 (20), steop = 4 (20) gives 7 * 20 / 120 * 20 / 120
                // ≈ 0.19 units.
                dd1 = ruleData.planet;
                dd2 = ruleData.subPlanet;
                no = subdivisionTable(dd2);

                for (ok = 1; ok <= 9; ok++) {
                    steop = no[ok];
                    zer = dasaYears(dd1);
                    h = dasaYears(dd2);
                    stop = dasaYears(steop);
                    // Each added level multiplies by dasaYears / 120, so the nine parts again
                    // sum to the parent length zer * h / 120.
                    now =
                            tm + zer * h /
                            120 * stop /
                            120 * jasset *
                            24 * 60 * 60 * 1000;
                    if (now <= cl.getTime().getTime() ||
                        tm >
                        outcl.getTime().getTime())


                    {
                        ansPeriod[ok] =
                                new PlanetPosition(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                        tm = now;
                    } else {
                        if (tm < cl.getTime().getTime())
                            tm =
                                    cl.getTime().getTime();


                        newcl.setTime(new java.util.Date((long)tm));
                        int bgyyy = newcl.get(1);
                        int bgmmm = newcl.get(2) + 1;
                        int bgddd = newcl.get(5);
                        int bghhh = newcl.get(11);
                        int bgmiu = newcl.get(12);
                        newcl.setTime(new java.util.Date((long)now));
                        int edyyy = newcl.get(1);
                        int edmmm = newcl.get(2) + 1;
                        int edddd = newcl.get(5);
                        int edhhh = newcl.get(11);
                        int edmiu = newcl.get(12);

                        // The new lord goes to the ninth slot, after the dates.
                        ansPeriod[ok] =
                        new PlanetPosition(
                            dd1,
                            dd2,
                            bgyyy, bgmmm, bgddd, edyyy, edmmm, edddd, steop, 0, bghhh, bgmiu,
                            edhhh, edmiu);
                        tm = now;
                    }
                }

                break;

            case 3:
                // Kind 3 goes one level deeper, ordered by dd3's row and multiplying a third
                // factor of dasaYears / 120.
                dd1 = ruleData.planet;
                dd2 = ruleData.subPlanet;
                int dd3 = ruleData.lord;
                no = subdivisionTable(dd3);

                for (ok = 1; ok <= 9; ok++) {
                    steop = no[ok];
                    zer = dasaYears(dd1);
                    h = dasaYears(dd2);
                    stop = dasaYears(dd3);
                    int siop = dasaYears(steop);
                    // Example: dd1 = dd2 = dd3 = steop = 1 gives 10 * 10 / 120 * 10 / 120 * 10 /
                    // 120 ≈ 0.0058 units.
                    now =
                            tm + zer * h /
                            120 * stop /
                            120 * siop /
                            120 * jasset *
                            24 * 60 * 60 * 1000;
                    if (now <= cl.getTime().getTime() ||
                        tm >
                        outcl.getTime().getTime())


                    {
                        ansPeriod[ok] =
                                new PlanetPosition(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                        tm = now;
                    } else {
                        if (tm < cl.getTime().getTime())
                            tm =
                                    cl.getTime().getTime();


                        newcl.setTime(new java.util.Date((long)tm));
                        int bgyyy = newcl.get(1);
                        int bgmmm = newcl.get(2) + 1;
                        int bgddd = newcl.get(5);
                        int bghhh = newcl.get(11);
                        int bgmiu = newcl.get(12);
                        newcl.setTime(new java.util.Date((long)now));
                        int edyyy = newcl.get(1);
                        int edmmm = newcl.get(2) + 1;
                        int edddd = newcl.get(5);
                        int edhhh = newcl.get(11);
                        int edmiu = newcl.get(12);

                        // dd3 fills the ninth slot and steop the tenth.
                        ansPeriod[ok] =
                        new PlanetPosition(
                            dd1,
                            dd2,
                            bgyyy, bgmmm, bgddd, edyyy, edmmm, edddd, dd3, steop, bghhh,
                            bgmiu,
                            edhhh, edmiu);
                        tm = now;
                    }
                }

                break;
        }
        return ansPeriod;
    }

    /** Second-level period running at cl, with the time it starts. */
    private static Tally findFirstStep(Calendar cl,
                                           double saving, double jasset) {
        // Walks all 81 second-level periods from the birth-derived start, in main order from the
        // first lord and, inside each, the row of subdivisionTable for that main lord. Returns the
        // first whose start is at or before cl and whose end is after it: count is its sub lord
        // and amount its start in epoch milliseconds. If none qualifies both fields stay 0.
        Tally ans = new Tally();
        int ok = 0;
        int pp = 0;
        int steop = 0;
        int stop = 0;
        double zer = 0;
        double h = 0;
        double tm = 0;
        double now = 0;
        int xno = 0;
        int[] no = new int[10];
        int[] mp = new int[10];
        Calendar innercl =
            Calendar.getInstance();

        Calendar outcl =
            Calendar.getInstance();

        outcl.setTime(new java.util.Date(cl.getTime().getTime() +
                                         (long)(10 * 9.5 * jasset * 24.0 *
                60 * 60 * 1000)));
        xno = mansionFromDegree(saving);
        stop = dasaLordOfStar(xno);

        h =
            saving * 60 -
            (xno -
             1) * 800;
        h = h * dasaYears(stop) /
            (10 * 80);
        innercl.setTime(new java.util.Date(cl.getTime().getTime() -
                                           (long)(h * jasset * 24 * 60 * 60 * 1000)));
        ans.count = 0;
        ans.amount = 0;
        tm = innercl.getTime().getTime();
        // Same rotated cycle as subdivisionTable(stop).
        switch (stop) {
            case 1:
                no[0] = 0;
                no[1] =
                        1;
                no[2] =
                        5;
                no[3] =
                        8;
                no[4] =
                        6;
                no[5] =
                        7;
                no[6] =
                        3;
                no[7] =
                        9;
                no[8] =
                        4;
                no[9] =
                        2;
                break;

            case 2:
                no[0] = 0;
                no[1] =
                        2;
                no[2] =
                        1;
                no[3] =
                        5;
                no[4] =
                        8;
                no[5] =
                        6;
                no[6] =
                        7;
                no[7] =
                        3;
                no[8] =
                        9;
                no[9] =
                        4;
                break;

            case 3:
                no[0] = 0;
                no[1] =
                        3;
                no[2] =
                        9;
                no[3] =
                        4;
                no[4] =
                        2;
                no[5] =
                        1;
                no[6] =
                        5;
                no[7] =
                        8;
                no[8] =
                        6;
                no[9] =
                        7;
                break;

            case 4:
                no[0] = 0;
                no[1] =
                        4;
                no[2] =
                        2;
                no[3] =
                        1;
                no[4] =
                        5;
                no[5] =
                        8;
                no[6] =
                        6;
                no[7] =
                        7;
                no[8] =
                        3;
                no[9] =
                        9;
                break;

            case 5:
                no[0] = 0;
                no[1] =
                        5;
                no[2] =
                        8;
                no[3] =
                        6;
                no[4] =
                        7;
                no[5] =
                        3;
                no[6] =
                        9;
                no[7] =
                        4;
                no[8] =
                        2;
                no[9] =
                        1;
                break;

            case 6:
                no[0] = 0;
                no[1] =
                        6;
                no[2] =
                        7;
                no[3] =
                        3;
                no[4] =
                        9;
                no[5] =
                        4;
                no[6] =
                        2;
                no[7] =
                        1;
                no[8] =
                        5;
                no[9] =
                        8;
                break;

            case 7:
                no[0] = 0;
                no[1] =
                        7;
                no[2] =
                        3;
                no[3] =
                        9;
                no[4] =
                        4;
                no[5] =
                        2;
                no[6] =
                        1;
                no[7] =
                        5;
                no[8] =
                        8;
                no[9] =
                        6;
                break;

            case 8:
                no[0] = 0;
                no[1] =
                        8;
                no[2] =
                        6;
                no[3] =
                        7;
                no[4] =
                        3;
                no[5] =
                        9;
                no[6] =
                        4;
                no[7] =
                        2;
                no[8] =
                        1;
                no[9] =
                        5;
                break;

            case 9:
                no[0] = 0;
                no[1] =
                        9;
                no[2] =
                        4;
                no[3] =
                        2;
                no[4] =
                        1;
                no[5] =
                        5;
                no[6] =
                        8;
                no[7] =
                        6;
                no[8] =
                        7;
                no[9] =
                        3;
                break;
        }


        // tm runs continuously through every sub-period, so each start is the sum of all lengths
        // before it.
        for (ok = 1; ok <= 9; ok++) {
            int s1 = no[ok];
            zer = dasaYears(s1);
            mp = subdivisionTable(s1);
            for (pp = 1; pp <= 9; pp++) {
                steop = mp[pp];
                // A second-level length is zer * dasaYears(steop) / 120 units. Over the nine
                // sub-periods these add up to zer.
                now =
                        tm + zer * dasaYears(steop) /
                        120 * jasset *
                        24 * 60 * 60 * 1000;
                // Selects the sub-period covering cl; since the first main period covers cl for
                // saving in [0, 360), the match lies inside it, which is why buildRuledPeriods
                // pairs this result with planet == stop.
                if (now > cl.getTime().getTime() &&
                    tm <= outcl.getTime().getTime() &&
                    tm <= cl.getTime().getTime()) {
                    ans.count = steop;
                    ans.amount = tm;
                    return ans;
                }
                tm = now;
            }
        }
        // Reached when no period covers cl; count 0 is not a lord that subdivisionTable produces,
        // so buildRuledPeriods falls back to its input time.
        return ans;
    }

    /** Third-level period running at cl, with the time it starts. */
    private static Tally findFirstPair(Calendar cl,
                                           double saving, double jasset) {
        // Same walk one level deeper: 9 * 9 * 9 = 729 third-level periods, returning the lord and
        // start of the one covering cl, or zeros.
        Tally ans = new Tally();
        int ok = 0;
        int pp = 0;
        int kk = 0;
        int steop = 0;
        int stop = 0;
        double zer = 0;
        double h = 0;
        double tm = 0;
        double now = 0;
        int xno = 0;
        int[] no = new int[10];
        int[] mp = new int[10];
        int[] mo = new int[10];
        Calendar innercl =
            Calendar.getInstance();

        Calendar outcl =
            Calendar.getInstance();

        outcl.setTime(new java.util.Date(cl.getTime().getTime() +
                                         (long)(10 * 9.5 * jasset * 24.0 *
                60 * 60 * 1000)));
        xno = mansionFromDegree(saving);
        stop = dasaLordOfStar(xno);

        h =
            saving * 60 -
            (xno -
             1) * 800;
        h = h * dasaYears(stop) /
            (10 * 80);
        innercl.setTime(new java.util.Date(cl.getTime().getTime() -
                                           (long)(h * jasset * 24 * 60 * 60 * 1000)));
        ans.count = 0;
        ans.amount = 0;
        tm = innercl.getTime().getTime();
        switch (stop) {
            case 1:
                no[0] = 0;
                no[1] =
                        1;
                no[2] =
                        5;
                no[3] =
                        8;
                no[4] =
                        6;
                no[5] =
                        7;
                no[6] =
                        3;
                no[7] =
                        9;
                no[8] =
                        4;
                no[9] =
                        2;
                break;

            case 2:
                no[0] = 0;
                no[1] =
                        2;
                no[2] =
                        1;
                no[3] =
                        5;
                no[4] =
                        8;
                no[5] =
                        6;
                no[6] =
                        7;
                no[7] =
                        3;
                no[8] =
                        9;
                no[9] =
                        4;
                break;

            case 3:
                no[0] = 0;
                no[1] =
                        3;
                no[2] =
                        9;
                no[3] =
                        4;
                no[4] =
                        2;
                no[5] =
                        1;
                no[6] =
                        5;
                no[7] =
                        8;
                no[8] =
                        6;
                no[9] =
                        7;
                break;

            case 4:
                no[0] = 0;
                no[1] =
                        4;
                no[2] =
                        2;
                no[3] =
                        1;
                no[4] =
                        5;
                no[5] =
                        8;
                no[6] =
                        6;
                no[7] =
                        7;
                no[8] =
                        3;
                no[9] =
                        9;
                break;

            case 5:
                no[0] = 0;
                no[1] =
                        5;
                no[2] =
                        8;
                no[3] =
                        6;
                no[4] =
                        7;
                no[5] =
                        3;
                no[6] =
                        9;
                no[7] =
                        4;
                no[8] =
                        2;
                no[9] =
                        1;
                break;

            case 6:
                no[0] = 0;
                no[1] =
                        6;
                no[2] =
                        7;
                no[3] =
                        3;
                no[4] =
                        9;
                no[5] =
                        4;
                no[6] =
                        2;
                no[7] =
                        1;
                no[8] =
                        5;
                no[9] =
                        8;
                break;

            case 7:
                no[0] = 0;
                no[1] =
                        7;
                no[2] =
                        3;
                no[3] =
                        9;
                no[4] =
                        4;
                no[5] =
                        2;
                no[6] =
                        1;
                no[7] =
                        5;
                no[8] =
                        8;
                no[9] =
                        6;
                break;

            case 8:
                no[0] = 0;
                no[1] =
                        8;
                no[2] =
                        6;
                no[3] =
                        7;
                no[4] =
                        3;
                no[5] =
                        9;
                no[6] =
                        4;
                no[7] =
                        2;
                no[8] =
                        1;
                no[9] =
                        5;
                break;

            case 9:
                no[0] = 0;
                no[1] =
                        9;
                no[2] =
                        4;
                no[3] =
                        2;
                no[4] =
                        1;
                no[5] =
                        5;
                no[6] =
                        8;
                no[7] =
                        6;
                no[8] =
                        7;
                no[9] =
                        3;
                break;
        }


        // Lengths nest main, second, third level, each inner factor being dasaYears / 120, so the
        // nine third-level periods under a second-level period sum to that period's length.
        for (ok = 1; ok <= 9; ok++) {
            int s1 = no[ok];
            zer = dasaYears(s1);
            mp = subdivisionTable(s1);

            for (pp = 1; pp <= 9; pp++) {
                int s2 = mp[pp];
                h = dasaYears(s2);
                mo = subdivisionTable(s2);
                for (kk = 1; kk <= 9; kk++) {
                    steop = mo[kk];
                    stop = dasaYears(steop);
                    // Example: main 7 (19 units), second 7 and third 7 give 19 * 19 / 120 * 19 /
                    // 120 ≈ 0.48 units.
                    now =
                            tm + zer * h /
                            120 * stop /
                            120 * jasset *
                            24 * 60 * 60 * 1000;
                    // Same covering test as findFirstStep; the returned count is the third-level
                    // lord only.
                    if (now > cl.getTime().getTime() &&
                        tm <= outcl.getTime().getTime() &&
                        tm <= cl.getTime().getTime()) {
                        ans.count = steop;
                        ans.amount = tm;
                        return ans;
                    }
                    tm = now;
                }
            }
        }
        return ans;
    }

}
