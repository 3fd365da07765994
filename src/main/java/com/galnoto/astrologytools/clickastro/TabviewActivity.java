package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The star-match (porutham) screen: a pager with the boy's and girl's rasi and star form.
 */
public class TabviewActivity extends AvActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabview);
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // Only the porutham form is added, so the pager has a single page.
        adapter.addFragment(new PoruthamTestFragment(), "Porutham");
        ((ViewPager) findViewById(R.id.pagerTabview)).setAdapter(adapter);
    }
}
