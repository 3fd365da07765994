/*
 * Pairs three int arrays with named index constants: each prefixed constant gives a position
 * inside the array of the same prefix, so RecyclerView_spanCount, value 3, picks the fourth entry
 * of RecyclerView.
 */
package android.support.v7.e;

public final class c
{
    public static final int FontFamilyFont_font = 1;
    public static final int FontFamilyFont_fontStyle = 0;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    /**
     * The index constants stay in bounds: FontFamilyFont uses 0 to 2 for its three entries,
     * FontFamily 0 to 5 for six, and RecyclerView 0 to 10 for eleven.
     */
    public static final int[] FontFamilyFont;
    public static final int[] FontFamily;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 6;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
    public static final int[] RecyclerView;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    
    static {
        // Runs once when the class is initialized, filling all three arrays; the int index
        // constants are compile-time constants, so reading them alone does not trigger this block.
        RecyclerView = new int[] { 16842948, 16842993, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307 };
        FontFamily = new int[] { 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228 };
        FontFamilyFont = new int[] { 2130772229, 2130772230, 2130772231 };
    }
    
    public c() {
        super();
    }
}
