package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

/**
 * Chooses the default place: the places whose names start with the text typed, a tap picks one,
 * OK keeps it as the default (RESULT_OK) as the first-run place dialog does.
 */
public class DefaultPlaceActivity extends AvActivity {
    /**
     * Owned here and filled by DefaultPlaceSearchListener, which rebinds the list to it after each
     * search.
     */
    final ArrayList places = new ArrayList();
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_place);
        list = (ListView) findViewById(R.id.lstDefaultPlace);
        // Single choice lets the OK button read getCheckedItemPosition to tell whether a place was
        // picked.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new DefaultPlaceItemClickListener(this));
        findViewById(R.id.btnDefaultPlaceSearch).setOnClickListener(new DefaultPlaceSearchListener(this));
        findViewById(R.id.btnDefaultPlaceSave).setOnClickListener(new DefaultPlaceSaveListener(this));
        AppUtils.trackScreen("/DefaultPlace", this);
    }
}
