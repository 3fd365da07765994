/*
 * Scores a numeric code by testing a MuhurthamFinder's chart positions against its current and
 * alternate positions, through a CalendarHelper built on the same finder. Most listed codes run
 * three shared rejection tests, each able to drop the score from 100 to 0. Codes 88 and 96 add one
 * more test, code 1310 runs only a mansion comparison, and code 136 turns a passing score into the
 * average of getAsrFactor and getSunsetFactor. Unlisted codes score 100 with no test. cachedIndex
 * is scratch state that computeScore and both factor methods overwrite.
 */
package app.model;

import almanac.JMSClock.ZodiacPeriods;

public final class PrayerCalculator {
    ZodiacPeriods converter;
	/**
	 * getChartPositions and getPositions must be non-null, since chart index 10 and position index
	 * 1 are read on most paths. getAltPositions may be null; every helper test and factor treats
	 * null as absent.
	 */
	MuhurthamFinder source;
	private CalendarHelper helper;
	/**
	 * Each scoring step and both factor methods write this before reading it, so it carries no
	 * meaning between calls; afterwards it holds only the last index computed.
	 */
	private int cachedIndex;
	public PrayerCalculator(MuhurthamFinder muhSettings) {
		helper = new CalendarHelper(muhSettings);
		converter = new ZodiacPeriods();
		this.source = muhSettings;		
	}
	
	/**
	 * f starts at 100, and a failing test only ever sets it to 0. Test order inside a case
	 * therefore does not change the result, and later tests still run after one has failed.
	 */
	public final float computeScore(int i) {
		float f = 100;
		switch (i) {
		// Codes without a case, e.g. 0 or 81, return 100 at once.
		default:
			return 100;

		case 88: // 'X'
			// First shared test: isAllowed fails when the mansion count from the current (or
			// non-null alternate) index-1 mansion to the chart's index-1 mansion is 3, 5 or 7.
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			// Extra test for code 88: rejects when the current index-1 mansion equals the chart's,
			// a count of 1 that isAllowed lets through.
			if (ZodiacPeriods.mansionFromDegree(source.getPositions()[1]) == cachedIndex)
				f = 0;

			// Second shared test: rejects when the chart's index-10 sign is the 8th counted
			// inclusively from the current or alternate index-1 sign. For example, current sign 10
			// and target 5 give 5+12−10+1 = 8.
			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			// Third shared test: the same 8th-sign rule, aimed at the chart's index-1 sign.
			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 80: // 'P'
			// Codes 80, 72 and 104 run only the three shared tests, so each scores 100 or 0.
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 72: // 'H'
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 104: // 'h'
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 96: // '`'
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			// This check is found only in case '`'. It rejects when countWeekday gives exactly 1.
			// The helper computes that from the sign at index 1 and the sign at index 10.
			if (helper.countWeekday(cachedIndex, source.getPositions()) == 1)
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 610: 
			// Codes 610, 620, 710, 720, 740, 910, 920, 1420, 1430, 1010 to 1050, 272, 328 and 336
			// repeat the same three tests with nothing added.
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 620: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 710: 
		case 720: 
		case 740: 
		case 910: 
		case 920: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1420: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1430: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 136: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);
			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			// A failed shared test leaves f at 0 and breaks out; otherwise the two factors replace
			// the 100.
			if (f != 0) {
				float f1;
				float f2;
				// isReady picks the pairing. True feeds the current positions to getAsrFactor and
				// the alternate ones to getSunsetFactor; false swaps them. A null array makes its
				// factor 100.
				if (source.isReady()) {
					f1 = getAsrFactor(source.getPositions());
					f2 = getSunsetFactor(source.getAltPositions());
				} else {
					f1 = getAsrFactor(source.getAltPositions());
					f2 = getSunsetFactor(source.getPositions());
				}
				// Each factor is 0, 50 or 100, so a passing result is 50, 75 or 100; e.g. factors
				// 50 and 100 give 75. A single zero factor zeroes the score.
				if (f1 != 0 && f2 != 0) {
					return (f1 + f2) / 2;
				} else {
					return 0;
				}
			}
			break;

		case 1010: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1020: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1030: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1040: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1050: 
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);
			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;


			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 272:
		case 328: 
		case 336:
			cachedIndex = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);

			if (!helper.isAllowed(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			if (helper.isDayMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;

			cachedIndex = ZodiacPeriods.signFromDegree(source.getChartPositions()[1]);
			if (helper.isAlternateMatch(cachedIndex, source.getPositions(), source.getAltPositions()))
				f = 0;
			break;

		case 1310: 
			// Code 1310 skips the shared tests and ignores the alternate positions. It returns 0
			// when the chart's and current index-1 mansions match, otherwise f's starting 100.
			int i1 = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);
			int j1 = ZodiacPeriods.mansionFromDegree(source.getPositions()[1]);
			return i1 != j1 ? f : 0;
		}

		return f;
	}
	
	/**
	 * Returns 100 for a null array, 0 when either test rejects, and otherwise getConfidence's 0,
	 * 50 or 100 for the array's index-1 sign. The 8th-sign test reads the finder's current
	 * positions whatever array is passed; only the mansion test and the confidence use planets.
	 */
	private float getAsrFactor(double[] planets) {
		float confidence = 0;
		if (planets == null)
			confidence = 100;
		else {
			int i = ZodiacPeriods.signFromDegree(source.getChartPositions()[10]);
			int j = helper.countWeekday(i, source.getPositions());
			// countWeekday gives 8 when the chart's index-10 sign is 8th from the current index-1
			// sign, and that case keeps confidence at 0.
			if (j != 8) {
				cachedIndex = ZodiacPeriods.mansionFromDegree(planets[1]);
				int k = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);
				j = helper.daysBetween(cachedIndex, k);
				// The same 3, 5 or 7 mansion-count rule as isAllowed, here counted from the passed
				// array's mansion.
				if (j != 3 && j != 5 && j != 7) {
					i = ZodiacPeriods.signFromDegree(planets[1]);
					confidence = helper.getConfidence(i, source.getChartPositions());
				}
			}
		}
		return confidence;
	}
	
	/**
	 * Returns 100 for a null array, and 0 when the passed and chart index-1 mansions coincide
	 * after folding into 1..27, the only case where daysBetween returns 1. Any other count falls
	 * through to getConfidence for the array's index-1 sign.
	 */
	private float getSunsetFactor(double[] planets) {
		float confidence = 0;
		if (planets == null)
			confidence = 100;
		else {
			cachedIndex = ZodiacPeriods.mansionFromDegree(planets[1]);
			int j = ZodiacPeriods.mansionFromDegree(source.getChartPositions()[1]);
			j = helper.daysBetween(cachedIndex, j);
			if (j == 1) {
				confidence = 0;
			} else {
				int i = ZodiacPeriods.signFromDegree(planets[1]);
				confidence = helper.getConfidence(i, source.getChartPositions());
			}
		}
		return confidence;
	}
}
