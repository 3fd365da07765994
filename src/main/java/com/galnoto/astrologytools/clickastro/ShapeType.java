package com.galnoto.astrologytools.clickastro;

/**
 * The kinds of chart cell: the four-sided cells of a North Indian chart, its triangles, and the
 * square cells of a South Indian chart.
 */
final class ShapeType {
    /**
     * Plain int codes, not an enum; the three values must stay distinct.
     */
    static final int QUAD = 1;
    static final int TRIANGLE = 2;
    static final int RECTANGLE = 3;
}
