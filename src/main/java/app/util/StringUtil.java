/*
 * Strips leading and trailing ' ' characters only, leaving tabs and other whitespace in place.
 * Empty text, or text made only of spaces, gives "". The end is cut first, then the start of that
 * result.
 */
package app.util;

public final class StringUtil {
   public static String trimSpaces(String text) {
      String result = "";

      int i;
      for(i = text.length(); i > 0; --i) {
         if (!text.substring(i - 1, i).equals(" ")) {
            result = text.substring(0, i);
            break;
         }
      }

      for(i = 0; i < result.length(); ++i) {
         if (!result.substring(i, i + 1).equals(" ")) {
            result = result.substring(i);
            break;
         }
      }

      return result;
   }
}
