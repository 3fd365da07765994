/*
 * One class serves two levels. Without an ANTARA extra it lists the antardashas of the chosen
 * bhukti, and a tap reopens this same activity with the current extras plus ANTARA. With ANTARA it
 * lists that antardasha's pratyantars, and taps do nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The third level ("Paryanthar": the antardashas of a bhukti) and, for a tapped antardasha, the
 * fourth ("Sukshma": its pratyantars), the last.
 */
public class DasaParyantharActivity extends ChartScreenActivity implements AdapterView.OnItemClickListener {

    public DasaParyantharActivity() {
        super("Dasa Paryanthar", null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This has to come before super.onCreate so that the base onCreate, which runs afterwards,
        // sees the Sukshma caption.
        if (getIntent().hasExtra(DasaActivity.ANTARA))
            caption = "Dasa Sukshma";
        super.onCreate(savedInstanceState);
    }

    @Override
    int layout() {
        return R.layout.activity_dasa;
    }

    @Override
    void build() {
        ListView list = (ListView) findViewById(R.id.lvDasa);
        Intent intent = getIntent();
        // Both indices default to 0, so missing extras show the first dasa's first bhukti.
        AntardashaListBuilder antardashas = new DasaListBuilder().getBhuktiList(intent.getIntExtra(DasaActivity.DASA, 0))
                .getAntardashaList(intent.getIntExtra(DasaActivity.BHUKTI, 0));
        java.util.ArrayList rows = intent.hasExtra(DasaActivity.ANTARA)
                ? antardashas.getPratyantarList(intent.getIntExtra(DasaActivity.ANTARA, 0)).rows : antardashas.rows;
        list.setAdapter(new DasaParyantharRowAdapter(this, this, (String[]) rows.toArray(new String[0])));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copying the current intent keeps DASA and BHUKTI, and this check stops the Sukshma level
        // from opening anything deeper.
        if (!getIntent().hasExtra(DasaActivity.ANTARA))
            startActivity(new Intent(getIntent()).putExtra(DasaActivity.ANTARA, position));
    }
}
