/*
 * Shows the app's name and description in a layout chosen for the device, either the phone layout
 * or the larger one. It wires two buttons: one opens the publisher search URL with a view intent,
 * and the other closes this screen.
 */
package com.calrerel.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;

/**
 * About shows the app's name and description, with a way to the publisher's other apps.
 */
public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout choice and every id lookup below must agree, because only the phone layout
		// holds the _phone ids. If they were mixed, findViewById would return null.
		boolean phone = Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE;
		setContentView(phone ? R.layout.about_phone : R.layout.about);

		TextView text = (TextView) findViewById(phone ? R.id.about_text_phone : R.id.about_text);
		text.setText(Top10Session.getAppName() + "\n\n" + Top10Session.getAppDescription());

		Button seeAllApps = (Button) findViewById(phone ? R.id.about_see_all_apps_phone : R.id.about_see_all_apps);
		seeAllApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Top10Session.getPublisherSearchUrl()));
				startActivity(intent);
			}
		});

		Button back = (Button) findViewById(phone ? R.id.about_back_phone : R.id.about_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
