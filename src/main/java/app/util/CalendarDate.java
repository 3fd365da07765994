package app.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A calendar day. The month runs from 0, as in java.util.Calendar.
 */
public final class CalendarDate {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private final GregorianCalendar date;

    public CalendarDate(int year, int month, int day) {
        // UTC, so that every day is as long as DAY_MILLIS; Gregorian for every year; a day the
        // month does not have throws here.
        date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.setGregorianChange(new Date(Long.MIN_VALUE));
        date.setLenient(false);
        // Clearing drops the time fields, so the day starts at midnight UTC and differences are
        // whole multiples of DAY_MILLIS.
        date.clear();
        date.set(year, month, day);
        // Fields of a non-lenient calendar are checked only when computed, so this call makes a
        // day such as 31 April throw now rather than later.
        date.getTimeInMillis();
    }

    private CalendarDate(GregorianCalendar date) {
        this.date = date;
    }

    /** Days from this day to the other; negative when the other comes first. */
    public int daysBetween(CalendarDate other) {
        // Exact, since both are UTC midnights: 1 March to 4 March gives 3.
        return (int) ((other.date.getTimeInMillis() - date.getTimeInMillis()) / DAY_MILLIS);
    }

    /** The day that lies the given number of days earlier. */
    public CalendarDate shiftDays(int days) {
        // A clone, so this date stays as it is.
        GregorianCalendar shifted = (GregorianCalendar) date.clone();
        // Subtracts: shiftDays(3) on 10 March gives 7 March, and a negative count moves later.
        shifted.add(Calendar.DAY_OF_MONTH, -days);
        return new CalendarDate(shifted);
    }

    /** 1 for Sunday up to 7 for Saturday. */
    public int weekday() {
        return date.get(Calendar.DAY_OF_WEEK);
    }
}
