/*
 * Turns the porutham form's static selections into 1-36 star slots, scores them with matchScores,
 * and adds one table row per label of the chosen region with its verdict and score, then a total
 * row. matchScores takes most scores from NakshatraMatcher through a MatchScores holder, works out
 * the rest from LookupTables, and orders the array to follow the region's label keys.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import app.astrology.matching.LookupTables;
import app.astrology.matching.MatchScores;
import app.astrology.matching.NakshatraMatcher;
import app.util.Almanac;

/**
 * The star match of the boy and girl chosen on the porutham form: each porutham (koota) of the
 * chosen region with its result, and the total; the full report is offered.
 */
public class TabviewStarmatchResult extends AvActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starmatch_result);
        // The form gives rasi 0-11 and the star 0-2 within it; the matcher takes the 36 slots.
        int boy = 3 * PoruthamTestFragment.selectedBoyRasi + PoruthamTestFragment.selectedBoyStar + 1;
        int girl = 3 * PoruthamTestFragment.selectedGirlRasi + PoruthamTestFragment.selectedGirlStar + 1;
        int region = PoruthamTestFragment.selectedRegion;
        // The loop below indexes the scores by these keys, so each key array must be no longer
        // than what matchScores returns: 12 scores for region 2, 10 otherwise.
        String[] keys = region == 2 ? AppState.horoscopeFieldKeysK : AppState.horoscopeFieldKeysP;
        int[] scores = matchScores(boy, girl, region);

        ((TextView) findViewById(R.id.txtStarMatchPair)).setText("Boy: " + starName(boy) + "\nGirl: " + starName(girl));
        TableLayout table = (TableLayout) findViewById(R.id.tblStarMatch);
        int total = 0;
        for (int i = 0; i < keys.length; i++) {
            addRow(table, Almanac.lookupLabel(AppState.labelTable, keys[i]), Almanac.lookupLabel(AppState.labelTable,
                    scores[i] == 9 ? "rMatchGood" : scores[i] == 5 ? "rMatchMiddle" : "rMatchBad"), "" + scores[i]);
            total += scores[i];
        }
        // The maximum is 9 per label, so ten labels show a total such as 63 / 90.
        addRow(table, Almanac.lookupLabel(AppState.labelTable, "rTotal"), "", total + " / " + 9 * keys.length);
        findViewById(R.id.btnFullReport).setOnClickListener(this);
        AppUtils.hideProgress();
        AppUtils.trackScreen("/StarMatchResult", this);
    }

    private static String starName(int slot) {
        // The star label is looked up by the slot's 27-star index and the sign label by
        // ceilDivideByThree of the same slot, both in the alternate label table.
        return Almanac.lookupLabel(AppState.labelTableAlt, "Star[" + LookupTables.mapIndexTo27(slot) + "]") + " ("
                + Almanac.lookupLabel(AppState.labelTableAlt, "Zodiac[" + LookupTables.ceilDivideByThree(slot) + "]") + ")";
    }

    private void addRow(TableLayout table, String... cells) {
        TableRow row = new TableRow(this);
        for (String cell : cells) {
            TextView text = new TextView(this);
            text.setText(cell);
            text.setTypeface(AppUtils.typeface);
            text.setPadding(8, 8, 8, 8);
            row.addView(text);
        }
        table.addView(row);
    }

    /**
     * The score of each porutham, 9 agreeing, 5 middling, 0 not, in the order of the region's
     * labels: AppState.horoscopeFieldKeysP (Kerala 0, Tamil Nadu 1) or horoscopeFieldKeysK (North
     * India 2). The matcher counts from its first star to its second, so the girl's star goes first
     * as the poruthams are counted from hers; Kerala reckons some of them its own way (style 1).
     */
    static int[] matchScores(int boy, int girl, int region) {
        NakshatraMatcher matcher = new NakshatraMatcher();
        // Only Kerala (region 0) uses style 1; Tamil Nadu and North India both use style 2.
        int style = region == 0 ? 1 : 2;
        // These 27-star indices feed only the nadi and rajju checks; the matcher calls take the
        // 36-slot values.
        int boyStar = LookupTables.mapIndexTo27(boy), girlStar = LookupTables.mapIndexTo27(girl);
        MatchScores kootas = new MatchScores();
        kootas.setRashiScore(matcher.bhakootScoreOf(girl, boy, style));
        kootas.setGrahaMaitriScore(matcher.grahaMaitri(girl, boy, style));
        kootas.setVashyaScore(matcher.rashiMaitri(girl, boy));
        kootas.setGanaScore(matcher.varnaScore(girl, boy, style));
        kootas.setYoniScore(matcher.yoniScore(girl, boy, style));
        kootas.setDinaScore(matcher.vedhaCheck(girl, boy));
        kootas.setNadiScore(LookupTables.classOf(girlStar) != LookupTables.classOf(boyStar) ? 9 : 0);
        // Scores 9 when the cycle slot of the boy's sign is at least the girl's, so equal slots
        // pass; otherwise 0.
        kootas.setVarnaScore(LookupTables.cycleSlot(LookupTables.ceilDivideByThree(boy))
                >= LookupTables.cycleSlot(LookupTables.ceilDivideByThree(girl)) ? 9 : 0);
        int mahendra = matcher.taraScore(girl, boy);
        int deergha = matcher.ganaCompatibility(girl, boy, style);
        // A vedha pair stands in the matcher's table once, the lower star first.
        int vedha = matcher.nadiPairScore(girl, boy) + matcher.nadiPairScore(boy, girl) > 0 ? 0 : 9;
        // Offsets are compared by absolute value, so stars with offsets -2 and 2 share a rajju and
        // score 0.
        int rajju = Math.abs(LookupTables.offsetOf(girlStar)) == Math.abs(LookupTables.offsetOf(boyStar)) ? 0 : 9;
        if (region == 2)
            return new int[]{kootas.getVarnaScore(), kootas.getVashyaScore(), kootas.getDinaScore(), kootas.getYoniScore(),
                    kootas.getGrahaMaitriScore(), kootas.getGanaScore(), kootas.getRashiScore(), kootas.getNadiScore(),
                    mahendra, deergha, rajju, vedha};
        // Regions 0 and 1, and any other region value, get this ten-score order.
        return new int[]{kootas.getRashiScore(), kootas.getGrahaMaitriScore(), kootas.getVashyaScore(), mahendra,
                kootas.getGanaScore(), kootas.getYoniScore(), kootas.getDinaScore(), deergha, vedha, rajju};
    }

    /** The full (paid) compatibility report for the region. */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, TabviewCompatibilityResult.class);
        // The region travels as a string extra, not an int.
        intent.putExtra("region", "" + PoruthamTestFragment.selectedRegion);
        startActivity(intent);
    }
}
