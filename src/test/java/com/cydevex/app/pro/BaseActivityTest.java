package com.cydevex.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private static BaseActivity screen() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	@Test
	public void searchHelpersFinishWithTheirKeys() {
		BaseActivity activity = screen();
		activity.search("");
		assertFalse(activity.isFinishing());
		activity.search("Hanoi");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("Hanoi", shadowOf(activity).getResultIntent().getStringExtra(BaseActivity.Keyword_Input));

		activity = screen();
		activity.search("21.0", "105.8");
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("21.0", result.getStringExtra(BaseActivity.LAT_Input));
		assertEquals("105.8", result.getStringExtra(BaseActivity.LONG_Input));

		activity = screen();
		activity.search(0.0001, -2.5);
		result = shadowOf(activity).getResultIntent();
		assertEquals("1.0E-4", result.getStringExtra(BaseActivity.LAT_Input));
		assertEquals("-2.5", result.getStringExtra(BaseActivity.LONG_Input));

		activity = screen();
		activity.switchSearch(true);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(BaseActivity.Switch_Search, false));
	}

	@Test
	public void everyTextTypeGetsATypeface() {
		BaseActivity activity = screen();
		for (BaseActivity.TextType type : BaseActivity.TextType.values()) {
			TextView textView = new TextView(activity);
			textView.setTypeface(null);
			activity.setFont(textView, type);
			assertNotNull(type.name(), textView.getTypeface());
		}
	}

	@Test
	public void beepPlaysOnALoop() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		BaseActivity activity = screen();
		activity.playBeep();
		assertTrue(activity.player.isPlaying());
		activity.playBeep();
		assertTrue(activity.player.isPlaying());
		assertTrue(activity.player.isLooping());
	}

	@Test
	public void progressDialogShowsItsLayout() {
		BaseActivity activity = screen();
		Dialog dialog = activity.new MyProgressDialog(activity);
		dialog.show();
		assertTrue(dialog.isShowing());
		assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
	}

	@Test
	public void convertTimeTestReadsMinutes() {
		BaseActivity activity = screen();
		assertEquals(900000, activity.convertTimeTest("15 min"));
		assertEquals(0, activity.convertTimeTest("fifteen min"));
	}
}
