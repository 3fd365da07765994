package com.galnoto.astrologytools.clickastro;

final class TriangleShape extends ChartShape {

  /** Chart the shape belongs to */
  final Chart chart4;

	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int x3;
	public int y3;

	/**
	 * Construct a triangle shape region from its three corners
	 * 
	 * @param chart the chart the shape belongs to
	 */
	public TriangleShape
    (final Chart chart, final int x_1, final int y_1, final int x_2, final int y_2, final int x_3, final int y_3) {
    super(chart);
    chart4 = chart;
		x1 = x_1;
		y1 = y_1;
		x2 = x_2;
		y2 = y_2;
		x3 = x_3;
		y3 = y_3;
		shapeType = ShapeType.TRIANGLE;
	}

	/**
	 * Area of the triangle with the given corners
	 */
	private static float triangleArea(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3) {
		// Shoelace formula: for (0,0), (4,0), (0,3) it gives |0 + 4*3 + 0| / 2 = 6.
		return (float) (Math.abs((x1*(y2-y3) + x2*(y3-y1)+ x3*(y1-y2)) / 2.0));
	}

	public final boolean contains(final int exteriorPoint_x, final int exteriorPoint_y) {

		/* Calculate area of original triangle ABC */
		float A = triangleArea(x1, y1, x2, y2, x3, y3);

		/* Calculate area of PBC */
		float A1 = triangleArea(exteriorPoint_x, exteriorPoint_y, x2, y2, x3, y3);

		/* Calculate area of APC */
		float A2 = triangleArea(x1, y1, exteriorPoint_x, exteriorPoint_y, x3, y3);

		/* Calculate area of ABP */
		float A3 = triangleArea(x1, y1, x2, y2, exteriorPoint_x, exteriorPoint_y);

		/* Check if sum of A1, A2 and A3 is same as A */
		return (A == (A1 + A2 + A3));
	}
}
