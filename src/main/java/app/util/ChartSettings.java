/*
 * Mutable holder of chart options: a mode, a from and to date, a style, a label, an array of
 * selected indices, and a start and end index. Setters keep the given Date and array references as
 * they are, so later changes by the caller show through the getters. The dates and the indices
 * array start as null, the label as an empty string and the numbers as zero.
 */
package app.util;

import java.util.Date;

public final class ChartSettings {
	private int mode = 0;
	private Date fromDate = null;
	private Date toDate = null;
	private int style = 0;
	private String label = new String();
	private int[] selectedIndices;
	private int startIndex;
	private int endIndex;

	public final int getMode() {
		return this.mode;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final Date getFromDate() {
		return this.fromDate;
	}

	public final void setFromDate(Date fromDate) {
		this.fromDate = null;
		this.fromDate = fromDate;
	}

	public final Date getToDate() {
		return this.toDate;
	}

	public final void setToDate(Date toDate) {
		this.toDate = null;
		this.toDate = toDate;
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final int[] getSelectedIndices() {
		return this.selectedIndices;
	}

	public final void setSelectedIndices(int[] selectedIndices) {
		this.selectedIndices = selectedIndices;
	}

	public final int getStartIndex() {
		return this.startIndex;
	}

	public final void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public final int getEndIndex() {
		return this.endIndex;
	}

	public final void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
}
