package com.cydevex.app.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's remembered choices, in one SharedPreferences file. Unset indexes read 0 and the search
 * key reads "".
 */
public class MySharedPreferences {
	private static final String PREFERENCES_NAME = "MySharedPreferences";
	private static final String SPINNER_DMS_1_INDEX = "SpinnerDMS_1_index";
	private static final String SPINNER_DMS_2_INDEX = "SpinnerDMS_2_index";
	private static final String SPINNER_DM_1_INDEX = "SpinnerDM_1_index";
	private static final String SPINNER_DM_2_INDEX = "SpinnerDM_2_index";
	private static final String INPUT_VIEW_INDEX = "InputViewIndex";
	private static final String GOOGLE_MAP_SEARCH_KEY_ID = "GoogleMapSearchKeyId";

	private static MySharedPreferences instance;
	private SharedPreferences preferences;

	/**
	 * One instance, bound each call to the preferences of the caller's application.
	 */
	public static MySharedPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new MySharedPreferences();
		}
		instance.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return instance;
	}

	private int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	private void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public int getSpinnerDMS_1_index() {
		return getInt(SPINNER_DMS_1_INDEX);
	}

	public void putSpinnerDMS_1_index(int index) {
		putInt(SPINNER_DMS_1_INDEX, index);
	}

	public int getSpinnerDMS_2_index() {
		return getInt(SPINNER_DMS_2_INDEX);
	}

	public void putSpinnerDMS_2_index(int index) {
		putInt(SPINNER_DMS_2_INDEX, index);
	}

	public int getSpinnerDM_1_index() {
		return getInt(SPINNER_DM_1_INDEX);
	}

	public void putSpinnerDM_1_index(int index) {
		putInt(SPINNER_DM_1_INDEX, index);
	}

	public int getSpinnerDM_2_index() {
		return getInt(SPINNER_DM_2_INDEX);
	}

	public void putSpinnerDM_2_index(int index) {
		putInt(SPINNER_DM_2_INDEX, index);
	}

	public int getInputViewIndex() {
		return getInt(INPUT_VIEW_INDEX);
	}

	public void putInputViewIndex(int index) {
		putInt(INPUT_VIEW_INDEX, index);
	}

	public String getGoogleMapSearchKeyId() {
		return preferences.getString(GOOGLE_MAP_SEARCH_KEY_ID, "");
	}
}
