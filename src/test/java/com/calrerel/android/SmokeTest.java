package com.calrerel.android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calrerel.android.activities.TopTenActivity_original;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		TopTenActivity_original a = Robolectric.buildActivity(TopTenActivity_original.class).setup().get();
		assertEquals("Best Card Games", ((TextView) a.findViewById(R.id.app_name_phone)).getText().toString());
	}
}
