/*
 * Checks a fixed list of chart conditions against a set of planet longitudes and gathers the ones
 * that hold into an EntryBuffer. The constructor loads two "KEY,value" resource tables whose names
 * include the code passed in: one supplies the house, number and planet labels, and the other
 * supplies the labels looked up by each result's key. Each check method builds its own
 * ChartBuilder from the same longitudes and tests house positions, house lords, sign types,
 * dignities, aspects and conjunctions. It returns a Record whose flagged field says whether the
 * condition matched, with text keys in lines and fill-in values in grid. collectYogas runs the
 * checks in a fixed order and keeps matches until 30 entries are stored, then adds one record for
 * each house that holds two or more of planets 1 to 7, while room remains. The strength helpers
 * combine ChartBuilder dignity tests with the sqrtMix values of the DignityChart given to the
 * constructor.
 */
package av.Yoga;

import app.astro.DignityChart;
import astro.chart.ChartBuilder;
import astro.chart.Friendship;
import app.util.Almanac;

import com.galnoto.astrologytools.clickastro.AppState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * An instance is tied to one longitude array, one label set and one DignityChart for its whole
 * life. Every check builds a new ChartBuilder from the stored longitudes, so calls do not depend
 * on each other and can run in any order.
 */
public class TavYoga {
    /**
     * Labels for planets 1 to 11 are loaded into slots 1 to 11. Slot 0 is never filled, so callers
     * index this array by planet number directly.
     */
    private String[] planetNames = new String[12];
    /**
     * Labels for houses 1 to 12 are loaded into slots 1 to 12, and slot 0 stays null. The
     * Parivarta, Raja and house-conjunction results copy these labels into their grids.
     */
    private String[] houseNames = new String[13];
    /**
     * Labels for numbers 0 to 10 are stored at their own index. The house-conjunction records use
     * slots 2 to 7, and the Raja record uses slots 3 to 7 for its kendra count.
     */
    private String[] numberNames = new String[11];
    /**
     * This is the only chart input. Every ChartBuilder in the class is built from this array,
     * which is stored by reference, so later changes to the caller's array are seen by later
     * calls.
     */
    private double[] longitudes;
    /**
     * Holds the key/label rows that loadTable returns. Each check passes its "r..." key to
     * Almanac.lookupLabel against these rows to get the record's label.
     */
    private String[][] yogaNames = new String[100][2];
    /**
     * Inserted between the fixed prefix and ".RC" to pick the resource files. For example, a code
     * "X" gives "YOGACOMMONX.RC" and "YOGANAMEX.RC".
     */
    private String langCode;
    /**
     * Only its sqrtMix.values array is read, and only in strengthScore, where the sign of each
     * planet's value becomes a +1 or -1 score term.
     */
    private DignityChart chart;

    /**
     * Stores the inputs, then fills the label arrays from the common table and loads the name
     * table. Both loads happen here, so every check can look up labels without reading files
     * again.
     */
    public TavYoga(double[] planetLongitudes, String code, DignityChart chart) {
        int i;
        String[][] table;
        this.longitudes = planetLongitudes;
        this.langCode = code;
        this.chart = chart;
        // This empty 30-row array stays in place if loading fails, so the label loops below still
        // run and simply look up keys in a table with no entries.
        String[][] commonYoga = new String[30][2];
        // The resource name is built by plain concatenation, so the code must match the file name
        // exactly as it is stored.
        String resourceName = "YOGACOMMON" + this.langCode + ".RC";
        Almanac almanac = new Almanac();
        // A failed load is only printed. Construction goes on with the empty fallback table
        // instead of throwing.
        try {
            commonYoga = this.loadTable(resourceName);
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        // House keys run "House[1]" to "House[12]", which matches the 1-based houseNames slots.
        // The loop never touches slot 0.
        for (int i2 = 1; i2 <= 12; ++i2) {
            this.houseNames[i2] = Almanac.lookupLabel(commonYoga, "House[" + i2 + "]");
        }
        // Number keys start at "Number[0]" and end at "Number[10]", which fills all 11 slots of
        // numberNames.
        for (int i3 = 0; i3 <= 10; ++i3) {
            this.numberNames[i3] = Almanac.lookupLabel(commonYoga, "Number[" + i3 + "]");
        }
        // Planet keys "Planet[1]" to "Planet[11]" fill slots 1 to 11 of the 12-slot array.
        for (i = 1; i <= 11; ++i) {
            this.planetNames[i] = Almanac.lookupLabel(commonYoga, "Planet[" + i + "]");
        }
        // Same fallback as above: if loading YOGANAME fails, yogaNames becomes 100 rows of nulls
        // rather than a table with content.
        table = new String[100][2];
        String fileName = "YOGANAME" + this.langCode + ".RC";
        try {
            table = this.loadTable(fileName);
        }
        catch (IOException e2) {
            e2.printStackTrace();
        }
        // If the load succeeded, this replaces the table with loadTable's 100-row result. Rows
        // past the last data line stay null.
        this.yogaNames = table;
    }

    // Reads "KEY,value" lines of a resource file; lines starting with "//" are skipped.
    private String[][] loadTable(String fileName) throws UnsupportedEncodingException {
        // There are 100 fixed rows, so at most 100 data lines fit. Rows that are not filled keep
        // null key and value.
        String[][] table = new String[100][2];
        // getResourceAsStream on this class resolves a relative name against this class's package.
        // The resulting stream is handed straight to the reader below.
        InputStream is = this.getClass().getResourceAsStream(fileName);
        // The decoding charset comes from the shared AppState.textEncoding. An unknown charset
        // name leads to the UnsupportedEncodingException that this method declares.
        InputStreamReader inputStreamReader = new InputStreamReader(is, AppState.textEncoding);
        int lineCount = 0;
        // Almanac.readLine returning null ends the loop. Each line is read once and examined
        // before the next one is read.
        String newLine = Almanac.readLine(inputStreamReader);
        while (newLine != null) {
            // A line counts only if it does not start with "//" and has a comma after position 0.
            // Lines with no comma, or with an empty key before the comma, are skipped.
            if (newLine.indexOf("//") != 0 && newLine.indexOf(",") > 0) {
                // The key is the text before the first comma, in upper case. For example,
                // "Planet[1],abc" is stored with key "PLANET[1]".
                table[lineCount][0] = newLine.substring(0, newLine.indexOf(",")).toUpperCase();
                // The value is everything after the first comma, so later commas stay part of the
                // value. For example, "K,a,b" stores "a,b".
                table[lineCount][1] = newLine.substring(newLine.indexOf(",") + 1, newLine.length());
                // The row counter only advances for accepted lines, so the stored rows are packed
                // from row 0 in the order they appear in the file.
                ++lineCount;
            }
            newLine = Almanac.readLine(inputStreamReader);
        }
        // The reader is not closed here. The table is returned with its unused rows still null.
        return table;
    }

    /**
     * Returns true only when all seven planets 1 to 7 fall inside the four consecutive houses
     * starting at houseA, wrapping past 12, and each of those four houses holds at least one of
     * them. For example, houseA 10 gives houses 10, 11, 12 and 1.
     */
    private boolean occupiesFourHouses(int houseA) {
        ChartBuilder chartBuilder = new ChartBuilder(this.longitudes);
        boolean[] singleOccup = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
        // Each following house is houseA plus an offset, reduced by 12 when it passes 12. For
        // example, houseA 11 gives houseB 12, houseC 1 and houseD 2.
        int houseB = houseA + 1;
        if (houseB > 12) {
            houseB -= 12;
        }
        int houseC = houseA + 2;
        if (houseC > 12) {
            houseC -= 12;
        }
        int houseD = houseA + 3;
        if (houseD > 12) {
            houseD -= 12;
        }
        // Counts planets 1 to 7 whose house is any of the four. The occupancy marking below is
        // reached only if this count is 7.
        int planetCount = 0;
        // Reads each planet's house from a fresh build(10) result. No planet outside 1 to 7 is
        // considered.
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartBuilder.build(10).planet(i1).position().house != houseA && chartBuilder.build(10).planet(i1).position().house != houseB && chartBuilder.build(10).planet(i1).position().house != houseC && chartBuilder.build(10).planet(i1).position().house != houseD) continue;
            ++planetCount;
        }
        // If any planet lies outside the span, singleOccup stays all false and the method returns
        // false.
        if (planetCount == 7) {
            // Loops over the raw values houseA to houseA+3 and wraps each one, which visits the
            // same four houses as houseA to houseD. For example, houseA 10 loops 10 to 13, and 13
            // becomes 1.
            for (int i2 = houseA; i2 <= houseA + 3; ++i2) {
                int houseNo = i2 > 12 ? i2 - 12 : i2;
                for (int i3 = 1; i3 <= 7; ++i3) {
                    if (chartBuilder.build(10).planet(i3).position().house != houseNo) continue;
                    singleOccup[houseNo] = true;
                }
            }
        }
        // All four houses must be marked. So seven planets packed into only three of the four
        // houses still returns false.
        if (singleOccup[houseA] && singleOccup[houseB] && singleOccup[houseC] && singleOccup[houseD]) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when each of the seven consecutive houses from houseA, wrapping past 12, holds
     * at least one of planets 1 to 7, according to the house occupants flags of build(10). Unlike
     * occupiesFourHouses, it does not first count planets separately.
     */
    private boolean occupiesSevenHouses(int houseA) {
        ChartBuilder chartBuilder = new ChartBuilder(this.longitudes);
        boolean[] singleOccup = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
        // Covers houseA to houseA+6 with wrapping. For example, houseA 10 checks houses 10, 11,
        // 12, 1, 2, 3 and 4.
        for (int i1 = houseA; i1 <= houseA + 6; ++i1) {
            int houseNo = i1 > 12 ? i1 - 12 : i1;
            for (int i2 = 1; i2 <= 7; ++i2) {
                if (!chartBuilder.build(10).house(houseNo).occupants[i2]) continue;
                singleOccup[houseNo] = true;
            }
        }
        // Counts the marked houses over the same span. The result is true only if all seven are
        // marked.
        int houseCount = 0;
        for (int i3 = houseA; i3 <= houseA + 6; ++i3) {
            int houseNo = i3 > 12 ? i3 - 12 : i3;
            if (!singleOccup[houseNo]) continue;
            ++houseCount;
        }
        // A count of 6 or less, meaning even one empty house in the span, gives false.
        if (houseCount == 7) {
            return true;
        }
        return false;
    }

