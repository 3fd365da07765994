/*
 * Builds a birth summary shown as caption and value rows. The constructor reads the birth data,
 * place and longitudes from AppUtils statics and finds four end times. It then derives the star,
 * rasi, lagna, yoga, karana and thithi indices, the dasa balance and the part numbers. It fills
 * results with display strings that line up with resultLabels. Each end time is found the same
 * way: positions at birth and one hour later give an hourly motion, re-measured over the whole
 * estimated span when that span exceeds an hour, and the remaining arc is divided by it. All work
 * happens in the constructor, so AppUtils.birthParams, longitudes, ayanamsa settings, altitude and
 * AppState.labelTable must be set before it runs.
 */
package com.galnoto.astrologytools.clickastro;

import java.util.Calendar;

import almanac.JMSClock.ZodiacPeriods;
import av.horoscope.Horoscope;
import av.horoscope.planets.SettingsSnapshot;
import app.util.Almanac;
import av.horoscope.util.CalculationParameters;
import app.util.ChartInput;
import app.util.DurationParts;

public final class HoroscopeCalculator {


	/**
	 * Keys for the captions, paired by position with results. The constructor's last loop replaces
	 * each key with its looked-up, trimmed text. rLength appears three times as the caption for
	 * the end times after the yoga, karana and thithi names.
	 */
	public String resultLabels[] = new String[]{"rStar", "rStarLength", "rStarPada", "rRasi", "rLagna", "rLagnaLord", "rNithyaYoga", "rLength", "rKaranam", "rLength", "rThidhi", "rLength", "rDasaBalanceAtBirth", "rDasaLord",
		"rGanam", "rYoni", "rAnimal", "rBird", "rTree","rChandravastha", "rChandravela", "rChandrakriya"};

	/**
	 * Display strings, one per resultLabels entry (22 each), all filled before the constructor
	 * returns.
	 */
	public String[] results = new String[22];
	private double[] table = new double[45];

	private ChartInput almanac;

	private int dasaLordIndex, padaIndex, rasiIndex, lagnaRasiIndex, lagnaLordIndex, nithyaYogaIndex, thithiIndex, karanaIndex;

	private Calendar cCalendar;
	private int birthDay;
	private String chartType;
	private double moonLongitude;
	private double lagnaLongitude;
	private double sunLongitude;

	private int starIndex;
	/**
	 * Remaining dasa amount handed to Almanac.toDate, scaled by 365.25/360 when the 360-day option
	 * is selected.
	 */
	private double dayCount;
	private DurationParts shakaDate;
	/**
	 * Part numbers of the Moon within its star out of 12, 36 and 60, shown as e.g. 7/12.
	 */
	private int rasiPart;
	private int navamsaPart;
	private int shashtiamsaPart;

	/**
	 * End times following the block headers: star, nithya yoga, karana and thithi, each formatted
	 * into the matching *TimeText field.
	 */
	private Calendar firstTime;
	private Calendar secondTime;
	private Calendar thirdTime;
	private Calendar fourthTime;

	private ZodiacPeriods jmsClock = new ZodiacPeriods();

	private String firstTimeText;
	private String secondTimeText;
	private String thirdTimeText;
	private String fourthTimeText;

	private int ganamIndex;
	public int chandraKriyaIndex;



