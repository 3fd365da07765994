/*
 * Scans a time window in steps and collects the stretches whose chart passes a chain of filters
 * and scores for the chosen muhurtham type. The constructor fixes birth data, settings and a
 * reference calendar. The setters then supply start, end, type and step, and findMuhurthamTimes
 * walks the window slot by slot. For each slot it fills the Horoscope through CalendarHelper and
 * turns the longitudes into a positions array with Almanac.computePositions. It then tests that
 * array against settings flags, day-part and interval windows, almanac rejections, a two-stage
 * score and, when enabled, a PrayerCalculator score. Passing slots become DatePeriod entries,
 * mergeIntervals joins equal neighbours into ranges, and the code of the last rejection decides
 * how far the next slot jumps.
 */
package app.model;

import av.horoscope.Horoscope;
import av.horoscope.util.CalculationParameters;
import app.util.Almanac;
import app.util.ChartInput;
import app.util.Polar;
import almanac.JMSClock.AlmanacLookup;
import almanac.JMSClock.ZodiacPeriods;
import com.galnoto.astrologytools.clickastro.AppState;
import com.galnoto.astrologytools.clickastro.MuhurthamViewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps per-search state in fields (current positions, validity, rejection code, results), so one
 * instance runs one search at a time. findMuhurthamTimes resets results and resultIndex on entry
 * but keeps the configured window, type and step.
 */
public final class MuhurthamFinder {
    /**
     * Refilled for each slot by CalendarHelper.fillCalculation; the constructor first fills it for
     * the present moment, so it holds a calculation before any search starts.
     */
    public Horoscope chart;

    private Almanac chartMath;

    /**
     * Set true when the search loop starts and false when findMuhurthamTimes returns; the loop
     * also stops at the top of a pass if it reads false.
     */
    private boolean running;

    /**
     * Per-slot verdict. Each check runs only while this is still true, so the first failing check
     * sets rejectReason and the later checks are skipped.
     */
    private boolean valid;

    /**
     * rejectReason records why the last slot failed and picks the next step at the end of the
     * loop: 0 and codes without a case step by intervalMinutes, 10 jumps by day part, and 11 to 13
     * jump past a blocked window. classCode is the slot's day part from 1 to 4, or 0.
     * muhurthamType selects every per-type table.
     */
    private int rejectReason, classCode, intervalMinutes, muhurthamType;
    /**
     * Position in results below which entries are already closed by an end time; it persists
     * across the merges of one search, so closed entries are not rescanned.
     */
    private int resultIndex;

    /**
     * Birth date and time taken from the CalculationParameters. When settings.isEnabled() and its
     * toDateKey exceeds the slot's, this moment is evaluated in place of the slot.
     */
    private Calendar calendar;

    /**
     * Constructed with a reference to this finder; fills the chart for a given time and supplies
     * the time conversions used by the checks.
     */
    private CalendarHelper helper;

    private CalculationParameters birthData;

    private String location;

    private Date startTime;
    private Date endTime;

    /**
     * chartPositions starts as the caller's array and is replaced each slot by
     * Almanac.computePositions; positionsInput keeps the caller's array for getPositions. The loop
     * reads indices 1, 2, 10, 41 and 42 of chartPositions.
     */
    private double[] chartPositions, positionsInput;
    /**
     * Raw longitudes from the chart's listener for the current slot, written into chartHolder
     * before chartPositions is derived.
     */
    private double[] computedPositions;

    /**
     * Positions derived by setAltPositions from a separate longitude array; the search loop does
     * not touch them.
     */
    private double[] altPositions;

    private boolean ready;

    /**
     * Slots that passed, as DatePeriod entries; mergeIntervals turns them into ranges and
     * findMuhurthamTimes returns the vector.
     */
    private Vector results;

    /**
     * Recreated for each slot that reaches the scoring stage, from that slot's positions.
     */
    private MonthlyScorer calculator;

    /**
     * Source of every on/off flag the search consults: prayerAlarms for day parts, miscAlarms for
     * hour classes, sunAlarms for the three interval windows, and isEnabled for the reference-time
     * clamp and the prayer score.
     */
    private AlarmSettings settings;

    private AlmanacLookup muhurthamTable;
    private ZodiacPeriods panchangaTable;

    /**
     * Shared holder whose longitudes are overwritten before each computePositions call, both in
     * the loop and in setAltPositions.
     */
    private ChartInput chartHolder;

    /**
     * Zone passed to every fillCalculation call made during a search.
     */
    private int zone;


