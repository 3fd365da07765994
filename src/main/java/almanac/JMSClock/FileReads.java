package almanac.JMSClock;

import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

public class FileReads {

	/**
	 * This opens the almanac .dat resource file for the given code and date.
	 * 
	 * @param strAlmanacCode
	 *            The almanac code; characters 4 to 6 go into the file name.
	 * @param date
	 *            The date whose year selects the file.
	 * @param strUTF8
	 *            The character set descriptor.
	 * @return A reader on the resource, or null if it could not be opened.
	 */

	public final InputStreamReader openResource(final String strAlmanacCode, final Date date, final String strUTF8) {

		// The method stays null when opening fails, so callers get null rather than an exception.
		InputStreamReader sr = null;

		// add the first three digits of the year to the almanac code
		// -----------------------------------------------------------------------

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Only the first three characters of the year are used, so one file covers a decade.
		String sKaliYear = String.valueOf(cal.get(Calendar.YEAR));

		// The code must be at least 7 characters long, or substring throws here, outside the try.
		// For code "SCMEMAL10" and year 2024 the name is "AvMAL2020.dat". The name is relative, so
		// it resolves against this class's package.
		String sFileName = "Av" + strAlmanacCode.substring(4,7) + sKaliYear.substring(0,3) + "0.dat";
		
		// open a text file and create a stream to the file.
		//---------------------------------------------------------------------------

		try {

			// A missing resource gives a null stream, and InputStreamReader then throws. The catch
			// below turns that into a null return.
			sr = new InputStreamReader(this.getClass().getResourceAsStream(sFileName), strUTF8);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sr;
	}
}
