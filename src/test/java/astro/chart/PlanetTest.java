package astro.chart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlanetTest {

    @Test
    public void dignityChecksOfCalendarHelper() {
        double[] p = new double[45];
        p[1] = 1.0;    // Moon, 1 deg Aries: its navamsa is Aries too
        p[2] = 10.0;   // Sun, exalted in Aries
        p[3] = 15.0;   // Mercury, 5 deg from the Sun: combust
        p[4] = 100.0;  // Venus, Cancer
        p[5] = 160.0;  // Mars, Virgo
        p[6] = 250.0;  // Jupiter, in its own Sagittarius
        p[7] = 320.0;  // Saturn, in its own Aquarius
        p[8] = 200.0;  // Rahu
        p[9] = 20.0;   // Ketu
        p[10] = 5.0;   // Lagna
        p[11] = 290.0;
        ChartView chart = new ChartBuilder(p).build(10);
        assertTrue(chart.planet(1).isVargottama());
        // The Sun at 10 degrees is past Aries' first navamsa (0 to 3.33).
        assertFalse(chart.planet(2).isVargottama());
        assertTrue(chart.planet(2).isStrong());
        assertTrue(chart.planet(6).isStrong());
        // Venus in Cancer is neither exalted nor in a sign of its own.
        assertFalse(chart.planet(4).isStrong());
        assertTrue(chart.planet(3).isWeak());
        // Jupiter at 250 is far from the Sun at 10, so not combust.
        assertFalse(chart.planet(6).isWeak());
        // the Moon shares Aries with the Sun and Ketu; Venus in Cancer is joined or aspected by none
        assertTrue(chart.planet(1).isAfflicted());
        assertFalse(chart.planet(4).isAfflicted());
    }
}
