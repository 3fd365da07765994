package almanac.JMSClock;

import app.util.Almanac;
import app.util.ChartSettings;
import app.util.Polar;

import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

/**
 * The class AlmanacLookup extracts a single reading from an almanac .dat
 * resource file and offers a few date and interval helpers.
 * 
 */

public final class AlmanacLookup {

	private FileReads fileReads;

	public AlmanacLookup() {

		this.fileReads = new FileReads();
	}

	/**
	 * Converts a Gregorian date in julian day used by almanacs.
	 * 
	 */

	public static int julianDay(final int year, final int month, final int day) {

		// The result counts days from 1927-04-14, which maps to 1836519. One day later gives
		// 1836520.
		return 1836519 + (Almanac.toJulianDay(year, month, day) - Almanac.toJulianDay(1927, 4, 14));
	}

	/**
	 * Calculates the day of week for a given date
	 * 
	 */

	public static int dayOfWeek(final int year, final int month, final int day) {

		// The instance starts from the current moment, so the time-of-day fields stay as they are;
		// only the date is replaced. The month argument is 1-based.
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, day);

		// This uses Calendar numbering, so Sunday is 1 and Saturday is 7.
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Steps a day of week back by one when the first value is below the
	 * second; a result of 0 wraps to 7.
	 * 
	 */

	public static int adjustWeekday(final double sunrise, final double sunset, int day) {

		if (sunrise < sunset)
			day--;

		// Stepping back from 1 gives 0, which wraps to 7 to stay in the 1..7 range.
		return (day == 0) ? 7 : day;
	}

	/**
	 * Splits the interval between moonrise and moonset into 8 equal parts and
	 * returns the bounds of the selected part.
	 * 
	 * @param moonrise
	 *            Start of the interval.
	 * @param moonset
	 *            End of the interval.
	 * @param part
	 *            The 1-based index of the part.
	 */

	private static Polar splitInterval(final double moonrise, final double moonset, final int part) {

		Polar polar = new Polar();

		// the interval is divided into 8 equal periods

		double h = (moonset - moonrise) / 8.0;
		// A part of 0 or 1 both start at moonrise, because the loop does not run.
		double s = moonrise;

		for (int i = 1; i < part; i++)
			s += h;

		// The radius holds the start of the part and the angle holds its end. For rise 0, set 8
		// and part 3, the result is 2..3.
		polar.radius = s;
		polar.angle = s + h;

		return polar;
	}

	/**
	 * Partitions an interval from moonrise and moonset.
	 * 
	 * @param moonrise
	 *            Start of the interval.
	 * @param moonset
	 *            End of the interval.
	 * @param select
	 *            The index of the particular partition.
	 */

	public static Polar mapForwardInterval(final double moonrise, final double moonset, final int select) {

		Polar polar = new Polar();

		// map the selector 1..7 to a part; any other value gives part 0

		int part = 0;

		// Selectors 1..7 map to parts 8, 2, 7, 5, 6, 4, 3, so part 1 is never chosen here.
		switch (select) {
		case 1:
			part = 8;
			break;
		case 2:
			part = 2;
			break;
		case 3:
			part = 7;
			break;
		case 4:
			part = 5;
			break;
		case 5:
			part = 6;
			break;
		case 6:
			part = 4;
			break;
		case 7:
			part = 3;
			break;
		}

		polar = splitInterval(moonrise, moonset, part);

		return polar;
	}

	/**
	 * Partitions an interval from moonrise and moonset.
	 * 
	 * @param moonrise
	 *            Start of the interval.
	 * @param moonset
	 *            End of the interval.
	 * @param select
	 *            The index of the particular partition.
	 */

	public static Polar mapReverseInterval(final double moonrise, final double moonset, final int select) {

		Polar polar = new Polar();

		// map the selector 1..7 to part 7..1; any other value gives part 0

		int part = 0;

		// Selectors 1..7 map to parts 7..1, so part 8 is never chosen here.
		switch (select) {
		case 1:
			part = 7;
			break;
		case 2:
			part = 6;
			break;
		case 3:
			part = 5;
			break;
		case 4:
			part = 4;
			break;
		case 5:
			part = 3;
			break;
		case 6:
			part = 2;
			break;
		case 7:
			part = 1;
			break;
		}

		polar = splitInterval(moonrise, moonset, part);

		return polar;
	}

	/**
	 * Partitions an interval from moonrise and moonset.
	 * 
	 * @param moonrise
	 *            Start of the interval.
	 * @param moonset
	 *            End of the interval.
	 * @param select
	 *            The index of the particular partition.
	 */

