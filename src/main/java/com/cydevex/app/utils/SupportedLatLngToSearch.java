/*
 * Turns free-text place searches into coordinates plus an address, and opens map views. The
 * constructor starts an UpdateAddress task that runs getAddressFromSearchKey off the UI thread and
 * reports back through SearchListener. That lookup queries the geocoding web service with the key
 * stored in preferences. On error statuses it retries with a backup key resource, or falls back to
 * the platform Geocoder when that resource is empty. Static helpers geocode with Geocoder, storing
 * the locality in GlobalValue.cityName, and launch map intents for a single location or a route.
 */
package com.cydevex.app.utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydevex.app.model.MySharedPreferences;
import com.cydevex.app.object.SearchResult;
import com.cydevex.app.pro.GlobalValue;
import com.cydevex.app.pro.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedLatLngToSearch {

	private static DLog log = new DLog();
	
	 /**
	  * Package used to aim map intents explicitly at the maps app's activity.
	  */
	 static String googleMapPackageName = "com.google.android.apps.maps";
	 
	 // Base address of the geocoding web service: the setting that points the lookup elsewhere.
	 static String geocodingServiceHost = "https://maps.googleapis.com";
	 
	 /**
	  * Receives the outcome of the lookup; UpdateAddress.onPostExecute calls it.
	  */
	 public SearchListener searchListener;
	 
	 public SupportedLatLngToSearch(String searchKey ,SearchListener searchListener){
		 
		 // Lifts StrictMode thread checks on the calling thread for API levels above Gingerbread,
		 // so network access on that thread is not reported.
		 if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		    }
		 
		 this.searchListener = searchListener;
		 // The lookup starts at once; its result arrives later through searchListener on the UI
		 // thread.
		 startAsyncTaskInParallel(new UpdateAddress(searchListener.getContext(),searchKey));
	 }
	 
		
		class UpdateAddress extends AsyncTask<Void, Boolean, SearchResult> {

			Context context ;
			
			String searchKey = "";
		
			
			public UpdateAddress(Context context, String searchKey){
				this.context = context;
				this.searchKey = searchKey;
				
			}
			
		    @Override
		    protected void onPreExecute() {
		      super.onPreExecute();
		
		    }
		
		    @Override
		    protected SearchResult doInBackground(Void... params) {
		    	SearchResult searchResult = null;
		    	try {
		    		searchResult = getAddressFromSearchKey(context,searchKey);
				} catch (Exception e) {
				}
		    	return searchResult;
		    }
		
		    @Override
		    protected void onPostExecute(SearchResult searchResult) {
		    	
		    	if(searchResult == null ){
		    		searchListener.onSearchAddressError();
		    	}else{
		    		searchListener.onSearchAddressSuccess(searchResult);
		    	}
		    	
		    }
		 }
		
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void startAsyncTaskInParallel(UpdateAddress updateAddress) {
		    // From Honeycomb on, the pool executor lets several searches run at once instead of
		    // queuing on the default serial executor.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		        updateAddress.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    }
		    else{
		        updateAddress.execute();
		    }
		}
		
	/**
	 * Builds the "&key=..." query suffix from the stored key, or an empty suffix when none is
	 * stored, then delegates to the two-argument overload.
	 */
	public JSONObject getLocationInfo(Context context,  String searchKey) throws IOException {
		String keyId = MySharedPreferences.getInstance(context).getGoogleMapSearchKeyId();
		String keyURLParameters = ""; 
		if(!TextUtils.isEmpty(keyId)){
			
			keyURLParameters = "&key="+MySharedPreferences.getInstance(context).getGoogleMapSearchKeyId();
		}
		
        return getLocationInfo(searchKey,keyURLParameters);
    }
	
	
	/**
	 * The second argument is appended to the URL as given, so it must be a whole suffix such as
	 * "&key=..." or empty. Only spaces in the search text are escaped, as %20. Network errors are
	 * printed and swallowed, leaving the body empty. The parse then fails and an empty JSONObject
	 * is returned, not null. Null is returned only when the response text contains ZERO_RESULTS.
	 */
	public JSONObject getLocationInfo( String searchKey ,String keyId) throws IOException
	{
		
	    StringBuilder stringBuilder = new StringBuilder();
	    URL url;
	    HttpURLConnection urlConnection = null;
	    InputStream inputStream = null;
	    try {
	    	String URL_Json_Google_Host = geocodingServiceHost + "/maps/api/geocode/json?address="+searchKey.replaceAll(" ", "%20")+"&sensor=false";
	    	
	    	log.e("Address: ", "URL_Json_Google_Host: "+URL_Json_Google_Host);
	    	
	        url = new URL(URL_Json_Google_Host + keyId);
	        urlConnection = (HttpURLConnection) url.openConnection();
	        urlConnection.setRequestMethod("POST");

	        inputStream = urlConnection.getInputStream();
	        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
	        String line;
	        while ((line = bufferedReader.readLine()) != null) {
	            stringBuilder.append(line);
	        }
	    } catch (SocketTimeoutException e) {
	        e.printStackTrace();
	    } catch (ConnectTimeoutException e) {
	        e.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        if (inputStream != null) {
	            inputStream.close();
	        }
	        if (urlConnection != null) {
	            urlConnection.disconnect();
	        }
	    }

	    JSONObject result = new JSONObject();
	    try {
	        result = new JSONObject(stringBuilder.toString());
	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	    log.e("Address: ","result: "+ result.toString());
	    if(result.toString().contains("ZERO_RESULTS")){
	    	return null;
	    }

	    return result;
	}
		
	
	/**
	 * Returns null on any failure. A null from getLocationInfo (no results) makes the status read
	 * throw NullPointerException. An empty object (failed request) makes it throw JSONException.
	 * The catch turns both into null.
	 */
	public SearchResult getAddressFromSearchKey(Context context, String searchKey) {
		
		LatLng latlng = new LatLng(0, 0);
		JSONObject jsonObject;
		
		try{
			
			jsonObject = getLocationInfo(context, searchKey);
			
			String status = jsonObject.getString("status");
			
			// These statuses mean the request itself was rejected, so it is repeated with the
			// backup key from resources. When that resource is empty, the platform Geocoder is
			// used instead.
			if(status.equalsIgnoreCase("OVER_QUERY_LIMIT") || status.equalsIgnoreCase("REQUEST_DENIED") 
					|| status.equalsIgnoreCase("INVALID_REQUEST") || status.equalsIgnoreCase("UNKNOWN_ERROR")){
				
				String keyURLParameters = "&key="+context.getString(R.string.google_api_key_backup);
				
				if(TextUtils.isEmpty(context.getString(R.string.google_api_key_backup))){
					return getAddressFromSearchKey2(context, searchKey);
				}
				
				jsonObject = getLocationInfo(searchKey,keyURLParameters);
			}
			if (jsonObject == null) {
	            return null;
	        }
			
		}catch (Exception e) {
			return null;
		}
		
		String formattedAddress = "" ;
		
        try {

            JSONArray results = jsonObject.getJSONArray("results");

            // Only the first result is used; an empty results array makes getJSONObject(0) throw,
            // which returns null.
            JSONObject location = results.getJSONObject(0).getJSONObject("geometry");
            double lat = location.getJSONObject("location").getDouble("lat");
            double lon = location.getJSONObject("location").getDouble("lng");
            
            latlng = new LatLng( lat,lon);
            
            formattedAddress = results.getJSONObject(0).getString("formatted_address");

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

        return new SearchResult(latlng, formattedAddress);
    }
	
	/**
	 * Platform Geocoder path that asks for at most one match. The label is the first address line,
	 * or the locality when that line is empty. Returns null when nothing matches or the geocoder
	 * throws IOException.
	 */
	public SearchResult getAddressFromSearchKey2(Context context, String searchKey) {

		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		
		try {
            List<Address> addresses = geocoder.getFromLocationName(searchKey, 1);
            
            Address address = null;

            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
            if (address == null) {
                return null;
            }

            LatLng point = new LatLng( address.getLatitude(), address.getLongitude());
            
            String addressName = "";
            if(TextUtils.isEmpty(address.getAddressLine(0)) ){
            	addressName = address.getLocality();
			}else{
				addressName = address.getAddressLine(0);
			}
           
            return new SearchResult(point, addressName);
        } catch (IOException e) {
            // Cannot open connection
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * Reverse-geocodes a coordinate to its first address line, trimmed. Returns "" when offline or
	 * on any error. As a side effect, stores the match's locality in GlobalValue.cityName.
	 */
	public static String getAddressFromLocation(Context context, double lat ,double lon ) {

		if(!Utilitys.hasConnection(context)) 
			return "";
		 
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
			
			// Only a null list is checked here; an empty list makes get(0) throw, and the outer
			// catch then returns "".
			if (addresses != null) {
				Address returnedAddress = addresses.get(0);
				
				try {
					GlobalValue.cityName = returnedAddress.getLocality();
				} catch (Exception e) {
				}
				
				return returnedAddress.getAddressLine(0).trim();
			} else {
				log.w("My Current loction address", "No Address returned!");
			}
		} catch (Exception e) {
			e.printStackTrace();

			log.w("My Current loction address", "Canont get Address!");
		}
		return "";
	}
	
	/**
	 * Works like the coordinate overload but forward-geocodes the search text, and also updates
	 * GlobalValue.cityName.
	 */
	public static String getAddressFromLocation(Context context, String locationSearchKey ) {

		if(!Utilitys.hasConnection(context)) 
			return "";
		
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocationName(locationSearchKey , 1);
				
			if (addresses != null) {
				Address returnedAddress = addresses.get(0);
				
				try {
					GlobalValue.cityName = returnedAddress.getLocality();
				} catch (Exception e) {
				}
				
				return returnedAddress.getAddressLine(0).trim();
			} else {
				log.w("My Current loction searchKey", "No Address returned!");
			}
		} catch (Exception e) {
			e.printStackTrace();

			log.w("My Current loction searchKey", "Canont get Address!");
		}
		return "";
	}
	
	public static void openMapLocation(Context context, Double destLatitude , Double destLongitude ,String destAddress){
		
		String format = "https://maps.google.com/maps?q=loc:%s,%s (%s)";
		
		// Locale.ENGLISH keeps a dot as the decimal separator. For example, 35.5 stays "35.5"
		// rather than "35,5", so the loc: query keeps its comma-separated pair. The address shows
		// as the label in parentheses.
		String url = String.format(Locale.ENGLISH,format, destLatitude, destLongitude, destAddress);
		
		Intent mapIntent;
		
		mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mapIntent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
		
		// The explicit intent is tried first. If that activity is missing, a plain VIEW intent
		// lets any handler open the URL, and a toast appears when no handler exists.
		try {
			context.startActivity(mapIntent);
		} catch (ActivityNotFoundException ex) {
			try {
				Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(unrestrictedIntent);
			} catch (ActivityNotFoundException innerEx) {
				Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	
	public static void openMapMarkerDirection(Context context,  LatLng sourceLatLng ,LatLng destinationLatLng ){
		
		// saddr is the route start and daddr the destination. Concatenating doubles uses
		// Double.toString, which does not depend on the device locale.
		String format = "https://maps.google.com/maps?saddr=" + sourceLatLng.latitude + "," + sourceLatLng.longitude +
				"&daddr="+destinationLatLng.latitude+","+destinationLatLng.longitude;
		
		Intent mapIntent;
		
		mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(format));
		
		// The maps app is targeted only when installed; otherwise the system picks a handler for
		// the URL.
		if( Utilitys.isAppInstalled(context,googleMapPackageName) ){
			
			mapIntent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
		}
		
		context.startActivity(mapIntent);
		
	}
	
	/**
	 * Callbacks run on the UI thread from onPostExecute. getContext supplies the Context used for
	 * preferences, the backup key resource and Geocoder.
	 */
	public interface SearchListener{
		public  void onSearchAddressSuccess(SearchResult searchResult );
		public void onSearchAddressError();
		public Context getContext();
	}
}
