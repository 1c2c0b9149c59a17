/*
 * Tests address lookup end to end under Robolectric, from typed text or an activity result through
 * to the result text, toast or returned value. Two sources are replaced: the platform Geocoder by
 * a shadow that answers from a static list, and the web geocoding host by a local GeocodingServer
 * swapped in before each test and put back after. UI tests poll the main looper until an answer
 * shows. State shared across tests lives in static fields: the shadow's list, the service host and
 * GlobalValue.cityName.
 */
package com.cydevex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevex.app.object.SearchResult;
import com.cydevex.app.pro.BaseActivity;
import com.cydevex.app.pro.GlobalValue;
import com.cydevex.app.pro.MainActivity;
import com.cydevex.app.pro.R;
import com.cydevex.app.pro.SearchLocationActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import geocoding.GeocodingServer;

/**
 * The Config line installs the shadow for every test in this class, so every Geocoder the app
 * creates answers from the one static list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressSearchTest.ShadowOnePlaceGeocoder.class)
public class AddressSearchTest {

	/** Robolectric's Geocoder, answering every lookup with the addresses a test sets. */
	@Implements(Geocoder.class)
	public static class ShadowOnePlaceGeocoder {
		/**
		 * Static, so its contents outlive a single test; a test that relies on them assigns a
		 * fresh list first.
		 */
		static List<Address> addresses = new ArrayList<>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Coordinates and maxResults are ignored, and the same list object is returned each
			// time, so later additions to it reach the next lookup.
			return addresses;
		}

		@Implementation
		protected List<Address> getFromLocationName(String locationName, int maxResults) {
			return addresses;
		}
	}

	private GeocodingServer server;
	private String realHost;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port; getHost then reports the one actually bound.
		server = new GeocodingServer(0);
		// The real host is saved before the swap so that stopService can restore it.
		realHost = SupportedLatLngToSearch.geocodingServiceHost;
		SupportedLatLngToSearch.geocodingServiceHost = server.getHost();
	}

	@After
	public void stopService() {
		// Restoring the static host matters because it would otherwise point later tests at a
		// stopped server.
		SupportedLatLngToSearch.geocodingServiceHost = realHost;
		server.stop();
	}

	/** Waits for the lookup's answer: a result text or a toast. */
	private static String answer(MainActivity activity) throws InterruptedException {
		TextView resultText = activity.findViewById(R.id.result_text);
		// Up to 200 rounds of 25 ms, about five seconds; it stops early once the result text is
		// filled or any toast has shown.
		for (int i = 0; i < 200 && resultText.length() == 0 && ShadowToast.shownToastCount() == 0; i++) {
			Thread.sleep(25);
			// The sleep gives the background lookup time to answer; idling then runs what was
			// queued on the main looper so that posted UI updates take effect.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// On timeout this still returns the current text, which may be empty.
		return resultText.getText().toString();
	}

	/** With no stored key the service denies, and the retry with the backup key finds the place. */
	@Test
	public void typedPlaceShowsAddressAndCoordinate() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText addressInput = activity.findViewById(R.id.address_input);
		// The mixed case checks that matching ignores case; the server lowercases the name before
		// looking it up.
		addressInput.setText("new York");
		addressInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("New York, NY, USA\n40.712775, -74.005973", answer(activity));
	}

	/** A Keyword_Input result from the coordinate screen goes to the same search. */
	@Test
	public void unknownPlaceTellsTheUser() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent keyword = new Intent().putExtra(BaseActivity.Keyword_Input, "Atlantis");
		// The menu click must come first: receiveResult only delivers to an activity that was
		// started for a result with a matching intent.
		shadowOf(activity).clickMenuItem(R.id.action_search_location);
		shadowOf(activity).receiveResult(new Intent(activity, SearchLocationActivity.class), Activity.RESULT_OK, keyword);
		// The place list has no Atlantis, so the result text stays empty and the wait ends on the
		// toast.
		assertEquals("", answer(activity));
		assertEquals(activity.getString(R.string.search_address_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void platformGeocoderGivesAddressLineOrNothing() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SupportedLatLngToSearch search = new SupportedLatLngToSearch("Empire State", activity);
		// A fresh empty list clears whatever earlier tests left in the static field.
		ShadowOnePlaceGeocoder.addresses = new ArrayList<>();
		assertEquals("", SupportedLatLngToSearch.getAddressFromLocation(activity, 40.7484, -73.9857));
		assertNull(search.getAddressFromSearchKey2(activity, "Empire State"));

		Address address = new Address(Locale.US);
		address.setAddressLine(0, "20 W 34th St, New York");
		address.setLocality("New York");
		address.setLatitude(40.7484);
		address.setLongitude(-73.9857);
		// Added after the assignment, yet the shadow still sees it, because it returns this very
		// list.
		ShadowOnePlaceGeocoder.addresses.add(address);
		assertEquals("20 W 34th St, New York", SupportedLatLngToSearch.getAddressFromLocation(activity, 40.7484, -73.9857));
		// Reverse lookup also stores the address's locality in the static city name.
		assertEquals("New York", GlobalValue.cityName);
		assertEquals("20 W 34th St, New York", SupportedLatLngToSearch.getAddressFromLocation(activity, "Empire State"));
		SearchResult found = search.getAddressFromSearchKey2(activity, "Empire State");
		assertEquals("20 W 34th St, New York", found.getAddress());
		assertEquals(40.7484, found.getLatLng().latitude, 0);

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network both lookups give an empty string even though the geocoder now
		// holds an address.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("", SupportedLatLngToSearch.getAddressFromLocation(activity, 40.7484, -73.9857));
		assertEquals("", SupportedLatLngToSearch.getAddressFromLocation(activity, "Empire State"));
	}

	@Test
	public void mapsAppIntentsCarryTheCoordinates() {
		Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
		SupportedLatLngToSearch.openMapLocation(context, 40.7484, -73.9857, "Empire State");
		// Each call takes the next intent off the application's queue of started activities, so it
		// reads the one the previous call opened.
		Intent location = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, location.getAction());
		assertTrue(location.getDataString().contains("loc:40.7484,-73.9857"));
		// A percent sign in the address is text, not a format pattern.
		SupportedLatLngToSearch.openMapLocation(context, 1.5, 2.5, "100% Cafe");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
				.endsWith("loc:1.5,2.5 (100% Cafe)"));

		SupportedLatLngToSearch.openMapMarkerDirection(context, new LatLng(1.5, 2.5), new LatLng(-3.5, 4.5));
		Intent direction = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The first point becomes saddr and the second daddr, each written as latitude,longitude.
		assertEquals("https://maps.google.com/maps?saddr=1.5,2.5&daddr=-3.5,4.5", direction.getDataString());
		// No component is set, so the system picks whichever app handles the link.
		assertNull(direction.getComponent());
	}
}
