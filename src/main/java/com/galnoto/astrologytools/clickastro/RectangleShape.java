/*
 * Chart region kept as the four edge coordinates of a rectangle, tagged with ShapeType.RECTANGLE
 * in the inherited shapeType field.
 */
package com.galnoto.astrologytools.clickastro;

final class RectangleShape extends ChartShape {

  /** Chart the shape belongs to */
  final Chart chart2;

	int left;
	int top;
	int right;
	int bottom;

	public RectangleShape(final Chart chart, final int l, final int t, final int r, final int b) {
    super(chart);
    chart2 = chart;
		left = l;
		top = t;
		right = r;
		bottom = b;
		shapeType = ShapeType.RECTANGLE;
	}
}
