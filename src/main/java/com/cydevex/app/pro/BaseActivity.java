/*
 * Supplies a shared base for the app's activities. It holds common constants, such as request
 * codes, intent extra keys, billing item ids, coordinate format codes and URLs, plus a DLog
 * created in onCreate. The search and switchSearch helpers each pack values into a result Intent,
 * set RESULT_OK and finish, so they close the calling activity and hand the data to whichever
 * activity started it for a result. Other helpers load asset fonts, play a looping beep, send
 * email and show a transparent progress dialog.
 */
package com.cydevex.app.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.cydevex.app.utils.DLog;
import com.cydevex.app.utils.Utilitys;

import java.text.NumberFormat;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
	public static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA9F8JESJ+SXn7cqsQkZBqIOUDZbildnu3UgpMRHG/6eerHALbOMtQvOJzyAyPoRr0NSmFjHK2kXlmAmY+71RMuJnA/j592/dldKvbaz4AdZ8qlq2Y5lsjCEh5VCCIZzKsR2MeHmBfsO9zrxxsECHU2sEdW68JJidgQjhk9WJAQ+qUI9cBKp0hoDBIWqI+5sFxvrJB+j9rqmZFvtVo//5vLgGimSIdiSHN+7JfY1rgflX4A7iRDC4h+8qtvo2jtI5axTUcNmdiltt+HQxK6bslUtddqKgEr9XnGUtcUN9v9j3n8mSpr/LwoFwdHHoqHfsU8LEewrOacMgTcIfCoNzFgwIDAQAB";
	public static final String billingitemRemoveAdKey = "item_remove_ad";
	public static final String billingitemShareMyLocationKey = "item_share_my_location";
	public static final String billingitemUpgradeProVersionKey = "item_upgrade_pro_version";
	public static String appPackage = "com.cydevex.app.pro";
	public MediaPlayer player;
	public static final int RC_REQUEST = 10001; // arbitrary int
	public final String ASSETS_PATH = "file:///android_asset/";
	public final String extendAppUrl = "https://raw.githubusercontent.com/example-user/example-store/master/assets/extend_app/app_compass_map.txt";
	public String checkVersionUrl = "https://raw.githubusercontent.com/example-user/example-store/master/assets/Update_check/map_compass_example.txt";
	public final String TAG_compass = "Compass Map  Example";
	public final String moreAppURL = "market://search?q=pub:ExampleDeveloper";
	public final String moreAppWebURL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	public String email = "developer@mail.example";
	public DLog log;
	public static final String TYPE_QUESTION = "TYPE_QUESTION";
	/**
	 * These six formatters are created for the locale in effect when BaseActivity is first loaded,
	 * so a later locale change does not affect them. Being static, they are shared by every
	 * activity, so a setting changed on one is seen by all.
	 */
	public static NumberFormat formatter_one_dec = NumberFormat.getInstance(Locale.getDefault());
	public static NumberFormat formatter_two_dec = NumberFormat.getInstance(Locale.getDefault());
	public static NumberFormat formatter_four_dec = NumberFormat.getInstance(Locale.getDefault());
	public static NumberFormat formatter_seven_dec = NumberFormat.getInstance(Locale.getDefault());
	public static NumberFormat formatter_eight_dec = NumberFormat.getInstance(Locale.getDefault());
	public static NumberFormat formatter_no_dec = NumberFormat.getInstance(Locale.getDefault());
	public static String IS_REVIEW = "IS_REVIEW";
	public static String LOAD_COMPLETE = "LOAD_COMPLETE";
	public static String LOADING_COUNT = "LOADING_COUNT";
	public static String GO_PAGE_ACTION = "com.smart_test.go_page_action";
	public static final String COUNTING_TIME_TEST = "COUNTING_TIME_TEST";
	public static final String Keyword_Input = "Keyword_Input";
	public static final String LAT_Input = "LAT_Input";
	public static final String LONG_Input = "LONG_Input";
	public static final String Switch_Search = "Switch_Search";
	public final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
	public final int SETTING_REQUEST_CODE = 2;
	public final int INTRODUCTION_DONE_REQUEST_CODE = 3;
	public String defaultStr = "(From_Compass_Coordinate_!)";
	public static final int COORDINATE_LAT_LON_1 = 0;
	public static final int COORDINATE_LAT_LON_2 = 1;
	public static final int COORDINATE_LAT_LON_DDMM = 2;
	public static final int COORDINATE_UTM = 3;
	public static final int COORDINATE_MGRS = 4;
	public double ex_lat = 40.713391;
	public double ex_lon = -74.005538;

	public final int REQUEST_LOCATION_CHECK_SETTINGS = 100;
	public final int PLAY_SERVICES_RESOLUTION_REQUEST = 101;

	public int compassFull = 0;
	public int compassSimple = 1;
	public int compassHide = 2;

	/**
	 * CSS that, when placed in HTML content, keeps images inline and no wider than their
	 * container, with the height scaling to match.
	 */
	public String webview_format = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// log is created here rather than at its declaration, so it is null until this runs.
		// Subclasses that use log in their own onCreate must call super.onCreate first.
		log = new DLog();

	}



	public static enum TextType {
		AbeatbyKaiRegular, Harrington_normal, Station, VAG_Rounded_Bold, VAG_Rounded_Thin, MYRIADAB, MYRIADAM, MYRIADAS, MYRIADAT, LCD, DIGIFACE_WIDE;
	}

	/**
	 * Creates a new Typeface from the app assets on every call, so repeated calls load the font
	 * file again. DIGIFACE_WIDE has no case of its own and falls to the default branch, so it gets
	 * the same MYRIADAS.TTF font as MYRIADAS.
	 */
	public void setFont(TextView textView, TextType font) {
		Typeface custom_font;
		switch (font) {
		case AbeatbyKaiRegular:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/AbeatbyKaiRegular.otf");
			break;
		case Harrington_normal:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/Harrington_normal.ttf");
			break;
		case Station:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/Station.ttf");
			break;
		case VAG_Rounded_Bold:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/VAG_Rounded_Bold.ttf");
			break;
		case VAG_Rounded_Thin:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/VAG_Rounded_Thin.otf");
			break;
		case MYRIADAB:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADAB.TTF");
			break;
		case MYRIADAM:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADAM.TTF");
			break;
		case MYRIADAS:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADAS.TTF");
			break;
		case MYRIADAT:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADAT.TTF");
			break;
		case LCD:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/lcd.ttf");
			break;
		default:
			custom_font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADAS.TTF");
			break;
		}
		textView.setTypeface(custom_font);
	}

	public void backMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
		// above it are finished, so MainActivity ends up on top instead of a second copy being
		// stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void search(String text) {
		// A null or empty keyword returns without setting a result or finishing, so the activity
		// stays open.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Bundle bundleToAct = new Bundle();
		bundleToAct.putString(BaseActivity.Keyword_Input, text);
		Intent intent = new Intent();
		intent.putExtras(bundleToAct);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Unlike search(String), lat and lng are not checked, so null or empty strings are still
	 * returned and the activity finishes.
	 */
	public void search(String lat, String lng) {
		Bundle bundleToAct = new Bundle();
		bundleToAct.putString(BaseActivity.LAT_Input, lat);
		bundleToAct.putString(BaseActivity.LONG_Input, lng);
		Intent intent = new Intent();
		intent.putExtras(bundleToAct);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void search(double lat, double lng) {
		Bundle bundleToAct = new Bundle();
		// Concatenating with "" turns each double into its decimal string, for example 40.713391
		// becomes "40.713391". Both coordinate overloads therefore return the same string extras
		// under LAT_Input and LONG_Input.
		bundleToAct.putString(BaseActivity.LAT_Input, lat + "");
		bundleToAct.putString(BaseActivity.LONG_Input, lng + "");
		Intent intent = new Intent();
		intent.putExtras(bundleToAct);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void switchSearch(boolean isOnline) {

		Bundle bundleToAct = new Bundle();
		// Every result helper here uses RESULT_OK, so the receiver can tell a mode switch from a
		// search only by which extra key is present.
		bundleToAct.putBoolean(BaseActivity.Switch_Search, isOnline);
		Intent intent = new Intent();
		intent.putExtras(bundleToAct);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * The class is inner (non-static), so each dialog holds a reference to its enclosing activity.
	 * The constructor makes the window background transparent.
	 */
	public class MyProgressDialog extends AlertDialog {

		public MyProgressDialog(Context context) {
			super(context);
			getWindow().setBackgroundDrawableResource(R.color.Transparent);

		}

		@Override
		public void show() {
			super.show();
			// AlertDialog installs its own content the first time it is shown, so the loading
			// layout is set after super.show to keep it from being replaced.
			setContentView(R.layout.progressbar_loading);
		}

	}

	/**
	 * Reads the first space-separated word as minutes and returns milliseconds: "5 min" gives 5 *
	 * 60 * 1000 = 300000. A non-numeric first word or an empty string gives 0, because the parse
	 * failure is swallowed. time must not be null, since split runs outside the try.
	 */
	public long convertTimeTest(String time) {
		String[] arr_temp = time.split(" ");
		long so_phut = 0;
		try {
			so_phut = Long.parseLong(arr_temp[0]) * 60 * 1000;
		} catch (Exception e) {
		}
		return so_phut;
	}

	public void playBeep() {
		// If the player exists and is playing, it is stopped, released and replaced, so a fresh
		// instance receives the data source. Looping is switched on, so the beep repeats until a
		// caller stops player. Any failure, such as a missing beepbeep.mp3, is only printed.
		try {
			if (player == null)
				player = new MediaPlayer();
			if (player.isPlaying()) {
				player.stop();
				player.release();
				player = new MediaPlayer();
			}

			// openFd returns a descriptor for the packaged file together with the file's start
			// offset and length within it, so all three go to setDataSource.
			AssetFileDescriptor afd = getAssets().openFd("beepbeep.mp3");
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			// prepare blocks on the calling thread until the player is ready, and it has to finish
			// before start.
			player.prepare();
			player.setVolume(1f, 1f);
			player.setLooping(true);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Drawable oldBackground = null;
	public int currentColor = 0xFFB18856;
	/**
	 * Handler() binds to the looper of the constructing thread; activities are constructed on the
	 * main thread, so posted work runs there.
	 */
	public final Handler handler = new Handler();
	public boolean isNetWorkConnected = false;

	public String dictionaryUrl = "https://translate.google.com/m/translate?";

	/**
	 * Subject and body pass through Uri.encode once, so a space is sent as %20. The body is
	 * added only when subject is non-null. Any failure to start the intent shows the not_gmail
	 * alert instead.
	 */
	public void sendEmail(Context context, String emailAddress, String subject, String body) {
		try {

			StringBuilder urlBuilder = new StringBuilder("mailto:" + Uri.encode(emailAddress));

			if (subject != null) {
				urlBuilder.append("?subject=" + Uri.encode(subject));
				if (body != null) {
					urlBuilder.append("&body=" + Uri.encode(body));
				}
			}
			String url = urlBuilder.toString();
			// ACTION_SENDTO with a mailto URI is answered only by apps that handle that scheme. If
			// none is found, the exception lands in the catch below.
			context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
		} catch (Exception e) {
			Utilitys.showAlertMessage(context, getString(R.string.not_gmail));
		}
	}

	/**
	 * Location update intervals in milliseconds: 5000 for the regular rate, and 5000 / 2 = 2500
	 * for the fastest rate.
	 */
	public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
	public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
	public static final int LOCATION_REQUEST_CODE = 102;
	public static final int REQUEST_CHECK_SETTINGS = 1;

	public static final int REQUEST_GOOGLE_PLAY_SERVICES = 200;
	/**
	 * Unit labels by index: 0 is "km" and 1 is "mi".
	 */
	public static String[] distanceTypeList = { "km", "mi" };
	public String measure_distance_app_package = "com.map.distance";

}
