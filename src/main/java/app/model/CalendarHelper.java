/*
 * Supplies the counting, chart and date arithmetic behind PrayerCalculator's scoring. Positions
 * are compared through inclusive forward counts that wrap at 27 (daysBetween) and 12
 * (monthsBetween). Tests such as isAllowed, isDayMatch and getConfidence come down to checking
 * those counts against fixed sets. Position arrays are passed in on each call and indexed by body
 * number: index 10 is the reference for house placement, and indices 41 and 42 are turned into
 * times of day. Instance state comes from the constructor's finder, as a ChartBuilder for the
 * strength tallies and as the birth data fillCalculation reads. The static methods use none of it.
 */
package app.model;

import almanac.JMSClock.AlmanacLookup;
import almanac.JMSClock.ZodiacPeriods;
import astro.chart.ChartBuilder;
import av.horoscope.Horoscope;
import av.horoscope.planets.SettingsSnapshot;
import app.util.Almanac;
import app.util.ChartData;
import java.util.Calendar;
import java.util.Date;

public final class CalendarHelper {
    ChartBuilder coords;
	ZodiacPeriods timeConverter;
	/**
	 * Set to 8 in the constructor; isDayMatch and isAlternateMatch fire when monthsBetween returns
	 * exactly this count.
	 */
	private int unset;
	MuhurthamFinder settings;

    public CalendarHelper(MuhurthamFinder muhSettings) {
        unset = 8;
        this.timeConverter = new ZodiacPeriods();
		this.astroTables = new Almanac();
        this.settings = muhSettings;
        coords = new ChartBuilder(muhSettings.getChartPositions());
    }

	/**
	 * Returns false when the mansion count from the index-1 mansion of planetPositions to i is 3,
	 * 5 or 7, then runs the same check on altPlanets if it is non-null. For example, mansion 25 to
	 * i = 2 counts 2+27−25+1 = 5 and fails.
	 */
	public final boolean isAllowed(int i, double[] planetPositions, double[] altPlanets) {
		boolean flag = true;
		int day = ZodiacPeriods.mansionFromDegree(planetPositions[1]);
		day = daysBetween(day, i);
		if (day == 3 || day == 5 || day == 7)
			flag = false;
		else
		if (altPlanets != null) {
			day = ZodiacPeriods.mansionFromDegree(altPlanets[1]);
			day = daysBetween(day, i);
			if (day == 3 || day == 5 || day == 7)
				return false;
		}
		return flag;
	}

	/**
	 * The fiend tally counts isFriendly and isStrong, and the strength tally counts isDebilitated,
	 * isEnemy, isAfflicted and isWeak. The result is true only when fiend wins strictly, e.g.
	 * friendly and strong against one affliction is 2 > 1. A tie makes this and isBelowThreshold
	 * both false.
	 */
	public final boolean isAboveThreshold(int house) {
		boolean flag = true;
		boolean debilitated = coords.build(10).planet(house).isDebilitated();
		int strength = debilitated ? 1 : 0;
		boolean friemdly = coords.build(10).planet(house).isFriendly();
		int fiend = friemdly ? 1 : 0;
		int enemy = coords.build(10).planet(house).isEnemy() ? strength + 1 : strength;
		strength = coords.build(10).planet(house).isAfflicted() ? enemy + 1 : enemy;
		fiend = coords.build(10).planet(house).isStrong() ? fiend + 1 : fiend;
		strength = coords.build(10).planet(house).isWeak() ? strength + 1 : strength;
		if (fiend > strength)
			flag = true;
		else
			flag = false;
		return flag;
	}

	/**
	 * Same two tallies as isAboveThreshold, with the comparison reversed.
	 */
	public final boolean isBelowThreshold(int i) {
		boolean flag = true;
		boolean debilitated = coords.build(10).planet(i).isDebilitated();
		int strength = debilitated ? 1 : 0;
		boolean friemdly = coords.build(10).planet(i).isFriendly();
		int fiend = friemdly ? 1 : 0;
		int enemy = coords.build(10).planet(i).isEnemy() ? strength + 1 : strength;
		strength = coords.build(10).planet(i).isAfflicted() ? enemy + 1 : enemy;
		fiend = coords.build(10).planet(i).isStrong() ? fiend + 1 : fiend;
		strength = coords.build(10).planet(i).isWeak() ? strength + 1 : strength;
		if (strength > fiend)
			flag = true;
		else
			flag = false;
		return flag;
	}

