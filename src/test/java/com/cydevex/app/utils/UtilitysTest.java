/*
 * Checks Utilitys' coordinate helpers under Robolectric. It covers range checks at their edges for
 * numbers and text, degree-minute text turned into signed decimals, rounding of seconds in degree
 * output, and round trips through UTM and MGRS text, including the rejection of malformed input.
 */
package com.cydevex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydevex.app.pro.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilitysTest {

	@Test
	public void rangesHoldAtTheirEdges() {
		// Both bounds are inclusive; one ten-thousandth of a degree past either bound fails.
		assertTrue(Utilitys.checkLatitude(90) && Utilitys.checkLatitude(-90));
		assertFalse(Utilitys.checkLatitude(90.0001) || Utilitys.checkLatitude(-90.0001));
		assertTrue(Utilitys.checkLongitude(180) && Utilitys.checkLongitude(-180));
		assertFalse(Utilitys.checkLongitude(180.0001) || Utilitys.checkLongitude(-180.0001));

		assertTrue(Utilitys.checkLatitude("-90") && Utilitys.checkLongitude("180"));
		assertFalse(Utilitys.checkLatitude("90.5") || Utilitys.checkLongitude("-181"));
		// Text that isn't a number, or empty text, gives false rather than throwing.
		assertFalse(Utilitys.checkLatitude("N") || Utilitys.checkLongitude(""));

		// Minutes and seconds are valid from 0 up to, but not including, 60.
		assertTrue(Utilitys.checkMinute("0") && Utilitys.checkMinute("59.99") && Utilitys.checkSecond("59.99"));
		assertFalse(Utilitys.checkMinute("60") || Utilitys.checkMinute("-0.1") || Utilitys.checkSecond("60"));
		// A comma as the decimal mark is rejected.
		assertFalse(Utilitys.checkSecond("1,5"));
	}

	@Test
	public void degreeMinuteTextTakesTheHemisphereSign() {
		ArrayList<Double> northWest = Utilitys.convertGPSPointToDecimal("N 10 30.5", "W 106 12");
		// 10 + 30.5/60 = 10.508333; W makes the longitude negative: 106 + 12/60 = 106.2 becomes
		// -106.2.
		assertEquals(10.508333, northWest.get(0), 1e-6);
		assertEquals(-106.2, northWest.get(1), 1e-9);
		ArrayList<Double> southEast = Utilitys.convertGPSPointToDecimal("S 0 30", "E 5 0");
		// With 0 degrees the sign can only come from the letter: S gives 0 + 30/60 = 0.5 as -0.5.
		assertEquals(-0.5, southEast.get(0), 1e-9);
		assertEquals(5, southEast.get(1), 1e-9);
	}

	@Test
	public void secondsRoundIntoTheNextMinute() {
		// 0.999999 degrees is 59.99994 minutes, so 59 minutes and 59.9964 seconds; rounded to one
		// decimal that is 60.0, which carries into the minutes and then into the degrees, giving
		// 11°0'0.0". The longitude -0.5 gives 30 minutes with W.
		assertEquals("11\u00b00'0.0\"N 0\u00b030'0.0\"W", Utilitys.getFormattedLocationInDegree(
				RuntimeEnvironment.getApplication(), 10.999999, -0.5, false, BaseActivity.COORDINATE_LAT_LON_1));
	}

	@Test
	public void utmAndMgrsTextReadBackToThePoint() throws ParseException {
		// The activity is built only to read its example coordinates ex_lat and ex_lon.
		BaseActivity base = new BaseActivity();
		String utm = Utilitys.getFormattedLocationInDegree(RuntimeEnvironment.getApplication(), base.ex_lat, base.ex_lon,
				false, BaseActivity.COORDINATE_UTM);
		double[] fromUtm = Utilitys.latLonFromUtm(utm);
		assertEquals(base.ex_lat, fromUtm[0], 1e-6);
		assertEquals(base.ex_lon, fromUtm[1], 1e-6);

		String mgrs = Utilitys.getFormattedLocationInDegree(RuntimeEnvironment.getApplication(), base.ex_lat, base.ex_lon,
				true, BaseActivity.COORDINATE_MGRS);
		double[] fromMgrs = Utilitys.latLonFromMgrs(mgrs);
		assertEquals(base.ex_lat, fromMgrs[0], 2e-5);
		assertEquals(base.ex_lon, fromMgrs[1], 2e-5);

		for (String malformed : new String[] { "18 N", "hello", "18 Q 583997 4507417" }) {
			try {
				Utilitys.latLonFromUtm(malformed);
				// fail names the input that was wrongly accepted; a ParseException is the expected
				// outcome.
				fail(malformed);
			} catch (ParseException expected) {
			}
		}
		for (String malformed : new String[] { "18TWL839970741", "WL83997", "" }) {
			try {
				Utilitys.latLonFromMgrs(malformed);
				fail(malformed);
			} catch (ParseException expected) {
			}
		}
	}
}
