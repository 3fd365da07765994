package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

/**
 * "Partner Data" of a marriage muhurtham: a recent person, or a saved file, becomes the partner
 * (AppUtils.partnerPositions) and the settings screen comes back.
 */
public class MuhurthamPartnerActivity extends AvActivity implements View.OnClickListener {
    android.content.Context context;
    /**
     * Lets the static onPartnerSelected reach the screen that is open. It is null when no such
     * screen is open.
     */
    private static MuhurthamPartnerActivity current;
    /** The current person when the screen opened: opening a file makes that file the current person. */
    private String ownRecord;

    /** The partner is set: back to the muhurtham settings; a title with no saved chart keeps the screen open. */
    static void onPartnerSelected() {
        // Nothing happens when no partner screen is open.
        if (current == null)
            return;
        if (AppUtils.partnerPositions == null)
            Toast.makeText(current, "No saved data for " + AppState.placeName, Toast.LENGTH_SHORT).show();
        else
            current.finish();
    }

    /** Makes the saved chart of a title the partner. */
    void openTab(String name) {
        // placeName must be set before applySelectedPlace. onPartnerSelected then reads
        // partnerPositions, which is set by that call or left null.
        AppState.placeName = name;
        AppUtils.applySelectedPlace();
        onPartnerSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muhurtham_partner);
        context = this;
        current = this;
        TitleBar.screenTitle = "Partner Data";
        // Null means there was no person to restore after a file is opened.
        ownRecord = AppUtils.birthParams == null ? null : AppUtils.personRecord();
        ArrayList<String> recent = new ArrayList<String>();
        // Empty and null tab titles are left out of the list.
        for (String title : AppState.tabTitles)
            if (title != null && !title.isEmpty())
                recent.add(title);
        ListView list = (ListView) findViewById(R.id.lvPartners);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, recent));
        list.setOnItemClickListener(new PartnerItemClickListener(this));
        findViewById(R.id.btnPartnerOpen).setOnClickListener(this);
        AppUtils.trackScreen("/MuhurthamPartner", this);
    }

    /** The open-data popup of the chart screens, for the partner: recent persons or a saved file. */
    @Override
    public void onClick(View anchor) {
        ActionPopupWindow popup = new ActionPopupWindow(this);
        // Only the first three tabs are offered, as actions 1 to 3. Action 4 is always "Open
        // file".
        for (int i = 0; i < 3; i++)
            if (AppState.tabTitles[i] != null && !AppState.tabTitles[i].isEmpty())
                popup.addAction(new LabelledIcon(i + 1, AppState.tabTitles[i]));
        popup.addAction(new LabelledIcon(4, "Open file"));
        popup.setActionListener(new PartnerOptionListener(this));
        popup.showAt(anchor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 is the file list opened from the popup. A cancelled list changes nothing.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // The file list loaded the chosen file as the current person: the own one comes back.
            AppUtils.birthParams = null;
            if (ownRecord != null) {
                AppUtils.loadPersonDetails(ownRecord);
                SCMainActivity.appUtils.prepareChart();
            }
            // The chosen file's title is read from AppState.selectedCountry and made the partner.
            openTab(AppState.selectedCountry);
        }
    }

    @Override
    protected void onDestroy() {
        // Only clears the field when it is still this screen, so a newer screen opened meanwhile
        // stays reachable.
        if (current == this)
            current = null;
        super.onDestroy();
    }
}
