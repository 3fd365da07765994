package app.astro;

/**
 * Ten angles plus a one-based array that fills them; angle1 to angle10 only match values[1] to
 * values[10] after copyFromValues() has run.
 */
public final class AngleSet {

    public double angle1;
    public double angle2;
    public double angle3;
    public double angle4;
    public double angle5;
    public double angle6;
    public double angle7;
    public double angle8;
    public double angle9;
    public double angle10;

    /* Entries 1 to 10 are copied into angle1 to angle10 by
       copyFromValues(); entry 0 is not used. */
    public double[] values = new double[11];

    /** Copy values[1] to values[10] into angle1 to angle10. */
    final void copyFromValues() {
        // Index 0 is skipped so that values[n] lands in angleN.
        this.angle1 = this.values[1];
        this.angle2 = this.values[2];
        this.angle3 = this.values[3];
        this.angle4 = this.values[4];
        this.angle5 = this.values[5];
        this.angle6 = this.values[6];
        this.angle7 = this.values[7];
        this.angle8 = this.values[8];
        this.angle9 = this.values[9];
        this.angle10 = this.values[10];
    }
}
