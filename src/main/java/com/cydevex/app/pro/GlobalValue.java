/*
 * Keeps process-wide mutable state in static fields: review and navigation indices, start-up
 * flags, current and screen-centre coordinates, zoom level, search bounds and address strings.
 * Every class that touches them shares the same values, which return to these defaults when the
 * process restarts.
 */
package com.cydevex.app.pro;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GlobalValue {
	public static final String REVIEW = "REVIEW";
	public static boolean isReview = false;
	public static int questionIndexGoto = 0, pageIndexGoto = 0, numberPage = 0;
	public static int startAd = 1;
	public static boolean startApp = false;
	public static String wiki_app_id = "com.dictionary.aard.pro";

	public static double mLatitude = 0.0, mLongtitude = 0.0;
	public static LatLng pointMyLocation = new LatLng(0, 0);
	public static LatLng pointCenterScreen = new LatLng(0, 0);
	public static int mLatitudeCenterScreen = 0, mLongtitudeCenterScreen = 0;
	public static float zomLeverCurrent = 13;
	public static String distanceRicRac = "";
	/**
	 * Has no initialiser, so it stays null until some code assigns a builder.
	 */
	public static LatLngBounds.Builder latLngBoundToSearch;
	public static String start_address = "";
	public static String cityName = "";
	public static Uri uriPhoto;
	public static int ramSize=512;

}
