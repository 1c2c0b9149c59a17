package com.cydevex.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cydevex.app.pro.BaseActivity;
import com.cydevex.app.pro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

/**
 * Static helpers shared by the screens: coordinate rules and formats, feed dates, and small
 * Android calls.
 */
public class Utilitys {

	private static final String DISPLAY_DATE_FORMAT = "dd/MM/yyyy HH:mm";

	/**
	 * A feed date with a zone, such as "Tue, 15 Dec 2026 10:30:00 +0000", in the display form and
	 * the device's zone. "" when it does not parse.
	 */
	public static String convertDateTimeZone(String date) {
		return convertDate(date, "EEE, dd MMM yyyy HH:mm:ss Z");
	}

	/**
	 * A date without a zone, such as "2026-12-15 10:30:00", in the display form. "" when it does
	 * not parse.
	 */
	public static String convertDateTime(String date) {
		return convertDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	private static String convertDate(String date, String pattern) {
		try {
			return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault())
					.format(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date));
		} catch (ParseException e) {
			return "";
		}
	}

	public static boolean checkLatitude(double latitude) {
		return latitude >= -90 && latitude <= 90;
	}

	public static boolean checkLongitude(double longitude) {
		return longitude >= -180 && longitude <= 180;
	}

	/**
	 * Text that is not a number does not hold.
	 */
	public static boolean checkLatitude(String latitude) {
		return checkLatitude(toNumber(latitude));
	}

	public static boolean checkLongitude(String longitude) {
		return checkLongitude(toNumber(longitude));
	}

	/**
	 * Minutes and seconds hold from 0 up to, not including, 60.
	 */
	public static boolean checkMinute(String minute) {
		double value = toNumber(minute);
		return value >= 0 && value < 60;
	}

	public static boolean checkSecond(String second) {
		return checkMinute(second);
	}

	/**
	 * NaN for text that is not a number, so that no range holds it.
	 */
	private static double toNumber(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/**
	 * Reads "<N|S> degrees minutes" and "<E|W> degrees minutes" into {lat, lng}; S and W are
	 * negative. "N 10 30.5" gives 10.508333 and "W 106 12" gives -106.2.
	 */
	public static ArrayList<Double> convertGPSPointToDecimal(String latitude, String longitude) {
		ArrayList<Double> latLng = new ArrayList<Double>();
		latLng.add(degreeMinuteToDecimal(latitude, "S"));
		latLng.add(degreeMinuteToDecimal(longitude, "W"));
		return latLng;
	}

	private static double degreeMinuteToDecimal(String point, String negativeHemisphere) {
		String[] parts = point.trim().split("\\s+");
		double value = Double.parseDouble(parts[1]) + Double.parseDouble(parts[2]) / 60;
		return parts[0].equalsIgnoreCase(negativeHemisphere) ? -value : value;
	}

	/**
	 * "18 N 583960 4507523" gives {lat, lng}. Malformed text throws ParseException.
	 */
	public static double[] latLonFromUtm(String utm) throws ParseException {
		return toLatLon(UTM.parse(utm).toPoint());
	}

	/**
	 * "18TWL8396007523" gives {lat, lng}. Malformed text throws ParseException.
	 */
	public static double[] latLonFromMgrs(String mgrs) throws ParseException {
		return toLatLon(MGRS.parse(mgrs).toPoint());
	}

	private static double[] toLatLon(Point point) {
		return new double[] { point.getLatitude(), point.getLongitude() };
	}

	/**
	 * The point in one format, by BaseActivity's COORDINATE_* indexes: 0 degrees, minutes and
	 * seconds, 1 decimal degrees, 2 degrees and decimal minutes, 3 UTM, 4 MGRS. isMGRS asks for
	 * the MGRS text whatever the index.
	 */
	public static String getFormattedLocationInDegree(Context context, double latitude, double longitude,
			boolean isMGRS, int format) {
		String latHemisphere = latitude >= 0 ? "N" : "S";
		String lngHemisphere = longitude >= 0 ? "E" : "W";
		Point point = Point.degrees(longitude, latitude);
		switch (isMGRS ? BaseActivity.COORDINATE_MGRS : format) {
		case BaseActivity.COORDINATE_LAT_LON_1:
			return toDegreeMinuteSecond(latitude) + latHemisphere + " " + toDegreeMinuteSecond(longitude) + lngHemisphere;
		case BaseActivity.COORDINATE_LAT_LON_DDMM:
			return toDegreeMinute(latitude) + latHemisphere + " " + toDegreeMinute(longitude) + lngHemisphere;
		case BaseActivity.COORDINATE_UTM:
			return UTM.from(point).toString();
		case BaseActivity.COORDINATE_MGRS:
			return MGRS.from(point).coordinate();
		default:
			return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
		}
	}

	private static String toDegreeMinuteSecond(double value) {
		long tenthsOfSecond = Math.round(Math.abs(value) * 36000);
		return String.format(Locale.US, "%d°%d'%.1f\"", tenthsOfSecond / 36000, tenthsOfSecond % 36000 / 600,
				tenthsOfSecond % 600 / 10.0);
	}

	private static String toDegreeMinute(double value) {
		long thousandthsOfMinute = Math.round(Math.abs(value) * 60000);
		return String.format(Locale.US, "%d°%.3f'", thousandthsOfMinute / 60000, thousandthsOfMinute % 60000 / 1000.0);
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlertMessage(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void shareLocation(Context context, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(share, context.getString(R.string.share_via)));
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyBoard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Opens the store app's page of the package, or the store's web page when no app takes it.
	 */
	public static void getAppFromGoogleMarket(Context context, String appPackage) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
		}
	}

	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static boolean isAppInstalled(Context context, String appPackage) {
		try {
			context.getPackageManager().getPackageInfo(appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