    /**
     * Stores the inputs, fills the chart for the present moment and sets calendar field by field
     * from the birth data. birth.month is reduced by one because Calendar months count from zero,
     * so month 4 becomes index 3. Milliseconds keep whatever Calendar.getInstance() held.
     */
    public MuhurthamFinder(CalculationParameters birth, ChartInput holder, double[] positions, AlarmSettings alarms, String place, int zone) {
        valid = true;
        chartMath = new Almanac();
        muhurthamTable = new AlmanacLookup();
        panchangaTable = new ZodiacPeriods();
        classCode = 1;
        running = false;
        rejectReason = 0;

        this.birthData = birth;
        positionsInput = positions;
        settings = alarms;
        location = place;
        // chartPositions is the same array as positionsInput until the first slot replaces it.
        chartPositions = positions;

        helper = new CalendarHelper(this);
        Calendar now = Calendar.getInstance();
        this.chart = new Horoscope();
        // Uses the zone parameter, because the field is assigned only at the end of the
        // constructor.
        chart = helper.fillCalculation(chart, now.getTime(), zone);

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, birth.year);
        calendar.set(Calendar.MONTH, birth.month - 1);
        calendar.set(Calendar.DATE, birth.day);
        calendar.set(Calendar.HOUR_OF_DAY, birth.hour);
        calendar.set(Calendar.MINUTE, birth.minute);
        calendar.set(Calendar.SECOND, birth.second);
        chartHolder = holder;
        this.zone = zone;
    }

    /**
     * Walks slots from startTime to endTime and returns merged DatePeriod ranges. It returns null
     * when no day-part flag or no hour flag is on, or when the type is 0. Start, end, type and
     * step must be set first; a null startTime or endTime makes getTime throw a
     * NullPointerException at the hour count below.
     */
    public final Vector findMuhurthamTimes() {
        results = new Vector();
        Date currentTime = startTime;
        // resultIndex restarts at 0 for each search, matching the fresh results vector.
        resultIndex = 0;

        Calendar now = Calendar.getInstance();

        // A slot needs an enabled hour class and an enabled day part to pass, so with no flag on
        // in either group no slot could succeed.
        if (!hasAnyActiveGroup()
                || muhurthamType == 0)
            return null;

        // Whole hours in the window, using long division before rounding, so 47.9 hours gives 47.
        // The value is later copied into AppState.timeCorrection when the search ends.
        MuhurthamViewActivity.muhurthaCount = Math.round((endTime.getTime() - startTime.getTime()) / 3600000);
        Date previousTime = startTime;
        // The loop has no condition of its own; it ends through the end-of-window test below or
        // when running reads false.
        for (running = true; ; ) {
            // Adds the whole hours between the previous and current slot to
            // AppState.timeCorrection. The first pass adds 0 because previousTime starts equal to
            // startTime. This runs before the running check, so it also runs on a pass that stops.
            AppState.timeCorrection = Math.round((currentTime.getTime() - previousTime.getTime()) / 3600000) + AppState.timeCorrection;
            if (!running)
                break;
            // Keys of the reference calendar and of the slot, compared to decide which moment to
            // evaluate.
            double startKey = CalendarHelper.toDateKey(calendar.getTime());
            double timeKey = CalendarHelper.toDateKey(currentTime);
            // With settings enabled, a slot earlier than the reference calendar is evaluated at
            // that calendar's moment. The next step then starts from it.
            Date time = ((settings.isEnabled() && startKey > timeKey) ? calendar.getTime() : currentTime);
            // Past the window end: merge what was collected, drop entries still lacking an end and
            // stop. The while loop resumes at resultIndex, so entries closed earlier are kept
            // without rechecking.
            if (time.getTime() > endTime.getTime()) {
                if (results.size() > 0) {
                    results = mergeIntervals(results);
                    while (resultIndex < results.size())
                        if (((DatePeriod) results.elementAt(resultIndex)).end != null)
                            resultIndex++;
                        else
                            results.removeElementAt(resultIndex);
                }
                break;
            }
            // Chart, longitudes and positions are rebuilt for this slot before any check calls
            // getChartPositions(), so every later index read refers to this slot.
            chart = helper.fillCalculation(chart, time, zone);
            computedPositions = chart.getListener().getPositions();
            chartHolder.longitudes = computedPositions;
            chartPositions = Almanac.computePositions(chartHolder);

            Calendar slotCal = Calendar.getInstance();
            slotCal.setTime(time);

            String label = Almanac.padLeft("" + slotCal.get(Calendar.DAY_OF_MONTH), 2) + "/" + Almanac.padLeft("" + (slotCal.get(Calendar.MONTH) + 1), 2) + "/" + slotCal.get(Calendar.YEAR) + " " + Almanac.padLeft("" + slotCal.get(Calendar.HOUR_OF_DAY), 2) + ":" + Almanac.padLeft("" + slotCal.get(Calendar.MINUTE), 2);

            // Each slot starts valid with reason 0; the checks below can only narrow it.
            valid = true;

            Calendar timeCal = Calendar.getInstance();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            Calendar rangeCal = Calendar.getInstance();
            rejectReason = 0;
            toCal.setTime(time);
            timeCal.setTime(time);
            fromCal.setTime(time);

            // Hour class used both for the miscAlarms flag and for the three window lookups. A
            // value outside 1 to 7 matches no flag and rejects the slot with reason 1.
            int hour = CalendarHelper.computeHour(chartPositions, time);

            if (valid)
                if (!isGroupCActive(hour)) {
                    rejectReason = 1;
                    valid = false;
                }

            // which part of the day the slot falls in (1 to 4, 0 if none)
            if (valid) {
                // Indices 41 and 42 are formatted as H:MM text and parsed back into hour and
                // minute to set fromCal and toCal on the slot's date. Those two times, together
                // with noon, midnight and 23:59:59, bound the four day parts.
                String dayStartText = Almanac.formatAngle(chartPositions[41], 1);
                String dayEndText = Almanac.formatAngle(chartPositions[42], 1);
                String nightLengthText = Almanac.formatAngle(24.0 - (chartPositions[42] - getChartPositions()[41]), 1);
                int nightHours = Integer.parseInt(nightLengthText.substring(0, nightLengthText.indexOf(":")));
                int nightMinutes = Integer.parseInt(nightLengthText.substring(nightLengthText.indexOf(":") + 1));
                fromCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dayStartText.substring(0, dayStartText.indexOf(":"))));
                fromCal.set(Calendar.MINUTE, Integer.parseInt(dayStartText.substring(dayStartText.indexOf(":") + 1)));
                fromCal.set(Calendar.SECOND, 0);
                toCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dayEndText.substring(0, dayEndText.indexOf(":"))));
                toCal.set(Calendar.MINUTE, Integer.parseInt(dayEndText.substring(dayEndText.indexOf(":") + 1)));
                toCal.set(Calendar.SECOND, 0);
                long nextDayStart = nightMinutes * 60 * 1000 + (nightHours * 60 * 60 * 1000 + toCal.getTime().getTime());
                rangeCal.setTime(new Date(nextDayStart));
                Calendar midnightCal = Calendar.getInstance();
                midnightCal.setTime(timeCal.getTime());
                midnightCal.set(Calendar.HOUR_OF_DAY, 0);
                midnightCal.set(Calendar.MINUTE, 0);
                midnightCal.set(Calendar.SECOND, 0);
                Calendar dayEndCal = Calendar.getInstance();
                Calendar noonCal = Calendar.getInstance();
                noonCal.setTime(timeCal.getTime());
                noonCal.set(Calendar.HOUR_OF_DAY, 12);
                noonCal.set(Calendar.MINUTE, 0);
                noonCal.set(Calendar.SECOND, 0);
                noonCal.set(Calendar.DATE, timeCal.get(Calendar.DATE));
                noonCal.set(Calendar.MONTH, timeCal.get(Calendar.MONTH));
                noonCal.set(Calendar.YEAR, timeCal.get(Calendar.YEAR));
                dayEndCal.set(Calendar.DATE, timeCal.get(Calendar.DATE));
                dayEndCal.set(Calendar.MONTH, timeCal.get(Calendar.MONTH));
                dayEndCal.set(Calendar.YEAR, timeCal.get(Calendar.YEAR));
                dayEndCal.set(Calendar.HOUR_OF_DAY, 23);
                dayEndCal.set(Calendar.MINUTE, 59);
                dayEndCal.set(Calendar.SECOND, 59);
                timeCal.set(Calendar.SECOND, 0);
                timeCal.set(Calendar.MILLISECOND, 0);
                fromCal.set(Calendar.SECOND, 0);
                fromCal.set(Calendar.MILLISECOND, 0);
                // Example: if index 41 formats as 6:10 and index 42 as 18:20, a slot at 09:00 gets
                // 1, 14:00 gets 2, 19:00 gets 3 and 03:00 gets 4. The ranges are tested in that
                // order.
                classCode = CalendarHelper.toDateKey(timeCal.getTime()) >= CalendarHelper.toDateKey(fromCal.getTime())
                        && CalendarHelper.toDateKey(timeCal.getTime()) < CalendarHelper.toDateKey(noonCal.getTime()) ? 1
                        : CalendarHelper.toDateKey(timeCal.getTime()) >= CalendarHelper.toDateKey(noonCal.getTime())
                        && CalendarHelper.toDateKey(timeCal.getTime()) < CalendarHelper.toDateKey(toCal.getTime()) ? 2
                        : CalendarHelper.toDateKey(timeCal.getTime()) >= CalendarHelper.toDateKey(toCal.getTime())
                        && CalendarHelper.toDateKey(timeCal.getTime()) <= CalendarHelper.toDateKey(dayEndCal.getTime()) ? 3
                        : CalendarHelper.toDateKey(timeCal.getTime()) >= CalendarHelper.toDateKey(midnightCal.getTime())
                        && CalendarHelper.toDateKey(timeCal.getTime()) < CalendarHelper.toDateKey(fromCal.getTime()) ? 4 : 0;
                // A day part whose prayerAlarms flag is off, or class 0, rejects with reason 10.
                // The step then jumps to a boundary of that day part instead of stepping.
                if (!isGroupBActive(classCode)) {
                    valid = false;
                    rejectReason = 10;
                }
            }

            // Each of the three windows comes from AlmanacLookup as a Polar whose radius is the
            // start and angle the end, both formatted to H:MM on the slot's date. A window blocks
            // a slot only while its sunAlarms flag is off and the slot lies in [start, end).
            // Reasons 11, 12 and 13 later resume one minute past the window end.
            Polar forward = AlmanacLookup.mapForwardInterval(getChartPositions()[41], getChartPositions()[42], hour);
            if (valid)
                if (!settings.sunAlarms.isSunriseAlarm()) {
                    String startText = Almanac.formatAngle(forward.radius, 1);
                    String endText = Almanac.formatAngle(forward.angle, 1);
                    Calendar rangeFrom = Calendar.getInstance();
                    rangeFrom.setTime(timeCal.getTime());
                    rangeFrom.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startText.substring(0, startText.indexOf(":"))));
                    rangeFrom.set(Calendar.MINUTE, Integer.parseInt(startText.substring(startText.indexOf(":") + 1)));
                    rangeFrom.set(Calendar.SECOND, 0);
                    Calendar rangeTo = Calendar.getInstance();
                    rangeTo.setTime(timeCal.getTime());
                    rangeTo.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endText.substring(0, endText.indexOf(":"))));
                    rangeTo.set(Calendar.MINUTE, Integer.parseInt(endText.substring(endText.indexOf(":") + 1)));
                    rangeTo.set(Calendar.SECOND, 0);
                    boolean startBeforeNow = CalendarHelper.toDateKey(rangeFrom.getTime()) <= CalendarHelper.toDateKey(timeCal.getTime());
                    boolean endAfterNow = CalendarHelper.toDateKey(rangeTo.getTime()) > CalendarHelper.toDateKey(timeCal.getTime());
                    if (startBeforeNow && endAfterNow) {
                        valid = false;
                        rejectReason = 11;
                    }
                }

            // Same test with the reverse window, governed by isFajrAlarm and recorded as reason
            // 12.
            Polar reverse = AlmanacLookup.mapReverseInterval(getChartPositions()[41], getChartPositions()[42], hour);
            if (valid)
                if (!settings.sunAlarms.isFajrAlarm()) {
                    String startText = Almanac.formatAngle(reverse.radius, 1);
                    String endText = Almanac.formatAngle(reverse.angle, 1);
                    Calendar rangeFrom = Calendar.getInstance();
                    rangeFrom.setTime(timeCal.getTime());
                    rangeFrom.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startText.substring(0, startText.indexOf(":"))));
                    rangeFrom.set(Calendar.MINUTE, Integer.parseInt(startText.substring(startText.indexOf(":") + 1)));
                    rangeFrom.set(Calendar.SECOND, 0);
                    Calendar rangeTo = Calendar.getInstance();
                    rangeTo.setTime(timeCal.getTime());
                    rangeTo.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endText.substring(0, endText.indexOf(":"))));
                    rangeTo.set(Calendar.MINUTE, Integer.parseInt(endText.substring(endText.indexOf(":") + 1)));
                    rangeTo.set(Calendar.SECOND, 0);
                    boolean startBeforeNow = CalendarHelper.toDateKey(rangeFrom.getTime()) <= CalendarHelper.toDateKey(timeCal.getTime());
                    boolean endAfterNow = CalendarHelper.toDateKey(rangeTo.getTime()) > CalendarHelper.toDateKey(timeCal.getTime());
                    if (startBeforeNow && endAfterNow) {
                        valid = false;
                        rejectReason = 12;
                    }
                }

            // Same test with the shifted window, governed by isAsrAlarm and recorded as reason 13.
            Polar shifted = AlmanacLookup.mapShiftedInterval(getChartPositions()[41], getChartPositions()[42], hour);
            if (valid)
                if (!settings.sunAlarms.isAsrAlarm()) {
                    String startText = Almanac.formatAngle(shifted.radius, 1);
                    String endText = Almanac.formatAngle(shifted.angle, 1);
                    Calendar rangeFrom = Calendar.getInstance();
                    rangeFrom.setTime(timeCal.getTime());
                    rangeFrom.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startText.substring(0, startText.indexOf(":"))));
                    rangeFrom.set(Calendar.MINUTE, Integer.parseInt(startText.substring(startText.indexOf(":") + 1)));
                    rangeFrom.set(Calendar.SECOND, 0);
                    Calendar rangeTo = Calendar.getInstance();
                    rangeTo.setTime(timeCal.getTime());
                    rangeTo.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endText.substring(0, endText.indexOf(":"))));
                    rangeTo.set(Calendar.MINUTE, Integer.parseInt(endText.substring(endText.indexOf(":") + 1)));
                    rangeTo.set(Calendar.SECOND, 0);
                    boolean inRange = CalendarHelper.toDateKey(rangeFrom.getTime()) <= CalendarHelper.toDateKey(timeCal.getTime()) && CalendarHelper.toDateKey(rangeTo.getTime()) > CalendarHelper.toDateKey(timeCal.getTime());
                    if (inRange) {
                        valid = false;
                        rejectReason = 13;
                    }
                }

            // valid is rederived through CalendarHelper.isPositive from 100 or 0, the same form
            // used after each later stage.
            valid = CalendarHelper.isPositive(!valid ? 0.0F : 100F);
            if (valid) {
                // Passing the flag stages clears the reason, so the almanac rejections below that
                // keep reason 0 just step normally.
                rejectReason = 0;
                // Index 2 is converted with CalendarHelper.toMinutes. Values under 60 or over 1740
                // reject the slot with reason 0, so the search simply steps on.
                if (valid && ((valid && CalendarHelper.toMinutes(getChartPositions()[2]) < 60F) || (valid && CalendarHelper.toMinutes(getChartPositions()[2]) > 1740F))) {
                    valid = false;
                    rejectReason = 0;
                }
                if (valid) {
                    double[] chartPositions = getChartPositions();
                    Calendar startDate = Calendar.getInstance();
                    Calendar fromDate = Calendar.getInstance();
                    Calendar toDate = Calendar.getInstance();
                    fromDate.setTime(time);
                    toDate.setTime(time);
                    startDate.setTime(new Date());
                    // Flags slots lying within 0.05 day, rounded to three decimals, before the
                    // index-41 time or after the index-42 time on the same date. 8.64E07 is the
                    // milliseconds in a day, so the margin is 72 minutes: 60 minutes gives 0.042
                    // and is rejected, while 80 minutes gives 0.056 and passes. Slots between the
                    // two times are not flagged.
                    boolean inSpecialFlag = false;
                    String fromText = Almanac.formatAngle(chartPositions[41], 1);
                    String endText = Almanac.formatAngle(chartPositions[42], 1);
                    fromDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromText.substring(0, fromText.indexOf(":"))));
                    fromDate.set(Calendar.MINUTE, Integer.parseInt(fromText.substring(fromText.indexOf(":") + 1)));
                    fromDate.set(Calendar.SECOND, 0);
                    toDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endText.substring(0, endText.indexOf(":"))));
                    toDate.set(Calendar.MINUTE, Integer.parseInt(endText.substring(endText.indexOf(":") + 1)));
                    toDate.set(Calendar.SECOND, 0);
                    double startMillis = fromDate.getTime().getTime();
                    double endMillis = toDate.getTime().getTime();
                    double timeMillis = time.getTime();
                    if (timeMillis < startMillis) {
                        double distance = fromDate.getTime().getTime() - time.getTime();
                        inSpecialFlag = Almanac.roundTo(distance / 8.64E07, 3) <= 0.05;
                    } else if (timeMillis > endMillis) {
                        double distance = time.getTime() - toDate.getTime().getTime();
                        inSpecialFlag = Almanac.roundTo(distance / 8.64E07, 3) <= 0.05;
                    }
                    if (inSpecialFlag) {
                        valid = false;
                        rejectReason = 0;
                    }
                }
                if (valid) {
                    // Thithi from indices 1 and 2; the five listed codes reject with reason 3.
                    // Reason 3 has no step case of its own, so the search advances by
                    // intervalMinutes.
                    switch (ZodiacPeriods.thithiAt(getChartPositions()[1], getChartPositions()[2])) {
                        case 4:
                        case 14:
                        case 19:
                        case 23:
                        case 29:
                            valid = false;
                            rejectReason = 3;
                            break;
                    }
                }
                // Karanas whose CalendarHelper day group is 8 reject with reason 4.
                if (valid)
                    if (CalendarHelper.getDayGroup(ZodiacPeriods.karanaAt(getChartPositions()[1], getChartPositions()[2])) == 8) {
                        valid = false;
                        rejectReason = 4;
                    }
                if (valid) {
                    // Nithya yoga codes in this list reject with reason 5.
                    switch (ZodiacPeriods.nithyaYogaAt(getChartPositions()[1], getChartPositions()[2])) {
                        case 1:
                        case 6:
                        case 9:
                        case 10:
                        case 13:
                        case 15:
                        case 17:
                        case 19:
                        case 27:
                            valid = false;
                            rejectReason = 5;
                            break;
                    }
                }
                valid = CalendarHelper.isPositive(!valid ? 0.0F : 100F);
            }

            // Scoring stage. Each sub-stage adds 100 to maxScore and its own score to totalScore,
            // and the slot stays valid only if isPositive accepts totalScore as a percentage of
            // maxScore. MonthlyScorer is built from this slot's positions and a reference to this
            // finder.
            if (valid) {
                calculator = new MonthlyScorer(getChartPositions(), this);
                rejectReason = 0;

                float maxScore = 0.0F;

                float totalScore = 0.0F;

                if (valid) {
                    maxScore += 100F;
                    valid = true;

                    int dayHour = CalendarHelper.computeHour(getChartPositions(), time);

                    // Hour-class table per type giving 100, 50 or 0 for dayHour; types not listed,
                    // including 112, score 100 for any hour. Only 0 rejects here, with reason 1.
                    // For example, type 72 with dayHour 3 matches no case and stays 0, while
                    // dayHour 1 gives 50 and passes.
                    float dayScore = 0.0F;
                    switch (muhurthamType) {
                        case 72:
                            switch (dayHour) {
                                case 1:
                                    dayScore = 50F;
                                    break;

                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 80:
                            switch (dayHour) {
                                case 1:
                                    dayScore = 50F;
                                    break;

                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 88:
                            switch (dayHour) {
                                case 1:
                                    dayScore = 50F;
                                    break;

                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 96:
                            switch (dayHour) {
                                case 1:
                                    dayScore = 50F;
                                    break;

                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 104:
                            switch (dayHour) {
                                case 1:
                                    dayScore = 50F;
                                    break;

                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 136:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 272:
                            switch (dayHour) {
                                case 1:
                                case 2:
                                    dayScore = 50F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 0.0F;
                                    break;

                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;
                            }
                            break;

                        case 328:
                            switch (dayHour) {
                                case 1:
                                case 2:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                case 4:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 336:
                            switch (dayHour) {
                                case 1:
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 610:
                            if (dayHour != 3)
                                dayScore = 100F;
                            break;

                        case 620:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 710:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                    dayScore = 50F;
                                    break;

                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 0.0F;
                                    break;
                            }
                            break;

                        case 720:
                            if (dayHour == 1)
                                dayScore = 100F;
                            else
                                dayScore = 50F;
                            break;

                        case 740:
                            switch (dayHour) {
                                case 1:
                                case 3:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 2:
                                case 4:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 910:
                            if (dayHour == 3)
                                dayScore = 0.0F;
                            else
                                dayScore = 100F;
                            break;

                        case 920:
                            if (dayHour == 4)
                                dayScore = 0.0F;
                            else
                                dayScore = 100F;
                            break;

                        case 1010:
                        case 1020:
                        case 1030:
                            if (dayHour != 3)
                                dayScore = 100F;
                            break;

                        case 1040:
                            if (dayHour != 3)
                                dayScore = 100F;
                            else if (dayHour == 1)
                                dayScore = 50F;
                            break;

                        case 1050:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 1310:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 1420:
                            switch (dayHour) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 1430:
                            switch (dayHour) {
                                case 1:
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    dayScore = 100F;
                                    break;

                                case 3:
                                default:
                                    dayScore = 50F;
                                    break;
                            }
                            break;

                        case 112:
                        default:
                            dayScore = 100F;
                            break;
                    }
                    if (dayScore <= 0.0F) {
                        valid = false;
                        rejectReason = 1;
                    }
                    // Once the hour test passes, each later check reassigns dayScore, so only the
                    // last value computed reaches totalScore. The hour table decides pass or fail
                    // but not the amount.
                    if (valid) {
                        // Weight by index 1 and type from MonthlyScorer; zero or less rejects with
                        // reason 2.
                        dayScore = MonthlyScorer.weightForCode(getChartPositions()[1], muhurthamType);
                        if (dayScore <= 0.0F) {
                            valid = false;
                            rejectReason = 2;
                        }
                        int thithi = ZodiacPeriods.thithiAt(getChartPositions()[1], getChartPositions()[2]);
                        if (valid) {
                            // Weight by thithi and type; zero or less rejects with reason 3.
                            dayScore = MonthlyScorer.weightForLevel(thithi, muhurthamType);
                            if (dayScore <= 0.0F) {
                                valid = false;
                                rejectReason = 3;
                            }
                        }
                        int mansion = ZodiacPeriods.nithyaYogaAt(getChartPositions()[1], getChartPositions()[2]);
                        // Type 72 rejects nithya yoga 17 and 27, and type 910 rejects 11, both
                        // with reason 5. Every other type scores 100.
                        if (valid) {
                            switch (muhurthamType) {
                                default:
                                    dayScore = 100F;
                                    break;

                                case 72:
                                    dayScore = (mansion != 17 && mansion != 27) ? 100F : 0.0F;
                                    break;

                                case 910:
                                    dayScore = mansion != 11 ? 100F : 0.0F;
                                    break;

                                case 80:
                                case 88:
                                case 96:
                                case 136:
                                case 272:
                                case 328:
                                case 336:
                                case 610:
                                case 620:
                                case 710:
                                case 720:
                                case 740:
                                case 920:
                                case 1010:
                                case 1020:
                                case 1030:
                                case 1040:
                                case 1050:
                                case 1310:
                                case 1420:
                                case 1430:
                                    dayScore = 100F;
                                    break;
                            }
                            if (dayScore <= 0.0F) {
                                valid = false;
                                rejectReason = 5;
                            }
                        }
                        if (valid) {
                            int karana = ZodiacPeriods.karanaAt(getChartPositions()[1], getChartPositions()[2]);
                            // Only type 1420 differs here: karana day group 3 scores 100 and
                            // anything else 80. Every other type scores 100, so this check yields
                            // 80 or 100.
                            switch (muhurthamType) {
                                default:
                                    dayScore = 100F;
                                    break;

                                case 72:
                                case 80:
                                case 88:
                                case 96:
                                case 136:
                                case 272:
                                case 328:
                                case 336:
                                case 610:
                                case 620:
                                case 710:
                                case 720:
                                case 740:
                                case 910:
                                case 920:
                                case 1010:
                                case 1020:
                                case 1030:
                                case 1040:
                                case 1050:
                                case 1310:
                                case 1430:
                                    dayScore = 100F;
                                    break;

                                case 1420:
                                    dayScore = CalendarHelper.getDayGroup(karana) == 3 ? 100F : 80F;
                                    break;
                            }
                            if (dayScore <= 0.0F) {
                                valid = false;
                                rejectReason = 5;
                            }
                        }
                    }
                    // Example: type 1420 passing every check with a karana group other than 3 ends
                    // with dayScore 80, which is added to totalScore.
                    totalScore += dayScore;
                }

                if (valid) {
                    maxScore += 100F;

                    // Second sub-stage: a per-type score, mostly from a MonthlyScorer method on
                    // this slot's positions, with 100 for types without a case. A score that
                    // CalendarHelper.isPositive does not accept rejects with reason 6.
                    float groupScore;
                    switch (muhurthamType) {
                        default:
                            groupScore = 100F;
                            break;

                        case 72:
                            groupScore = calculator.scoreMatchingMonths(getChartPositions());
                            break;

                        case 80:
                            groupScore = calculator.scoreGroupOne(getChartPositions());
                            break;

                        case 88:
                            groupScore = calculator.scoreGroupTwo(getChartPositions());
                            break;

                        case 96:
                            groupScore = calculator.scoreGroupThree(getChartPositions());
                            break;

                        case 104:
                            groupScore = calculator.scoreGroupFour(getChartPositions());
                            break;

                        case 610:
                            groupScore = calculator.scoreGroupEight(getChartPositions());
                            break;

                        case 620:
                            groupScore = calculator.compareGroups(getChartPositions());
                            break;

                        case 740:
                            groupScore = calculator.scoreGroupEleven(getChartPositions());
                            break;

                        case 910:
                            groupScore = calculator.scoreWithDate(getChartPositions(), time);
                            break;

                        case 920:
                            groupScore = calculator.scoreGroupTwelve(getChartPositions());
                            break;

                        case 1040:
                            groupScore = calculator.scoreGroupSeven(getChartPositions());
                            break;

                        case 1020:
                            groupScore = calculator.scoreGroupSix(getChartPositions());
                            break;

                        case 1030:
                            groupScore = calculator.scoreGroupSix(getChartPositions());
                            break;

                        case 1420:

                            // Type 1420 is scored by table membership instead of a scorer method.
                            // It gets 100 when house 10 holds planet 4, otherwise 80.
                            if(calculator.table.build(10).house(10).occupants[4])
                            	groupScore = 100;
                            else
                            	groupScore = 80;


                            break;

                        case 1430:
                            groupScore = calculator.scoreGroupThirteen(getChartPositions());
                            break;

                        case 1050:
                            groupScore = calculator.scoreGroupTen(getChartPositions());
                            break;

                        case 1310:
                            groupScore = calculator.scoreGroupNine(getChartPositions());
                            break;

                        case 136:
                            groupScore = calculator.scoreMonthWeights(getChartPositions());
                            break;

                        case 272:
                            groupScore = calculator.scoreGroupFive(getChartPositions());
                            break;

                        case 328:
                            groupScore = 100F;
                            break;

                        case 336:
                            groupScore = calculator.anyGroupMatch(getChartPositions());
                            break;

                        case 710:
                            groupScore = 100F;
                            break;

                        case 720:
                            double[] chartPositions = getChartPositions();
                            groupScore = 0.0F;
                            // Type 720 scores 100 only when index 10 falls in one of the listed
                            // signs; otherwise it scores 0, which rejects the slot.
                            switch (ZodiacPeriods.signFromDegree(chartPositions[10])) {
                                case 2:
                                case 3:
                                case 6:
                                case 7:
                                case 9:
                                case 12:
                                    groupScore = 100F;
                                    break;
                            }
                            break;

                        case 1010:
                            // Type 1010 scores 100 when the house-1 sign from calculator.dateInfo
                            // is not eligible and 0 when it is. Dividing by 100 and multiplying
                            // back leaves the value unchanged.
                            groupScore = ((!CalendarHelper.isSignEligible(ZodiacPeriods.signFromDegree(calculator.dateInfo.house1.degree)) ? 100F : 0.0F) / 100F) * 100F;
                            break;
                    }
                    // The group score alone decides validity here; the combined percentage is
                    // checked after the switch.
                    if (CalendarHelper.isPositive(groupScore))
                        valid = true;
                    else {
                        rejectReason = 6;
                        valid = false;
                    }
                    totalScore += groupScore;
                }
                // Example: 80 from the day stage and 100 from the group stage give 180 of 200, so
                // a percentage of 90 is passed to isPositive.
                valid = CalendarHelper.isPositive(valid ? totalScore / maxScore * 100F : 0.0F);
            }

            // Extra stage, run only when settings are enabled. PrayerCalculator, built with this
            // finder, scores the type code; zero or less rejects with reason 2, and the percentage
            // uses a single maximum of 100.
            if (valid && settings.isEnabled()) {
                int injuryLevel = muhurthamType;
                PrayerCalculator prayerCalc = new PrayerCalculator(this);
                float prayerMaxScore = 0.0F;
                float prayerTotal = 0.0F;
                if (valid) {
                    prayerMaxScore += 100F;
                    float prayerScore = prayerCalc.computeScore(injuryLevel);
                    prayerTotal += prayerScore;
                    if (prayerScore <= 0.0F) {
                        valid = false;
                        rejectReason = 2;
                    }
                }
                valid = CalendarHelper.isPositive(valid ? prayerTotal / prayerMaxScore * 100F : 0.0F);
            }

            // The seven attributes stored here are exactly the ones mergeIntervals compares, so
            // neighbouring slots merge only when all of them match. rangeStart and rangeEnd carry
            // the whole search window.
            if (valid) {
                DatePeriod period = new DatePeriod();
                period.rangeStart = startTime;
                period.rangeEnd = endTime;
                period.start = time;
                period.moonStar = ZodiacPeriods.mansionFromDegree(getChartPositions()[1]);
                period.moonRasi = ZodiacPeriods.signFromDegree(getChartPositions()[1]);
                period.lagnaSign = ZodiacPeriods.signFromDegree(getChartPositions()[10]);
                period.thithi = ZodiacPeriods.thithiAt(getChartPositions()[1], getChartPositions()[2]);
                period.karana = ZodiacPeriods.karanaAt(getChartPositions()[1], getChartPositions()[2]);
                period.nithyaYoga = ZodiacPeriods.nithyaYogaAt(getChartPositions()[1], getChartPositions()[2]);
                period.hourClass = CalendarHelper.computeHour(getChartPositions(), time);
                results.addElement(period);
            } else if (results.size() > 0) {
                // A failing slot closes the current run. Results are merged, entries from
                // resultIndex on that still lack an end are removed, and closed ones are stepped
                // past, so resultIndex ends at results.size().
                results = mergeIntervals(results);
                while (resultIndex < results.size())
                    if (((DatePeriod) results.elementAt(resultIndex)).end != null) {
                        Calendar rangeCal2 = Calendar.getInstance();
                        rangeCal2.setTime(((DatePeriod) results.elementAt(resultIndex)).start);
                        String fromLabel = Almanac.padLeft("" + rangeCal2.get(Calendar.DAY_OF_MONTH), 2) + "/" + Almanac.padLeft("" + (rangeCal2.get(Calendar.MONTH) + 1), 2) + "/" + rangeCal2.get(Calendar.YEAR) + " " + Almanac.padLeft("" + rangeCal2.get(Calendar.HOUR_OF_DAY), 2) + ":" + Almanac.padLeft("" + rangeCal2.get(Calendar.MINUTE), 2);
                        rangeCal2.setTime(((DatePeriod) results.elementAt(resultIndex)).end);
                        String toLabel = Almanac.padLeft("" + rangeCal2.get(Calendar.DAY_OF_MONTH), 2) + "/" + Almanac.padLeft("" + (rangeCal2.get(Calendar.MONTH) + 1), 2) + "/" + rangeCal2.get(Calendar.YEAR) + " " + Almanac.padLeft("" + rangeCal2.get(Calendar.HOUR_OF_DAY), 2) + ":" + Almanac.padLeft("" + rangeCal2.get(Calendar.MINUTE), 2);
                        String rangeText = fromLabel + "--" + toLabel;
                        resultIndex++;
                    } else {
                        results.removeElementAt(resultIndex);
                    }
            }
            // previousTime feeds the hour correction on the next pass. The step below starts from
            // time, the moment actually evaluated, not from currentTime.
            previousTime = currentTime;
            // Reason 0 and reasons without a case of their own (1 to 6) advance by
            // intervalMinutes.
            switch (rejectReason) {
                default:
                    currentTime = CalendarHelper.addMinutes(time, intervalMinutes);
                    break;

                case 0:
                    currentTime = CalendarHelper.addMinutes(time, intervalMinutes);
                    break;

                case 10:
                    // Reason 10 jumps to a boundary taken from the chart instead of stepping.
                    // Jumps leave the intervalMinutes grid, and mergeIntervals only joins starts
                    // that are an exact multiple of the step apart.
                    switch (classCode) {
                        default:
                            currentTime = time;
                            break;

                        // Class 0 jumps to the index-41 time on the slot's date.
                        case 0:
                            double[] chartPositions = getChartPositions();
                            Calendar shiftCal = Calendar.getInstance();
                            shiftCal.setTime(time);
                            String shiftText = Almanac.formatAngle(chartPositions[41], 1);
                            shiftCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(shiftText.substring(0, shiftText.indexOf(":"))));
                            shiftCal.set(Calendar.MINUTE, Integer.parseInt(shiftText.substring(shiftText.indexOf(":") + 1)));
                            shiftCal.set(Calendar.SECOND, 0);
                            currentTime = shiftCal.getTime();
                            break;

                        // Class 1 jumps to 12:01 on the same date, one minute past the noon
                        // boundary where class 2 begins; the calendar from the top of the method
                        // is reused.
                        case 1:
                            now.setTime(time);
                            now.set(Calendar.HOUR_OF_DAY, 12);
                            now.set(Calendar.MINUTE, 1);
                            now.set(Calendar.SECOND, 0);
                            currentTime = now.getTime();
                            break;

                        // Classes 3 and 4 hand the jump to CalendarHelper with this slot's
                        // positions.
                        case 3:
                            currentTime = CalendarHelper.applyMidnightTime(time, getChartPositions());
                            break;

                        case 4:
                            time = CalendarHelper.applyStartTime(time, getChartPositions());
                            currentTime = time;
                            break;

                        // Class 2 jumps to the index-42 time on the same date, where class 3
                        // begins.
                        case 2:
                            double[] reversePositions = getChartPositions();
                            Calendar reverseCal = Calendar.getInstance();
                            reverseCal.setTime(time);
                            String reverseText = Almanac.formatAngle(reversePositions[42], 1);
                            reverseCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(reverseText.substring(0, reverseText.indexOf(":"))));
                            reverseCal.set(Calendar.MINUTE, Integer.parseInt(reverseText.substring(reverseText.indexOf(":") + 1)));
                            reverseCal.set(Calendar.SECOND, 0);
                            currentTime = reverseCal.getTime();
                            break;
                    }
                    break;

                // Reason 11 recomputes the forward window for this slot and resumes one minute
                // after its end, so an end formatted as 10:30 gives a next slot at 10:31.
                // Calendar.getInstance() is lenient, so minute 60 rolls into the next hour.
                case 11:
                    int slotHour = CalendarHelper.computeHour(getChartPositions(), time);
                    Polar timeZone = AlmanacLookup.mapForwardInterval(getChartPositions()[41], getChartPositions()[42], slotHour);
                    String timeText = Almanac.formatAngle(timeZone.angle, 1);
                    Calendar shiftCal = Calendar.getInstance();
                    shiftCal.setTime(time);
                    shiftCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeText.substring(0, timeText.indexOf(":"))));
                    shiftCal.set(Calendar.MINUTE, Integer.parseInt(timeText.substring(timeText.indexOf(":") + 1)) + 1);
                    shiftCal.set(Calendar.SECOND, 0);
                    currentTime = shiftCal.getTime();
                    break;

                // Reason 12 does the same with the reverse window.
                case 12:
                    int hour2 = CalendarHelper.computeHour(getChartPositions(), time);
                    Polar timeZone2 = AlmanacLookup.mapReverseInterval(getChartPositions()[41], getChartPositions()[42], hour2);
                    String timeText2 = Almanac.formatAngle(timeZone2.angle, 1);
                    Calendar shiftCal2 = Calendar.getInstance();
                    shiftCal2.setTime(time);
                    shiftCal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeText2.substring(0, timeText2.indexOf(":"))));
                    shiftCal2.set(Calendar.MINUTE, Integer.parseInt(timeText2.substring(timeText2.indexOf(":") + 1)) + 1);
                    shiftCal2.set(Calendar.SECOND, 0);
                    currentTime = shiftCal2.getTime();
                    break;

                // Reason 13 does the same with the shifted window.
                case 13:
                    int hour3 = CalendarHelper.computeHour(getChartPositions(), time);
                    Polar timeZone3 = AlmanacLookup.mapShiftedInterval(getChartPositions()[41], getChartPositions()[42], hour3);
                    String timeText3 = Almanac.formatAngle(timeZone3.angle, 1);
                    Calendar shiftCal3 = Calendar.getInstance();
                    shiftCal3.setTime(time);
                    shiftCal3.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeText3.substring(0, timeText3.indexOf(":"))));
                    shiftCal3.set(Calendar.MINUTE, Integer.parseInt(timeText3.substring(timeText3.indexOf(":") + 1)) + 1);
                    shiftCal3.set(Calendar.SECOND, 0);
                    currentTime = shiftCal3.getTime();
                    break;
            }
        }

        // Overwrites the correction with the window's hour count, replacing the per-slot sums
        // added during the loop.
        AppState.timeCorrection = MuhurthamViewActivity.muhurthaCount;
        running = false;
        return results;
    }

    /**
     * Maps day-part classes 1 to 4 onto the prayerAlarms flags Fajr, Dhuhr, Asr and Maghrib. Any
     * other value, including class 0, counts as inactive.
     */
    private boolean isGroupBActive(int index) {
        boolean active = false;
        switch (index) {
            case 1:
                active = settings.prayerAlarms.isFajrAlert();
                break;

            case 2:
                active = settings.prayerAlarms.isDhuhrAlert();
                break;

            case 3:
                active = settings.prayerAlarms.isAsrAlert();
                break;

            case 4:
                active = settings.prayerAlarms.isMaghribAlert();
                break;
        }
        return active;
    }

    /**
     * Start of the search window; it must be set before findMuhurthamTimes, as must the end, type
     * and step.
     */
    public final void setStartTime(Date date) {
        startTime = date;
    }

    public final void setEndTime(Date date) {
        endTime = date;
    }

    /**
     * Type code that selects every per-type table. 0 makes findMuhurthamTimes return null, and
     * codes not listed fall into the default branches, which score 100.
     */
    public final void setMuhurthamType(int type) {
        muhurthamType = type;
    }

    /**
     * Normal step between slots; mergeIntervals also expects neighbouring entries to be spaced by
     * a multiple of it.
     */
    public final void setIntervalMinutes(int minutes) {
        intervalMinutes = minutes;
    }

    /**
     * True only when at least one of the four prayerAlarms flags and at least one of the seven
     * miscAlarms flags is on. The prayer flags are counted first and end the check early when none
     * is set.
     */
    private boolean hasAnyActiveGroup() {
        int activeB = 0;
        for (int index = 1; index <= 4; index++)
            if (isGroupBActive(index))
                activeB++;

        if (activeB <= 0)
            return false;
        int activeC = 0;
        for (int index = 1; index <= 7L; index++)
            if (isGroupCActive(index))
                activeC++;

        return activeC > 0;
    }

    /**
     * Maps hour classes 1 to 7 onto the miscAlarms flags in order; any other value counts as
     * inactive.
     */
    private boolean isGroupCActive(int index) {
        boolean active = false;
        switch (index) {
            case 1:
                active = settings.miscAlarms.isImsakAlert();
                break;

            case 2:
                active = settings.miscAlarms.isSunriseAlert();
                break;

            case 3:
                active = settings.miscAlarms.isDhuhaAlert();
                break;

            case 4:
                active = settings.miscAlarms.isDhuhrAlert();
                break;

            case 5:
                active = settings.miscAlarms.isAsrAlert();
                break;

            case 6:
                active = settings.miscAlarms.isMaghribAlert();
                break;

            case 7:
                active = settings.miscAlarms.isIshaAlert();
                break;
        }
        return active;
    }

    public final CalculationParameters getBirthData() {
        return birthData;
    }

    /**
     * Positions for the slot most recently evaluated; before any search it is the array given to
     * the constructor.
     */
    public final double[] getChartPositions() {
        return chartPositions;
    }

    /**
     * Returns the caller's original array, which per-slot recomputation does not replace.
     */
    public final double[] getPositions() {
        return positionsInput;
    }

    public final double[] getAltPositions() {
        return altPositions;
    }

    /**
     * Writes values into the shared chartHolder before deriving altPositions. The search loop
     * overwrites chartHolder.longitudes for each slot, so the holder keeps whichever call ran
     * last.
     */
    public final void setAltPositions(double values[]) {
        chartHolder.longitudes = values;
        altPositions = Almanac.computePositions(chartHolder);
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * Joins consecutive entries whose starts are exactly intervalMinutes times gapMinutes apart
     * and whose seven attributes match, moving the first entry's end to each absorbed start.
     * Example with a 15-minute step and equal entries at 10:00, 10:15 and 10:30: 10:15 is absorbed
     * with gapMinutes 1, then 10:30 with gapMinutes 2, leaving one entry from 10:00 to 10:30.
     */
    private Vector mergeIntervals(Vector results) {
        for (int index = 0; index < results.size(); index++) ;
        int gapMinutes = 1;
        int index = 0;
        while (index + 1 < results.size()) {
            try {
                // Spacing is measured between the two starts in whole minutes, truncating any
                // seconds.
                Date gapDate = ((DatePeriod) results.elementAt(index)).start;
                long difference = ((DatePeriod) results.elementAt(index + 1)).start.getTime() - gapDate.getTime();
                long diffMinutes = (difference / 60000L);
                // gapMinutes counts absorbed entries, because the first start stays fixed while
                // the next start moves further away; it returns to 1 whenever the walk moves on.
                if (diffMinutes == intervalMinutes * gapMinutes) {
                    DatePeriod first = (DatePeriod) results.elementAt(index);
                    DatePeriod second = (DatePeriod) results.elementAt(index + 1);
                    boolean equals = first.karana == second.karana && first.moonStar == second.moonStar && first.moonRasi == second.moonRasi && first.thithi == second.thithi && first.nithyaYoga == second.nithyaYoga && first.lagnaSign == second.lagnaSign && first.hourClass == second.hourClass;
                    // On a match the neighbour is absorbed and the same index is retried without
                    // resetting gapMinutes.
                    if (equals) {
                        gapMinutes++;
                        ((DatePeriod) results.elementAt(index)).end = ((DatePeriod) results.elementAt(index + 1)).start;
                        results.removeElementAt(index + 1);
                        continue;
                    } else {
                        ((DatePeriod) results.elementAt(index)).end = ((DatePeriod) results.elementAt(index + 1)).start;
                        // Different attributes still close the current entry at the neighbour's
                        // start, and the walk then moves on to the neighbour.
                        gapMinutes = 1;
                        index++;
                    }
                } else if (((DatePeriod) results.elementAt(index)).end == null) {
                    // When the spacing does not match, an entry that was never closed is dropped
                    // and the same index is retried against its new neighbour. A closed entry is
                    // kept and the walk moves on.
                    results.removeElementAt(index);
                } else {
                    index++;
                }
                // Reached after every branch except an absorb, which continues the loop past it.
                gapMinutes = 1;
            } catch (Exception exception) {
            }
        }
        return results;
    }
}
