package com.galnoto.astrologytools.clickastro;

final class QuadShape extends ChartShape {

  /** Chart the shape belongs to */
  final Chart chart3;

	int x1;
	int y1;
	int x2;
	int y2;
	int x3;
	int y3;
	int x4;
	int y4;

	/**
	 * Construct a quad shape region inside an imaginary rectangle
	 * 
	 * @param chart  the chart the shape belongs to
	 * @param x      left edge of the imaginary rectangle
	 * @param y      bottom edge of the imaginary rectangle
	 * @param width  width of the imaginary rectangle
	 * @param height height of the imaginary rectangle
	 */
	public QuadShape(final Chart chart, final int x, final int y, final int width, final int height) {
    super(chart);
    chart3 = chart;

		// The corners are the midpoints of the rectangle's edges, clockwise from top, with y
		// growing downward: for x=0, y=100, width=40, height=20 they are (20,80), (40,90),
		// (20,100), (0,90).
		x1 = x + width / 2;
		y1 = y - height;
		x2 = x + width;
		y2 = y - height / 2;
		x3 = x + width / 2;
		y3 = y;
		x4 = x;
		y4 = y - height / 2;

		shapeType = ShapeType.QUAD;
	}

	/**
	 * Area of the triangle with the given corners
	 */
	private static float triangleArea(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3) {
		// Half the absolute cross product; the int products overflow for coordinates above about
		// 46000.
		return (float) (Math.abs((x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2)) / 2.0));
	}

	/**
	 * Checks whether the given point lies inside the quad
	 */
	public final boolean contains(final int exteriorPoint_x, final int exteriorPoint_y) {

		/* Calculate area of triangle PAB */
		float A1 = triangleArea(exteriorPoint_x, exteriorPoint_y, x1, y1, x2, y2);
		/* Calculate area of triangle PBC */
		float A2 = triangleArea(exteriorPoint_x, exteriorPoint_y, x2, y2, x3, y3);
		/* Calculate area of triangle PCD */
		float A3 = triangleArea(exteriorPoint_x, exteriorPoint_y, x3, y3, x4, y4);
		/* Calculate area of triangle PAD */
		float A4 = triangleArea(exteriorPoint_x, exteriorPoint_y, x4, y4, x1, y1);
		/* Calculate area of quad ABCD */
		float A = triangleArea(x1, y1, x2, y2, x4, y4) + triangleArea(x3, y3, x2, y2, x4, y4);

		/* Check if sum of A1, A2, A3 and A4 is same as A */
		return (A == (A1 + A2 + A3 + A4));
	}
}
