/*
 * Lets the user choose the display language from a radio group. onCreate checks the button
 * matching the current AppUtils.language code. RadioButtonClick turns the checked button's label
 * into a three-letter code, saves it under Language and loads that language's labels.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.horoscope.astrologytools.clickastro.tam.R;

import app.util.Almanac;

import java.util.Locale;

public class LanguageActivity extends AvActivity {

    SharedPreferences prefs;
    RadioGroup languageGroup;
    RadioButton selectedRadio;
    Activity activity;
    private Almanac languageSaver = new Almanac();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
        languageGroup = (RadioGroup) findViewById(R.id.rgLanguage);

        // English is the default, so an unknown code also checks English.
        int selected = R.id.rbEnglish;
        String lang = AppUtils.language;
        if (lang.equals("KAN")) selected = R.id.rbKannada;
        else if (lang.equals("MAL")) selected = R.id.rbMalayalam;
        else if (lang.equals("TAM")) selected = R.id.rbTamil;
        else if (lang.equals("TEL")) selected = R.id.rbTelugu;
        else if (lang.equals("HIN")) selected = R.id.rbHindi;
        else if (lang.equals("MAR")) selected = R.id.rbMarathi;

        languageGroup.check(selected);
        activity = this;
        languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
        AppUtils.applyLanguage();
    }

    public void RadioButtonClick(View v) {
        selectedRadio = (RadioButton) findViewById(languageGroup.getCheckedRadioButtonId());
        // Turns the label into a code, so "Tamil" becomes "TAM", matching the codes tested in
        // onCreate.
        AppUtils.setLanguage(selectedRadio.getText().toString().substring(0, 3).toUpperCase(Locale.getDefault()));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", AppUtils.language);
        editor.commit();
        // A failure to load the labels is ignored, so the saved language still takes effect.
        try{
            languageSaver.loadLabels(AppUtils.language);
        }catch(Exception e){

        }
        // The toast uses the clicked view v, while the saved code comes from the checked button.
        ToastHelper.showToast(this, "Language set to " + ((RadioButton) v).getText());
    }


}
