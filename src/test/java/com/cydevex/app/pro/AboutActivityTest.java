package com.cydevex.app.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/** About as MainActivity's menu opens it. */
	private static AboutActivity open() {
		MainActivity main = MainActivityTest.launch();
		shadowOf(main).clickMenuItem(R.id.action_about);
		return Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void eachRowStartsItsIntent() {
		AboutActivity activity = open();
		activity.findViewById(R.id.layout_rate).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.cydevex.app.pro", rate.getDataString());

		activity.findViewById(R.id.layout_other_app).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.layout_feedback).performClick();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:developer%40mail.example?subject=Hi_my_friend!&body=(From_Compass_Map_Pro!)",
				email.getDataString());
	}

	@Test
	public void feedbackWithNoEmailAppShowsNotGmail() {
		AboutActivity activity = open();
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.layout_feedback).performClick();
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals(activity.getString(R.string.not_gmail), message.getText().toString());
	}
}
