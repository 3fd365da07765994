package app.util;

import java.time.LocalDate;

/**
 * A calendar day. The month runs from 0, as in java.util.Calendar.
 */
public final class CalendarDate {
    private final LocalDate date;

    public CalendarDate(int year, int month, int day) {
        this(LocalDate.of(year, month + 1, day));
    }

    private CalendarDate(LocalDate date) {
        this.date = date;
    }

    /** Days from this day to the other; negative when the other comes first. */
    public int daysBetween(CalendarDate other) {
        return (int) (other.date.toEpochDay() - date.toEpochDay());
    }

    /** The day that lies the given number of days earlier. */
    public CalendarDate shiftDays(int days) {
        return new CalendarDate(date.minusDays(days));
    }

    /** 1 for Sunday up to 7 for Saturday. */
    public int weekday() {
        return date.getDayOfWeek().getValue() % 7 + 1;
    }
}
