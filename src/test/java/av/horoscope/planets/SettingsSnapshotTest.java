/*
 * Runs the Horoscope calculation with a SettingsSnapshot listener for given local times and places
 * and checks the returned positions against known astronomical events. Slot 1 is the Moon, 2 the
 * Sun, 6 and 7 Jupiter and Saturn, 10 the lagna, 11 Gulika, 17 a Mercury value whose sign gives
 * its direction, and 41 and 42 sunrise and sunset hours. Angles near 0 degrees are compared
 * through separation so that values on either side of the wrap agree.
 */
package av.horoscope.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import av.horoscope.Horoscope;
import av.horoscope.util.CalculationParameters;
import org.junit.Test;

/**
 * The ephemeris against published instants and places.
 */
public class SettingsSnapshotTest {

   /**
    * Runs a Horoscope as HoroscopeCalculator does: east longitudes and east zones go in negative.
    */
   private static double[] chart(int day, int month, int year, int hour, int minute, double zoneEast, double longitudeEast, double latitude) {
      Horoscope horoscope = new Horoscope();
      horoscope.setListener(new SettingsSnapshot(new CalculationParameters()));
      horoscope.setLocation(-Math.toRadians(longitudeEast), Math.toRadians(latitude), 1);
      horoscope.setDate(day, month, year, hour, minute, -zoneEast);
      horoscope.calculate();
      return horoscope.getListener().getPositions();
   }

   private static double separation(double a, double b) {
      // Gives a - b folded into -180 to 180: for 359 and 1, (358 + 540) % 360 - 180 = -2.
      return ((a - b) % 360.0D + 540.0D) % 360.0D - 180.0D;
   }

   @Test
   public void sunStandsAtTheEquinoxAndTheSolstice() {
      // March equinox 2024-03-20 03:06 UT, June solstice 2024-06-20 20:51 UT
      assertEquals(0.0D, separation(chart(20, 3, 2024, 3, 6, 0, 0, 51.5D)[2], 0.0D), 0.02D);
      // Near 90 degrees no wrap can occur, so the plain value is compared.
      assertEquals(90.0D, chart(20, 6, 2024, 20, 51, 0, 0, 51.5D)[2], 0.02D);
   }

   @Test
   public void moonMeetsAndOpposesTheSun() {
      // new Moon of the eclipse of 2024-04-08 18:21 UT at 19°24' Aries; full Moon of the eclipse
      // of 2024-09-18 02:34 UT at 25°41' Pisces
      double[] newMoon = chart(8, 4, 2024, 18, 21, 0, 0, 0);
      // 19 degrees 24 minutes of Aries is 19.4.
      assertEquals(19.4D, newMoon[1], 0.1D);
      assertEquals(0.0D, separation(newMoon[1], newMoon[2]), 0.1D);
      double[] fullMoon = chart(18, 9, 2024, 2, 34, 0, 0, 0);
      // 25 degrees 41 minutes of Pisces is 330 + 25.68 = 355.68.
      assertEquals(355.68D, fullMoon[1], 0.1D);
      assertEquals(180.0D, Math.abs(separation(fullMoon[1], fullMoon[2])), 0.1D);
   }

   @Test
   public void jupiterAndSaturnAtTwoGreatConjunctions() {
      // 2020-12-21 18:00 UT at 0°29' Aquarius; 1980-12-31 21:00 UT at 9°30' Libra
      double[] conjunction2020 = chart(21, 12, 2020, 18, 0, 0, 0, 0);
      // 0 degrees 29 minutes of Aquarius is 300.48, and 9 degrees 30 minutes of Libra is 189.5.
      assertEquals(300.48D, conjunction2020[6], 0.1D);
      assertEquals(300.48D, conjunction2020[7], 0.1D);
      double[] conjunction1980 = chart(31, 12, 1980, 21, 0, 0, 0, 0);
      assertEquals(189.5D, conjunction1980[6], 0.1D);
      assertEquals(189.5D, conjunction1980[7], 0.1D);
   }

   @Test
   public void retrogradeMotionIsNegative() {
      // Mercury retrograde from 2024-04-01 to 2024-04-25, direct again in May
      assertTrue(chart(12, 4, 2024, 12, 0, 0, 0, 0)[17] < 0.0D);
      assertTrue(chart(10, 5, 2024, 12, 0, 0, 0, 0)[17] > 0.0D);
   }

