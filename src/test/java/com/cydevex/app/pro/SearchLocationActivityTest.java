package com.cydevex.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

	private MainActivity main;

	/** The coordinate screen as MainActivity's menu opens it. */
	private SearchLocationActivity open() {
		main = MainActivityTest.launch();
		shadowOf(main).clickMenuItem(R.id.action_search_location);
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
	}

	/** Hands the finished screen's result to MainActivity, as the system does. */
	private void returnToMain(SearchLocationActivity activity) {
		shadowOf(main).receiveResult(new Intent(main, SearchLocationActivity.class),
				shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
	}

	private static void type(SearchLocationActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void select(SearchLocationActivity activity, int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String fullText(SearchLocationActivity activity) {
		return ((TextView) activity.findViewById(R.id.coordinate_full)).getText().toString();
	}

	private static boolean shown(SearchLocationActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void eachFormatFillsTheFiveLines() {
		SearchLocationActivity activity = open();
		assertTrue(shown(activity, R.id.coordinate_input_dms_view));
		type(activity, R.id.degree_1, "40");
		type(activity, R.id.minute_1, "42");
		type(activity, R.id.second_1, "48");
		type(activity, R.id.degree_2, "74");
		type(activity, R.id.minute_2, "0");
		type(activity, R.id.second_2, "20");
		select(activity, R.id.spinner_toado_2, 1);
		assertEquals("* lat/lon: 40\u00b042'48.0\"N 74\u00b00'20.0\"W\n"
				+ "* lat/lon: 40.713333, -74.005556\n"
				+ "* lat/lon: 40\u00b042.800'N 74\u00b00.333'W\n"
				+ "* UTM: 18 N 583996.24 4507410.61\n"
				+ "* MGRS: 18TWL8399607410", fullText(activity));
		assertTrue(shown(activity, R.id.more_infor_view));

		select(activity, R.id.coordinate_spinner, 1);
		assertTrue(shown(activity, R.id.coordinate_input_decimal_view));
		assertEquals("", fullText(activity));
		type(activity, R.id.lat_input, "40.713391");
		type(activity, R.id.long_input, "-74.005538");
		assertTrue(fullText(activity).startsWith("* lat/lon: 40\u00b042'48.2\"N 74\u00b00'19.9\"W\n"));
		assertTrue(fullText(activity).endsWith("* UTM: 18 N 583997.65 4507417.03\n* MGRS: 18TWL8399707417"));

		select(activity, R.id.coordinate_spinner, 2);
		type(activity, R.id.degree_1_format_3, "40");
		type(activity, R.id.minute_1_format_3, "42.8");
		type(activity, R.id.degree_2_format_3, "74");
		type(activity, R.id.minute_2_format_3, "0.333");
		select(activity, R.id.spinner_toado_2_format_3, 1);
		assertTrue(fullText(activity).contains("* lat/lon: 40.713333, -74.005550\n"));

		select(activity, R.id.coordinate_spinner, 3);
		type(activity, R.id.utm_edit_text, "18 N 583997.65 4507417.03");
		assertTrue(fullText(activity).contains("* lat/lon: 40.713391, -74.005538\n"));

		select(activity, R.id.coordinate_spinner, 4);
		type(activity, R.id.mgrs_edit_text, "18TWL8399707417");
		assertTrue(fullText(activity).contains("* lat/lon: 40.713391, -74.005546\n"));
		assertTrue(shown(activity, R.id.more_infor_view));
	}

	@Test
	public void outOfRangeWarnsAndUnparsableHidesBoth() {
		SearchLocationActivity activity = open();
		type(activity, R.id.degree_1, "40");
		type(activity, R.id.minute_1, "60");
		assertTrue(shown(activity, R.id.warning_msg_text));
		assertEquals(activity.getString(R.string.fill_coordinate_msg),
				((TextView) activity.findViewById(R.id.warning_msg_text)).getText().toString());

		select(activity, R.id.coordinate_spinner, 1);
		type(activity, R.id.lat_input, "91");
		assertTrue(shown(activity, R.id.warning_msg_text));
		// The keyboard's search action wants a shown result; out of range it refuses.
		((EditText) activity.findViewById(R.id.lat_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(activity.getString(R.string.input_data_error), ShadowToast.getTextOfLatestToast());
		// Go refuses it as well, instead of handing back the rejected point.
		ShadowToast.reset();
		activity.findViewById(R.id.go_button).performClick();
		assertTrue(!activity.isFinishing());
		assertEquals(activity.getString(R.string.input_data_error), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.lat_input, "-");
		assertEquals(View.GONE, activity.findViewById(R.id.warning_msg_text).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.more_infor_view).getVisibility());

		select(activity, R.id.coordinate_spinner, 3);
		type(activity, R.id.utm_edit_text, "18 N");
		assertEquals(View.GONE, activity.findViewById(R.id.warning_msg_text).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.more_infor_view).getVisibility());
	}

	@Test
	public void goAndSearchActionHandThePointBack() {
		SearchLocationActivity activity = open();
		activity.findViewById(R.id.go_button).performClick();
		assertEquals(activity.getString(R.string.input_data_error), ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());

		select(activity, R.id.coordinate_spinner, 1);
		type(activity, R.id.lat_input, "48.8584");
		type(activity, R.id.long_input, "2.2945");
		activity.findViewById(R.id.go_button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		returnToMain(activity);
		assertEquals("48.858400, 2.294500", ((TextView) main.findViewById(R.id.result_text)).getText().toString());

		SearchLocationActivity again = open();
		select(again, R.id.coordinate_spinner, 1);
		type(again, R.id.lat_input, "-33.8688");
		((EditText) again.findViewById(R.id.lat_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("-33.8688", shadowOf(again).getResultIntent().getStringExtra(BaseActivity.LAT_Input));
		assertEquals("0.0", shadowOf(again).getResultIntent().getStringExtra(BaseActivity.LONG_Input));
	}

	@Test
	public void shareAndCopyTakeTheFiveLines() {
		SearchLocationActivity activity = open();
		select(activity, R.id.coordinate_spinner, 1);
		type(activity, R.id.lat_input, "10");
		type(activity, R.id.long_input, "20");
		activity.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(fullText(activity), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(5, fullText(activity).split("\n").length);

		activity.findViewById(R.id.copy_button).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(fullText(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formatAndHemispheresComeBack() {
		SearchLocationActivity activity = open();
		select(activity, R.id.spinner_toado_1, 1);
		select(activity, R.id.spinner_toado_2, 1);
		select(activity, R.id.coordinate_spinner, 2);
		select(activity, R.id.spinner_toado_2_format_3, 1);
		activity.finish();

		SearchLocationActivity again = open();
		assertEquals(2, ((Spinner) again.findViewById(R.id.coordinate_spinner)).getSelectedItemPosition());
		assertTrue(shown(again, R.id.coordinate_input_dm_view));
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_toado_1)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_toado_2)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) again.findViewById(R.id.spinner_toado_1_format_3)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_toado_2_format_3)).getSelectedItemPosition());
	}

	@Test
	public void menuReturnsToMainActivity() {
		SearchLocationActivity activity = open();
		shadowOf(activity).clickMenuItem(R.id.action_history);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(BaseActivity.Switch_Search, false));
		returnToMain(activity);
		assertTrue(main.findViewById(R.id.address_input).isFocused());

		SearchLocationActivity other = open();
		shadowOf(other).clickMenuItem(android.R.id.home);
		Intent back = shadowOf(other).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
