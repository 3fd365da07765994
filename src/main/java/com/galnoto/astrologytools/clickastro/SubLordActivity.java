package com.galnoto.astrologytools.clickastro;

/**
 * The star, star lord, sub lord and sub-sub lord of the lagna, the nine planets and Gulika.
 */
public class SubLordActivity extends ChartScreenActivity {

    public SubLordActivity() {
        super("Sub Lords", YogasActivity.class, DasaActivity.class);
    }

    @Override
    void build() {
        SubLordTable lords = new SubLordTable();
        // No title; the table's own header row labels the columns.
        addTable(this, clearContent(), null, lords.headers, lords.table);
    }
}
