package app.util;

/**
 * Pairs an index with a value.
 */
public final class Correction {
   public int index;
   public double value;
}