    // 1 when the lords of both houses aspect each other, 2 when they are conjoined, else 0.
    private int relationBetween(int houseA, int houseB) {
        // Keeps the default of 0 when both houses share a lord or when neither test below passes.
        int relation = 0;
        ChartBuilder chartBuilder = new ChartBuilder(this.longitudes);
        // Each lord's number is used directly as a planet index for the aspect and conjunction
        // tests.
        int lordA = chartBuilder.build(10).house(houseA).sign.lord().number;
        int lordB = chartBuilder.build(10).house(houseB).sign.lord().number;
        // Two houses ruled by the same planet are never related here, so they return 0.
        if (lordA != lordB) {
            // The aspect test needs both directions. An aspect from only one lord to the other
            // does not count and falls through to the conjunction test.
            if (chartBuilder.build(10).planet(lordA).aspects(lordB) && chartBuilder.build(10).planet(lordB).aspects(lordA)) {
                relation = 1;
            } else if (chartBuilder.build(10).planet(lordA).isConjunctWith(lordB)) {
                relation = 2;
            }
        }
        return relation;
    }

    /**
     * Adds up a signed score from dignity and state tests on one planet. The planet number must be
     * 1 to 7, because winner has only 8 slots. Possible totals range from -3 to +5. For example, a
     * retrograde, combust planet with a negative sqrtMix value scores 2-1-1 = 0.
     */
    private int strengthScore(int planetNo) {
        int i1;
        int score = 0;
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Slots 1 to 7 hold a marker for each planet, and slot 0 is unused.
        String[] winner = new String[8];
        // Starts every planet at " ", so a zero sqrtMix value gives neither +1 nor -1.
        for (i1 = 1; i1 <= 7; ++i1) {
            winner[i1] = " ";
        }
        // A positive sqrtMix value marks "W" and a negative one marks "L". All seven are marked,
        // though only planetNo's marker is read below.
        for (i1 = 1; i1 <= 7; ++i1) {
            if (this.chart.sqrtMix.values[i1] > 0.0) {
                winner[i1] = "W";
                continue;
            }
            // Zero, or a value that is neither above nor below zero, leaves the " " marker in
            // place.
            if (!(this.chart.sqrtMix.values[i1] < 0.0)) continue;
            winner[i1] = "L";
        }
        // Each dignity test adds or subtracts on its own. A planet that passes several tests
        // collects all of their amounts.
        if (chartNow.build(10).planet(planetNo).isExalted()) {
            ++score;
        }
        if (chartNow.build(10).planet(planetNo).isDebilitated()) {
            --score;
        }
        // Retrograde counts +2, the largest single term. It can outweigh both a debilitation and a
        // combustion.
        if (chartNow.build(10).planet(planetNo).isRetrograde()) {
            score += 2;
        }
        if (chartNow.build(10).planet(planetNo).isCombust()) {
            --score;
        }
        // The marker can hold only one of "W" or "L", so at most one of these two adjustments
        // applies.
        if (winner[planetNo].equals("W")) {
            ++score;
        }
        if (winner[planetNo].equals("L")) {
            --score;
        }
        if (chartNow.build(10).planet(planetNo).isVargottama()) {
            ++score;
        }
        // isStrongPlanet and the Akhanda, Kalathra and Lakshmi checks compare this score with 0,
        // so any total of 0 or more counts as acceptable.
        return score;
    }

    // Strength in percent, derived from the planet's dignity in its sign.
    private double planetStrength(int planetNo) {
        // This 100 is returned only on the debilitated-and-retrograde path. Every other path
        // returns a value or sets 0.
        double pStrength = 100.0;
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // An exalted planet returns 100 at once, before the debilitation or own-sign tests run.
        if (chartNow.build(10).planet(planetNo).isExalted()) {
            return 100.0;
        }
        // The branch for planets that are not debilitated gives 50 for own sign, then halves the
        // value for each step down the Friendship scale.
        if (!chartNow.build(10).planet(planetNo).isDebilitated()) {
            // Own sign gives 50, the lowest value that still passes the >= 50.0 tests used
            // elsewhere.
            if (chartNow.build(10).planet(planetNo).isInOwnSign()) {
                return 50.0;
            }
            // The planet's sign, that sign's lord, and the sign where that lord sits are all
            // passed to Friendship.relation.
            int signNo = chartNow.build(10).planet(planetNo).position().sign.number;
            int lordNo = chartNow.build(10).planet(planetNo).position().sign.lord().number;
            // superLordNo is the sign number of the lord's own position, not another planet
            // number.
            int superLordNo = chartNow.build(10).planet(lordNo).position().sign.number;
            // The scale goes 2 to 37.5, 1 to 25, 0 to 12.5, -1 to 6.25 and -2 to 3.125, so each
            // step down halves the value. All of them are below 50, so a planet on this path never
            // passes the >= 50.0 checks.
            if (Friendship.relation(planetNo, signNo, lordNo, superLordNo) == 2) {
                return 37.5;
            }
            if (Friendship.relation(planetNo, signNo, lordNo, superLordNo) == 1) {
                return 25.0;
            }
            if (Friendship.relation(planetNo, signNo, lordNo, superLordNo) == 0) {
                return 12.5;
            }
            if (Friendship.relation(planetNo, signNo, lordNo, superLordNo) == -1) {
                return 6.25;
            }
            if (Friendship.relation(planetNo, signNo, lordNo, superLordNo) == -2) {
                return 3.125;
            }
            // A relation value outside -2 to 2 gives 0.
            pStrength = 0.0;
        } else if (!chartNow.build(10).planet(planetNo).isRetrograde()) {
            pStrength = 0.0;
        }
        return pStrength;
    }

