/*
 * Preallocates Record objects at indices 0..12, so no slot is null.
 */
package av.Yoga;

public final class ItemArray {
    public Record[] items;

    public ItemArray() {
        items = new Record[13];
        for (int i = 0; i <= 12; i++) {
            items[i] = new Record();
        }
    }
}
