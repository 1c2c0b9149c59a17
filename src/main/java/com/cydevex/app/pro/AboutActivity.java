/*
 * Shows the about screen and wires three tappable rows. One opens the developer's store page
 * through ACTION_VIEW. One starts an email through BaseActivity.sendEmail. One passes
 * BaseActivity.appPackage to Utilitys.getAppFromGoogleMarket. init must run after setContentView,
 * because it looks up the rows in that layout.
 */
package com.cydevex.app.pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.app.utils.Utilitys;

public class AboutActivity extends BaseActivity {
	public static String appPackage_remove_ad = "com.map_pro.compass.app";
	private LinearLayout layoutRate;
	private LinearLayout layoutOtherApp;
	private LinearLayout layoutFeedback;
	private TextView title;
	private TextView msg;
	private String urlShare = "https://play.google.com/store/apps/details?id=com.cydevex.app.pro";
	private String authorDevelop = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		init();
	}

	/**
	 * If the layout lacks any of the three row ids, findViewById returns null and attaching the
	 * listener throws NullPointerException.
	 */
	private void init() {
		layoutRate = findViewById(R.id.layout_rate);
		layoutOtherApp = findViewById(R.id.layout_other_app);
		layoutFeedback = findViewById(R.id.layout_feedback);
		layoutRate.setOnClickListener(rateListener);
		layoutOtherApp.setOnClickListener(otherAppListener);
		layoutFeedback.setOnClickListener(feedbackListener);

		title = findViewById(R.id.title);
		msg = findViewById(R.id.msg);
	}

	/**
	 * The listener fields are initialised when the activity object is constructed, before
	 * onCreate, so they are non-null by the time init attaches them.
	 */
	private View.OnClickListener otherAppListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(authorDevelop));
			startActivity(intent);
		}
	};

	private View.OnClickListener feedbackListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The recipient comes from BaseActivity.email. Both a subject and a body are passed,
			// so the mailto URI that sendEmail builds carries both.
			sendEmail(AboutActivity.this, email, "Hi_my_friend!", "(From_Compass_Map_Pro!)");

		}
	};

	private View.OnClickListener rateListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// appPackage is the static field inherited from BaseActivity, not appPackage_remove_ad
			// declared here.
			Utilitys.getAppFromGoogleMarket(AboutActivity.this, appPackage);

		}
	};

	private void shareTextUrl(String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_via));
		share.putExtra(Intent.EXTRA_TEXT, text);

		startActivity(Intent.createChooser(share, "Share link!"));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
