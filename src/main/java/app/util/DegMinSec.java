/*
 * Three whole-number parts, printed for example as 12*5'30".
 */
package app.util;

public final class DegMinSec {
   public int DEGREES;
   public int MINUTES;
   public int SECONDS;

   @Override
   public final String toString() {
      return this.DEGREES + "*" + this.MINUTES + "'" + this.SECONDS + "\"";
   }
}
