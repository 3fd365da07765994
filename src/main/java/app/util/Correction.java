package app.util;

/**
 * Pairs a position with a value.
 */
public final class Correction {
   public int position;
   public double value;
}
