/*
 * Orders folder names with String.compareTo, so the sort is case-sensitive: "Zeta" comes before
 * "alpha".
 */
package com.galnoto.astrologytools.clickastro;

import java.util.Comparator;

final class FolderNameComparator implements Comparator {
	final FolderPickerDialog picker;
	
	FolderNameComparator(FolderPickerDialog picker) { this.picker = picker; }
	
	public int compare(Object lhs, Object rhs) { return ((String)lhs).compareTo((String)rhs); }
}
