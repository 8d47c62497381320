package com.calrerel.android.models;

/**
 * The reply of the deal call.
 */
public class IDDealResponse {
	private Deal deal;

	public Deal getDeal() {
		return deal;
	}
}
