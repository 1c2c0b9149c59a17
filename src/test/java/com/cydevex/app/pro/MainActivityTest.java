package com.cydevex.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The launcher intent opens MainActivity with the map stand-in inside MapWrapperLayout. */
	@Test
	public void startsAsLauncherWithMapAndMenu() {
		MainActivity activity = launch();
		CustomMapFragment map = (CustomMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
		assertTrue(map.mTouchView instanceof MapWrapperLayout);
		assertSame(map.mTouchView, map.mOriginalContentView.getParent());
		assertEquals("map", ((TextView) map.getView()).getText().toString());

		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.action_search_location);
		assertEquals(SearchLocationActivity.class.getName(),
				shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
		shadow.clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	/** MainActivity as the launcher intent starts it. */
	static MainActivity launch() {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cydevex.app.pro");
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, start).setup().get();
	}
}
