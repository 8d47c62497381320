/*
 * A labelled shelf of deals; getByID returns the first deal whose id equals the given one, or
 * null.
 */
package com.calrerel.android.models;

import java.util.ArrayList;
import java.util.List;

public class IDShelf {
	public String label;
	private List<Deal> deals = new ArrayList<Deal>();

	public Deal getByID(String id) {
		for (Deal deal : deals) {
			if (id.equals(deal.getId())) {
				return deal;
			}
		}
		return null;
	}
}
