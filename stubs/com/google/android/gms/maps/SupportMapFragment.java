/*
 * Stand-in for the Google Maps client's SupportMapFragment, which no registry serves. A map
 * renderer is not rebuilt here: the fragment shows a plain placeholder view where the map would be.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// This stub returns a text view reading map, while the real fragment shows a Google map.
		TextView placeholder = new TextView(inflater.getContext());
		placeholder.setText("map");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.rgb(170, 211, 223));
		return placeholder;
	}
}