	/**
	 * NaN returns true, since the negated f <= 0 comparison is false for it.
	 */
	public static boolean isPositive(float f) {
		return !(f <= 0.0F);
	}

	public final int countWeekday(int signOfHouse, double[] planetPositions) {
		int sunSign = ZodiacPeriods.signFromDegree(planetPositions[1]);
		return monthsBetween(sunSign, signOfHouse);
	}
	
	/**
	 * Folds both values into 1..27 with wrapDayIndex (0 → 27, 28 → 1) and counts forward
	 * inclusively, so results run 1..27. Equal inputs give 1, and 5 to 3 gives 3+27−5+1 = 26.
	 */
	public final int daysBetween(int first, int second) {
		  first = wrapDayIndex(first);
		  second = wrapDayIndex(second);
		  if(second < first)
		    second += 27;
		  return (second - first) + 1;

	}
    
	/**
	 * Takes d×60, subtracts 1800 for each whole sign before d's sign as signFromDegree reports it,
	 * and clamps a negative result to 0. If signFromDegree gives 2 for 45, the result is 2700 −
	 * 1800 = 900.
	 */
	public static float toMinutes(double d) {
		double d1 = d * 60 - (ZodiacPeriods.signFromDegree(d) - 1) * 1800;
        return (float)(!(d1 < 0.0D) ? d1 : 0D);
    }

	private int wrapDayIndex(int i) {
		int j;
		if (i > 0 && (i <= 27)) {
			j = i;
		} else {
			j = 0;
            if (i <= 0)
				j = wrapDayIndex(i + 27);
			else if (i > 27)
				j = wrapDayIndex(i - 27);
		}
		return j;
	}

	public final boolean isDayMatch(int i, double[] planetPositions, double[] altPlanets) {
		if (monthsBetween(ZodiacPeriods.signFromDegree(planetPositions[1]), i) == unset)
			return true;else if (
               altPlanets != null && monthsBetween(ZodiacPeriods.signFromDegree(altPlanets[1]), i) == unset)
			return true;
		else
			return false;
	}
    
	/**
	 * Same inclusive count over 12, after wrapMonth folds both values into 1..12. For example, 10
	 * to 5 gives 5+12−10+1 = 8, the count unset marks.
	 */
	private int monthsBetween(int i, int j) {
		  i = wrapMonth(i);
		  j = wrapMonth(j);
		  if(j < i)
		    j += 12;
		  return (j - i) + 1;
	}

	private int wrapMonth(int month) {
		  if(month > 0 && month <= 12)
		    return month;
		  if(month <= 0)
		    return wrapMonth(month + 12);
		  if(month > 12)
		    return wrapMonth(month - 12);
		  else
		    return 0;
	}

	public final boolean isAlternateMatch(int i, double[] planetPositions, double[] altPlanets) {
		boolean flag = true;
		if (monthsBetween(ZodiacPeriods.signFromDegree(planetPositions[1]), i) == unset)
			return true;
		if (altPlanets != null && monthsBetween(ZodiacPeriods.signFromDegree(altPlanets[1]), i) == unset)
			return true;
		else
			flag = false;
		return flag;
	}
    
	/**
	 * Passes three values to AlmanacLookup.adjustWeekday: index 41 rounded by Almanac.roundTo, d's
	 * local time as decimal hours (14:30:36 → 14.51), and the weekday of d's date with MONTH
	 * shifted to 1-based.
	 */
	public static int computeHour(double[] planetPositions, Date d) {
		new AlmanacLookup();
		double ref = planetPositions[41];
		ref = Almanac.roundTo(ref, 1);
        
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		double time = cal.get(Calendar.HOUR_OF_DAY)+ (double)cal.get(Calendar.MINUTE)/60+ (double)cal.get(Calendar.SECOND)/3600;

        
        return AlmanacLookup.adjustWeekday(time,
                              ref, 
                              AlmanacLookup.dayOfWeek(cal.get(cal.YEAR),cal.get(cal.MONTH)+1,cal.get(cal.DATE)));
	}


