package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

/**
 * Chooses the default place: the places whose names start with the text typed, a tap picks one,
 * OK keeps it as the default (RESULT_OK) as the first-run place dialog does.
 */
public class DefaultPlaceActivity extends AvActivity {
    private final ArrayList places = new ArrayList();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_place);
        list = (ListView) findViewById(R.id.lstDefaultPlace);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new DefaultPlaceItemClickListener(this));
        findViewById(R.id.btnDefaultPlaceSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList userPlaces = new ArrayList();
                PlaceSearchActivity.findPlaces(DefaultPlaceActivity.this,
                        ((EditText) findViewById(R.id.edtDefaultPlaceSearch)).getText().toString().trim(), places, userPlaces);
                places.addAll(userPlaces);
                list.clearChoices();
                list.setAdapter(new ArrayAdapter(DefaultPlaceActivity.this,
                        android.R.layout.simple_list_item_single_choice, places));
            }
        });
        findViewById(R.id.btnDefaultPlaceSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                    ToastHelper.showToast(DefaultPlaceActivity.this, "Please choose a place");
                    return;
                }
                PlaceSearchActivity.loadPlaceDetails(DefaultPlaceActivity.this, AppState.placeName);
                SCMainActivity.saveDefaultPlace(getSharedPreferences("AppSettings", 0), AppState.placeName);
                setResult(RESULT_OK);
                finish();
            }
        });
        AppUtils.trackScreen("/DefaultPlace", this);
    }
}
