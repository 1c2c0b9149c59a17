/*
 * Wraps the map fragment's own view inside a MapWrapperLayout. onCreateView returns the wrapper to
 * the framework, while getView returns the inner map view kept in mOriginalContentView. That field
 * stays null until onCreateView has run.
 */
package com.cydevex.app.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomMapFragment extends SupportMapFragment {

	public View mOriginalContentView;
	public MapWrapperLayout mTouchView;

	public CustomMapFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		mOriginalContentView = super.onCreateView(inflater, parent,
				savedInstanceState);

		mTouchView = new MapWrapperLayout(getActivity());

		mTouchView.addView(mOriginalContentView);
		return mTouchView;
	}

	@Override
	public View getView() {
		return mOriginalContentView;
	}

}
