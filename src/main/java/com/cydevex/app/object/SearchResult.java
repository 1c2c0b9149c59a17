package com.cydevex.app.object;

import com.google.android.gms.maps.model.LatLng;

/**
 * One found place: its point and its address text.
 */
public class SearchResult {
	private LatLng latLng;
	private String address = "";

	public SearchResult(LatLng latLng, String address) {
		this.latLng = latLng;
		this.address = address;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public String getAddress() {
		return address;
	}
}
