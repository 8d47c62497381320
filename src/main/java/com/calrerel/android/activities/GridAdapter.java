/*
 * Backs a grid of deals with one cell per list entry, and reuses inflated cells through a holder
 * stored as the view's tag. getView takes each deal from getItem and fills the thumbnail. A
 * padding slot gets the suggest picture; any other deal's image comes through the shared image
 * loader. The checkmark shows only when the deal's package is installed. Subclasses change the
 * count, the item lookup, the layout and the holder type through the overridable methods.
 */
package com.calrerel.android.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.common.helpers.ServerHelper;

import java.util.List;

/**
 * The top-ten grid: each cell shows the deal's thumbnail, and a checkmark when it is installed.
 * A padding slot shows the suggest-an-app picture.
 */
public class GridAdapter extends BaseAdapter {

	/**
	 * Caches a cell's image views so that recycled cells skip findViewById. deal_id is rewritten
	 * on each bind.
	 */
	public static class ViewHolder {
		public String deal_id;
		ImageView thumbicon;
		ImageView checkmark;
	}

	protected final Activity activity;
	protected final List<Deal> deals;

	public GridAdapter(Activity activity, List<Deal> deals) {
		this.activity = activity;
		this.deals = deals;
	}

	public int getCount() {
		return deals.size();
	}

	public Object getItem(int position) {
		return deals.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	protected int getLayout() {
		return Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.layout.topten_item_phone : R.layout.topten_item;
	}

	protected ViewHolder newViewHolder() {
		return new ViewHolder();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Deal deal = (Deal) getItem(position);
		ViewHolder holder;
		// A null convertView means there is no cell to recycle, so a fresh one is inflated and its
		// holder attached. A recycled cell keeps the holder from its first inflation.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(getLayout(), parent, false);
			holder = newViewHolder();
			holder.thumbicon = (ImageView) convertView.findViewById(R.id.thumbicon);
			holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.deal_id = deal.getDeal_id();
		String url = deal.getPrimaryThumbnailUrl();
		// The URL tag lets the loader drop a late image when this recycled view has since been
		// bound to another deal.
		holder.thumbicon.setTag(url);
		if (deal.isEmptyDeal()) {
			holder.thumbicon.setImageResource(R.drawable.suggest_app_icon);
		} else {
			// Clearing first keeps the previous deal's bitmap from showing while the new one
			// loads.
			holder.thumbicon.setImageDrawable(null);
			ImageLoaderHelper.getImageLoaderHelper(activity, Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? 50 : 200).DisplayImage(url, activity, holder.thumbicon);
		}
		boolean installed = deal.getPkg_name() != null && ServerHelper.isInstalledPackage(deal.getPkg_name(), activity);
		holder.checkmark.setVisibility(installed ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
