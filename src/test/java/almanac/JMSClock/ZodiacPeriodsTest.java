/*
 * Checks ZodiacPeriods: the sign, star and pada of a longitude, the dasa lord of a star, and the
 * dasa sequence buildPeriods lays out from a birth time and the Moon's longitude. Dasa entries are
 * read from index 1, and each period's start and end year are compared with the lords' fixed
 * lengths.
 */
package almanac.JMSClock;

import static org.junit.Assert.assertEquals;

import almanac.util.core.PlanetPosition;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;

public class ZodiacPeriodsTest {

    @Test
    public void signStarAndPadaOfALongitude() {
        // 45.5 degrees: Taurus (2), Rohini (4th star, 40 to 53.33), second pada (43.33 to 46.67).
        assertEquals(2, ZodiacPeriods.signFromDegree(45.5));
        assertEquals(4, ZodiacPeriods.mansionFromDegree(45.5));
        assertEquals(2, ZodiacPeriods.padaAt(45.5));
        // The last degrees of Pisces: Revati, fourth pada.
        assertEquals(12, ZodiacPeriods.signFromDegree(359.9));
        assertEquals(27, ZodiacPeriods.mansionFromDegree(359.9));
        assertEquals(4, ZodiacPeriods.padaAt(359.9));
        // Ashwini starts the circle; Ashwini, Magha and Moola have Ketu's palace.
        assertEquals(1, ZodiacPeriods.mansionFromDegree(0.0));
        // Star 1 and star 19 both give lord 9, so the lords repeat every nine stars.
        assertEquals(9, ZodiacPeriods.dasaLordOfStar(1));
        assertEquals(9, ZodiacPeriods.dasaLordOfStar(19));
    }

    private static Calendar birth() {
        Calendar birth = new GregorianCalendar();
        // clear() zeroes the milliseconds and every other field first, so each call gives the same
        // instant.
        birth.clear();
        birth.set(2000, Calendar.JUNE, 15, 12, 0, 0);
        return birth;
    }

    @Test
    public void dasaOrderAndLengthsFromTheMoon() {
        // The Moon at the very start of Ashwini: the whole Ketu dasa of 7 years lies ahead, then
        // Venus 20, Sun 6, Moon 10, Mars 7, Rahu 18, Jupiter 16, Saturn 19 years.
        PlanetPosition[] dasas = ZodiacPeriods.buildPeriods(birth(), 0.0, 365.25);
        int[] lords = {9, 4, 2, 1, 5, 8, 6, 7};
        // Each end year adds the lord's length to the one before: 7, 20, 6, 10, 7, 18, 16 and 19,
        // which is 103 years after the birth year in all.
        int[] endYears = {2007, 2027, 2033, 2043, 2050, 2068, 2084, 2103};
        for (int i = 0; i < lords.length; i++) {
            assertEquals("lord of dasa " + (i + 1), lords[i], dasas[i + 1].planet);
            assertEquals("end of dasa " + (i + 1), endYears[i], dasas[i + 1].endYear);
        }
        assertEquals(2000, dasas[1].year);
        assertEquals(2007, dasas[2].year);
    }

    @Test
    public void dasaBalanceAtBirth() {
        // The Moon half way through Rohini: half of the Moon's 10 years is left at birth.
        PlanetPosition[] dasas = ZodiacPeriods.buildPeriods(birth(), 40.0 + 20.0 / 3, 365.25);
        assertEquals(1, dasas[1].planet);
        assertEquals(2000, dasas[1].year);
        assertEquals(2005, dasas[1].endYear);
        assertEquals(5, dasas[2].planet);
    }
}