	/**
	 * Places bodies 1 to 12 into houses measured from index 10 and counts those in house i that
	 * isBenefic accepts, so the count is at most 4. planetPositions needs at least 13 entries.
	 */
	public static int countBeneficsIn(int i, double[] planetPositions) {
        
		double m[] = new double[13];
		double asc;
		ChartData subtb;
		int count = 0;
        
		new ChartData();
		asc = planetPositions[10];
		subtb = ZodiacPeriods.buildSignRanges(asc);
        
		for(int body=1; body <= 12; body++) {
			m[body]=ZodiacPeriods.houseOf(subtb, planetPositions[body], asc);
			if(m[body]==i && isBenefic(body)) {
				count++;
			}  
		}
        
		return count;
	}
	public static int countMaleficsIn(int i, double[] planetPositions) {
		double m[] = new double[13];
		double asc;
		ChartData subtb;
		int count = 0;
        
		new ChartData();
		asc = planetPositions[10];
		subtb = ZodiacPeriods.buildSignRanges(asc);
        
		for(int body=1; body <= 12; body++) {
			m[body]=ZodiacPeriods.houseOf(subtb, planetPositions[body], asc);
			if(m[body]==i && isMalefic(body)) {
				count++;
			}  
		}
        
		return count;
	}
    
	/**
	 * Only the index equal to day can set the flag. The result is therefore true only when day is
	 * 1..12 and planetPositions[day] falls in house i.
	 */
	public static boolean hasDayInMonth(int i, int day, double[] planetPositions)
	{
		boolean flag;
		double afflictedHouse[];
		double asc;
		ChartData subtb;
		flag = false;
        
		afflictedHouse = new double[13];
		new ChartData();
		asc = planetPositions[10];
		subtb = ZodiacPeriods.buildSignRanges(asc);
		new ChartBuilder(planetPositions);
        
		for(int month = 1; month <= 12;month++) {
			afflictedHouse[month] = ZodiacPeriods.houseOf(subtb, planetPositions[month], asc);
            
			if(afflictedHouse[month]==i && month == day) {
				flag = true;
			}
		}
        
		return flag;
	}

	/**
	 * Java's remainder keeps the sign of i, so only the positive values 1, 4, 7, 10, ... pass.
	 */
	public static boolean isSignEligible(int i) {
		boolean flag = false;
		flag = (i % 3 == 1);
		return flag;
	}


	/**
	 * Joins year, 1-based month, day, 24-hour hour and minute, in the default time zone, into one
	 * yyyyMMddHHmm number when padLeft pads with zeros. trim would remove space padding and
	 * shorten the key. Seconds and milliseconds are zeroed but never appended. A 12-digit whole
	 * number fits a double exactly.
	 */
	public static double toDateKey(Date date) {
		StringBuffer sb = new StringBuffer();

        Calendar gregCal = Calendar.getInstance();
		gregCal.setTime(date);
		gregCal.set(Calendar.SECOND, 0);
		gregCal.set(Calendar.MILLISECOND, 0);

		sb.append(Almanac.padLeft(String.valueOf(gregCal.get(Calendar.YEAR)),4).trim());
		sb.append(Almanac.padLeft(String.valueOf(gregCal.get(Calendar.MONTH)+1),2).trim());
		sb.append(Almanac.padLeft(String.valueOf(gregCal.get(Calendar.DATE)),2).trim());
		sb.append(Almanac.padLeft(String.valueOf(gregCal.get(Calendar.HOUR_OF_DAY)),2).trim());
		sb.append(Almanac.padLeft(String.valueOf(gregCal.get(Calendar.MINUTE)),2).trim());

		return Double.valueOf(sb.toString().trim()).doubleValue();

	}


