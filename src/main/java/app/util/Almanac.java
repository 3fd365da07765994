/*
 * Static helpers for chart code: Base64, day numbers, zero-padded angle text, label loading and
 * lookup, rounding, and ayanamsa offsets. computePositions and computeOffset pick an offset from
 * the integer mode string in ChartInput, and computePositions also truncates values through
 * roundFourDecimals. loadLabels fills the shared AppState.labelTable, which lookupLabel can then
 * search.
 */
package app.util;

import com.galnoto.astrologytools.clickastro.AppState;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Helpers for day numbers, angle text, reading label resources and adjusting chart positions.
 */
public final class Almanac {
	/**
	 * Base64 alphabet, filled by the static block: A to Z, then a to z, then 0 to 9, then '+' and
	 * '/'.
	 */
	private static char[] BASE64_CHARS = new char[64];
	public final double homeLatitude;
	public String[][] cityTable = new String[570][2];
	
	static
	{
		int index = 0;
        char ch;
        
        for(ch = 65; ch <= 90; BASE64_CHARS[index++] = ch++) {
        }

        for(ch = 97; ch <= 122; BASE64_CHARS[index++] = ch++) {
        }

        for(ch = 48; ch <= 57; BASE64_CHARS[index++] = ch++) {
        }

		BASE64_CHARS[index++] = '+';
		BASE64_CHARS[index++] = '/';
	}
	