   @Test
   public void sunriseAndSunsetInLocalClockTime() {
      // Greenwich, 2024-06-21, summer time (zone +1): sunrise 04:43, sunset 21:21
      double[] london = chart(21, 6, 2024, 12, 0, 1, 0, 51.4769D);
      // The tolerance is 1.5 minutes, written in hours.
      assertEquals(4.0D + 43.0D / 60.0D, london[41], 1.5D / 60.0D);
      assertEquals(21.0D + 21.0D / 60.0D, london[42], 1.5D / 60.0D);
   }

   @Test
   public void ascendantAndAyanamsaOfAKnownChart() {
      // 1947-08-15 00:00 IST at New Delhi, 77°13' E 28°39' N: lagna Taurus 7°45' with the Lahiri
      // ayanamsa that computePositions takes off in mode 0; Delhi's mean time is 21 minutes behind IST
      double[] india = chart(15, 8, 1947, 0, 0, 5.5D, 77.0D + 13.0D / 60.0D, 28.65D);
      // Slot 44 less 53 arc minutes is the ayanamsa in arc minutes; dividing by 60 turns the
      // tropical lagna into a sidereal one, to compare with 7 degrees 45 minutes of Taurus, which
      // is 37.75.
      assertEquals(37.75D, india[10] - (india[44] - 53.0D) / 60.0D, 0.25D);
      // Slot 43 is in hours; times 60 it gives the mean-time difference of about -21 minutes.
      assertEquals(-21.1D, india[43] * 60.0D, 0.2D);
   }

   @Test
   public void gulikaRisesAtTheStartOfSaturnsPortion() {
      // Sunday 2024-01-14 at Chennai: Saturn's is the seventh of the eight day portions; at 03:00
      // the chart belongs to Saturday's night, whose fourth portion is Saturn's.
      double[] sunday = chart(14, 1, 2024, 10, 0, 5.5D, 80.27D, 13.08D);
      // The seventh of eight portions starts 6/8 of the day length after sunrise.
      double gulikaHour = sunday[41] + 6.0D * (sunday[42] - sunday[41]) / 8.0D;
      // Zone 5.5 - h with the clock at 00:00 is the same instant as hour h in IST, so this chart's
      // lagna must equal the Sunday chart's Gulika.
      assertEquals(0.0D, separation(sunday[11], chart(14, 1, 2024, 0, 0, 5.5D - gulikaHour, 80.27D, 13.08D)[10]), 0.05D);

      double[] saturday = chart(13, 1, 2024, 12, 0, 5.5D, 80.27D, 13.08D);
      // The night runs from Saturday's sunset to Sunday's sunrise plus 24; its fourth portion
      // starts 3/8 of the way in.
      double nightHour = saturday[42] + 3.0D * (sunday[41] + 24.0D - saturday[42]) / 8.0D;
      double[] beforeDawn = chart(14, 1, 2024, 3, 0, 5.5D, 80.27D, 13.08D);
      assertEquals(0.0D, separation(beforeDawn[11], chart(13, 1, 2024, 0, 0, 5.5D - nightHour, 80.27D, 13.08D)[10]), 0.05D);
   }

   @Test
   public void moonStarRasiAndTithiOfAKnownBirth() {
      // Born at New Delhi on Diwali, 2023-11-12 18:00 IST: the Moon in Swati, in Tula (Libra),
      // on Amavasya (the 30th tithi), which began at 14:44 IST that day
      app.util.ChartInput input = new app.util.ChartInput();
      input.ayanamsaMode = "0";
      input.longitudes = chart(12, 11, 2023, 18, 0, 5.5D, 77.2D, 28.6D);
      // computePositions in mode 0 turns the tropical chart into sidereal longitudes before the
      // star, sign and tithi are taken.
      double[] sidereal = app.util.Almanac.computePositions(input);
      assertEquals(15, almanac.JMSClock.ZodiacPeriods.mansionFromDegree(sidereal[1]));
      assertEquals(7, almanac.JMSClock.ZodiacPeriods.signFromDegree(sidereal[1]));
      assertEquals(30, almanac.JMSClock.ZodiacPeriods.thithiAt(sidereal[1], sidereal[2]));
   }
}
