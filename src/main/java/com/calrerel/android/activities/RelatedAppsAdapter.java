/*
 * Reuses the grid's cell logic for a gallery row, inflating the related-app layouts and cycling
 * through the deals repeat times.
 */
package com.calrerel.android.activities;

import android.app.Activity;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.models.Deal;

import java.util.List;

/**
 * The related-apps gallery, with cells like the grid's. The deals are shown repeat times in a row.
 */
public class RelatedAppsAdapter extends GridAdapter {

	public static class ViewHolder extends GridAdapter.ViewHolder {
	}

	private final int repeat;

	public RelatedAppsAdapter(Activity activity, List<Deal> deals, int repeat) {
		super(activity, deals);
		this.repeat = repeat;
	}

	public int getCount() {
		return deals.size() * repeat;
	}

	/**
	 * Wraps the position back into the list. For example, with 4 deals and repeat 3 the count is
	 * 12, and position 9 maps to deal 9 % 4 = 1.
	 */
	public Object getItem(int position) {
		return deals.get(position % deals.size());
	}

	protected int getLayout() {
		return Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.layout.related_app_item_phone : R.layout.related_app_item;
	}

	protected GridAdapter.ViewHolder newViewHolder() {
		return new ViewHolder();
	}
}
