package av.Yoga;

/**
 * Text buffer: 57 lines and a grid of 57 × 11 cells, plus a flag,
 * a label, a count and a note.
 */
public final class Record {
    public String[] lines;              // 57 lines
    public String[][] grid;             // 57 × 11 cells
    public boolean flagged;
    public String label;
    public int count;
    public String note;

    /**
     * Every line starts as an empty string and every grid cell as a single space, so no entry is
     * ever null after construction.
     */
    public Record() {
        lines = new String[57];
        grid = new String[57][11];
        flagged = false;
        label = "";
        count = 0;
        for (int i = 0; i <= 56; i++) {
            lines[i] = "";
        }
        for (int r = 0; r <= 56; r++) {
            for (int c = 0; c <= 10; c++) {
                grid[r][c] = " ";
            }
        }
        note = "";
    }
}