	public HoroscopeCalculator() {

		// The birth time is rebuilt from AppUtils.birthParams; the month there is 1-based and
		// Calendar's is 0-based, hence the -1, and seconds are zeroed so the time starts on the
		// minute.
		cCalendar = Calendar.getInstance();

		cCalendar.set(Calendar.YEAR, AppUtils.birthParams.year);
		cCalendar.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
		cCalendar.set(Calendar.DATE, AppUtils.birthParams.day);
		cCalendar.set(Calendar.HOUR_OF_DAY, AppUtils.birthParams.hour);
		cCalendar.set(Calendar.MINUTE, AppUtils.birthParams.minute);
		cCalendar.set(Calendar.SECOND, 0);

		// Compared against each end time's day of month to decide whether its date is shown.
		birthDay = cCalendar.get(Calendar.DAY_OF_MONTH);

		// The field now points at the shared AppUtils.longitudes array. The 45-element array
		// created above is dropped.
		table  = AppUtils.longitudes;
		// Indices 1, 2 and 10 of the shared longitudes array are taken as Moon, Sun and lagna
		// longitudes in degrees, as the later *60 arc-minute conversions assume.
		moonLongitude = table[1];
		lagnaLongitude = table[10];
		sunLongitude = table[2];
		chartType = AppUtils.ayanamsaMode;

		// The star is the Moon's (table[1]), and every star-based result below uses it.
		starIndex = ZodiacPeriods.mansionFromDegree(moonLongitude);

		// One ChartInput is built here and reused by all four time blocks as input1 to input4.
		// ayanamsaYear and ayanamsaRate are set only here, while each block overwrites mode, date
		// and longitudes before every computePositions call.
		almanac = new ChartInput();

		almanac.ayanamsaMode = AppUtils.ayanamsaMode;
		almanac.ayanamsaYear = AppUtils.ayanamsaYear;
		almanac.ayanamsaRate = AppUtils.ayanamsaRate;
		almanac.day = AppUtils.birthParams.day;
		almanac.month = AppUtils.birthParams.month;
		almanac.year = AppUtils.birthParams.year;
		// Replaced by freshly computed positions in the first block before any computePositions
		// call reads it.
		almanac.longitudes = AppUtils.longitudes;

		//******************** End time of the star ******************** //

		CalculationParameters params1 = AppUtils.birthParams;
		Calendar start1 = cCalendar;
		String type1 = chartType;
		int altitude1 = AppUtils.altitude;
		ChartInput input1 = almanac;
		new Almanac();
		// A new Horoscope per block, given a SettingsSnapshot of the birth parameters as its
		// listener; getListener().getPositions() reads the positions after each calculate().
		final Horoscope horoscope1 = new Horoscope();
		horoscope1.setListener(new SettingsSnapshot(params1));
		// South latitude, east longitude and east time zone each give -1, anything else +1;
		// toUpperCase makes the match case-insensitive.
		int latSign1 = params1.latitudeDirection.toUpperCase().equals("S") ? -1 : 1;
		int lonSign1 = params1.longitudeDirection.toUpperCase().equals("E") ? -1 : 1;
		int zoneSign1 = params1.zoneDirection.toUpperCase().equals("E") ? -1 : 1;
		// Degrees plus minutes/60, converted to radians; e.g. 76°30' E gives -76.5 × π/180 ≈
		// -1.335.
		final double lon1 = lonSign1 * (params1.longitudeDegrees + params1.longitudeMinutes / 60.0) * Math.PI / 180.0;
		final double lat1 = (params1.latitudeDegrees + params1.latitudeMinutes / 60.0) * latSign1 * Math.PI / 180.0;
		// Zone offset in hours with east negative, less the DST correction; e.g. 5 h 30 m east
		// with no correction gives -5.5.
		final double tz1 = (params1.zoneHours + params1.zoneMinutes / 60.0) * zoneSign1 - params1.dstCorrection;
		horoscope1.setLocation(lon1, lat1, altitude1);
		// Calendar months are 0-based, so +1 turns them into the 1-based months that setDate and
		// ChartInput take.
		horoscope1.setDate(start1.get(Calendar.DATE), start1.get(Calendar.MONTH) + 1, start1.get(Calendar.YEAR), start1.get(Calendar.HOUR_OF_DAY), start1.get(Calendar.MINUTE), tz1);
		horoscope1.calculate();
		final double[] positions1 = horoscope1.getListener().getPositions();
		input1.ayanamsaMode = type1;
		input1.day = start1.get(Calendar.DATE);
		input1.month = start1.get(Calendar.MONTH) + 1;
		input1.year = start1.get(Calendar.YEAR);
		input1.longitudes = positions1;
		// Index 1 of the returned array is read as the Moon; later blocks also read index 2 as the
		// Sun.
		double[] vsopData1 = Almanac.computePositions(input1);
		double startLong1 = vsopData1[1];
		// degrees left until the star ends
		double remaining1 = (800 - ZodiacPeriods.remainderWithinMansion(vsopData1[1]) * 60) / 60;

		// A second sample one hour after birth measures how far the Moon moves in that hour.
		Calendar nextHourCal1 = Almanac.addSeconds(start1, 3600L);
		horoscope1.setDate(nextHourCal1.get(Calendar.DATE), nextHourCal1.get(Calendar.MONTH) + 1, nextHourCal1.get(Calendar.YEAR), nextHourCal1.get(Calendar.HOUR_OF_DAY), nextHourCal1.get(Calendar.MINUTE), tz1);
		horoscope1.calculate();
		final double[] positions2 = horoscope1.getListener().getPositions();
		input1.ayanamsaMode = type1;
		input1.day = nextHourCal1.get(Calendar.DATE);
		input1.month = nextHourCal1.get(Calendar.MONTH) + 1;
		input1.year = nextHourCal1.get(Calendar.YEAR);
		input1.longitudes = positions2;
		double hourMove1 = Almanac.computePositions(input1)[1] - startLong1;
		// Degrees per hour; a negative difference means the Moon passed 0°, so 360 is added
		// (359.8° to 0.3° gives 0.5°).
		double hourlyMove1 = (hourMove1 < 0 ? hourMove1 + 360 : hourMove1) * 60 / 60;
		// Minutes until the star ends; e.g. 5° remaining at 0.5°/h gives 600 minutes.
		double minutesLeft1 = 60 * remaining1 / hourlyMove1;
		// Steps back an hour to the birth time so the whole-minute estimate can be added to it as
		// a provisional end time.
		Calendar next1 = Almanac.addSeconds(nextHourCal1, -3600L);
		long wholeMinutes1 = (long) minutesLeft1;
		Calendar newHourCal1 = Almanac.addSeconds(next1, 60L * wholeMinutes1);

		if (minutesLeft1 > 60) { // re-measure the motion over the estimated span
			horoscope1.setDate(newHourCal1.get(Calendar.DATE), newHourCal1.get(Calendar.MONTH) + 1, newHourCal1.get(Calendar.YEAR), newHourCal1.get(Calendar.HOUR_OF_DAY), newHourCal1.get(Calendar.MINUTE), tz1);
			horoscope1.calculate();
			final double[] positions3 = horoscope1.getListener().getPositions();
			input1.ayanamsaMode = type1;
			input1.day = newHourCal1.get(Calendar.DATE);
			input1.month = newHourCal1.get(Calendar.MONTH) + 1;
			input1.year = newHourCal1.get(Calendar.YEAR);
			input1.longitudes = positions3;
			double spanMove1 = Almanac.computePositions(input1)[1] - startLong1;
			// The average rate from birth to the provisional end replaces the one-hour rate; e.g.
			// 5.2° covered in 600 minutes gives 5.2 × 60 / 600 = 0.52°/h.
			hourlyMove1 = (spanMove1 < 0 ? spanMove1 + 360 : spanMove1) * 60 / minutesLeft1;
		}

		// Back to birth time, then forward by the refined minutes truncated to a whole minute; 5°
		// at 0.52°/h gives 576 minutes.
		firstTime = Almanac.addSeconds(Almanac.addSeconds(newHourCal1, -(60L * wholeMinutes1)), (long) (60 * remaining1 / hourlyMove1) * 60L);


		//******************** End time of the nithya yoga ******************** //

		cCalendar = Calendar.getInstance();

		// Each block starts from its own freshly built birth-time Calendar, set up the same way as
		// at the top.
		cCalendar.set(Calendar.YEAR, AppUtils.birthParams.year);
		cCalendar.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
		cCalendar.set(Calendar.DATE, AppUtils.birthParams.day);
		cCalendar.set(Calendar.HOUR_OF_DAY, AppUtils.birthParams.hour);
		cCalendar.set(Calendar.MINUTE, AppUtils.birthParams.minute);
		cCalendar.set(Calendar.SECOND, 0);

		CalculationParameters params2 = AppUtils.birthParams;
		Calendar start2 = cCalendar;
		String type2 = chartType;
		int altitude2 = AppUtils.altitude;
		// Same ChartInput object as input1, so these assignments overwrite the first block's
		// values.
		ChartInput input2 = almanac;
		new Almanac();
		final Horoscope horoscope2 = new Horoscope();
		horoscope2.setListener(new SettingsSnapshot(params2));
		int latSign2 = params2.latitudeDirection.toUpperCase().equals("S") ? -1 : 1;
		int lonSign2 = params2.longitudeDirection.toUpperCase().equals("E") ? -1 : 1;
		int zoneSign2 = params2.zoneDirection.toUpperCase().equals("E") ? -1 : 1;
		final double lon2 = lonSign2 * (params2.longitudeDegrees + params2.longitudeMinutes / 60.0) * Math.PI / 180.0;
		final double lat2 = (params2.latitudeDegrees + params2.latitudeMinutes / 60.0) * latSign2 * Math.PI / 180.0;
		final double tz2 = (params2.zoneHours + params2.zoneMinutes / 60.0) * zoneSign2 - params2.dstCorrection;
		horoscope2.setLocation(lon2, lat2, altitude2);
		horoscope2.setDate(start2.get(Calendar.DATE), start2.get(Calendar.MONTH) + 1, start2.get(Calendar.YEAR), start2.get(Calendar.HOUR_OF_DAY), start2.get(Calendar.MINUTE), tz2);
		horoscope2.calculate();
		final double[] positions4 = horoscope2.getListener().getPositions();
		input2.ayanamsaMode = type2;
		input2.day = start2.get(Calendar.DATE);
		input2.month = start2.get(Calendar.MONTH) + 1;
		input2.year = start2.get(Calendar.YEAR);
		input2.longitudes = positions4;
		double[] vsopData2 = Almanac.computePositions(input2);
		double moonLong2 = vsopData2[1];
		double sunLong2 = vsopData2[2];
		// Sum of Moon and Sun longitudes wrapped into 0–360°; e.g. 300° + 100° gives 40°.
		double yogaSum2 = moonLong2 + sunLong2;
		if (yogaSum2 >= 360) {
			yogaSum2 -= 360;
		}
		// Arc minutes left to the next 800' boundary of the sum; with a sum of 100° (6000') and
		// nithyaYogaAt giving 8, it is 800 - (6000 - 5600) = 400'.
		double remaining2 = 800 - (60 * yogaSum2 - (ZodiacPeriods.nithyaYogaAt(moonLong2, sunLong2) - 1) * 800);

		Calendar nextHourCal2 = Almanac.addSeconds(start2, 3600L);
		horoscope2.setDate(nextHourCal2.get(Calendar.DATE), nextHourCal2.get(Calendar.MONTH) + 1, nextHourCal2.get(Calendar.YEAR), nextHourCal2.get(Calendar.HOUR_OF_DAY), nextHourCal2.get(Calendar.MINUTE), tz2);
		horoscope2.calculate();
		final double[] positions5 = horoscope2.getListener().getPositions();
		input2.ayanamsaMode = type2;
		input2.day = nextHourCal2.get(Calendar.DATE);
		input2.month = nextHourCal2.get(Calendar.MONTH) + 1;
		input2.year = nextHourCal2.get(Calendar.YEAR);
		input2.longitudes = positions5;
		double[] vsopData3 = Almanac.computePositions(input2);
		double nextMoon2 = vsopData3[1];
		double nextSum2 = vsopData3[2] + nextMoon2;
		// Hourly change of the sum, each reading wrapped into 0–360 and a negative difference
		// lifted by 360.
		double hourMove2 = (nextSum2 >= 360 ? nextSum2 - 360 : nextSum2) - yogaSum2;
		double hourlyMove2 = (hourMove2 < 0 ? hourMove2 + 360 : hourMove2) * 60 / 60;
		// Arc minutes divided by degrees per hour gives minutes directly: 400' at 0.8°/h is 500
		// minutes.
		double minutesLeft2 = remaining2 / hourlyMove2;
		Calendar next2 = Almanac.addSeconds(nextHourCal2, -3600L);
		long wholeMinutes2 = (long) minutesLeft2;
		Calendar newHourCal2 = Almanac.addSeconds(next2, 60L * wholeMinutes2);

		if (minutesLeft2 > 60) { // re-measure the motion over the estimated span
			horoscope2.setDate(newHourCal2.get(Calendar.DATE), newHourCal2.get(Calendar.MONTH) + 1, newHourCal2.get(Calendar.YEAR), newHourCal2.get(Calendar.HOUR_OF_DAY), newHourCal2.get(Calendar.MINUTE), tz2);
			horoscope2.calculate();
			final double[] positions6 = horoscope2.getListener().getPositions();
			input2.ayanamsaMode = type2;
			input2.day = newHourCal2.get(Calendar.DATE);
			input2.month = newHourCal2.get(Calendar.MONTH) + 1;
			input2.year = newHourCal2.get(Calendar.YEAR);
			input2.longitudes = positions6;
			double[] vsopData4 = Almanac.computePositions(input2);
			double spanMoon2 = vsopData4[1];
			double spanSum2 = vsopData4[2] + spanMoon2;
			double spanMove2 = (spanSum2 >= 360 ? spanSum2 - 360 : spanSum2) - yogaSum2;
			hourlyMove2 = (spanMove2 < 0 ? spanMove2 + 360 : spanMove2) * 60 / minutesLeft2;
		}

		// Birth time plus remaining2 / hourlyMove2 minutes, truncated to whole minutes.
		secondTime = Almanac.addSeconds(Almanac.addSeconds(newHourCal2, -wholeMinutes2 * 60L), (long) (remaining2 / hourlyMove2) * 60L);


		//******************** End time of the karana ******************** //

		cCalendar = Calendar.getInstance();

		cCalendar.set(Calendar.YEAR, AppUtils.birthParams.year);
		cCalendar.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
		cCalendar.set(Calendar.DATE, AppUtils.birthParams.day);
		cCalendar.set(Calendar.HOUR_OF_DAY, AppUtils.birthParams.hour);
		cCalendar.set(Calendar.MINUTE, AppUtils.birthParams.minute);
		cCalendar.set(Calendar.SECOND, 0);

		CalculationParameters params3 = AppUtils.birthParams;
		Calendar start3 = cCalendar;
		String type3 = chartType;
		int altitude3 = AppUtils.altitude;
		ChartInput input3 = almanac;
		new Almanac();
		final Horoscope horoscope3 = new Horoscope();
		horoscope3.setListener(new SettingsSnapshot(params3));
		int latSign3 = params3.latitudeDirection.toUpperCase().equals("S") ? -1 : 1;
		int lonSign3 = params3.longitudeDirection.toUpperCase().equals("E") ? -1 : 1;
		int zoneSign3 = params3.zoneDirection.toUpperCase().equals("E") ? -1 : 1;
		final double lon3 = lonSign3 * (params3.longitudeDegrees + params3.longitudeMinutes / 60.0) * Math.PI / 180.0;
		final double lat3 = (params3.latitudeDegrees + params3.latitudeMinutes / 60.0) * latSign3 * Math.PI / 180.0;
		final double tz3 = (params3.zoneHours + params3.zoneMinutes / 60.0) * zoneSign3 - params3.dstCorrection;
		horoscope3.setLocation(lon3, lat3, altitude3);
		horoscope3.setDate(start3.get(Calendar.DATE), start3.get(Calendar.MONTH) + 1, start3.get(Calendar.YEAR), start3.get(Calendar.HOUR_OF_DAY), start3.get(Calendar.MINUTE), tz3);
		horoscope3.calculate();
		final double[] positions7 = horoscope3.getListener().getPositions();
		input3.ayanamsaMode = type3;
		input3.day = start3.get(Calendar.DATE);
		input3.month = start3.get(Calendar.MONTH) + 1;
		input3.year = start3.get(Calendar.YEAR);
		input3.longitudes = positions7;
		double[] vsopData5 = Almanac.computePositions(input3);
		double moonLong3 = vsopData5[1];
		double sunLong3 = vsopData5[2];
		// Moon minus Sun, lifted into 0–360°; e.g. Moon 20° and Sun 300° give 80°.
		double elongation3 = moonLong3 - sunLong3;
		if (elongation3 < 0) {
			elongation3 += 360;
		}
		// One unit is 12° (720 arc minutes). This is the arc minutes left in the current 12° unit
		// counted by thithiAt.
		double remaining3 = 720 - (60 * elongation3 - (ZodiacPeriods.thithiAt(moonLong3, sunLong3) - 1) * 12 * 60);
		// A remainder of 360' or more is cut by 360', so the target becomes the next 6° multiple
		// of the elongation. E.g. elongation 100° with thithiAt giving 9 leaves 720 - (6000 -
		// 5760) = 480', reduced to 120' (the point 102°).
		if (remaining3 >= 360) {
			remaining3 -= 360;
		}

		Calendar nextHourCal3 = Almanac.addSeconds(start3, 3600L);
		horoscope3.setDate(nextHourCal3.get(Calendar.DATE), nextHourCal3.get(Calendar.MONTH) + 1, nextHourCal3.get(Calendar.YEAR), nextHourCal3.get(Calendar.HOUR_OF_DAY), nextHourCal3.get(Calendar.MINUTE), tz3);
		horoscope3.calculate();
		final double[] positions8 = horoscope3.getListener().getPositions();
		input3.ayanamsaMode = type3;
		input3.day = nextHourCal3.get(Calendar.DATE);
		input3.month = nextHourCal3.get(Calendar.MONTH) + 1;
		input3.year = nextHourCal3.get(Calendar.YEAR);
		input3.longitudes = positions8;
		double[] vsopData6 = Almanac.computePositions(input3);
		double nextElongation3 = vsopData6[1] - vsopData6[2];
		// Hourly change of the elongation, wrapped the same way as the sum in the yoga block.
		double hourMove3 = (nextElongation3 < 0 ? nextElongation3 + 360 : nextElongation3) - elongation3;
		double hourlyMove3 = (hourMove3 < 0 ? hourMove3 + 360 : hourMove3) * 60 / 60;
		// E.g. 120' at 0.5°/h is 240 minutes, which is over an hour and triggers the re-measure
		// below.
		double minutesLeft3 = remaining3 / hourlyMove3;
		Calendar next3 = Almanac.addSeconds(nextHourCal3, -3600L);
		long wholeMinutes3 = (long) minutesLeft3;
		Calendar newHourCal3 = Almanac.addSeconds(next3, 60L * wholeMinutes3);

		if (minutesLeft3 > 60) { // re-measure the motion over the estimated span
			horoscope3.setDate(newHourCal3.get(Calendar.DATE), newHourCal3.get(Calendar.MONTH) + 1, newHourCal3.get(Calendar.YEAR), newHourCal3.get(Calendar.HOUR_OF_DAY), newHourCal3.get(Calendar.MINUTE), tz3);
			horoscope3.calculate();
			final double[] positions9 = horoscope3.getListener().getPositions();
			input3.ayanamsaMode = type3;
			input3.day = newHourCal3.get(Calendar.DATE);
			input3.month = newHourCal3.get(Calendar.MONTH) + 1;
			input3.year = newHourCal3.get(Calendar.YEAR);
			input3.longitudes = positions9;
			double[] vsopData7 = Almanac.computePositions(input3);
			double spanElongation3 = vsopData7[1] - vsopData7[2];
			double spanMove3 = (spanElongation3 < 0 ? spanElongation3 + 360 : spanElongation3) - elongation3;
			hourlyMove3 = (spanMove3 < 0 ? spanMove3 + 360 : spanMove3) * 60 / minutesLeft3;
		}

		// Birth time plus the refined minutes, truncated to whole minutes.
		thirdTime = Almanac.addSeconds(Almanac.addSeconds(newHourCal3, -wholeMinutes3 * 60L), (long) (remaining3 / hourlyMove3) * 60L);


		//******************** End time of the thithi ******************** //

		cCalendar = Calendar.getInstance();

		cCalendar.set(Calendar.YEAR, AppUtils.birthParams.year);
		cCalendar.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
		cCalendar.set(Calendar.DATE, AppUtils.birthParams.day);
		cCalendar.set(Calendar.HOUR_OF_DAY, AppUtils.birthParams.hour);
		cCalendar.set(Calendar.MINUTE, AppUtils.birthParams.minute);
		cCalendar.set(Calendar.SECOND, 0);

		CalculationParameters params4 = AppUtils.birthParams;
		Calendar start4 = cCalendar;
		String type4 = chartType;
		int altitude4 = AppUtils.altitude;
		ChartInput input4 = almanac;
		new Almanac();
		final Horoscope horoscope4 = new Horoscope();
		horoscope4.setListener(new SettingsSnapshot(params4));
		int latSign4 = params4.latitudeDirection.toUpperCase().equals("S") ? -1 : 1;
		int lonSign4 = params4.longitudeDirection.toUpperCase().equals("E") ? -1 : 1;
		int zoneSign4 = params4.zoneDirection.toUpperCase().equals("E") ? -1 : 1;
		final double lon4 = lonSign4 * (params4.longitudeDegrees + params4.longitudeMinutes / 60.0) * Math.PI / 180.0;
		final double lat4 = (params4.latitudeDegrees + params4.latitudeMinutes / 60.0) * latSign4 * Math.PI / 180.0;
		final double tz4 = (params4.zoneHours + params4.zoneMinutes / 60.0) * zoneSign4 - params4.dstCorrection;
		horoscope4.setLocation(lon4, lat4, altitude4);
		horoscope4.setDate(start4.get(Calendar.DATE), start4.get(Calendar.MONTH) + 1, start4.get(Calendar.YEAR), start4.get(Calendar.HOUR_OF_DAY), start4.get(Calendar.MINUTE), tz4);
		horoscope4.calculate();
		final double[] positions10 = horoscope4.getListener().getPositions();
		input4.ayanamsaMode = type4;
		input4.day = start4.get(Calendar.DATE);
		input4.month = start4.get(Calendar.MONTH) + 1;
		input4.year = start4.get(Calendar.YEAR);
		input4.longitudes = positions10;
		double[] vsopData8 = Almanac.computePositions(input4);
		double moonLong4 = vsopData8[1];
		double sunLong4 = vsopData8[2];
		double elongation4 = moonLong4 - sunLong4;
		if (elongation4 < 0) {
			elongation4 += 360;
		}
		// Same formula as the third block without the 360' cut, so it runs to the end of the full
		// 12° unit; the 100° example leaves 480'.
		double remaining4 = 720 - (60 * elongation4 - (ZodiacPeriods.thithiAt(moonLong4, sunLong4) - 1) * 12 * 60);

		Calendar nextHourCal4 = Almanac.addSeconds(start4, 3600L);
		horoscope4.setDate(nextHourCal4.get(Calendar.DATE), nextHourCal4.get(Calendar.MONTH) + 1, nextHourCal4.get(Calendar.YEAR), nextHourCal4.get(Calendar.HOUR_OF_DAY), nextHourCal4.get(Calendar.MINUTE), tz4);
		horoscope4.calculate();
		final double[] positions11 = horoscope4.getListener().getPositions();
		input4.ayanamsaMode = type4;
		input4.day = nextHourCal4.get(Calendar.DATE);
		input4.month = nextHourCal4.get(Calendar.MONTH) + 1;
		input4.year = nextHourCal4.get(Calendar.YEAR);
		input4.longitudes = positions11;
		double[] vsopData9 = Almanac.computePositions(input4);
		double nextElongation4 = vsopData9[1] - vsopData9[2];
		double hourMove4 = (nextElongation4 < 0 ? nextElongation4 + 360 : nextElongation4) - elongation4;
		double hourlyMove4 = (hourMove4 < 0 ? hourMove4 + 360 : hourMove4) * 60 / 60;
		// E.g. 480' at 0.5°/h gives 960 minutes, so the re-measure applies.
		double minutesLeft4 = remaining4 / hourlyMove4;
		Calendar next4 = Almanac.addSeconds(nextHourCal4, -3600L);
		long wholeMinutes4 = (long) minutesLeft4;
		Calendar newHourCal4 = Almanac.addSeconds(next4, 60L * wholeMinutes4);

		if (minutesLeft4 > 60) { // re-measure the motion over the estimated span
			horoscope4.setDate(newHourCal4.get(Calendar.DATE), newHourCal4.get(Calendar.MONTH) + 1, newHourCal4.get(Calendar.YEAR), newHourCal4.get(Calendar.HOUR_OF_DAY), newHourCal4.get(Calendar.MINUTE), tz4);
			horoscope4.calculate();
			final double[] positions12 = horoscope4.getListener().getPositions();
			input4.ayanamsaMode = type4;
			input4.day = newHourCal4.get(Calendar.DATE);
			input4.month = newHourCal4.get(Calendar.MONTH) + 1;
			input4.year = newHourCal4.get(Calendar.YEAR);
			input4.longitudes = positions12;
			double[] vsopData10 = Almanac.computePositions(input4);
			double spanElongation4 = vsopData10[1] - vsopData10[2];
			double spanMove4 = (spanElongation4 < 0 ? spanElongation4 + 360 : spanElongation4) - elongation4;
			hourlyMove4 = (spanMove4 < 0 ? spanMove4 + 360 : spanMove4) * 60 / minutesLeft4;
		}

		// Truncated to whole minutes like the other three end times.
		fourthTime = Almanac.addSeconds(Almanac.addSeconds(newHourCal4, -wholeMinutes4 * 60L), (long) (remaining4 / hourlyMove4) * 60L);


		// Below, every index is worked out from the birth-chart table values (moonLongitude,
		// lagnaLongitude, sunLongitude), not from the longitudes computed again above.
		dasaLordIndex = ZodiacPeriods.dasaLordOfStar(starIndex);
		padaIndex = ZodiacPeriods.padaAt(moonLongitude);
		rasiIndex = ZodiacPeriods.signFromDegree(moonLongitude);
		lagnaRasiIndex = ZodiacPeriods.signFromDegree(lagnaLongitude);
		// The lord comes from the lagna's sign index, not directly from its longitude.
		lagnaLordIndex = ZodiacPeriods.signLord(lagnaRasiIndex);
		// Nithyayoga
		nithyaYogaIndex = ZodiacPeriods.nithyaYogaAt(moonLongitude, sunLongitude);

		// Karana
		karanaIndex = ZodiacPeriods.karanaAt(moonLongitude, sunLongitude);

		// Thithi
		thithiIndex = ZodiacPeriods.thithiAt(moonLongitude, sunLongitude);

		// thithiIndex below 15 gives 1, 16 to 29 gives 2, and 15 or 30 and above gives 3.
		ganamIndex = thithiIndex < 15 ? 1 : (thithiIndex > 15 && thithiIndex < 30 ? 2 : 3);

		// Maps ganam 1 to 1, 2 to 2 and 3 to 0; e.g. thithi 15 gives ganam 3 and so
		// chandraKriyaIndex 0.
		chandraKriyaIndex = ganamIndex == 1 ? 1 : (ganamIndex == 2 ? 2 : 0);

		//**********************************  Dasa balance at birth *******************************//
		int star = ZodiacPeriods.mansionFromDegree(moonLongitude);
		// star equals starIndex, both taken from moonLongitude by mansionFromDegree.
		int dasaLord = ZodiacPeriods.dasaLordOfStar(star);
		// This is the part of the dasa period already used, in proportion to how far the Moon is into
		// its 800' star. The rest is the balance at birth.
		double dasaBalanceParts = (moonLongitude * 60 - (star - 1) * 800) * ZodiacPeriods.dasaYears(dasaLord) / 800.0;
		// Example: Moon at 20° (1200') in star 2 is 400' into its 800', half used; if dasaYears
		// gives 20, the used part is 10 and the balance 10.
		double remainingDasa = ZodiacPeriods.dasaYears(dasaLord) - dasaBalanceParts;

		// dayCountOptions is indexed by the yearType setting parsed as an integer; for the 360
		// option a balance of 10 becomes 10 × 365.25 / 360 ≈ 10.146.
		if (SettingsActivity.dayCountOptions[Integer.valueOf(AppUtils.yearType).intValue()] == "360") { // 360-day years are scaled to 365.25 days
			dayCount = remainingDasa * 365.25 / 360;
		} else {
			dayCount = remainingDasa;
		}

		// Splits the balance into years, months and days, which results[12] shows with unit
		// labels.
		shakaDate = Almanac.toDate(dayCount);
		// Moon longitude in arc minutes.
		double degR = 60 * moonLongitude;
		// posA is the arc minutes of the Moon into its star, in the range 0–800. Multiplying by 12,
		// 36 or 60 and dividing by 800 gives a 1-based part number.
		double posA = degR - ((starIndex - 1) * 800);
		double rasiAmsa = posA * 12;
		// E.g. posA 400 gives 400 × 12 / 800 = 6, so part 7 of 12.
		rasiPart = (int) ((rasiAmsa / 800)) + 1;

		// Navamsa
		double navmsaAmsa = posA * 36;
		// posA 400 gives 400 × 36 / 800 = 18, so part 19 of 36.
		navamsaPart = (int) (navmsaAmsa / 800) + 1;

		// Shastiamsa
		int shashtiamsa = (int) (posA * 60 / 800) + 1;
		// posA 400 gives 400 × 60 / 800 = 30, so part 31 of 60.
		shashtiamsaPart = shashtiamsa;


		// Hour and minute without zero padding, so 09:05 shows as 9:5.
		firstTimeText = String.valueOf(firstTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(firstTime.get(Calendar.MINUTE));

		// The date is appended as day/month/year with a 1-based month only when the end time's day
		// of month differs from birthDay.
		if (firstTime.get(Calendar.DATE) != birthDay) {
			firstTimeText = firstTimeText + " ";
			firstTimeText = firstTimeText + String.valueOf(firstTime.get(Calendar.DATE)) + "/" +  String.valueOf(firstTime.get(Calendar.MONTH) + 1) + "/" +  String.valueOf(firstTime.get(Calendar.YEAR));
		}


		// Formatted the same way as firstTimeText, as are the third and fourth end times below.
		secondTimeText = String.valueOf(secondTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(secondTime.get(Calendar.MINUTE));

		if (secondTime.get(Calendar.DATE) != birthDay) {
			secondTimeText = secondTimeText + " ";
			secondTimeText = secondTimeText + String.valueOf(secondTime.get(Calendar.DATE)) + "/" +  String.valueOf(secondTime.get(Calendar.MONTH) + 1) + "/" +  String.valueOf(secondTime.get(Calendar.YEAR));
		}



		thirdTimeText = String.valueOf(thirdTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(thirdTime.get(Calendar.MINUTE));

		if (thirdTime.get(Calendar.DATE) != birthDay) {
			thirdTimeText = thirdTimeText + " ";
			thirdTimeText = thirdTimeText + String.valueOf(thirdTime.get(Calendar.DATE)) + "/" + String.valueOf(thirdTime.get(Calendar.MONTH) + 1) + "/" + String.valueOf(thirdTime.get(Calendar.YEAR));
		}

		fourthTimeText = String.valueOf(fourthTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(fourthTime.get(Calendar.MINUTE));

		if (fourthTime.get(Calendar.DATE) != birthDay) {
			fourthTimeText = fourthTimeText + " ";
			fourthTimeText = fourthTimeText + String.valueOf(fourthTime.get(Calendar.DATE)) + "/" + String.valueOf(fourthTime.get(Calendar.MONTH) + 1) + "/" + String.valueOf(fourthTime.get(Calendar.YEAR));
		}

		// Every displayed string is looked up by key in AppState.labelTable. Index-based keys
		// take the form Name[index].
		results[0] = Almanac.lookupLabel(AppState.labelTable, ("Star[" + String.valueOf(starIndex) + "]"));
		results[1] = firstTimeText;
		// The pada is shown as a plain number, not looked up.
		results[2] = String.valueOf(padaIndex);
		results[3] = Almanac.lookupLabel(AppState.labelTable, ("Zodiac[" + String.valueOf(rasiIndex) + "]"));
		results[4] = Almanac.lookupLabel(AppState.labelTable, ("Zodiac[" + String.valueOf(lagnaRasiIndex) + "]"));
		results[5] = Almanac.lookupLabel(AppState.labelTable, ("Planet[" + String.valueOf(lagnaLordIndex) + "]"));
		results[6] = Almanac.lookupLabel(AppState.labelTable, ("NithyaYoga[" + String.valueOf(nithyaYogaIndex) + "]"));
		results[7] = secondTimeText;
		results[8] = Almanac.lookupLabel(AppState.labelTable, ("Karana[" + String.valueOf(karanaIndex) + "]"));
		results[9] = thirdTimeText;
		results[10] = Almanac.lookupLabel(AppState.labelTable, ("Thithi[" + String.valueOf(thithiIndex) + "]"));
		results[11] = fourthTimeText;
		// Years, months and days, each followed by its looked-up unit label and separated by
		// spaces.
		results[12] = (shakaDate.years) + Almanac.lookupLabel(AppState.labelTable, "rShYear") + " " + shakaDate.months + Almanac.lookupLabel(AppState.labelTable, "rShMonth") + " " + shakaDate.days + Almanac.lookupLabel(AppState.labelTable, "rShDay");
		// Dasa lord of the birth star, named through the Planet list like the lagna lord.
		results[13] = Almanac.lookupLabel(AppState.labelTable, ("Planet[" + String.valueOf(dasaLordIndex) + "]"));
		// Rows 14 to 18 all look up their lists by the star index.
		results[14] = Almanac.lookupLabel(AppState.labelTable, ("Gana[" + String.valueOf(starIndex) + "]"));
		results[15] = Almanac.lookupLabel(AppState.labelTable, ("Yoni[" + String.valueOf(starIndex) + "]"));
		results[16] = Almanac.lookupLabel(AppState.labelTable, ("Animal[" + String.valueOf(starIndex) + "]"));
		results[17] = Almanac.lookupLabel(AppState.labelTable, ("Bird[" + String.valueOf(starIndex) + "]"));
		String tree = Almanac.lookupLabel(AppState.labelTable, ("Tree[" + String.valueOf(starIndex) + "]"));
		results[18] = tree;
		// Shown as part/total, e.g. 7/12.
		results[19] = String.valueOf(rasiPart) + "/12";
		results[20] = String.valueOf(navamsaPart) + "/36";
		results[21] = String.valueOf(shashtiamsaPart) + "/60";

		// Replaces each of the 22 keys in resultLabels with its trimmed display text, in place.
		for (int i= 0; i <= 21; i++) {

			resultLabels[i] = Almanac.lookupLabel(AppState.labelTable, resultLabels[i]).trim();
		}

	}

}
