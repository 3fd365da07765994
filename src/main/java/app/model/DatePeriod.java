/*
 * A holder with public fields and no methods; the four times are java.util.Date objects, and the
 * int codes are stored as given, with no range check here.
 */
package app.model;

import java.util.Date;

/**
 * One muhurtham found by MuhurthamFinder: the searched range, its start and end (null until the
 * next match closes it), and the Moon star, Moon rasi, lagna rasi, tithi, karana, nithya yoga and
 * hour class that hold through it.
 */
public final class DatePeriod {
    public Date rangeStart;
    public Date rangeEnd;
    public Date start;
    public Date end;
    public int moonStar;
    public int moonRasi;
    public int lagnaSign;
    public int thithi;
    public int karana;
    public int nithyaYoga;
    public int hourClass;
}
