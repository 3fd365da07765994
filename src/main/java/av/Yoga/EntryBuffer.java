package av.Yoga;

/**
 * Holds 31 preallocated {@link Record} entries and a count.
 */
public final class EntryBuffer {
    public Record[] entries;
    public int size;

    public EntryBuffer() {
        // Index 0 is allocated too, so the indices 0..30 all hold a non-null Record.
        entries = new Record[31];
        size = 0;
        for (int i = 0; i <= 30; i++) {
            entries[i] = new Record();
        }
    }
}
