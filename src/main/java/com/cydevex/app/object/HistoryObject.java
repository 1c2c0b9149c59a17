/*
 * Holds one saved place record: a sequence number, a time string, an address name, coordinates and
 * a favorite flag kept as an int. Every value comes in through the constructor, and each field
 * except stt can be changed later through its setter.
 */
package com.cydevex.app.object;

public class HistoryObject {
	private int stt = 0;
	private String time_record = "";
	private String address_name = "";
	private double latitude = 0;
	private double longitude = 0;
	private int favorite = 0;

	/**
	 * The fifth argument is stored in longitude and fav in favorite. No argument is checked, so
	 * null strings are kept as given and are returned by the getters.
	 */
	public HistoryObject(int stt, String time_record, String address_name,
			double latitude, double longtitude, int fav) {
		this.stt = stt;
		this.time_record = time_record;
		this.address_name = address_name;
		this.latitude = latitude;
		this.longitude = longtitude;
		this.favorite = fav;
	}

	public int getStt() {
		return stt;
	}

	public String getTime_record() {
		return time_record;
	}

	public void setTime_record(String time) {
		this.time_record = time;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int fav) {
		this.favorite = fav;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longti) {
		this.longitude = longti;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double lati) {
		this.latitude = lati;
	}

	public String getAddress_name() {
		return address_name;
	}

	public void setAddress_name(String name) {
		this.address_name = name;
	}
}
