/*
 * Checks that Almanac.computePositions subtracts the ayanamsa chosen by the mode from tropical
 * longitudes, taking the reference value from slot 44.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlmanacTest {

    private static double siderealMoon(String mode) {
        ChartInput input = new ChartInput();
        input.ayanamsaMode = mode;
        input.longitudes[1] = 100.0;
        // Slot 44 holds the reference 53 arc minutes above the mode 0 ayanamsa: 23 deg 51 min.
        input.longitudes[44] = 53.0 + 23 * 60 + 51;
        return Almanac.computePositions(input)[1];
    }

    @Test
    public void ayanamsaModes() {
        assertEquals(100.0 - 23.85, siderealMoon("0"), 1e-3);
        // Mode 1 is 86.42 arc minutes less than mode 0, mode 2 six arc minutes less.
        assertEquals(100.0 - 23.85 + 86.4166667 / 60, siderealMoon("1"), 1e-3);
        assertEquals(100.0 - 23.85 + 0.1, siderealMoon("2"), 1e-3);
        // Mode 3 leaves the tropical longitude.
        assertEquals(100.0, siderealMoon("3"), 1e-9);
    }

    @Test
    public void siderealLongitudeWrapsBelowZero() {
        ChartInput input = new ChartInput();
        input.ayanamsaMode = "0";
        input.longitudes[2] = 10.0;
        input.longitudes[44] = 53.0 + 24 * 60;
        // An ayanamsa of 24 degrees takes 10 to -14, which wraps round to 346.
        assertEquals(346.0, Almanac.computePositions(input)[2], 1e-6);
    }
}
