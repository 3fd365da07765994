/*
 * Holds app-wide state as public static fields that activities and helper classes read and write
 * directly: the selected chart and tab, birth place and time, subscription and ad flags, name
 * tables and a small array used as an activity stack. HoroscopeRequestTask reads placeName,
 * latitude, longitude and timeZone from here, and SectionRenderTask checks adsDisabled before
 * loading ads. Static initialization runs in textual order, so the static block creates labelTable
 * and labelTableAlt before any code outside this class can reach them.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;

public final class AppState {    
    public static int selectedTabIndex;
    
    public static SubscriptionStatusProvider subscriptionStatusProvider;
    
    /**
     * Copied once from AppConstants.defaultMode when this class initializes; later changes to
     * either field do not reach the other.
     */
    public static int defaultMode = AppConstants.defaultMode;

    public static String brandName = "AVISION";
    
    public static final Boolean debugMode = false;
    /**
     * Each sign field starts at 0 until it is set elsewhere; zodiacSignNames below has indices 0
     * to 11.
     */
    public static int gulikaSign = 0;
    public static int jupiterSign = 0;
    public static int ketuSign = 0;
    
    public static int lagnaSign = 0;
    public static int marsSign = 0;
    public static int mercurySign = 0;
    public static int moonSign = 0;
    public static int rahuSign = 0;
    
    public static int saturnSign = 0;
    public static int sunSign = 0;
    public static int venusSign = 0;

    public static String selectedCountry;
    public static String selectedChartName;
    
    /**
     * Both nakshatra arrays list the same 27 stars in the same order, so one index picks the same
     * star in either naming.
     */
    public static String[] nakshatraNamesMalayalam = new String[] {
            "Aswathy", "Bharani", "Karthika", "Rohini", "Makayiram",
            "Thiruvathira", "Punartham", "Pooyam", "Ayilyam", "Makom",
            "Pooram", "Uthram", "Atham", "Chithira", "Chothy",
            "Visakham", "Anizham", "Thrikketta", "Moolam", "Pooradom",
            "Uthradom", "Thiruvonam", "Avittom", "Chathayam", "Pooruruttathi",
            "Uthruttathi", "Revathy"};
    
    public static String[] nakshatraNamesSanskrit = new String[] {
            "Aswini", "Bharani", "Krittika", "Rohini", "Mrigasira",
            "Ardra", "Punarvasu", "Pushya", "Ashlesha", "Makha",
            "Purvaphalguni", "Utaraphalguni", "Hasta", "Chithra", "Swati",
            "Vishakha", "Anuradha", "Jyeshta", "Moola", "Purvashada",
            "Uttarashada", "Shravana", "Dhanishta", "Satabhisha", "Purvabhadra",
            "Uttarabhadra", "Revati"};        
    
    public static int birthYear;
    public static int selectedGridItem;    
    public static int headingTextSize;
    public static int bodyTextSize;    
    
    public static Calendar todayDate;
    public static Calendar birthDate;

    public static String placeName;
    public static String latitude;
    public static String longitude;
    public static String timeZone;

    /**
     * Ten keys ending in P here and twelve ending in K below; the two lists have different lengths
     * and are not parallel.
     */
    public static String[] horoscopeFieldKeysP = new String[] {"rRasiP", "rRasiLordP", "rVasyaP",
            "rMahendraP", "rGanaP", "rYoniP", "rDinaP", "rDeergaP", "rVedaP", "rRajjuP"};
    
    public static String[] horoscopeFieldKeysK = new String[] {"rVarnaK", "rVasyaK", "rTaraK",
            "rYoniK", "rGrahaK", "rGanaK", "rBhaK", "rNadiK", "rMahendraK", "rDeergaK", "rRajjuK",
            "rVedaK"};

    static {
        // Fixed table sizes: 575 rows for the main label table and 570 for the alternate, two
        // columns each; data beyond these rows does not fit.
        int row = 575;
        int col = 2;
        labelTable = new String[row][col];
        
         row = 570;
        col = 2;
        labelTableAlt = new String[row][col];
        
    }
    
    /**
     * Declared after the static block with no initializer, so the arrays created by the block stay
     * in place; giving these fields an initializer would replace them.
     */
    public static String[][] labelTable;
    public static String[][] labelTableAlt;
    
    public static ArrayList savedCharts = new ArrayList();
    public static ArrayList savedReports = new ArrayList();
    
    public static String searchText = "";
    
    /**
     * ISO-8859-1 maps each byte to exactly one char, so any byte sequence decodes without loss.
     */
    public static String textEncoding = "ISO-8859-1";
    public static String outputPrefix = "";
    public static int timeCorrection;
    
    /**
     * Three slots, each null until it is filled.
     */
    public static String[] tabTitles = new String[3];    
    
    public static int currentTab = 0;
    
    public static boolean subscribed;
    public static boolean isPremium = false;
    public static boolean isFirstRun = true;
    public static boolean isLoading = false;
    public static boolean showAds = false;
    public static boolean dataLoaded;
  
    /**
     * Twelve signs, from index 0 (Mesha) to index 11 (Meena).
     */
    public static final String[] zodiacSignNames = { "Mesha (Aries)",        "Vrishabha (Taurus)", "Mithuna (Gemini)",
                                             "Karkata (Cancer)",     "Simha (Leo)",        "Kanya (Virgo)",
                                             "Tula (Libra)",         "Vrischika (Scorpio)","Dhanu (Sagittarius)",
                                             "Makara (Capricorn)",   "Kumbha (Aquarius)",  "Meena (Pisces)"};
    
    // Activity Stack 
    public static Activity[] activityStack = new Activity[5];
    /**
     * Number of slots in use in activityStack, whose array has room for five.
     */
    public static int activityStackSize = 0;    
    public static Boolean adsDisabled = false;
    
    public static String openTagStart = "<";	
    public static String pathSeparator = "/";
    public static String urlSeparator = "/";
    
    public static int lastSelectedIndex = 0;
    
}
