package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The dasas of the current person with their start dates; a tap on a dasa lists its bhuktis.
 */
public class DasaActivity extends ChartScreenActivity implements AdapterView.OnItemClickListener {
    /** Intent extras: the row tapped at each level. */
    static final String DASA = "com.galnoto.astrologytools.clickastro.DASA",
            BHUKTI = "com.galnoto.astrologytools.clickastro.BHUKTI",
            ANTARA = "com.galnoto.astrologytools.clickastro.ANTARA";

    public DasaActivity() {
        super("Dasa", SubLordActivity.class, AstroTimeActivity.class);
    }

    @Override
    int layout() {
        return R.layout.activity_dasa;
    }

    @Override
    void build() {
        ListView list = (ListView) findViewById(R.id.lvDasa);
        // The rows are rebuilt from the current person each time. A tapped position is the dasa
        // index that DasaBhuktiActivity hands back to DasaListBuilder.
        list.setAdapter(new DasaRowAdapter(this, this, (String[]) new DasaListBuilder().rows.toArray(new String[0])));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position travels. The next screen rebuilds the list, so both builds must give
        // the rows in the same order.
        startActivity(new Intent(this, DasaBhuktiActivity.class).putExtra(DASA, position));
    }
}
