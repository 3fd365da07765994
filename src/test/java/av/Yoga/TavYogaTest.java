/*
 * Builds one fixed chart in ChartState and checks TavYoga and DignityChart against it: Mars
 * exalted in the Capricorn lagna must yield Ruchaka Yoga, and exaltation strength must follow a
 * body's distance from its debilitation point.
 */
package av.Yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.astro.ChartState;
import app.astro.DignityChart;
import org.junit.Test;

public class TavYogaTest {

    /** Lagna in Capricorn with exalted Mars in it; the other bodies spread round the chart. */
    private static ChartState chart() {
        ChartState state = new ChartState();
        double[] p = state.positions;
        p[1] = 123.0;  // Moon, Leo
        p[2] = 10.0;   // Sun, 10 deg Aries: its deep exaltation
        p[3] = 35.0;   // Mercury
        p[4] = 70.0;   // Venus
        p[5] = 298.0;  // Mars, Capricorn: exalted
        p[6] = 160.0;  // Jupiter
        p[7] = 220.0;  // Saturn
        p[8] = 250.0;  // Rahu
        p[9] = 70.0;   // Ketu
        p[10] = 280.0; // Lagna, Capricorn
        p[11] = 200.0; // Gulika
        p[41] = 6.0;
        p[42] = 18.0;
        state.ayanamsaMode = 3; // no ayanamsa: the longitudes stand as given
        state.hour = 10.0;
        state.longitudeDirection = "E";
        state.day = 1;
        state.month = 1;
        state.year = 2000;
        return state;
    }

    @Test
    public void ruchakaYogaForExaltedMarsInAKendra() {
        ChartState state = chart();
        EntryBuffer yogas = new TavYoga(state.positions, "ENG", new DignityChart(state)).collectYogas();
        boolean ruchaka = false;
        // Yoga entries are 1-based, running from 1 to size.
        for (int i = 1; i <= yogas.size; i++)
            ruchaka |= "Ruchaka Yoga".equals(yogas.entries[i].label);
        assertTrue(ruchaka);
    }

    @Test
    public void exaltationStrengthFromTheDebilitationPoint() {
        DignityChart dignity = new DignityChart(chart());
        // The Sun at its deep exaltation gets the full 60; the Moon stands 90 degrees from its
        // debilitation point (3 deg Scorpio) and gets half.
        assertEquals(60.0, dignity.exaltation.values[2], 1e-9);
        // The Moon at 123 stands 90 degrees from 213 and gets 30, and the Sun at 10 stands 180
        // degrees from its debilitation point and gets 60, so the expected strength is 60 times
        // that distance over 180.
        assertEquals(30.0, dignity.exaltation.values[1], 1e-9);
    }
}
