package com.calrerel.android.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookcases of shelves of deals, looked up by name.
 */
public class IDBookcaseResponse {
	private List<IDBookcase> bookcases = new ArrayList<IDBookcase>();

	public IDBookcase getBookcaseByName(String name) {
		for (IDBookcase bookcase : bookcases) {
			if (bookcase.name.equals(name)) {
				return bookcase;
			}
		}
		return null;
	}
}