    /**
     * Needs three things at once: planetStrength of at least 50, isWellPlaced, and strengthScore
     * of at least 0. Given how planetStrength works, only exalted, own-sign, or
     * debilitated-retrograde planets can pass the first test.
     */
    private boolean isStrongPlanet(int planetNo) {
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // planetStrength is evaluated first, and && stops there when it fails, so strengthScore
        // runs only for planets that passed both earlier tests.
        if (this.planetStrength(planetNo) >= 50.0 && chartNow.build(10).planet(planetNo).isWellPlaced() && this.strengthScore(planetNo) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Most check methods follow this pattern: start with flagged false, and on a match set the
     * label from yogaNames, count to 1, lines[1] and note to the same key. Here the match needs
     * planets 1, 3, 4 and 6 all to pass isInKendra under build(10).
     */
    private Record checkRajaLakshmiYoga() {
        // A new Record for each call means an unmatched result has flagged false and no lines set
        // by this method.
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(1).isInKendra() && chartNow.build(10).planet(3).isInKendra() && chartNow.build(10).planet(4).isInKendra() && chartNow.build(10).planet(6).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRajaLak");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rRajaLak";
            yogaRec.note = "rRajaLak";
        }
        return yogaRec;
    }

    /**
     * Matches when build(10) puts planet 6 in house 1 and planet 1 in house 7, and build(1) puts
     * planet 2 in house 8. The last test uses build(1), not build(10).
     */
    private Record checkKusumaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(6).position().house == 1 && chartNow.build(10).planet(1).position().house == 7 && chartNow.build(1).planet(2).position().house == 8) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKusuma");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKusuma";
            yogaRec.note = "rKusuma";
        }
        return yogaRec;
    }

    /**
     * Matches when house 1's sign number is not 11 and planet lord12 passes isInKendra in the
     * builder built with lord1 as its argument.
     */
    private Record checkParvathaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Both lords are taken from build(10) houses. lord1 is then passed as the build argument,
        // and lord12 as the planet.
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord12 = chartNow.build(10).house(12).sign.lord().number;
        if (chartNow.build(10).house(1).sign.number != 11 && chartNow.build(lord1).planet(lord12).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParvatha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rParvatha";
            yogaRec.note = "rParvatha";
        }
        return yogaRec;
    }

    /**
     * Matches when the 9th lord, which must not be planet 4, and planet 4 are both in a kendra or
     * trikona and both in their own sign or exalted.
     */
    private Record checkMahalakshmiYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lod9 = chartNow.build(10).house(9).sign.lord().number;
        // lod9 != 4 means planet 4 cannot count as both parties. When house 9's lord is planet 4
        // itself, the check fails.
        if (lod9 != 4 && chartNow.build(10).planet(lod9).isInKendraOrTrikona() && chartNow.build(10).planet(4).isInKendraOrTrikona() && (chartNow.build(10).planet(lod9).isInOwnSign() || chartNow.build(10).planet(lod9).isExalted()) && (chartNow.build(10).planet(4).isInOwnSign() || chartNow.build(10).planet(4).isExalted())) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMahalaksh");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rMahalaksh";
            yogaRec.note = "rMahalaksh";
        }
        return yogaRec;
    }

    /**
     * Same tests as checkMahalakshmiYoga, with planet 1 in place of planet 4. The 9th lord must
     * not be planet 1.
     */
    private Record checkGauriYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lod9 = chartNow.build(10).house(9).sign.lord().number;
        if (lod9 != 1 && chartNow.build(10).planet(lod9).isInKendraOrTrikona() && chartNow.build(10).planet(1).isInKendraOrTrikona() && (chartNow.build(10).planet(lod9).isInOwnSign() || chartNow.build(10).planet(lod9).isExalted()) && (chartNow.build(10).planet(1).isInOwnSign() || chartNow.build(10).planet(1).isExalted())) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rGauri");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rGauri";
            yogaRec.note = "rGauri";
        }
        return yogaRec;
    }

    /**
     * Can record two variants. rChapa1 needs lord4 and lord10 to swap houses 4 and 10 while the
     * 1st lord is exalted. rChapa2 needs occupiesSevenHouses(10). When both hold, the record has
     * two lines.
     */
    private Record checkChapaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord4 = chartNow.build(10).house(4).sign.lord().number;
        int lord10 = chartNow.build(10).house(10).sign.lord().number;
        // lord4 != lord10 stops a single planet that rules both houses from matching. Such a
        // planet could not be in house 10 and house 4 at once anyway.
        if (lord4 != lord10 && chartNow.build(10).house(1).sign.lord().isExalted() && chartNow.build(10).planet(lord4).position().house == 10 && chartNow.build(10).planet(lord10).position().house == 4) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChapa");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rChapa1";
            yogaRec.note = "rChapa";
        }
        // The seven-house span checked is houses 10, 11, 12, 1, 2, 3 and 4, according to the wrap
        // in occupiesSevenHouses.
        if (this.occupiesSevenHouses(10)) {
            if (yogaRec.flagged) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rChapa2";
            } else {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChapa");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rChapa2";
                yogaRec.note = "rChapa";
            }
        }
        return yogaRec;
    }

    /**
     * Matches when planet 3, planet 4 and house 9's lord are each in their own sign or exalted,
     * and each is in a kendra or trikona. The 9th lord is not required to differ from planet 3 or
     * 4.
     */
    private Record checkSreeNaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if ((chartNow.build(10).planet(3).isInOwnSign() || chartNow.build(10).planet(3).isExalted()) && (chartNow.build(10).planet(4).isInOwnSign() || chartNow.build(10).planet(4).isExalted()) && (chartNow.build(10).house(9).sign.lord().isInOwnSign() || chartNow.build(10).house(9).sign.lord().isExalted()) && chartNow.build(10).planet(3).isInKendraOrTrikona() && chartNow.build(10).planet(4).isInKendraOrTrikona() && chartNow.build(10).house(9).sign.lord().isInKendraOrTrikona()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSreeNa");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSreeNa";
            yogaRec.note = "rSreeNa";
        }
        return yogaRec;
    }

    /**
     * Matches when planets 4, 6 and 7 are all in a kendra, planet 7 is exalted, and house 1's sign
     * is movable.
     */
    private Record checkAmsavaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(4).isInKendra() && chartNow.build(10).planet(6).isInKendra() && chartNow.build(10).planet(7).isInKendra() && chartNow.build(10).planet(7).isExalted() && chartNow.build(10).house(1).sign.isMovable()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAmsava");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rAmsava";
            yogaRec.note = "rAmsava";
        }
        return yogaRec;
    }

    /**
     * Matches when house 1's sign is fixed and two swaps hold at once: lord1 sits in house 11 and
     * lord11 in house 1, and lord2 sits in house 10 and lord10 in house 2.
     */
    private Record checkDevendraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord11 = chartNow.build(10).house(11).sign.lord().number;
        int lord2 = chartNow.build(10).house(2).sign.lord().number;
        int lord10 = chartNow.build(10).house(10).sign.lord().number;
        if (chartNow.build(10).house(1).sign.isFixed() && chartNow.build(10).planet(lord1).position().house == 11 && chartNow.build(10).planet(lord11).position().house == 1 && chartNow.build(10).planet(lord2).position().house == 10 && chartNow.build(10).planet(lord10).position().house == 2) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rDevendra");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDevendra";
            yogaRec.note = "rDevendra";
        }
        return yogaRec;
    }

    /**
     * Matches when the lord of house 6 is debilitated and the lord of house 10 is exalted. Both
     * lords are taken from build(10).
     */
    private Record checkJayaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(6).sign.lord().isDebilitated() && chartNow.build(10).house(10).sign.lord().isExalted()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rJaya");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rJaya";
            yogaRec.note = "rJaya";
        }
        return yogaRec;
    }

    /**
     * Matches when lord11 is exalted, planet 4 shares a house with lord11, and lord11 passes
     * isInKendra in the builder built with lord1 as its argument.
     */
    private Record checkVidyutYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord11 = chartNow.build(10).house(11).sign.lord().number;
        if (chartNow.build(10).planet(lord11).isExalted() && chartNow.build(10).planet(4).position().house == chartNow.build(10).planet(lord11).position().house && chartNow.build(lord1).planet(lord11).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rVidyut");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rVidyut";
            yogaRec.note = "rVidyut";
        }
        return yogaRec;
    }

    /**
     * Matches on four tests: the 10th lord's sign is the 3rd, 7th or 11th counted from house 1's
     * sign; the 1st lord shares a house with planet 6; planet 2 is exalted; and planet 1 is in
     * house 9.
     */
    private Record checkGandharvaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Despite its name, houseNo10 starts as a sign number, the sign where the 10th lord sits.
        // The next steps turn it into a 1-based distance in signs.
        int houseNo10 = chartNow.build(10).house(10).sign.lord().position().sign.number;
        int houseNo1 = chartNow.build(10).house(1).sign.number;
        // Subtracting house 1's sign and adding 12 when the result is negative gives 0 to 11. For
        // example, sign 3 minus sign 5 is -2, which becomes 10.
        if ((houseNo10 -= houseNo1) < 0) {
            houseNo10 += 12;
        }
        // The ++ on houseNo10 always runs, because it is the leftmost operand. For example, 10
        // becomes 11 and passes. Any failed test returns the unflagged record early.
        if (++houseNo10 != 7 && houseNo10 != 11 && houseNo10 != 3 || chartNow.build(10).house(1).sign.lord().position().house != chartNow.build(10).planet(6).position().house || !chartNow.build(10).planet(2).isExalted() || chartNow.build(10).planet(1).position().house != 9) {
            return yogaRec;
        }
        yogaRec.flagged = true;
        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rGandharva");
        yogaRec.count = 1;
        yogaRec.lines[1] = "rGandharva";
        yogaRec.note = "rGandharva";
        return yogaRec;
    }

    /**
     * Matches a three-way chain of lords: lord5 sits in house 9, lord9 in house 10, and lord10 in
     * house 5.
     */
    private Record checkSivaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(5).sign.lord().position().house == 9 && chartNow.build(10).house(9).sign.lord().position().house == 10 && chartNow.build(10).house(10).sign.lord().position().house == 5) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSiva");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSiva";
            yogaRec.note = "rSiva";
        }
        return yogaRec;
    }

    /**
     * Has two variants, rBrahma1 and rBrahma2. Both need planet 6 in a kendra under build(lord9)
     * and planet 4 in a kendra under build(lord11). The 9th lord must not be 6, and the 11th lord
     * must not be 4.
     */
    private Record checkBrahmaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord9 = chartNow.build(10).house(9).sign.lord().number;
        int lord11 = chartNow.build(10).house(11).sign.lord().number;
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord10 = chartNow.build(10).house(10).sign.lord().number;
        // The inequality tests stop a lord from being tested against itself. For example, if house
        // 9's lord is planet 6, the whole check fails.
        if (lord9 != 6 && chartNow.build(lord9).planet(6).isInKendra() && lord11 != 4 && chartNow.build(lord11).planet(4).isInKendra()) {
            // The variant based on the 1st lord wins. It returns at once, so rBrahma2 is tested
            // only when this one fails.
            if (lord1 != 3 && chartNow.build(lord1).planet(3).isInKendra()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBrahma");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rBrahma1";
                yogaRec.note = "rBrahma";
                return yogaRec;
            }
            // Tests planet 3 under build(lord10). The 10th lord must not be planet 3 itself.
            if (lord10 != 3 && chartNow.build(lord10).planet(3).isInKendra()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBrahma");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rBrahma2";
                yogaRec.note = "rBrahma";
            }
        }
        return yogaRec;
    }

    /**
     * Matches when lord5 and lord11 swap houses 5 and 11 and planet 1 also sits in house 5.
     */
    private Record checkIndraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(5).sign.lord().position().house == 11 && chartNow.build(10).house(11).sign.lord().position().house == 5 && chartNow.build(10).planet(1).position().house == 5) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rIndra");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rIndra";
            yogaRec.note = "rIndra";
        }
        return yogaRec;
    }

    /**
     * Matches when planet 2 is in house 10, lord10 and planet 7 are both in house 3, and lord10 is
     * not planet 7 itself.
     */
    private Record checkRaviYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord10 = chartNow.build(10).house(10).sign.lord().number;
        if (chartNow.build(10).planet(2).position().house == 10 && chartNow.build(10).planet(lord10).position().house == 3 && chartNow.build(10).planet(7).position().house == 3 && lord10 != 7) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRavi");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rRavi";
            yogaRec.note = "rRavi";
        }
        return yogaRec;
    }

    /**
     * Using build(1), matches when planets 2 and 5 occupy houses 5 and 9, in either order.
     */
    private Record checkThrilochYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // && binds tighter than ||, so this reads as (2 in 5 and 5 in 9) or (2 in 9 and 5 in 5).
        if (chartNow.build(1).planet(2).position().house == 5 && chartNow.build(1).planet(5).position().house == 9 || chartNow.build(1).planet(2).position().house == 9 && chartNow.build(1).planet(5).position().house == 5) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rThriloch");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rThriloch";
            yogaRec.note = "rThriloch";
        }
        return yogaRec;
    }

    /**
     * Counts planets 3 to 7 that are in house 5 under at least one of build(10), build(1) or
     * build(2). All five must count.
     */
    private Record checkKulavarYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int plansInSameHouse = 0;
        // One planet counts once, even if more than one builder puts it in house 5. Each of the
        // five planets can add at most 1.
        for (int i1 = 3; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).position().house != 5 && chartNow.build(1).planet(i1).position().house != 5 && chartNow.build(2).planet(i1).position().house != 5) continue;
            ++plansInSameHouse;
        }
        // A count of 5 means every planet from 3 to 7 passed, since the loop has exactly five
        // steps.
        if (plansInSameHouse == 5) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKulavar");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKulavar";
            yogaRec.note = "rKulavar";
        }
        return yogaRec;
    }

    /**
     * Matches when all of planets 1 to 7 fill houses 1 to 4, with each of those houses holding at
     * least one.
     */
    private Record checkYupaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesFourHouses(1)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rYupa");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rYupa";
            yogaRec.note = "rYupa";
        }
        return yogaRec;
    }

    /**
     * Same as checkYupaYoga, using houses 4 to 7.
     */
    private Record checkIshuYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesFourHouses(4)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rIshu");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rIshu";
            yogaRec.note = "rIshu";
        }
        return yogaRec;
    }

    /**
     * Same as checkYupaYoga, using houses 7 to 10.
     */
    private Record checkSaktiYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesFourHouses(7)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSakti");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSakti";
            yogaRec.note = "rSakti";
        }
        return yogaRec;
    }

    /**
     * Same as checkYupaYoga, using houses 10, 11, 12 and 1, after the wrap past 12.
     */
    private Record checkDandaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesFourHouses(10)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rDanda");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDanda";
            yogaRec.note = "rDanda";
        }
        return yogaRec;
    }

    /**
     * Matches when each of houses 1 to 7 holds at least one of planets 1 to 7.
     */
    private Record checkNavaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesSevenHouses(1)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNava");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rNava";
            yogaRec.note = "rNava";
        }
        return yogaRec;
    }

    /**
     * Matches when each of houses 4 to 10 holds at least one of planets 1 to 7.
     */
    private Record checkKutaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesSevenHouses(4)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKuta");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKuta";
            yogaRec.note = "rKuta";
        }
        return yogaRec;
    }

    /**
     * Matches when each of houses 7 to 12 and house 1 holds at least one of planets 1 to 7.
     */
    private Record checkChhatraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        if (this.occupiesSevenHouses(7)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChhatra");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rChhatra";
            yogaRec.note = "rChhatra";
        }
        return yogaRec;
    }

    /**
     * Tests seven-house spans starting at the houses not covered by the Nava, Kuta, Chhatra and
     * Chapa checks. Starts 2, 5, 8 and 11 give rArdha1, and starts 3, 6, 9 and 12 give rArdha2.
     */
    private Record checkArdhaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        // || stops at the first start that passes, so later spans in the group are not checked.
        if (this.occupiesSevenHouses(2) || this.occupiesSevenHouses(5) || this.occupiesSevenHouses(8) || this.occupiesSevenHouses(11)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rArdha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rArdha1";
            yogaRec.note = "rArdha";
        }
        // This block sets count back to 1 and writes lines[1]. So if both groups match, rArdha2
        // replaces rArdha1 and only one line remains.
        if (this.occupiesSevenHouses(3) || this.occupiesSevenHouses(6) || this.occupiesSevenHouses(9) || this.occupiesSevenHouses(12)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rArdha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rArdha2";
            yogaRec.note = "rArdha";
        }
        return yogaRec;
    }

    /**
     * Matches when planets 1 to 7 all sit in odd houses and each of houses 1, 3, 5, 7, 9 and 11
     * holds at least one.
     */
    private Record checkChandraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean[] singleOccup = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
        boolean satisfied = true;
        // A planet in an even house sets satisfied to false. The loop still finishes before the
        // early return below.
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).position().house % 2 != 0) continue;
            satisfied = false;
        }
        // The occupancy marking runs only when every planet passed the odd-house test.
        if (satisfied) {
            // Steps through odd houses only. The even slots of singleOccup stay false and are not
            // read below.
            for (int i2 = 1; i2 <= 11; i2 += 2) {
                for (int i3 = 1; i3 <= 7; ++i3) {
                    if (!chartNow.build(10).house(i2).occupants[i3]) continue;
                    singleOccup[i2] = true;
                }
            }
        } else {
            // Returns the unflagged record without checking occupancy.
            return yogaRec;
        }
        // Seven planets over six houses means at most one odd house can hold two planets.
        if (singleOccup[1] && singleOccup[3] && singleOccup[5] && singleOccup[7] && singleOccup[9] && singleOccup[11]) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChandra");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rChandra";
            yogaRec.note = "rChandra";
        }
        return yogaRec;
    }

    /**
     * Even-house version of checkChandraYoga: every planet 1 to 7 must be in an even house, and
     * each of houses 2 to 12 must hold at least one.
     */
    private Record checkSamaduraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean[] singleOccup = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
        boolean satisfied = true;
        // house % 2 == 1 marks an odd house. Any single odd placement makes the whole check fail.
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).position().house % 2 != 1) continue;
            satisfied = false;
        }
        if (satisfied) {
            for (int i2 = 2; i2 <= 12; i2 += 2) {
                for (int i3 = 1; i3 <= 7; ++i3) {
                    if (!chartNow.build(10).house(i2).occupants[i3]) continue;
                    singleOccup[i2] = true;
                }
            }
        } else {
            return yogaRec;
        }
        if (singleOccup[2] && singleOccup[4] && singleOccup[6] && singleOccup[8] && singleOccup[10] && singleOccup[12]) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSamadura");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSamadura";
            yogaRec.note = "rSamadura";
        }
        return yogaRec;
    }

    /**
     * Matches when house 1's lord, planet 4 and planet 6 all pass isInKendra under build(10).
     */
    private Record checkSareeraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(1).sign.lord().isInKendra() && chartNow.build(10).planet(4).isInKendra() && chartNow.build(10).planet(6).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSareera");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSareera";
            yogaRec.note = "rSareera";
        }
        return yogaRec;
    }

    /**
     * Matches when lord1 sits in a movable sign and aspects planet 4 or planet 6.
     */
    private Record checkDehaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        // Only aspect is tested here. A conjunction of lord1 with 4 or 6 does not count.
        if (chartNow.build(10).planet(lord1).position().sign.isMovable() && (chartNow.build(10).planet(lord1).aspects(4) || chartNow.build(10).planet(lord1).aspects(6))) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rDeha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDeha";
            yogaRec.note = "rDeha";
        }
        return yogaRec;
    }

    /**
     * Matches when house 1's lord sits in a movable sign. No other test is made.
     */
    private Record checkSancharaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // The test is on the sign where the lord sits, not on house 1's own sign.
        if (chartNow.build(10).house(1).sign.lord().position().sign.isMovable()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSanchara");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSanchara";
            yogaRec.note = "rSanchara";
        }
        return yogaRec;
    }

    /**
     * Tests eleven variants on one record. Each match sets count to 1 and writes lines[1], so when
     * several match, only the last one in source order is kept.
     */
    private Record checkDhanaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Variants 1 to 5 depend on which planet rules house 5 and where it sits. For example,
        // variant 1 needs house 5's lord to be planet 4, planet 4 in house 5, and planet 7 in
        // house 11.
        if (chartNow.build(10).house(5).sign.lord().number == 4 && chartNow.build(10).planet(4).position().house == 5 && chartNow.build(10).planet(7).position().house == 11) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana1";
        }
        // Variant 2: house 5's lord is planet 3, planet 3 is in house 5, and planets 1 and 5 are
        // both in house 11.
        if (chartNow.build(10).house(5).sign.lord().number == 3 && chartNow.build(10).planet(3).position().house == 5 && chartNow.build(10).planet(1).position().house == 11 && chartNow.build(10).planet(5).position().house == 11) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana2";
        }
        // Variant 3: house 5's lord is planet 7, planet 7 is in house 5, and planets 5 and 3 are
        // in house 11.
        if (chartNow.build(10).house(5).sign.lord().number == 7 && chartNow.build(10).planet(7).position().house == 5 && chartNow.build(10).planet(5).position().house == 11 && chartNow.build(10).planet(3).position().house == 11) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana3";
        }
        // Variant 4: house 5's lord is planet 2, planet 2 is in house 5, and planets 6 and 1 are
        // in house 11.
        if (chartNow.build(10).house(5).sign.lord().number == 2 && chartNow.build(10).planet(2).position().house == 5 && chartNow.build(10).planet(6).position().house == 11 && chartNow.build(10).planet(1).position().house == 11) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana4";
        }
        // Variant 5: house 5's lord is planet 6, planet 6 is in house 5, and planets 5 and 1 are
        // in house 11.
        if (chartNow.build(10).house(5).sign.lord().number == 6 && chartNow.build(10).planet(6).position().house == 5 && chartNow.build(10).planet(5).position().house == 11 && chartNow.build(10).planet(1).position().house == 11) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana5";
        }
        // Variants 6 to 11 need house 1's lord in house 1, linked by aspect or conjunction to each
        // listed planet. Here house 1's lord is planet 2, linked to planets 5 and 6.
        if (chartNow.build(10).house(1).sign.lord().number == 2 && chartNow.build(10).planet(2).position().house == 1 && (chartNow.build(10).planet(2).aspects(5) || chartNow.build(10).planet(2).isConjunctWith(5)) && (chartNow.build(10).planet(2).aspects(6) || chartNow.build(10).planet(2).isConjunctWith(6))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana6";
        }
        // Variant 7: house 1's lord is planet 1 in house 1, linked by aspect or conjunction to
        // planets 5 and 6.
        if (chartNow.build(10).house(1).sign.lord().number == 1 && chartNow.build(10).planet(1).position().house == 1 && (chartNow.build(10).planet(1).aspects(5) || chartNow.build(10).planet(1).isConjunctWith(5)) && (chartNow.build(10).planet(1).aspects(6) || chartNow.build(10).planet(1).isConjunctWith(6))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana7";
        }
        // Variant 8 needs three links: planet 5 in house 1 with aspect or conjunction to planets
        // 1, 4 and 7.
        if (chartNow.build(10).house(1).sign.lord().number == 5 && chartNow.build(10).planet(5).position().house == 1 && (chartNow.build(10).planet(5).aspects(1) || chartNow.build(10).planet(5).isConjunctWith(1)) && (chartNow.build(10).planet(5).aspects(4) || chartNow.build(10).planet(5).isConjunctWith(4)) && (chartNow.build(10).planet(5).aspects(7) || chartNow.build(10).planet(5).isConjunctWith(7))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana8";
        }
        // Variant 9: planet 3 rules and occupies house 1 and is linked to planets 4 and 7.
        if (chartNow.build(10).house(1).sign.lord().number == 3 && chartNow.build(10).planet(3).position().house == 1 && (chartNow.build(10).planet(3).aspects(4) || chartNow.build(10).planet(3).isConjunctWith(4)) && (chartNow.build(10).planet(3).aspects(7) || chartNow.build(10).planet(3).isConjunctWith(7))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana9";
        }
        // Variant 10: planet 6 rules and occupies house 1 and is linked to planets 3 and 5.
        if (chartNow.build(10).house(1).sign.lord().number == 6 && chartNow.build(10).planet(6).position().house == 1 && (chartNow.build(10).planet(6).aspects(3) || chartNow.build(10).planet(6).isConjunctWith(3)) && (chartNow.build(10).planet(6).aspects(5) || chartNow.build(10).planet(6).isConjunctWith(5))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana10";
        }
        // Variant 11: planet 4 rules and occupies house 1 and is linked to planets 7 and 3.
        if (chartNow.build(10).house(1).sign.lord().number == 4 && chartNow.build(10).planet(4).position().house == 1 && (chartNow.build(10).planet(4).aspects(7) || chartNow.build(10).planet(4).isConjunctWith(7)) && (chartNow.build(10).planet(4).aspects(3) || chartNow.build(10).planet(4).isConjunctWith(3))) {
            yogaRec.flagged = true;
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhana11";
        }
        // Label and note are set once here rather than in each variant, and only when at least one
        // variant matched.
        if (yogaRec.flagged) {
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rDhana");
            yogaRec.note = "rDhana";
        }
        return yogaRec;
    }

    /**
     * Matches a chain of three lords: lord1 sits in house 2, lord2 in house 11, and lord11 in
     * house 1.
     */
    private Record checkBahudraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(1).sign.lord().position().house == 2 && chartNow.build(10).house(2).sign.lord().position().house == 11 && chartNow.build(10).house(11).sign.lord().position().house == 1) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBahudra");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rBahudra";
            yogaRec.note = "rBahudra";
        }
        return yogaRec;
    }

    /**
     * Links the 2nd and 4th lords. Conjunction gives rMathru1, and if there is none, an aspect
     * from lord2 to lord4 gives rMathru2.
     */
    private Record checkMathruYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord2 = chartNow.build(10).house(2).sign.lord().number;
        int lord4 = chartNow.build(10).house(4).sign.lord().number;
        // A single planet that rules both houses never matches.
        if (lord2 != lord4) {
            // Conjunction is tested first. If both conjunction and aspect hold, the line is
            // rMathru1.
            if (chartNow.build(10).planet(lord2).isConjunctWith(lord4)) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMathru");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rMathru1";
                yogaRec.note = "rMathru";
            } else if (chartNow.build(10).planet(lord2).aspects(lord4)) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMathru");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rMathru2";
                yogaRec.note = "rMathru";
            }
        }
        return yogaRec;
    }

    /**
     * Matches when lord1 and lord2 swap houses 1 and 2.
     */
    private Record checkAyatnaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).house(1).sign.lord().position().house == 2 && chartNow.build(10).house(2).sign.lord().position().house == 1) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAyatna");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rAyatna";
            yogaRec.note = "rAyatna";
        }
        return yogaRec;
    }

    /**
     * Uses three builders: planet 3 in house 2 under build(2), planet 1 in house 11 under
     * build(3), and planet 6 in house 5 or 9 under build(1).
     */
    private Record checkBhaskYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // The parentheses keep the "5 or 9" choice limited to the build(1) test on planet 6.
        if (chartNow.build(2).planet(3).position().house == 2 && chartNow.build(3).planet(1).position().house == 11 && (chartNow.build(1).planet(6).position().house == 5 || chartNow.build(1).planet(6).position().house == 9)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBhask");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rBhask";
            yogaRec.note = "rBhask";
        }
        return yogaRec;
    }

    /**
     * Matches when planet 6 is in house 5 or 9 under build(4), planet 1 is in house 5 under
     * build(6), and planet 2 is in a kendra under build(1).
     */
    private Record checkMarudYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if ((chartNow.build(4).planet(6).position().house == 5 || chartNow.build(4).planet(6).position().house == 9) && chartNow.build(6).planet(1).position().house == 5 && chartNow.build(1).planet(2).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMarud");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rMarud";
            yogaRec.note = "rMarud";
        }
        return yogaRec;
    }

    /**
     * Matches on five tests mixing builders: planet 6 in house 1 and planet 1 in a kendra under
     * build(10), planet 8 in house 2 under build(1), and planets 2 and 5 in house 3 under
     * build(8).
     */
    private Record checkBudhaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(6).position().house == 1 && chartNow.build(10).planet(1).isInKendra() && chartNow.build(1).planet(8).position().house == 2 && chartNow.build(8).planet(2).position().house == 3 && chartNow.build(8).planet(5).position().house == 3) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBudha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rBudha";
            yogaRec.note = "rBudha";
        }
        return yogaRec;
    }

    // Lords of two houses placed in each other's house.
    private Record checkParivartaYoga() {
        // Unlike most checks, this one can hold several lines, one per qualifying house pair.
        // count starts at 0 and grows with each pair, and the pair's two house labels go into grid
        // row count.
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        yogaRec.count = 0;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // For each house it looks up where that house's lord sits, then where the lord of that
        // second house sits. If the chain returns to the starting house, the two houses have
        // swapped lords.
        for (int i1 = 1; i1 <= 12; ++i1) {
            // lordNo is a house number, the house where i1's lord sits, even though its name says
            // lord.
            int lordNo = chartNow.build(10).house(i1).sign.lord().position().house;
            // For example, if house 1's lord is in 5 and house 5's lord is in 1, then for i1 = 1
            // we get lordNo 5 and lordNo2 1, which is a swap.
            int lordNo2 = chartNow.build(10).house(lordNo).sign.lord().position().house;
            // Requiring i1 < lordNo reports each pair only once, from its lower house. It also
            // drops a lord sitting in its own house, where lordNo equals i1.
            if (i1 != lordNo2 || i1 >= lordNo) continue;
            // Only pairs where both houses are among 1, 2, 4, 5, 7, 9, 10 and 11 are recorded.
            // Houses 3, 6, 8 and 12 never appear on either side.
            switch (i1) {
                // Each inner case list holds the allowed partners above i1. The continue
                // statements move on to the next house whether or not the pair was recorded.
                case 1: {
                    switch (lordNo) {
                        case 2: 
                        case 4: 
                        case 5: 
                        case 7: 
                        case 9: 
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                case 2: {
                    switch (lordNo) {
                        case 4: 
                        case 5: 
                        case 7: 
                        case 9: 
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                case 4: {
                    switch (lordNo) {
                        case 5: 
                        case 7: 
                        case 9: 
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                case 5: {
                    switch (lordNo) {
                        case 7: 
                        case 9: 
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                case 7: {
                    switch (lordNo) {
                        case 9: 
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                case 9: {
                    switch (lordNo) {
                        case 10: 
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                    continue;
                }
                // House 10's only allowed partner is 11. Houses 3, 6, 8, 11 and 12 as the lower
                // house have no case, so they are skipped.
                case 10: {
                    switch (lordNo) {
                        case 11: {
                            yogaRec.flagged = true;
                            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rParivart");
                            ++yogaRec.count;
                            yogaRec.lines[yogaRec.count] = "rParivart";
                            yogaRec.grid[yogaRec.count][1] = this.houseNames[i1];
                            yogaRec.grid[yogaRec.count][2] = this.houseNames[lordNo];
                            yogaRec.note = "rParivart";
                            continue;
                        }
                    }
                }
            }
        }
        return yogaRec;
    }

    // One entry per house holding two or more of the seven planets.
    private ItemArray buildGrahaYogas() {
        // The result is indexed by house number 1 to 12. The loop reads items[i1] for each house,
        // so it relies on ItemArray supplying an item in each of those slots.
        ItemArray collection = new ItemArray();
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        for (int i1 = 1; i1 <= 12; ++i1) {
            int i2;
            // planetCsv is a string of single-digit planet numbers with no separators, built in
            // ascending order. For example, planets 3 and 6 in a house give "36".
            String planetCsv = "";
            // Planet numbers 1 to 7 are each one digit, so the string length equals the number of
            // planets in the house.
            for (i2 = 1; i2 <= 7; ++i2) {
                if (chartNow.build(10).planet(i2).position().house != i1) continue;
                planetCsv = planetCsv + String.valueOf(i2);
            }
            // Houses with zero or one planet get no entry, and their items stay as ItemArray
            // supplied them.
            if (planetCsv.length() <= 1) continue;
            // Each case from 2 to 7 picks the label key for that planet count, and the grid row
            // length grows with the count.
            switch (planetCsv.length()) {
                case 2: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rDwiGrah");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[2];
                    collection.items[i1].lines[2] = "rDwiGrah";
                    // Each character of the digit string is turned back into a planet index. The
                    // final substring takes the rest of the string, which here is the second
                    // digit.
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1))];
                    collection.items[i1].grid[2][3] = this.houseNames[i1];
                    // count is 2 in every case because each item has exactly two lines. The number
                    // of planets shows up in row 2's width instead.
                    collection.items[i1].count = 2;
                    // The note carries the digit string, for example "AVPOINTER[36]".
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                    break;
                }
                // Three planets fill grid[2][1..3], and the house label goes in slot 4. The same
                // layout extends one slot per planet in the cases below.
                case 3: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rTriGrah");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[3];
                    collection.items[i1].lines[2] = "rTriGrah";
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1, 2))];
                    collection.items[i1].grid[2][3] = this.planetNames[Integer.parseInt(planetCsv.substring(2))];
                    collection.items[i1].grid[2][4] = this.houseNames[i1];
                    collection.items[i1].count = 2;
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                    break;
                }
                case 4: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rChaturgrah");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[4];
                    collection.items[i1].lines[2] = "rChaturgrah";
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1, 2))];
                    collection.items[i1].grid[2][3] = this.planetNames[Integer.parseInt(planetCsv.substring(2, 3))];
                    collection.items[i1].grid[2][4] = this.planetNames[Integer.parseInt(planetCsv.substring(3))];
                    collection.items[i1].grid[2][5] = this.houseNames[i1];
                    collection.items[i1].count = 2;
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                    break;
                }
                case 5: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rPanchagrah");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[5];
                    collection.items[i1].lines[2] = "rPanchagrah";
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1, 2))];
                    collection.items[i1].grid[2][3] = this.planetNames[Integer.parseInt(planetCsv.substring(2, 3))];
                    collection.items[i1].grid[2][4] = this.planetNames[Integer.parseInt(planetCsv.substring(3, 4))];
                    collection.items[i1].grid[2][5] = this.planetNames[Integer.parseInt(planetCsv.substring(4))];
                    collection.items[i1].grid[2][6] = this.houseNames[i1];
                    collection.items[i1].count = 2;
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                    break;
                }
                case 6: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rShashtagrah");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[6];
                    collection.items[i1].lines[2] = "rShashtagrah";
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1, 2))];
                    collection.items[i1].grid[2][3] = this.planetNames[Integer.parseInt(planetCsv.substring(2, 3))];
                    collection.items[i1].grid[2][4] = this.planetNames[Integer.parseInt(planetCsv.substring(3, 4))];
                    collection.items[i1].grid[2][5] = this.planetNames[Integer.parseInt(planetCsv.substring(4, 5))];
                    collection.items[i1].grid[2][6] = this.planetNames[Integer.parseInt(planetCsv.substring(5))];
                    collection.items[i1].grid[2][7] = this.houseNames[i1];
                    collection.items[i1].count = 2;
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                    break;
                }
                // Seven planets in one house fill grid[2][1..7] and put the house label in slot 8.
                // This is the largest case, since only planets 1 to 7 are counted.
                case 7: {
                    collection.items[i1].flagged = true;
                    collection.items[i1].label = Almanac.lookupLabel(this.yogaNames, "rSaptagraha");
                    collection.items[i1].lines[1] = "rGraha";
                    collection.items[i1].grid[1][1] = this.numberNames[7];
                    collection.items[i1].lines[2] = "rSaptagraha";
                    collection.items[i1].grid[2][1] = this.planetNames[Integer.parseInt(planetCsv.substring(0, 1))];
                    collection.items[i1].grid[2][2] = this.planetNames[Integer.parseInt(planetCsv.substring(1, 2))];
                    collection.items[i1].grid[2][3] = this.planetNames[Integer.parseInt(planetCsv.substring(2, 3))];
                    collection.items[i1].grid[2][4] = this.planetNames[Integer.parseInt(planetCsv.substring(3, 4))];
                    collection.items[i1].grid[2][5] = this.planetNames[Integer.parseInt(planetCsv.substring(4, 5))];
                    collection.items[i1].grid[2][6] = this.planetNames[Integer.parseInt(planetCsv.substring(5, 6))];
                    collection.items[i1].grid[2][7] = this.planetNames[Integer.parseInt(planetCsv.substring(6))];
                    collection.items[i1].grid[2][8] = this.houseNames[i1];
                    collection.items[i1].count = 2;
                    collection.items[i1].note = "AVPOINTER[" + planetCsv + "]";
                }
            }
        }
        return collection;
    }

    /**
     * Using build(1), matches when planets 6, 4 and 3 each sit in house 6, 7 or 8. They may share
     * a house or spread across the three.
     */
    private Record checkAdhiYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if ((chartNow.build(1).planet(6).position().house == 6 || chartNow.build(1).planet(6).position().house == 7 || chartNow.build(1).planet(6).position().house == 8) && (chartNow.build(1).planet(4).position().house == 6 || chartNow.build(1).planet(4).position().house == 7 || chartNow.build(1).planet(4).position().house == 8) && (chartNow.build(1).planet(3).position().house == 6 || chartNow.build(1).planet(3).position().house == 7 || chartNow.build(1).planet(3).position().house == 8)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAdhi");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rAdhi";
            yogaRec.note = "rAdhi";
        }
        return yogaRec;
    }

    /**
     * Using build(1), matches when at least one of planets 3 to 7 is in house 2.
     */
    private Record checkSunabhaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(1).planet(3).position().house == 2 || chartNow.build(1).planet(4).position().house == 2 || chartNow.build(1).planet(5).position().house == 2 || chartNow.build(1).planet(6).position().house == 2 || chartNow.build(1).planet(7).position().house == 2) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSunabha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSunabha";
            yogaRec.note = "rSunabha";
        }
        return yogaRec;
    }

    /**
     * Same test as checkSunabhaYoga, but for house 12.
     */
    private Record checkAnabhaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(1).planet(3).position().house == 12 || chartNow.build(1).planet(4).position().house == 12 || chartNow.build(1).planet(5).position().house == 12 || chartNow.build(1).planet(6).position().house == 12 || chartNow.build(1).planet(7).position().house == 12) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAnabha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rAnabha";
            yogaRec.note = "rAnabha";
        }
        return yogaRec;
    }

    /**
     * Matches when both checkSunabhaYoga and checkAnabhaYoga match. It calls them again rather
     * than reusing earlier results.
     */
    private Record checkDhuruYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        // && skips the Anabha call when Sunabha fails.
        if (this.checkSunabhaYoga().flagged && this.checkAnabhaYoga().flagged) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rDhuru");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rDhuru";
            yogaRec.note = "rDhuru";
        }
        return yogaRec;
    }

    /**
     * Matches when planet 6 passes isInKendra under build(1). This is the only test.
     */
    private Record checkKesariYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(1).planet(6).isInKendra()) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKesari");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKesari";
            yogaRec.note = "rKesari";
        }
        return yogaRec;
    }

    /**
     * Each of planets 6, 4 and 3 must be in house 3, 6, 10 or 11 under build(10) or build(1). Each
     * planet may pass using either builder, independently of the others.
     */
    private Record checkVasumaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Each parenthesised group is one planet's eight alternatives, and the three groups are
        // joined with &&.
        if ((chartNow.build(10).planet(6).position().house == 3 || chartNow.build(10).planet(6).position().house == 6 || chartNow.build(10).planet(6).position().house == 10 || chartNow.build(10).planet(6).position().house == 11 || chartNow.build(1).planet(6).position().house == 3 || chartNow.build(1).planet(6).position().house == 6 || chartNow.build(1).planet(6).position().house == 10 || chartNow.build(1).planet(6).position().house == 11) && (chartNow.build(10).planet(4).position().house == 3 || chartNow.build(10).planet(4).position().house == 6 || chartNow.build(10).planet(4).position().house == 10 || chartNow.build(10).planet(4).position().house == 11 || chartNow.build(1).planet(4).position().house == 3 || chartNow.build(1).planet(4).position().house == 6 || chartNow.build(1).planet(4).position().house == 10 || chartNow.build(1).planet(4).position().house == 11) && (chartNow.build(10).planet(3).position().house == 3 || chartNow.build(10).planet(3).position().house == 6 || chartNow.build(10).planet(3).position().house == 10 || chartNow.build(10).planet(3).position().house == 11 || chartNow.build(1).planet(3).position().house == 3 || chartNow.build(1).planet(3).position().house == 6 || chartNow.build(1).planet(3).position().house == 10 || chartNow.build(1).planet(3).position().house == 11)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rVasuma");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rVasuma";
            yogaRec.note = "rVasuma";
        }
        return yogaRec;
    }

    /**
     * Matches when any of planets 6, 3 or 4 is in house 10 under build(10) or build(1). One
     * placement is enough.
     */
    private Record checkAmalaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(6).position().house == 10 || chartNow.build(10).planet(3).position().house == 10 || chartNow.build(10).planet(4).position().house == 10 || chartNow.build(1).planet(6).position().house == 10 || chartNow.build(1).planet(3).position().house == 10 || chartNow.build(1).planet(4).position().house == 10) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAmala");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rAmala";
            yogaRec.note = "rAmala";
        }
        return yogaRec;
    }

    /**
     * Matches when planet 1 isConjunctWith planet 5 under build(10).
     */
    private Record checkSasiYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        if (chartNow.build(10).planet(1).isConjunctWith(5)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSasi");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSasi";
            yogaRec.note = "rSasi";
        }
        return yogaRec;
    }

    /**
     * Matches only when every one of planets 1 to 7 sits in a movable sign. One planet that fails
     * is enough to reject.
     */
    private Record checkRajjuYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean satisfied = true;
        // The loop always runs all seven steps. satisfied can only go from true to false.
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).position().sign.isMovable()) continue;
            satisfied = false;
        }
        if (satisfied) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRajju");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rRajju";
            yogaRec.note = "rRajju";
        }
        return yogaRec;
    }

    /**
     * Same as checkRajjuYoga, but every planet 1 to 7 must be in a fixed sign.
     */
    private Record checkMusalaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean satisfied = true;
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).position().sign.isFixed()) continue;
            satisfied = false;
        }
        if (satisfied) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMusala");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rMusala";
            yogaRec.note = "rMusala";
        }
        return yogaRec;
    }

    /**
     * Matches when every planet 1 to 7 sits in a sign whose number is divisible by 3, that is sign
     * 3, 6, 9 or 12.
     */
    private Record checkNalaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean satisfied = true;
        for (int i1 = 1; i1 <= 7; ++i1) {
            // For example, a planet in sign 7 gives 7 % 3 = 1 and rejects the whole check.
            if (chartNow.build(10).planet(i1).position().sign.number % 3 == 0) continue;
            satisfied = false;
        }
        if (satisfied) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNala");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rNala";
            yogaRec.note = "rNala";
        }
        return yogaRec;
    }

    /**
     * Matches when all of planets 1 to 7 pass isInKendra under build(10).
     */
    private Record checkMangYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        boolean satisfied = true;
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (chartNow.build(10).planet(i1).isInKendra()) continue;
            satisfied = false;
        }
        if (satisfied) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMang");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rMang";
            yogaRec.note = "rMang";
        }
        return yogaRec;
    }

    /**
     * Matches when each of houses 1, 4, 7 and 10 holds at least one of planets 1 to 7, according
     * to the build(10) occupants flags.
     */
    private Record checkChathuYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Starts false and becomes true if any planet occupies house 1. Each later stage resets it
        // and repeats the test for the next house.
        boolean satisfied = false;
        for (int i1 = 1; i1 <= 7; ++i1) {
            if (!chartNow.build(10).house(1).occupants[i1]) continue;
            satisfied = true;
        }
        // Each stage runs only if the previous house was occupied. Otherwise the unflagged record
        // is returned at once.
        if (satisfied) {
            satisfied = false;
            for (int i2 = 1; i2 <= 7; ++i2) {
                if (!chartNow.build(10).house(4).occupants[i2]) continue;
                satisfied = true;
            }
        } else {
            return yogaRec;
        }
        if (satisfied) {
            satisfied = false;
            for (int i2 = 1; i2 <= 7; ++i2) {
                if (!chartNow.build(10).house(7).occupants[i2]) continue;
                satisfied = true;
            }
        } else {
            return yogaRec;
        }
        if (satisfied) {
            satisfied = false;
            for (int i2 = 1; i2 <= 7; ++i2) {
                if (!chartNow.build(10).house(10).occupants[i2]) continue;
                satisfied = true;
            }
        } else {
            return yogaRec;
        }
        if (satisfied) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChathu");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rChathu";
            yogaRec.note = "rChathu";
        }
        return yogaRec;
    }

    /**
     * Requires house 1 in a fixed sign. Then, for each of the 2nd, 11th and 9th lords that is
     * strong and in a kendra under build(1), it sets a line whenever planet 6 rules house 2, 5 or
     * 11. Nine line keys exist, but count stays 1 and only the last one set is kept.
     */
    private Record checkAkhandaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord2 = chartNow.build(10).house(2).sign.lord().number;
        int lord5 = chartNow.build(10).house(5).sign.lord().number;
        int lord9 = chartNow.build(10).house(9).sign.lord().number;
        int lord11 = chartNow.build(10).house(11).sign.lord().number;
        // Without a fixed sign on house 1, the whole method returns the unflagged record.
        if (chartNow.build(10).house(1).sign.isFixed()) {
            // Strength here means planetStrength of at least 50, strengthScore of at least 0, and
            // a kendra under build(1). The same three tests are repeated for lord11 and lord9
            // below.
            if (this.planetStrength(lord2) >= 50.0) {
                if (this.strengthScore(lord2) >= 0 && chartNow.build(1).planet(lord2).isInKendra()) {
                    if (lord2 == 6) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                        yogaRec.count = 1;
                        yogaRec.lines[1] = "rAkhanda1";
                        yogaRec.note = "rAkhanda";
                    }
                    // These ifs are independent, so later ones overwrite lines[1]. For example, if
                    // lord2 and lord11 are both planet 6, rAkhanda3 replaces rAkhanda1.
                    if (lord5 == 6) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                        yogaRec.count = 1;
                        yogaRec.lines[1] = "rAkhanda2";
                        yogaRec.note = "rAkhanda";
                    }
                    if (lord11 == 6) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                        yogaRec.count = 1;
                        yogaRec.lines[1] = "rAkhanda3";
                        yogaRec.note = "rAkhanda";
                    }
                }
            }
            // Runs whatever happened in the lord2 block, so a matching lord11 block replaces any
            // earlier line.
            if (this.planetStrength(lord11) >= 50.0 && this.strengthScore(lord11) >= 0 && chartNow.build(1).planet(lord11).isInKendra()) {
                if (lord2 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda4";
                    yogaRec.note = "rAkhanda";
                }
                if (lord5 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda5";
                    yogaRec.note = "rAkhanda";
                }
                if (lord11 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda6";
                    yogaRec.note = "rAkhanda";
                }
            }
            // The lord9 block runs last, so when it matches, its line is the one kept.
            if (this.planetStrength(lord9) >= 50.0 && this.strengthScore(lord9) >= 0 && chartNow.build(1).planet(lord9).isInKendra()) {
                if (lord2 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda7";
                    yogaRec.note = "rAkhanda";
                }
                if (lord5 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda8";
                    yogaRec.note = "rAkhanda";
                }
                if (lord11 == 6) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rAkhanda");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rAkhanda9";
                    yogaRec.note = "rAkhanda";
                }
            }
        }
        return yogaRec;
    }

    /**
     * Matches when planet 4 and lord1 are both in a kendra under build(6) and lord9 passes
     * isStrongPlanet.
     */
    private Record checkBheriYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord9 = chartNow.build(10).house(9).sign.lord().number;
        // isStrongPlanet is evaluated last, so the strength helpers run only when both kendra
        // tests pass.
        if (chartNow.build(6).planet(4).isInKendra() && chartNow.build(6).planet(lord1).isInKendra() && this.isStrongPlanet(lord9)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBheri");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rBheri";
            yogaRec.note = "rBheri";
        }
        return yogaRec;
    }

    /**
     * Three variants tried in order, and the first match wins. Variant 1 needs lord9 in a kendra
     * under build(lord4), house 1's sign not 11, and a strong lord1. Variants 2 and 3 need a
     * strong lord4 conjunct with, or else aspecting, lord10.
     */
    private Record checkKahalYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord4 = chartNow.build(10).house(4).sign.lord().number;
        int lord9 = chartNow.build(10).house(9).sign.lord().number;
        int lord10 = chartNow.build(10).house(10).sign.lord().number;
        // lord4 is the build argument here and lord9 the planet tested.
        if (chartNow.build(lord4).planet(lord9).isInKendra() && chartNow.build(10).house(1).sign.number != 11 && this.isStrongPlanet(lord1)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKahal");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKahal1";
            yogaRec.note = "rKahal";
        } else if (this.isStrongPlanet(lord4) && chartNow.build(10).planet(lord4).isConjunctWith(lord10)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKahal");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKahal2";
            yogaRec.note = "rKahal";
        } else if (this.isStrongPlanet(lord4) && chartNow.build(10).planet(lord4).aspects(lord10)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKahal");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rKahal3";
            yogaRec.note = "rKahal";
        }
        return yogaRec;
    }

    /**
     * Needs the 1st lord, the 2nd lord and planet 4 each with strength of at least 50 and a score
     * of at least 0. Then a conjunction of lord2 with lord7, or else an aspect from lord2 to
     * lord7, picks rKalathra1 or rKalathra2.
     */
    private Record checkKalathraYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord2 = chartNow.build(10).house(2).sign.lord().number;
        int lord7 = chartNow.build(10).house(7).sign.lord().number;
        boolean condition1 = false;
        // && evaluates left to right and stops at the first failing strength test, so later lords
        // are not scored once one fails.
        condition1 = this.planetStrength(lord1) >= 50.0 && this.strengthScore(lord1) >= 0 && this.planetStrength(lord2) >= 50.0 && this.strengthScore(lord2) >= 0 && this.planetStrength(4) >= 50.0 && this.strengthScore(4) >= 0;
        // A single planet that rules both houses 2 and 7 never matches.
        if (condition1 && lord2 != lord7) {
            if (chartNow.build(10).planet(lord2).isConjunctWith(lord7)) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKalathra");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rKalathra1";
                yogaRec.note = "rKalathra";
            } else if (chartNow.build(10).planet(lord2).aspects(lord7)) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rKalathra");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rKalathra2";
                yogaRec.note = "rKalathra";
            }
        } else {
            return yogaRec;
        }
        return yogaRec;
    }

    /**
     * Matches when lord6 passes isInKendra under build(lord5) and lord1 passes isStrongPlanet.
     */
    private Record checkSankhaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        int lord1 = chartNow.build(10).house(1).sign.lord().number;
        int lord5 = chartNow.build(10).house(5).sign.lord().number;
        int lord6 = chartNow.build(10).house(6).sign.lord().number;
        // The kendra test runs first, so isStrongPlanet runs only when it passes.
        if (chartNow.build(lord5).planet(lord6).isInKendra() && this.isStrongPlanet(lord1)) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSankha");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSankha";
            yogaRec.note = "rSankha";
        }
        return yogaRec;
    }

    /**
     * Matches when planets 6, 4 and 3 each pass isInKendra or isInTrikona under build(10), and
     * planetStrength(6) is at least 50. Only planet 6's strength is checked.
     */
    private Record checkSaraswaYoga() {
        Record yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Strength is tested last, so planetStrength runs only when all three placement tests
        // pass.
        if ((chartNow.build(10).planet(6).isInKendra() || chartNow.build(10).planet(6).isInTrikona()) && (chartNow.build(10).planet(4).isInKendra() || chartNow.build(10).planet(4).isInTrikona()) && (chartNow.build(10).planet(3).isInKendra() || chartNow.build(10).planet(3).isInTrikona()) && this.planetStrength(6) >= 50.0) {
            yogaRec.flagged = true;
            yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSaraswa");
            yogaRec.count = 1;
            yogaRec.lines[1] = "rSaraswa";
            yogaRec.note = "rSaraswa";
        }
        return yogaRec;
    }

    // Collects at most 30 yogas found in the chart, followed by the house conjunctions.
    public EntryBuffer collectYogas() {
        // entries is filled from index 1, and size ends as the count stored. Index 0 is never
        // written.
        EntryBuffer collection = new EntryBuffer();
        new ItemArray();
        Record yogaRec = new Record();
        // Every add pre-increments this counter, then stores, so it always equals the highest
        // filled index.
        int totalYogas = 0;
        yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac = new Almanac();
        ChartBuilder chartNow = new ChartBuilder(this.longitudes);
        // Planet 5 in a kendra under build(10), and exalted, gives rRuchaka1. Otherwise planet 5
        // in its own sign gives rRuchaka2. Exaltation is preferred when both hold.
        if (chartNow.build(10).planet(5).isInKendra()) {
            if (chartNow.build(10).planet(5).isExalted()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRuchaka");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rRuchaka1";
                yogaRec.note = "rRuchaka";
            } else if (chartNow.build(10).planet(5).isInOwnSign()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRuchaka");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rRuchaka2";
                yogaRec.note = "rRuchaka";
            }
        }
        // The first three blocks have no 30-entry guard. They can add at most three entries, so
        // the cap cannot be exceeded this early.
        if (yogaRec.flagged) {
            ++totalYogas;
            collection.entries[totalYogas] = yogaRec;
        }
        yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac2 = new Almanac();
        ChartBuilder chartNow2 = new ChartBuilder(this.longitudes);
        // Same pattern as Ruchaka for planet 3. Both the exalted and own-sign branches write the
        // single line key "rBhadra".
        if (chartNow2.build(10).planet(3).isInKendra()) {
            if (chartNow2.build(10).planet(3).isExalted()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBhadra");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rBhadra";
                yogaRec.note = "rBhadra";
            } else if (chartNow2.build(10).planet(3).isInOwnSign()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rBhadra");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rBhadra";
                yogaRec.note = "rBhadra";
            }
        }
        // The guarded style from here on is ++totalYogas as the index, which keeps the 1-based
        // numbering.
        if (yogaRec.flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        yogaRec = new Record();
        yogaRec.flagged = false;
        Almanac almanac3 = new Almanac();
        ChartBuilder chartNow3 = new ChartBuilder(this.longitudes);
        // Same pattern for planet 6, with rHamsa1 for exalted and rHamsa2 for own sign.
        if (chartNow3.build(10).planet(6).isInKendra()) {
            if (chartNow3.build(10).planet(6).isExalted()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rHamsa");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rHamsa1";
                yogaRec.note = "rHamsa";
            } else if (chartNow3.build(10).planet(6).isInOwnSign()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rHamsa");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rHamsa2";
                yogaRec.note = "rHamsa";
            }
        }
        if (yogaRec.flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // From here every block checks totalYogas < 30 first. A full buffer skips the remaining
        // checks, so fewer checks run once 30 matches are held.
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            Almanac almanac4 = new Almanac();
            ChartBuilder chartNow4 = new ChartBuilder(this.longitudes);
            // Same pattern for planet 4, with rMalavya1 and rMalavya2.
            if (chartNow4.build(10).planet(4).isInKendra()) {
                if (chartNow4.build(10).planet(4).isExalted()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMalavya");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rMalavya1";
                    yogaRec.note = "rMalavya";
                } else if (chartNow4.build(10).planet(4).isInOwnSign()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rMalavya");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rMalavya2";
                    yogaRec.note = "rMalavya";
                }
            }
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            Almanac almanac5 = new Almanac();
            ChartBuilder chartNow5 = new ChartBuilder(this.longitudes);
            // Same pattern for planet 7, with rSasa1 and rSasa2.
            if (chartNow5.build(10).planet(7).isInKendra()) {
                if (chartNow5.build(10).planet(7).isExalted()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSasa");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rSasa1";
                    yogaRec.note = "rSasa";
                } else if (chartNow5.build(10).planet(7).isInOwnSign()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rSasa");
                    yogaRec.count = 1;
                    yogaRec.lines[1] = "rSasa2";
                    yogaRec.note = "rSasa";
                }
            }
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // One record gathers every debilitated planet among 1 to 7. Each planet with at least one
        // passing test adds a header line naming it, then one line for each test that passed.
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            yogaRec.count = 0;
            Almanac almanac6 = new Almanac();
            ChartBuilder chartNow6 = new ChartBuilder(this.longitudes);
            // The line variables are declared inside the loop, so each planet starts with empty
            // strings and nothing carries over from the previous planet.
            for (int i1 = 1; i1 <= 7; ++i1) {
                String headerLine = "";
                String planetLabel = "";
                String line1 = "";
                String line3 = "";
                String line5 = "";
                // Planets that are not debilitated are skipped entirely and add no lines.
                if (!chartNow6.build(10).planet(i1).isDebilitated()) continue;
                // Test 1: the lord of the planet's sign is not planet 1 and passes isInKendra
                // under build(1). Test 2 below repeats the kendra test under build(10), without
                // excluding planet 1.
                if (chartNow6.build(10).planet(i1).position().sign.lord().number != 1 && chartNow6.build(1).planet(i1).position().sign.lord().isInKendra()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                    headerLine = "rNeechaC";
                    planetLabel = this.planetNames[i1];
                    line1 = "rNeecha1";
                    yogaRec.note = "rNeecha";
                }
                String line2 = "";
                // A planet can pass both tests 1 and 2, and then both rNeecha1 and rNeecha2 are
                // listed.
                if (chartNow6.build(10).planet(i1).position().sign.lord().isInKendra()) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                    headerLine = "rNeechaC";
                    planetLabel = this.planetNames[i1];
                    line2 = "rNeecha2";
                    yogaRec.note = "rNeecha";
                }
                // The planet exalted in the debilitated planet's sign drives tests 3 and 4. Its
                // number is only used as a planet index after the range check below.
                int exaltedPlanet = chartNow6.build(10).planet(i1).position().sign.exaltedPlanet();
                String line4 = "";
                // Values outside 1 to 7, such as 0, skip tests 3 and 4 completely.
                if (exaltedPlanet > 0 && exaltedPlanet <= 7) {
                    // Test 3 mirrors test 1: under build(1), with planet 1 excluded. Test 4 uses
                    // build(10) with no exclusion.
                    if (exaltedPlanet != 1 && chartNow6.build(1).planet(exaltedPlanet).isInKendra()) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                        headerLine = "rNeechaC";
                        planetLabel = this.planetNames[i1];
                        line3 = "rNeecha3";
                        yogaRec.note = "rNeecha";
                    }
                    if (chartNow6.build(10).planet(exaltedPlanet).isInKendra()) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                        headerLine = "rNeechaC";
                        planetLabel = this.planetNames[i1];
                        yogaRec.note = "rNeecha";
                        line4 = "rNeecha4";
                    }
                }
                // house opposite to the debilitated planet
                int oppositeHouse = chartNow6.build(10).planet(i1).position().house + 6;
                // Adding 6 and wrapping gives the opposite house. For example, a planet in house 9
                // gives 15, which becomes 3.
                if (oppositeHouse > 12) {
                    oppositeHouse -= 12;
                }
                // The lord of the opposite house drives tests 5 and 6. It is skipped when it is
                // the debilitated planet itself.
                int oppositeLord = chartNow6.build(10).house(oppositeHouse).sign.lord().number;
                String line6 = "";
                if (oppositeLord != i1) {
                    // The > 1 guard leaves out planet number 1 from test 5 only. Test 6 below has
                    // no such guard.
                    if (oppositeLord > 1 && chartNow6.build(1).planet(oppositeLord).isInKendra()) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                        headerLine = "rNeechaC";
                        planetLabel = this.planetNames[i1];
                        line5 = "rNeecha5";
                        yogaRec.note = "rNeecha";
                    }
                    if (chartNow6.build(10).planet(oppositeLord).isInKendra()) {
                        yogaRec.flagged = true;
                        yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                        planetLabel = this.planetNames[i1];
                        yogaRec.note = "rNeecha";
                        headerLine = "rNeechaC";
                        line6 = "rNeecha6";
                    }
                }
                String line7 = "";
                // Test 7: the sign lord's own sign lord is the debilitated planet. For example,
                // planet A sits in a sign ruled by B, and B sits in a sign ruled by A.
                if (chartNow6.build(10).planet(i1).position().sign.lord().position().sign.lord().number == i1) {
                    yogaRec.flagged = true;
                    yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rNeecha");
                    headerLine = "rNeechaC";
                    planetLabel = this.planetNames[i1];
                    line7 = "rNeecha7";
                    yogaRec.note = "rNeecha";
                }
                // The header is non-empty only when at least one test passed. Planets that pass
                // nothing add no lines, though an earlier planet may already have flagged the
                // record.
                if (headerLine.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = headerLine;
                    yogaRec.grid[yogaRec.count][1] = planetLabel;
                }
                // Lines are appended in test order 1 to 7, whatever order the tests matched in.
                // For example, a planet passing only test 2 adds rNeechaC, then rNeecha2.
                if (line1.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line1;
                }
                if (line2.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line2;
                }
                if (line3.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line3;
                }
                if (line4.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line4;
                }
                if (line5.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line5;
                }
                if (line6.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line6;
                }
                if (line7.length() > 0) {
                    ++yogaRec.count;
                    yogaRec.lines[yogaRec.count] = line7;
                }
            }
            // The record goes in once, after all seven planets have been examined, not once per
            // planet.
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // Builds one record from eleven house-lord pairs, a kendra-dignity count, and a closing
        // summary line chosen from the number of matched items.
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            yogaRec.count = 0;
            Almanac almanac7 = new Almanac();
            ChartBuilder chartNow7 = new ChartBuilder(this.longitudes);
            // The pairs are (1,4), (1,5), (1,7), (1,9), (1,10), (4,5), (4,9), (5,7), (5,10), (7,9)
            // and (9,10). Each adds rRaja1 for mutual aspect or rRaja2 for conjunction, with both
            // house labels in grid row count.
            if (this.relationBetween(1, 4) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[4];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(1, 4) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[4];
                yogaRec.note = "rRaja";
            }
            // Each pair is handled on its own, so several pairs can each add a line to the same
            // record.
            if (this.relationBetween(1, 5) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[5];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(1, 5) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[5];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(1, 7) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[7];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(1, 7) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[7];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(1, 9) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(1, 9) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(1, 10) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(1, 10) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[1];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            }
            // The four-house pairs start here. They follow the same pattern as the house 1 pairs
            // above.
            if (this.relationBetween(4, 5) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[4];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[5];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(4, 5) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[4];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[5];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(4, 9) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[4];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(4, 9) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[4];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(5, 7) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[5];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[7];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(5, 7) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[5];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[7];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(5, 10) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[5];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(5, 10) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[5];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(7, 9) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[7];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(7, 9) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[7];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[9];
                yogaRec.note = "rRaja";
            }
            if (this.relationBetween(9, 10) == 1) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja1";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[9];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            } else if (this.relationBetween(9, 10) == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja2";
                yogaRec.grid[yogaRec.count][1] = this.houseNames[9];
                yogaRec.grid[yogaRec.count][2] = this.houseNames[10];
                yogaRec.note = "rRaja";
            }
            // raIndex starts as the number of pair lines already added and is used only to pick
            // the summary line.
            int raIndex = yogaRec.count;
            int kendraCount = 0;
            // A planet counts when it passes isInKendra and is exalted, in its own sign, or in its
            // moolatrikona sign. Any one of the three dignities is enough.
            for (int i1 = 1; i1 <= 7; ++i1) {
                // && binds tighter than ||, so the continue fires when none of the three dignities
                // hold or when the planet is not in a kendra.
                if (!chartNow7.build(10).planet(i1).isExalted() && !chartNow7.build(10).planet(i1).isInOwnSign() && !chartNow7.build(10).planet(i1).isInMoolatrikona() || !chartNow7.build(10).planet(i1).isInKendra()) continue;
                ++kendraCount;
            }
            // Three or more such planets add rRaja3, with the count's number label. The count is
            // at most 7, which fits within numberNames.
            if (kendraCount >= 3) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rRaja");
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRaja3";
                yogaRec.grid[yogaRec.count][1] = this.numberNames[kendraCount];
                yogaRec.note = "rRaja";
                // A kendra-count line adds 3 to raIndex. So with it present, the summary is at
                // least rRajaS. For example, two pair lines plus the count line give raIndex 5,
                // which selects rRajaE.
                raIndex += 3;
            }
            // raIndex 1 to 4 picks rRajaH, rRajaB, rRajaS and rRajaV in turn. At 0, no summary
            // line is added.
            if (raIndex == 1) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRajaH";
            }
            if (raIndex == 2) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRajaB";
            }
            if (raIndex == 3) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRajaS";
            }
            if (raIndex == 4) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRajaV";
            }
            // Any raIndex above 4 shares the single key rRajaE.
            if (raIndex > 4) {
                ++yogaRec.count;
                yogaRec.lines[yogaRec.count] = "rRajaE";
            }
            // The summary line is added only when something matched, because raIndex above 0
            // requires a pair line or the kendra line, and either one sets flagged.
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // Chamara: house 1's lord is exalted, in a kendra, aspects or conjoins planet 6, and is
        // not planet 6 itself.
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            Almanac almanac8 = new Almanac();
            ChartBuilder chartNow8 = new ChartBuilder(this.longitudes);
            // The check that the lord's number is not 6 comes last, after the aspect and
            // conjunction tests on planet 6.
            if (chartNow8.build(10).house(1).sign.lord().isExalted() && chartNow8.build(10).house(1).sign.lord().isInKendra() && (chartNow8.build(10).house(1).sign.lord().aspects(6) || chartNow8.build(10).house(1).sign.lord().isConjunctWith(6)) && chartNow8.build(10).house(1).sign.lord().number != 6) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rChamara");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rChamara";
                yogaRec.note = "rChamara";
            }
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // The assignment inside the condition runs only when the cap allows, because && skips it
        // when 30 are already held. The same form is used for every later check.
        if (totalYogas < 30 && (yogaRec = this.checkAkhandaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Gadgadh: house 1's lord is in a kendra or trikona, and lords 2 and 9 swap houses 2 and
        // 9.
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            Almanac almanac9 = new Almanac();
            ChartBuilder chartNow9 = new ChartBuilder(this.longitudes);
            if (chartNow9.build(10).house(1).sign.lord().isInKendraOrTrikona() && chartNow9.build(10).house(2).sign.lord().position().house == 9 && chartNow9.build(10).house(9).sign.lord().position().house == 2) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rGadgadh");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rGadgadh";
                yogaRec.note = "rGadgadh";
            }
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // Lakshmi: lord1 and lord9 both pass isStrongPlanet, and lord9 is in a kendra under
        // build(10).
        if (totalYogas < 30) {
            yogaRec = new Record();
            yogaRec.flagged = false;
            Almanac almanac10 = new Almanac();
            ChartBuilder chartNow10 = new ChartBuilder(this.longitudes);
            int lord1 = chartNow10.build(10).house(1).sign.lord().number;
            int lord9 = chartNow10.build(10).house(9).sign.lord().number;
            // The two strength tests run before the kendra test. If lord1 fails, lord9 is not
            // scored.
            if (this.isStrongPlanet(lord1) && this.isStrongPlanet(lord9) && chartNow10.build(10).planet(lord9).isInKendra()) {
                yogaRec.flagged = true;
                yogaRec.label = Almanac.lookupLabel(this.yogaNames, "rLakshmi");
                yogaRec.count = 1;
                yogaRec.lines[1] = "rLakshmi";
                yogaRec.note = "rLakshmi";
            }
            if (yogaRec.flagged) {
                collection.entries[++totalYogas] = yogaRec;
            }
        }
        // The checks from here are called strictly in this order. The order decides which matches
        // are kept when the 30-entry cap is reached.
        if (totalYogas < 30 && (yogaRec = this.checkAdhiYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSunabhaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkAnabhaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Dhuru repeats the Sunabha and Anabha tests just stored above. So a chart matching both
        // produces three entries.
        if (totalYogas < 30 && (yogaRec = this.checkDhuruYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKesariYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkVasumaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkAmalaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSasiYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkRajjuYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkMusalaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkNalaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkMangYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Chathu and the sign-type checks above only test placements, so several of them can match
        // the same chart.
        if (totalYogas < 30 && (yogaRec = this.checkChathuYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkRajaLakshmiYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKusumaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkParvathaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKahalYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkMahalakshmiYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkGauriYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Chapa's record may hold one or two lines, as built in checkChapaYoga.
        if (totalYogas < 30 && (yogaRec = this.checkChapaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSreeNaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSankhaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkBheriYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkAmsavaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkDevendraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkJayaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkVidyutYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkGandharvaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSivaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkBrahmaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkIndraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkRaviYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkThrilochYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKulavarYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkYupaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkIshuYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSaktiYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkDandaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkNavaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKutaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkChhatraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Ardha adds at most one entry, even when spans in both of its groups qualify.
        if (totalYogas < 30 && (yogaRec = this.checkArdhaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkChandraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSamaduraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSareeraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkDehaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSancharaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Dhana adds at most one entry, keeping the last of its eleven variants that matched.
        if (totalYogas < 30 && (yogaRec = this.checkDhanaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkBahudraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkMathruYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkKalathraYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkAyatnaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkBhaskYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkMarudYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkSaraswaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        if (totalYogas < 30 && (yogaRec = this.checkBudhaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // Parivarta is the last single-record check. Its one entry can list several swapped house
        // pairs.
        if (totalYogas < 30 && (yogaRec = this.checkParivartaYoga()).flagged) {
            collection.entries[++totalYogas] = yogaRec;
        }
        // House-conjunction items are built after all other checks, so they fill only the room
        // left under the cap.
        ItemArray grahaRecs = this.buildGrahaYogas();
        for (int j = 1; j <= 12; ++j) {
            // Houses are taken 1 to 12 in order. Unflagged houses are skipped, and once 30 entries
            // are held the rest are skipped too.
            if (totalYogas >= 30 || !grahaRecs.items[j].flagged) continue;
            collection.entries[++totalYogas] = grahaRecs.items[j];
        }
        // size equals the last filled index, so callers read entries 1 to size.
        collection.size = totalYogas;
        return collection;
    }
}
