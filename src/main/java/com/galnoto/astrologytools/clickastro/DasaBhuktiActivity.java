/*
 * Second level of the dasa drill-down. It reads the dasa index that DasaActivity put in the intent
 * and lists that dasa's bhuktis. A tap opens DasaParyantharActivity with both the dasa index and
 * the tapped bhukti's position, so the next screen rebuilds its rows from indices alone.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The bhuktis of the dasa tapped on the dasa list; a tap on a bhukti lists its antardashas.
 */
public class DasaBhuktiActivity extends ChartScreenActivity implements AdapterView.OnItemClickListener {

    public DasaBhuktiActivity() {
        super("Dasa Bhukti", null, null);
    }

    @Override
    int layout() {
        return R.layout.activity_dasa;
    }

    @Override
    void build() {
        ListView list = (ListView) findViewById(R.id.lvDasa);
        // A missing DASA extra falls back to 0, which shows the first dasa's bhuktis.
        BhuktiListBuilder bhuktis = new DasaListBuilder().getBhuktiList(getIntent().getIntExtra(DasaActivity.DASA, 0));
        list.setAdapter(new DasaBhuktiRowAdapter(this, this, (String[]) bhuktis.rows.toArray(new String[0])));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // DASA is passed on unchanged because the next screen rebuilds the whole path from the
        // first level.
        startActivity(new Intent(this, DasaParyantharActivity.class)
                .putExtra(DasaActivity.DASA, getIntent().getIntExtra(DasaActivity.DASA, 0))
                .putExtra(DasaActivity.BHUKTI, position));
    }
}