	/**
	 * Returns 0 outside 1..60. Only 1, 30, 59 and 60 map to groups 1, 9, 10 and 11. Values 2..29
	 * cycle through groups 2..8 every 7 (16 → 2), and 31..58 cycle through the same groups with 35
	 * → 2 and 31 → 5.
	 */
	public static int getDayGroup(int dom) {
		int group = 0;
		switch(dom)
		{
		case 1: // '\001'
			group = 1;
			break;

		case 2: // '\002'
		case 9: // '\t'
		case 16: // '\020'
		case 23: // '\027'
		case 35: // '#'
		case 42: // '*'
		case 49: // '1'
		case 56: // '8'
			group = 2;
			break;

		case 3: // '\003'
		case 10: // '\n'
		case 17: // '\021'
		case 24: // '\030'
		case 36: // '$'
		case 43: // '+'
		case 50: // '2'
		case 57: // '9'
			group = 3;
			break;

		case 4: // '\004'
		case 11: // '\013'
		case 18: // '\022'
		case 25: // '\031'
		case 37: // '%'
		case 44: // ','
		case 51: // '3'
		case 58: // ':'
			group = 4;
			break;

		case 5: // '\005'
		case 12: // '\f'
		case 19: // '\023'
		case 26: // '\032'
		case 31: // '\037'
		case 38: // '&'
		case 45: // '-'
		case 52: // '4'
			group = 5;
			break;

		case 6: // '\006'
		case 13: // '\r'
		case 20: // '\024'
		case 27: // '\033'
		case 32: // ' '
		case 39: // '\''
		case 46: // '.'
		case 53: // '5'
			group = 6;
			break;

		case 7: // '\007'
		case 14: // '\016'
		case 21: // '\025'
		case 28: // '\034'
		case 33: // '!'
		case 40: // '('
		case 47: // '/'
		case 54: // '6'
			group = 7;
			break;

		case 8: // '\b'
		case 15: // '\017'
		case 22: // '\026'
		case 29: // '\035'
		case 34: // '"'
		case 41: // ')'
		case 48: // '0'
		case 55: // '7'
			group = 8;
			break;

		case 30: // '\036'
			group = 9;
			break;

		case 59: // ';'
			group = 10;
			break;

		case 60: // '<'
			group = 11;
			break;
		}
		return group;
	}

	
	/**
	 * Writes the shifted MINUTE back and lets the lenient Calendar carry the overflow. For
	 * example, 10:50 plus 20 sets minute 70 and yields 11:10; a negative min borrows from the hour
	 * the same way.
	 */
	public static Date addMinutes(Date d, int min) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
        min = cal.get(Calendar.MINUTE) + min;
		cal.set(Calendar.MINUTE, min);
		d = cal.getTime();
		return d;
	}

    
    public final Horoscope fillCalculation(Horoscope horoscope, Date d, int houseSys) {
		double lat;
		double longi;
		double c;

		horoscope.setListener(new SettingsSnapshot(settings.getBirthData()));
        
		// Direction letters compare case-insensitively. Exactly E (or S for latitude) gives −1,
		// and any other non-null text gives 1.
		int zoneSign = settings.getBirthData().zoneDirection.toUpperCase().equals("E")?-1:1; //-1 = E, 1 = W
		int eastSign = settings.getBirthData().longitudeDirection.toUpperCase().equals("E")?-1:1; //-1 = E, 1 = W
		int southSign = settings.getBirthData().latitudeDirection.toUpperCase().equals("S")?-1:1; //-1 = S, 1 = N

		//convert to decimal notation
		longi = zoneSign * (settings.getBirthData().zoneHours + settings.getBirthData().zoneMinutes/60.0) - 0.0;
		// longi is the zone offset in signed hours (5 h 30 m east → −5.5). lat is the signed
		// longitude and c the signed latitude, both in radians (10°30' east → −0.1833).
		lat = eastSign * (settings.getBirthData().longitudeDegrees + settings.getBirthData().longitudeMinutes/60.0) * Math.PI / 180;
		c = southSign * (settings.getBirthData().latitudeDegrees + settings.getBirthData().latitudeMinutes/60.0)  * Math.PI / 180;
        
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
        
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
    
		horoscope.setDate(day, m, y, hour, min, longi);
		horoscope.setLocation(lat, c, houseSys);
		horoscope.calculate();
		return horoscope;
	}

    
	public static Date applyStartTime(Date d, double[] planetPositions) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		String dayStr = Almanac.formatAngle(planetPositions[41],1);
		String hourStr = dayStr.substring(0,dayStr.indexOf(":"));
		String minStr = dayStr.substring(dayStr.indexOf(":")+1);
		int hour = Integer.parseInt(hourStr);
		int min = Integer.parseInt(minStr);
		cal.set(Calendar.HOUR_OF_DAY,hour);
		cal.set(Calendar.MINUTE,min);
		d = cal.getTime();
		return d;
	}

	/**
	 * Adds the h:mm form of 24 − (index 42 − index 41) to d, then moves to 00:01:00 of the day
	 * reached. With 6 and 18 the sum is 12 h, so d at 15:00 returns 00:01 the next day, while d at
	 * 10:00 stays on its own day.
	 */
	public static Date applyMidnightTime(Date d, double[]planetPositions) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		double diff = 24 - (planetPositions[42] - planetPositions[41]);
        
		String dayStr = Almanac.formatAngle(diff,1);
        
		String hourStr = dayStr.substring(0,dayStr.indexOf(":"));
		String minStr = dayStr.substring(dayStr.indexOf(":")+1);
		int hour = Integer.parseInt(hourStr);
		int min = Integer.parseInt(minStr);
		long ldate = cal.getTime().getTime();
		// Both products use int arithmetic and stay exact only for hour values up to 596.
		ldate += (1000 * 60 * 60 * hour); //hours to millis
		ldate += (1000 * 60 * min); //minutes to millis
		cal.setTime(new Date(ldate));
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,1);
		cal.set(Calendar.SECOND,0);
        
		d = cal.getTime();
		return d;
	}

	/**
	 * Scores one point up or down for each of three bodies, by the inclusive count from sign i to
	 * that body's sign. Index 2 is +1 at 3, 6, 10, 11 and −1 at 4, 8. Index 1 is +1 at 1, 3, 6, 7,
	 * 10, 11. Index 6 is +1 at 2, 5, 7, 9, 11. Indexes 1 and 6 are −1 at 4, 8, 12. A positive
	 * total returns 100, a negative one 0, and zero 50; e.g. counts 3, 4, 2 sum to 1 → 100.
	 */
	public final float getConfidence(int i, double[] planetPositions) {
		int count = 0;
		int afflictionCount;
		int day;
		day = monthsBetween(i, ZodiacPeriods.signFromDegree(planetPositions[2]));
		if (day == 3 || day == 6 || day == 10 || day == 11)
			count++;else
		if (day == 4 || day == 8 || day == 3)
			count--;
		afflictionCount = monthsBetween(i, ZodiacPeriods.signFromDegree(planetPositions[1]));
		if (afflictionCount == 1 || afflictionCount == 3 || afflictionCount == 6 || afflictionCount == 7 ||
				afflictionCount == 10 || afflictionCount == 11)
			count++;else
		if (afflictionCount == 4 || afflictionCount == 8 || afflictionCount == 12)
			count--;
		day = monthsBetween(i, ZodiacPeriods.signFromDegree(planetPositions[6]));
		if (day == 2 || day == 5 || day == 7 || day == 9 || day == 11)
			count++;else
		if (day == 4 || day == 8 || day == 12)
			count--;
		if (count > 0)
			return 100;else
		if (count < 0)
			return 0;
		else
			return 50;
	}
    
	/**
	 * Bodies 2, 5, 7, 8, 9 and 11 count here, while isBenefic takes 1, 3, 4 and 6. The sets never
	 * overlap, and 10 and 12 are in neither.
	 */
	public static boolean isMalefic(int i) {
		boolean flag = false;
		flag = (i==2 || i==5 || i==7 || i==8 || i==9 || i==11);
		return flag;
	}

	public static boolean isBenefic(int i) {
		boolean flag = false;
		flag = (i==1 || i==3 || i==4 || i==6);
		return flag;
	}
	Almanac astroTables;
}
