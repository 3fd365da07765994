/*
 * A count and a running amount, both starting at zero.
 */
package app.util;

public final class Tally {
   public int count = 0;
   public double amount = 0.0D;
}
