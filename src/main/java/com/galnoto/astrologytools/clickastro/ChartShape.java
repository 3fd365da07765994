package com.galnoto.astrologytools.clickastro;

class ChartShape {

  /** Chart the shape belongs to */
  final Chart chart;

	/**
	 * Holds one of the ShapeType constants and is set by each subclass constructor.
	 */
	int shapeType;

  ChartShape(final Chart chart) {
    this.chart = chart;
  }
}
