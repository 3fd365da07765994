package av.chart.util;

/**
 * One house of a chart: the boundary before its cusp, the cusp, and the boundary after it, in
 * degrees.
 */
public final class Sector {
    public double start;
    public double degree;
    public double end;

    /**
     * The three values are kept as given, with no check of their order.
     */
    public Sector(double start, double degree, double end) {
        this.start = start;
        this.degree = degree;
        this.end = end;
    }
}
