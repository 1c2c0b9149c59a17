package com.cydevex.app.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument form logs under its own tag.
 */
public class DLog {
	private static final String TAG = "DLog";

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	public void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
