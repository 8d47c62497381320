/*
 * A named bookcase whose shelves are searched in order; FetchShelf returns the first shelf with an
 * equal label, or null.
 */
package com.calrerel.android.models;

import java.util.ArrayList;
import java.util.List;

public class IDBookcase {
	public String name;
	private List<IDShelf> shelves = new ArrayList<IDShelf>();

	public IDShelf FetchShelf(String label) {
		for (IDShelf shelf : shelves) {
			if (shelf.label.equals(label)) {
				return shelf;
			}
		}
		return null;
	}
}
