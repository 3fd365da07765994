package app.almanac;

/** Input for LunarCalendar.buildPattern.
    <p>
    counts[1] to counts[10] give the rotation applied to each pattern
    row; row and column select which part of the result is returned.
*/
public final class DateInput {

    public int[] counts = new int[13];

    public int row;

    public int column;

    /** All counts and both selectors start at zero. */
    public DateInput() {
        // Left at zero, each count gives a rotation of -1, and buildPattern throws on that;
        // callers must set counts[1] to counts[10] before use.
        for (int i = 0; i <= 12; i++) {
            this.counts[i] = 0;
        }

        this.row = 0;
        this.column = 0;
    }
}