	public static Polar mapShiftedInterval(final double moonrise, final double moonset, final int select) {

		Polar polar = new Polar();

		// map the selector 1..7 to a part; any other value gives part 0

		int part = 0;

		// Selectors 1..7 map to parts 5, 4, 3, 2, 1, 7, 6.
		switch (select) {
		case 1:
			part = 5;
			break;
		case 2:
			part = 4;
			break;
		case 3:
			part = 3;
			break;
		case 4:
			part = 2;
			break;
		case 5:
			part = 1;
			break;
		case 6:
			part = 7;
			break;
		case 7:
			part = 6;
			break;
		}

		polar = splitInterval(moonrise, moonset, part);

		return polar;
	}

	/**
	 * This reads the selected almanac .dat resource file and looks for the
	 * first entry whose date range contains the given date.
	 * 
	 * 
	 * @param strAlmanacCode
	 *            The almanac code.
	 * @param d
	 *            The date for which an entry should be found.
	 * @param strUTF8
	 *            The character set descriptor.
	 * @return "0" if no entry matches, otherwise mode:segment:day and, unless
	 *         the code is "SCMEMAL10", two more fields of the entry.
	 */

	public final String lookupEntry(final String strAlmanacCode, final Date d, final String strUTF8) {

		Almanac hut = new Almanac();
		ChartSettings entry = new ChartSettings();

		String strTypical = "";
		String strText = "";
		boolean bMatchFound = false;

		// Segment lengths are copied here from index 1 onward, so the entry's start index must not
		// exceed 13.
		int[] aiLastDay = new int[14];

		Calendar currentDate = null;
		Calendar toDate = null;
		Calendar fromDate = null;

		Date dateD = null;

		Date date2 = null;

		InputStreamReader sr = null;

		currentDate = Calendar.getInstance();
		currentDate.setTime(d);

		strTypical = String.valueOf(currentDate.get(Calendar.YEAR));

		// open a text file and create a stream to the file.
		//---------------------------------------------------------------------------

		sr = fileReads.openResource(strAlmanacCode, d, strUTF8);

		// read entries until one whose date range contains the date specified.
		//---------------------------------------------------------------------------

		fromDate = Calendar.getInstance(); 
		toDate = Calendar.getInstance(); 

		while (true) {

			// The end of the stream is signalled by a line holding the single character '\0'.
			strText = Almanac.readLine(sr);

			// test if end of stream and -> exit

			if (strText.equals(String.valueOf('\0'))) {
				break;
			}

			// split the semicolon separated fields of the entry.
			//----------------------------------------------------------------------

			int count = strText.length();
			int previousPosition = 0;
			int nextPosition = strText.indexOf(";");

			// Each line holds mode;from;to;n;n lengths;style. All codes except "SCMEMAL10" add
			// end;label after that. Every field except the label must be followed by ';', or
			// substring throws.
			entry.setMode(Integer.parseInt(strText.substring(0, nextPosition)));
			previousPosition = ++nextPosition;
			strText = strText.substring(previousPosition);

			count = strText.length();
			previousPosition = 0;
			nextPosition = strText.indexOf(";");

			entry.setFromDate(parseDate(strText.substring(0, nextPosition)));
			previousPosition = ++nextPosition;
			strText = strText.substring(previousPosition);

			count = strText.length();
			previousPosition = 0;
			nextPosition = strText.indexOf(";");

			entry.setToDate(parseDate(strText.substring(0, nextPosition)));
			previousPosition = ++nextPosition;
			strText = strText.substring(previousPosition);

			count = strText.length();
			previousPosition = 0;
			nextPosition = strText.indexOf(";");

			entry.setStartIndex(Integer.parseInt(strText.substring(0, nextPosition)));
			previousPosition = ++nextPosition;
			strText = strText.substring(previousPosition);

			// The lengths are stored from index 1; slot 0 is left unused.
			int[] indices = new int[entry.getStartIndex()+1];

			for (int i = 1; i <= entry.getStartIndex(); i++) {

				count = strText.length();
				previousPosition = 0;
				nextPosition = strText.indexOf(";");

				indices[i] = Integer.parseInt(strText.substring(0, nextPosition).trim());
				previousPosition =  ++nextPosition;
				strText = strText.substring(previousPosition);
			}

			entry.setSelectedIndices(indices);

			// read the style number
			//----------------------------------------------------------------------

			count = strText.length();
			previousPosition = 0;
			nextPosition = strText.indexOf(";");

	        entry.setStyle(Integer.parseInt(strText.substring(0, nextPosition).trim()));

			previousPosition = ++nextPosition;
			strText = strText.substring(previousPosition);

			// the two trailing fields are absent for "SCMEMAL10"

			if (!strAlmanacCode.equals("SCMEMAL10")) {

				// read the end index

				count = strText.length();
				previousPosition = 0;
				nextPosition = strText.indexOf(";");

				entry.setEndIndex(Integer.parseInt(strText.substring(0, nextPosition).trim()));

				previousPosition = ++nextPosition;
				strText = strText.substring(previousPosition);

				// the rest of the line is the label

				count = strText.length();
				previousPosition = 0;

				// The label runs to the end of the line and is not trimmed.
				entry.setLabel(strText.substring(previousPosition));
			}

			// -------------------------------------------------------------------

			// compare the dates as yyyyMMdd numbers to check whether the
			// date range is satisfied.
			
			dateD = entry.getFromDate();
			date2 = entry.getToDate();

			fromDate.setTime(dateD);
			toDate.setTime(date2);

			String m = Almanac.padLeft(("" + (fromDate.get(Calendar.MONTH) + 1)), 2);
			m = m.trim();

			String d1 = Almanac.padLeft(("" + fromDate.get(Calendar.DAY_OF_MONTH)), 2);
			d1 = d1.trim();

			// Month and day are padded to two digits so the dates compare as yyyyMMdd integers;
			// for example, 5 March 2024 becomes 20240305.
			String text = (("" + fromDate.get(Calendar.YEAR)).trim() + m + d1).trim();

			m = Almanac.padLeft(("" + (toDate.get(Calendar.MONTH) + 1)), 2);
			m = m.trim();

			d1 = Almanac.padLeft(("" + toDate.get(Calendar.DAY_OF_MONTH)), 2);
			d1 = d1.trim();

			String text2 = (("" + toDate.get(Calendar.YEAR)).trim() + m + d1).trim();

			m = Almanac.padLeft(("" + (currentDate.get(Calendar.MONTH) + 1)), 2);
			m = m.trim();

			d1 = Almanac.padLeft(("" + currentDate.get(Calendar.DAY_OF_MONTH)), 2);
			d1 = d1.trim();

			String text4 = (("" + currentDate.get(Calendar.YEAR)).trim() + m + d1).trim();

			// If the from/thru dates span the date being looked up -> accept
			// this entry and stop further file processing.

			int t1 = Integer.parseInt(text);
			int t2 = Integer.parseInt(text2);
			int t3 = Integer.parseInt(text4);

			// Both ends of the range are inclusive, and the first matching line wins.
			if ((t1 <= t3) && (t3 <= t2)) {
				bMatchFound = true;
				break;
			}
		}

		String strEntry = null;

		if (bMatchFound == false) {

			// Entry does not exist

			strEntry = "0";
		} else {

			dateD = entry.getFromDate();
			
			// Moving the date to 23:59:59 makes the division below count whole days since the
			// start date's midnight. The start date itself gives 0.
			currentDate.set(Calendar.HOUR_OF_DAY, 23);
			currentDate.set(Calendar.MINUTE, 59);
			currentDate.set(Calendar.SECOND, 59);

			long differ = currentDate.getTime().getTime() - dateD.getTime();    //  get the result in milliseconds

			int passed = (int)(differ/86400000L);

			for (int i = 1; i <= entry.getStartIndex(); i++) aiLastDay[i] = entry.getSelectedIndices()[i];

			int nextSunset = 1;
			int mahAvasya = 0;
			int paksa = 1;

			// skip the whole segments already passed since the start date

			while (true) {

				// This walks through whole segments while their summed length stays at or below
				// the number of days passed. With lengths 15, 15 and passed = 20, it stops in
				// segment 2 at day 20 - 15 + 1 = 6.
				if (mahAvasya + aiLastDay[paksa] > passed) break;
				mahAvasya += aiLastDay[paksa++];
				nextSunset++;
			}

			// build mode:segment:day within the segment

			String s = "" + entry.getMode() + ":" + Almanac.padLeft(String.valueOf(nextSunset), 2);

			// The day within the segment is 1-based.
			s = s + ":" + Almanac.padLeft(String.valueOf(passed - mahAvasya + 1), 2);

			// The extra fields are appended in label, then end index order. The file stores them
			// the other way round.
			if (!strAlmanacCode.equals("SCMEMAL10")) s += (":" + entry.getLabel() + ":" + entry.getEndIndex());

			strEntry = s;
		}

		return strEntry;
	}

	/**
	 * Parse date, month, and year from a string.
	 * 
	 * @param text
	 *            The date in the format: [m]m/[d]d/yyyy followed by a space.
	 * 
	 * @return Date a date-time.
	 */

	private static Date parseDate(String text) {

		Calendar cal = Calendar.getInstance();

		int offset = text.indexOf(" ");
		// The date field must contain a space after the year, otherwise substring throws.
		String data = text.substring(0, offset);

		offset = data.indexOf("/");
		String value = data.substring(0, offset);
		
		cal.set(Calendar.MONTH, (Integer.parseInt(value.trim())) - 1);

		value = data.substring(offset+1);
		offset = value.indexOf("/");
		data = value.substring(0, offset);

		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.trim()));

		data = value.substring(offset+1);

		cal.set(Calendar.YEAR, Integer.parseInt(data.trim()));

		// Only the hour, minute and second are reset; milliseconds keep the current time's value.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		return cal.getTime();
	}
}
