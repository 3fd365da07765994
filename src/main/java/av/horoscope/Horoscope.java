/*
 * Holds a date, time and place, turns them into time in Julian centuries, sidereal time and
 * obliquity, and hands the results to a PlanetListener. Call setDate and setLocation, and set the
 * listener before calculate, because calculate pushes its values only to the listener present at
 * that moment. toString reads the sidereal time that calculate stored.
 */
package av.horoscope;

import av.horoscope.planets.PlanetListener;
import app.util.Angles;
import app.util.DegMinSec;

public final class Horoscope {
	private int julianDay;
	private double centuries;
	private double hours;
	private double longitude;
	private double latitude;
	private double sidereal;
	private double obliquity;
	private double nutation;
	private double timeZone;
	private int day;
	private int month;
	private int year;
	private int houseSystem;
	
	private PlanetListener listener;

	public final PlanetListener getListener() {
		return this.listener;
	}

	public final PlanetListener getCallback() {
		return this.listener;
	}

	public final synchronized void setListener(PlanetListener listener) {
		this.listener = listener;
	}
	
    /**
     * The decimal hour adds the timezone to the hours and minutes. a equals (year + 4800)·12 +
     * month - 3, since 4800·12 - 3 = 57597, so the day number matches Almanac.toJulianDay for
     * non-negative a.
     */
    public final void setDate(int day, int month, int year, int hours, int minutes, double timezone) {
        double hour = (double)hours + (0.0D + (double)minutes) / 60.0D + timezone;
        // months counted from March of year -4800
        int a = (57597 + (12 * year + month));
        int date = (7 + 2*(a%12) + 365*a)/12+day+a/48-32083;
        
        // Gregorian calendar correction
        if(date > (2299160+11)) {
        	date = date + a/4800 - a/1200 + 38;
        }
        
        int jd = date;

        this.julianDay = jd;
        this.hours = hour;
        this.timeZone = timezone;
        this.day = day;
        this.month = month;
        this.year = year;
    }
	
	public final void setLocation(double longitude, double latitude, int houseSystem) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.houseSystem = houseSystem;
		if (this.houseSystem != 1 && this.houseSystem != 2) {
			this.houseSystem = 1;
		}

	}

	public final void calculate() {
		// Counts centuries from day 2415020 after lowering the day number by half a day, so day
		// 2415021 at hour 12 gives exactly 1 / 36525. The sidereal step below multiplies longitude
		// by 180/π, so longitude is taken in radians.
		this.centuries = (0.0D + ((double) this.julianDay - 0.5D + this.hours / 24.0D) - 2415020.0D) / 36525.0D;
		// sidereal time in radians
		this.sidereal = Angles.normalizeDegrees((6.6460656D + (2400.0513D + 2.58E-5D * this.centuries) * this.centuries
				+ this.hours) * 15.0D - this.longitude * 57.29577951308232D) / 57.29577951308232D;
		// Obliquity in degrees falls linearly with centuries and is converted to radians; nutation
		// is always left at 0.
		this.obliquity = (23.452294D - 0.0130125D * this.centuries) / 57.29577951308232D;
		this.nutation = 0.0D;
		if (this.listener != null) {
			this.listener.onResult(this.centuries, this.hours, this.longitude, this.latitude, this.obliquity, this.timeZone,
					this.day, this.month, this.year, this.julianDay, this.nutation, this.houseSystem);
		}
	}

	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.setLength(0);
		buffer.append("Horoscop [JD: ").append(this.julianDay).append("; F: ").append(this.hours).append("; SZ: ");
		DegMinSec siderealTime = new DegMinSec();
		// Sidereal radians go back to hours, which are split into floored hours, minutes and
		// seconds held in the DEGREES, MINUTES and SECONDS fields.
		double siderealHours = this.sidereal * 57.29577951308232D / 15.0D;
		siderealTime.DEGREES = (int) Math.floor(siderealHours);
		double minutes = (siderealHours - (double) siderealTime.DEGREES) * 60.0D;
		siderealTime.MINUTES = (int) Math.floor(minutes);
		siderealTime.SECONDS = (int) Math.floor((minutes - (double) siderealTime.MINUTES) * 60.0D);
		buffer.append(siderealTime.toString()).append(";\n");
		buffer.append(";\n");
		if (this.listener != null) {
			buffer.append(this.listener.toString());
		}

		buffer.append(";]");
		return buffer.toString();
	}
}
