/*
 * Stand-in for the Google Maps client's LatLngBounds, which no registry serves. It holds only the
 * Builder type that GlobalValue names; nothing calls its members.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	/**
	 * Empty here; the real Builder has include and build.
	 */
	public static final class Builder {
	}
}
