/*
 * Two integer arrays plus index constants. Each FontFamily_ or FontFamilyFont_ constant is a
 * position in the array with the same prefix, so FontFamily_fontProviderCerts = 3 selects the
 * fourth entry of FontFamily.
 */
package android.support.a;

public final class b
{
  public static final int[] FontFamily = { 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228 };

  public static final int FontFamilyFont_font = 1;
  public static final int FontFamilyFont_fontStyle = 0;
  public static final int FontFamilyFont_fontWeight = 2;
  public static final int FontFamily_fontProviderAuthority = 0;
  public static final int FontFamily_fontProviderCerts = 3;
  public static final int FontFamily_fontProviderFetchStrategy = 4;
  public static final int FontFamily_fontProviderFetchTimeout = 5;
  public static final int FontFamily_fontProviderPackage = 1;
  public static final int FontFamily_fontProviderQuery = 2;
  public static final int[] FontFamilyFont = { 2130772229, 2130772230, 2130772231 };
}
