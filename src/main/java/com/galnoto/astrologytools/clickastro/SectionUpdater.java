/*
 * Refreshes the prediction panels in a container from a list of sections, matched by position.
 * Each ExpandablePanel gets the next section's title, id, type label and HTML, plus buy and sample
 * buttons when locked and any nested predictions. Depending on the panel's id, it also hands the
 * panel's ad holder to HoroscopeView as one of its ad containers, or starts a width animation.
 * Children that are not panels are skipped without advancing the section index.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avision.components.ExpandablePanel;
import com.avision.components.Section;
import com.avision.components.ViewFactory;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

final class SectionUpdater implements Runnable {
    final LinearLayout container;
    final ArrayList sections;
    final HoroscopeView horoscopeView;

    SectionUpdater(HoroscopeView horoscopeView, LinearLayout container, ArrayList sections) {
      this.horoscopeView = horoscopeView;
      this.container = container;
      this.sections = sections;
   }

    @Override
    public final void run() {
      int sectionIndex = 0;

      for(int childIndex = 0; childIndex < this.container.getChildCount(); ++childIndex) {
         // The section is looked up before the type check, so the list needs an entry at the
         // current index for every child, whether it is a panel or not.
         Section section = (Section)this.sections.get(sectionIndex);
         View child = this.container.getChildAt(childIndex);
         if(child instanceof ExpandablePanel) {
            // The id is read before it is overwritten below, so the reset skip and the ad routing
            // use the panel's previous id.
            String sectionId = ((TextView)child.findViewById(R.id.txt_sec_id)).getText().toString();
            if(!sectionId.equals("S8A")) {
               ((ExpandablePanel)child).reset();
            }

            ((Button)child.findViewById(R.id.expand)).setText(section.getTitle());
            // The result indexes typeLabels, so it must be 0, 1 or 2. A 0 means locked and shows
            // the preview; 1 and 2 show the full styled content, labelled View and FREE.
            int type = HoroscopeView.checkPredictionCode(section.getId());
            ((TextView)child.findViewById(R.id.txt_sec_id)).setText(section.getId());
            String[] typeLabels = new String[]{"", "View", "FREE"};
            ((TextView)child.findViewById(R.id.type)).setText(typeLabels[type]);
            String html = "";
            if(type == 0) {
               html = HoroscopeView.unescapeHtml(section.getPreview());
            } else {
               html = HoroscopeView.toStyledHtml(HoroscopeView.unescapeHtml(section.getContent()));
            }

            // Locked sections offer buying the full report or viewing a sample
            if(type == 0) {
               // These buttons are only ever made visible here, never hidden for the other types.
               child.findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
               child.findViewById(R.id.btn_buy).setOnClickListener(this.horoscopeView.sectionClickListener);
               child.findViewById(R.id.btn_sample).setVisibility(View.VISIBLE);
               child.findViewById(R.id.btn_sample).setOnClickListener(this.horoscopeView.sectionClickListener);
            }

            // The asset base URL makes relative links in the HTML resolve to the app's assets. A
            // WebView failure is logged and the panel is still processed.
            try {
               ((WebView)child.findViewById(R.id.wbv_prediction)).loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", (String)null);
            } catch (Exception e) {
               Log.e("", "web view error");
            }

            // Nested predictions are added only when the value area holds an expandable panel.
            if(child.findViewById(R.id.value).findViewById(R.id.expandable_panel) instanceof ExpandablePanel) {
               HoroscopeView.addPredictions(this.horoscopeView, (LinearLayout)child.findViewById(R.id.value), ViewFactory.parse(section.getItemData(), "item"));
            }

            // Because of prefix matching, an id such as "S10" also takes the S1 branch.
            if(sectionId.startsWith("S1")) {
               this.horoscopeView.middleAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
               ((ExpandablePanel)child).setOnExpandListener(this.horoscopeView.componentListener);
            } else if(sectionId.startsWith("S2")) {
               this.horoscopeView.interstitialAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
            } else if(sectionId.startsWith("S4")) {
               this.horoscopeView.bottomAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
            } else if(sectionId.startsWith("S5")) {
               this.horoscopeView.topAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
            } else if(sectionId.startsWith("S6")) {
               this.horoscopeView.nativeAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
               this.horoscopeView.nativeAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
               ((ExpandablePanel)child).setOnExpandListener(this.horoscopeView.componentListener);
            } else if(sectionId.startsWith("S8A")) {
               this.horoscopeView.bannerAdContainer = (ViewGroup)child.findViewById(R.id.fbnative_ad_holder);
            } else if(sectionId.startsWith("S9")) {
               // The 250 ms animation runs on predictionList, not on this panel.
               PanelWidthAnimation animation = new PanelWidthAnimation(this, child);
               animation.setDuration(250L);
               this.horoscopeView.predictionList.startAnimation(animation);
            }

            child.requestLayout();
            ++sectionIndex;

            try {
               // Pauses 50 ms after each panel, holding whatever thread runs this updater; an
               // interrupt is printed and the loop continues.
               Thread.sleep(50L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }

   }
}
