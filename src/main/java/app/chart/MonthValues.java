package app.chart;

/**
 * Twelve values at indices 1..12, held in {@code values} and, after
 * {@link #syncFields()}, also in the fields {@code valueAt1}..{@code valueAt12}.
 */
public final class MonthValues {
    public double valueAt1, valueAt2, valueAt3, valueAt4, valueAt5, valueAt6;
    public double valueAt7, valueAt8, valueAt9, valueAt10, valueAt11, valueAt12;
    /**
     * Index 0 is unused. The public valueAtN fields are stale until syncFields runs.
     */
    double[] values = new double[13];

    public MonthValues() {
        for (int m = 0; m <= 12; m++) {
            values[m] = 0.0;
        }
        valueAt1 = 0.0;
        valueAt2 = 0.0;
        valueAt3 = 0.0;
        valueAt4 = 0.0;
        valueAt5 = 0.0;
        valueAt6 = 0.0;
        valueAt7 = 0.0;
        valueAt8 = 0.0;
        valueAt9 = 0.0;
        valueAt10 = 0.0;
        valueAt11 = 0.0;
        valueAt12 = 0.0;
    }

    /** Returns the value at the given index. */
    public final double getValue(int i) {
        // The argument is the raw array index, valid from 0 to 12. Anything outside that throws
        // ArrayIndexOutOfBoundsException.
        return values[i];
    }

    /** Copies {@code values[1..12]} into the {@code valueAtN} fields. */
    final void syncFields() {
        valueAt1 = values[1];
        valueAt2 = values[2];
        valueAt3 = values[3];
        valueAt4 = values[4];
        valueAt5 = values[5];
        valueAt6 = values[6];
        valueAt7 = values[7];
        valueAt8 = values[8];
        valueAt9 = values[9];
        valueAt10 = values[10];
        valueAt11 = values[11];
        valueAt12 = values[12];
    }
}
