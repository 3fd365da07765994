package app.almanac;

/** Eleven text rows; entries 1 to 10 are filled by the caller, entry 0
    is not used. */
final class TextRows {

    String[] rows = new String[11];

    /** Every row starts as a single blank space. */
    TextRows() {
        // Entry 0 is also set, so no entry is ever null, even though callers only fill 1 to 10.
        for (int i = 0; i <= 10; i++) {
            this.rows[i] = " ";
        }
    }
}