	/** Plain Base64 of the UTF-8 bytes of a text, with "=" padding and no line breaks. */
	public static String encodeBase64(String text) {
		byte[] data = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.length; i += 3) {
			int bits = (data[i] & 0xFF) << 16 | (i + 1 < data.length ? (data[i + 1] & 0xFF) << 8 : 0)
					| (i + 2 < data.length ? data[i + 2] & 0xFF : 0);
			// Symbol j is written only while i + j - 1 is inside the data, else '=', so "M" gives
			// "TQ==" and a final group of two bytes ends in one '='.
			for (int j = 0; j < 4; j++)
				buffer.append(i + j - 1 < data.length ? BASE64_CHARS[(bits >> (18 - 6 * j)) & 63] : '=');
		}
		return buffer.toString();
	}

	public Almanac() {
		this.homeLatitude = 53.0D;
	}
	
   /**
    * a counts months from March of year -4800, so a/48 adds the four-year leap days; past 2299171,
    * a/1200 and a/4800 apply the century rules, with 38 adjusting the base constant.
    */
   public static int toJulianDay(int year, int month, int day) {
	   // months counted from March of year -4800
	   int a = ((year + 4800) * 12 + month - 3);
	   int julianDay = (7 + 2*(a - (a/12)*12) + 365*a)/12 + day + a/48 - 32083;
	   // Gregorian calendar correction
	   if (julianDay > 2299160 + 11) {
		   julianDay = julianDay + a/4800 - a/1200 + 38;
	   }

	   return julianDay;
   }

   public static String formatAngle(double value, int format) {
		String result = null;
		int whole = (int) value;
		int minutes = Math.round((float) ((value - whole) * 60.0D));
		int seconds = Math.round((float) (((value - whole) * 60.0D - minutes) * 60.0D));
	
		// Rounding minutes up makes seconds negative, so a minute is borrowed back: 10.999 gives
		// 60 minutes and -4 seconds, which become 59 and 56.
		if (seconds < 0) {
			minutes--;
			seconds = 60 - Math.abs(seconds);
		}
	
		// Formats 1 and 4 pad the whole part to two digits and 2 and 3 pad it to three; 2 and 4
		// add seconds; any other format gives null.
		switch (format) {
			case 1:
				result = padLeft(Integer.toString(whole), 2) + ":" + padLeft(Integer.toString(minutes), 2);
				break;
			case 2:
				result = padLeft(Integer.toString(whole), 3) + ":" + padLeft(Integer.toString(minutes), 2) + ":" + padLeft(Integer.toString(seconds), 2);
				break;
			case 3:
				result = padLeft(Integer.toString(whole), 3) + ":" + padLeft(Integer.toString(minutes), 2);
				break;
			case 4:
				result = padLeft(Integer.toString(whole), 2) + ":" + padLeft(Integer.toString(minutes), 2) + ":" + padLeft(Integer.toString(seconds), 2);
				break;
			default:
				result = null;
		}
	
		return result;
	}
	
	/**
	 * Puts width - length leading zeros before the trimmed text, so "7" at width 3 gives "007";
	 * text that is already long enough is only trimmed.
	 */
	public static String padLeft(String text, int width) {
		StringBuffer buffer = new StringBuffer(text.trim());
		int length = buffer.length();
		if (width > 0 && width > length) {
			for (int i = 0; i <= width; ++i) {
				if (i < width - length) {
					buffer.insert(0, '0');
				}
			}
		}
	
		return buffer.toString();
	}
	
	/**
	 * Null means the stream ended before any character or a read failed; a blank line gives "",
	 * and trim drops a trailing '\r'.
	 */
	public static String readLine(InputStreamReader reader) {
		int read = -1;
		String line = null;
		StringBuffer buffer = new StringBuffer("");
		try {
			read = reader.read();
			if (read == -1) {
				return line;
			}
	
			while (read != -1 && read != '\n') {
				buffer.append((char) read);
				read = reader.read();
			}
	
			line = buffer.toString().trim();
		} catch (Exception e) {
			line = null;
		}
	
		return line;
	}
   
   /**
    * Each line splits at its first comma into a row name and value; a line with no comma is
    * skipped without using a row, and a null from readLine ends loading.
    */
   public final void loadLabels(String name) throws UnsupportedEncodingException {
      String path = "/av/RC/LS" + name + ".RC";
      InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(path), AppState.textEncoding);
      int row = 0;

      while(true) {
         String line = readLine(reader);
         if (line == null) {
            return;
         }

         if (line.indexOf(",") >= 0) {
            // Names are stored in upper case so that lookupLabel can match them regardless of case.
            AppState.labelTable[row][0] = line.substring(0, line.indexOf(",")).toUpperCase();
            AppState.labelTable[row][1] = line.substring(line.indexOf(",") + 1, line.length());
            ++row;
         }
      }
   }

   /**
    * The first matching row wins, and no match gives "".
    */
   public static String lookupLabel(String[][] table, String key) {
      String value = "";

      for(int i = 0; i < table.length; ++i) {
         if (key.toUpperCase().equals(table[i][0])) {
            value = table[i][1];
            break;
         }
      }

      return value.trim();
   }

   public static double[] computePositions(ChartInput input) {
      double[] positions = new double[45];
      double offset;

      for(int i = 0; i < 45; ++i) {
         if (i != 41 && i != 42) {
            positions[i] = roundFourDecimals(input.longitudes[i]);
         } else {
            positions[i] = input.longitudes[i];
         }
      }

      switch(Integer.parseInt(input.ayanamsaMode)) {
      case 0:
         offset = positions[44] - 53.0D;
         break;
      case 1:
         offset = positions[44] - 53.0D - 86.4166667D;
         break;
      case 2:
         offset = positions[44] - 53.0D - 6.0D;
         break;
      case 3:
         offset = 0.0D;
         break;
      // With year - ayanamsaYear = 10, month and day 0 and rate 60, offset is 10, which becomes
      // 1/6 degree after the division below.
      case 4:
         offset = (input.year - input.ayanamsaYear + (double)input.month / 12.0D + (double)input.day / 365.25D) * input.ayanamsaRate / 60.0D;
         break;
      default:
         offset = 0.0D;
         break;
      }

      double degrees = offset / 60.0D;

      // Only entries 1 to 14 shift, and a single +360 brings back results down to -360.
      for(int i = 1; i <= 14; ++i) {
         positions[i] -= degrees;
         if (positions[i] < 0.0D) {
            positions[i] += 360.0D;
         }

         positions[i] = roundFourDecimals(positions[i]);
      }

      return positions;
   }

   /**
    * 2.5 gives 182.625 days, exactly six 30.4375-day months, so the result is 2 years, 6 months, 0
    * days.
    */
   public static DurationParts toDate(double value) {
      int years = (int)value;
      double days = (value - (double)years) * 365.25D;
      int months = (int)(days / 30.4375D);
      int remainingDays = (int)(days - (double)months * 30.4375D);
      return new DurationParts(years, months, remainingDays);
   }

   /**
    * Gives the same degree offset that computePositions subtracts, without applying it; modes 0 to
    * 2 read entry 44 untruncated here, so the two results can differ in the fifth decimal.
    */
   public static double computeOffset(ChartInput input) {
      double offset = 0.0D;
      double[] values = new double[45];

      for(int i = 0; i < 45; ++i) {
         values[i] = input.longitudes[i];
      }

      switch(Integer.parseInt(input.ayanamsaMode)) {
      case 0:
         offset = values[44] - 53.0D;
         break;
      case 1:
         offset = values[44] - 53.0D - 86.4166667D;
         break;
      case 2:
         offset = values[44] - 53.0D - 6.0D;
         break;
      case 4:
         offset = (input.year - input.ayanamsaYear + (double)input.month / 12.0D + (double)input.day / 365.25D) * input.ayanamsaRate / 60.0D;
         break;
      default:
         break;
      }

      return offset / 60.0D;
   }

   /**
    * roundTo(1.23456, 2) scales to 123.456, floors 123.956 to 123 and returns 1.23.
    */
   public static double roundTo(double value, int digits) {
      double scale = MathUtil.pow10((double)digits);
      return (double)roundHalfUp(value * scale) / scale;
   }

   /**
    * Ties go toward positive infinity: 2.5 gives 3, but -2.5 gives -2.
    */
   public static long roundHalfUp(double value) {
      return (long)Math.floor(0.5D + value);
   }

   /**
    * Changes and returns the caller's own calendar; negative seconds move it back.
    */
   public static Calendar addSeconds(Calendar calendar, long seconds) {
      long millis = calendar.getTime().getTime() + 1000L * seconds;
      Date date = new Date();
      date.setTime(millis);
      calendar.setTime(date);
      return calendar;
   }

   /**
    * Mode 1 maps value % 12 into 1 to 12, so 12 gives 12 and 13 gives 1; any other mode draws
    * nextInt(12) and reads 0 as 12, giving 1 to 12 with equal chance.
    */
   public static int pickMonth(int mode, int value) {
      int month;
      if (mode == 1) {
         month = value % 12;
         if (month == 0) {
            month = 12;
         }
      } else {
         month = new Random().nextInt(12);
         if (month == 0) {
            month = 12;
         }
      }

      return month;
   }

   /**
    * Truncates the exact binary value at four decimals: 12.34567 gives 12.3456, and 0.3, which is
    * stored slightly below 0.3, gives 0.2999.
    */
   private static double roundFourDecimals(double value) {
      return (new BigDecimal(value)).setScale(4, BigDecimal.ROUND_DOWN).doubleValue();
   }
}
